/*
 * Loads a user's total data and submits feedback to the server. queryTotalData goes through
 * BaseLogic's postB with the url and params it inherits. The other two methods each build their
 * own HashMap, merge CustomConfig's public params and POST it through OkHttpClientUtil.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.SPUtils;

import java.util.HashMap;

public class MeLogic extends BaseLogic{
    public static final String ME_FEEDBACK = "/feedback/commit.htm";
    public static final String TASK_LOADOTHERUSERINFODATA = "/user/queryTotalData.htm";

    /**
     * 查询其他用户相关信息
     */
    public static void queryTotalData(String userId, BaseCallBack<String>  mCallBack, int ReqCode) {
        // url and params are not declared in this class, so they come from BaseLogic; this
        // reassigns url and adds userId to that map before postB.
        url = "user/queryTotalData.htm";
        params.put("userId", userId);
        postB(url, params, mCallBack, ReqCode);
    }

    public static void queryTotalData2(CommOkhttpCallBack<Object> callback, int ReqCode){
        ResultCode.REQUESTCODE = ReqCode;//请求对回调
        // Carries no userId, only the public params, unlike queryTotalData.
        HashMap<String, String> params = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + TASK_LOADOTHERUSERINFODATA, OkHttpClientUtil.POST,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * Sets no request code and reads the session id from SPUtils under "login_appSessionId",
     * falling back to "000" when that key is unset, rather than using
     * CustomConfig.getAppSessionId().
     */
    public static void feedback2(String feedback, CommOkhttpCallBack<Object> callback){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("content", feedback);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + ME_FEEDBACK, OkHttpClientUtil.POST,
                params, SPUtils.getValue(MyApp.getAppContext(), "login_appSessionId","000"), callback);
    }



}
