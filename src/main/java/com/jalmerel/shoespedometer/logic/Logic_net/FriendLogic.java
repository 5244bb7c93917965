/*
 * Builds the friend requests: list, new-friend check, add, audit and delete. Each prefixes
 * CustomConfig.INSTANCE's host to a path constant, adds the public params, puts its own fields and
 * posts through the OkHttpClientUtil singleton with the app session id. There is no postB form
 * here. Only the friend-list call takes a reqCode, and it passes it on through the shared static
 * ResultCode.REQUESTCODE, so a later call that sets that field replaces the earlier value.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import android.text.TextUtils;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.HashMap;

public class FriendLogic extends BaseLogic {

    /**
     *  加载我的好友
     */
    public static final String GROUP_MY_FRIENDS_LIST = "/friend/loadMyFriendList.htm";
    public static void loadMyFriendList2(final CommOkhttpCallBack<Object> callBack, int reqCode) {
        String httpUrl = CustomConfig.INSTANCE.getHost() + GROUP_MY_FRIENDS_LIST;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        // reqCode is not passed to doNetWork; it is stored in the static ResultCode.REQUESTCODE
        // before the request starts, and doNetWork keeps it with the request for its reply.
        ResultCode.REQUESTCODE = reqCode;
        OkHttpClientUtil.getInstance().doNetWork(httpUrl , OkHttpClientUtil.POST,
                    param, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /**
     * 新增好友
     */
    public static final String NEW_FRIEND = "/friend/newFriend.htm";
    /**
     * timestamp is optional. android.text.TextUtils.isEmpty treats null and "" alike, so either
     * one sends no timestamp key at all.
     */
    public static void newFriend2(String timestamp,final CommOkhttpCallBack<Object> callBack) {
        String httpUrl = CustomConfig.INSTANCE.getHost() + NEW_FRIEND;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        if (!TextUtils.isEmpty(timestamp)) {
            param.put("timestamp", timestamp);
        }
        OkHttpClientUtil.getInstance().doNetWork(httpUrl , OkHttpClientUtil.POST, param, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }



    /**
     * 请求好友
     * @param toUserId-对方用户id
     * @param toUserNum-对方用户账号,和toUserId两窜一,服务器识别用
     * @param sayHello-打招呼语
     */
    public static final String ADD_FRIEND = "/friend/addFriend.htm";
    /**
     * All three keys are always present, because any value MyTextUtils.isEmpty reports as empty
     * becomes "". For example, a call with only toUserNum still sends toUserId as "" and sayHello
     * as "".
     */
    public static void addFriend2(String toUserId, String toUserNum, String sayHello, final CommOkhttpCallBack<Object> callBack) {
        String httpUrl = CustomConfig.INSTANCE.getHost() + ADD_FRIEND;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("toUserId", MyTextUtils.isEmpty(toUserId) ? "" : toUserId);
        param.put("toUserNum", MyTextUtils.isEmpty(toUserNum) ? "" : toUserNum);
        param.put("sayHello", MyTextUtils.isEmpty(sayHello) ? "" : sayHello);
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


    /**
     * 审核好友
     * @param toUserId-对方用户id
     * @param audit-是否通过审核
     */
    public static final String AUDIT = "/friend/audit.htm";
    /**
     * audit is written as the literal text "true" or "false". toUserId is put exactly as given,
     * with no empty check, unlike in addFriend2.
     */
    public static void audit2(String toUserId, boolean audit, final CommOkhttpCallBack<Object> callBack) {
        String httpUrl = CustomConfig.INSTANCE.getHost() + AUDIT;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("toUserId", toUserId);
        param.put("audit",audit ? "true" : "false");
        OkHttpClientUtil.getInstance().doNetWork(httpUrl , OkHttpClientUtil.POST, param,  CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }



    /**
     * 删除好友
     * @param toUserId-对方用户id(可能是当前的userId，视情况而定)
     */
    public static final String DELETEFRIEND = "/friend/deleteFriend.htm";
    /**
     * toUserId is put without an empty check, so a null argument is stored in the map as null.
     */
    public static void deleteFriend2(String toUserId,final CommOkhttpCallBack<Object> callBack) {
        String httpUrl = CustomConfig.INSTANCE.getHost() + DELETEFRIEND;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("toUserId", toUserId);
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }
}
