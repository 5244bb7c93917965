/*
 * Wraps group endpoints and two user-lookup endpoints in static request builders, each endpoint
 * offered in two forms that share no state with each other. The plain form puts explicit ids into
 * a parameter map and hands it, a slash-less relative path, a BaseCallBack and a request code to
 * postB. That map is either a local HashMap or the params field inherited from BaseLogic, and some
 * methods also set the inherited url and files fields. The form ending in 2 builds a fresh HashMap
 * and lets CustomConfig add its public parameters first, then adds the request keys. It sends them
 * through the shared OkHttpClientUtil instance to the configured host plus a path constant, with
 * the app session id attached. Every method is void, so results reach the caller through the
 * callback it passes in.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GroupReqeustLogic extends BaseLogic {
    /**
     * These paths start with a slash because the 2 methods append them straight after
     * CustomConfig.INSTANCE.getHost(). The plain methods pass their own literals to postB without
     * the leading slash.
     */
    private static final String GROUP_GET_MY = "/group/queryMyGroupList.htm";
    private static final String GROUP_GET_HOT = "/group/queryHotGroupList.htm";
    private static final String GROUP_SEARCH_GROUP = "/group/searchGroup.htm";
    private static final String GROUP_APPLY_JOIN_GROUP = "/group/applyJoinGroup.htm";
    private static final String GROUP_STEPNUM_RANK_LIKE="/group/stepNumRankLike.htm";
    private static final String GROUP_QUERYMEMBER_LIST="/group/queryMemberList.htm";
    private static final String GROUP_QUERYMEMBER_LIST_NEW="/group/loadMemList.json";//用户查询群成员信息
    private static final String GROUP_KICKOUT="/group/kickout.htm";
    private static final String GROUP_QUERYAUDIT_LIST="/group/queryAuditList.htm";
    private static final String GROUP_AUDIT="/group/audit.htm";
    /**
     * Unlike the other paths, these two are public, so they can be referenced from outside this
     * class.
     */
    public static final String GROUP_LOADUSERINFO="/user/loadUserInfo.htm";
    public static final String GROUP_LOADOTHERUSERINFODATA="/user/queryTotalData.htm";
    private static final String GROUP_CREATE_GROUP="/group/createGroup.htm";
    private static final String GROUP_ADDFRIEND_MEMBER="/group/addFriendMember.htm";
    private static final String GROUP_QUIT_GROUP="/group/quitGroup.htm";
    private static final String GROUP_DISBAND_GROUP="/group/disbandGroup.htm";
    private static final String GROUP_UPDATE_GROUPINFO="/group/updateGroupInfo.htm";
    private static final String GROUP_LOADGROUPBY_GROUPID="/group/loadGroupByGroupId.htm";



    /**
     * 获取我的群组列表
     *
     * @param userId   用户id
     * @param callback 回调
     * @param reqCode  请求码
     */
    public static void getMyGroupList(String userId, BaseCallBack<String> callback, int reqCode) {
        // A local map, unlike the methods further down that write into the inherited params field,
        // so this request carries only the userId key.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        postB("group/queryMyGroupList.htm", params, callback, reqCode);
    }

    /**
     * No userId argument here: the request carries the public parameters added by CustomConfig and
     * the session id, and no key of its own.
     */
    public static void getMyGroupList2( CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Public parameters go in first, so any request key of the same name put afterwards
        // replaces them; each 2 method keeps this order.
        CustomConfig.INSTANCE.addPublicParams(params);
        // Sent as a POST to host + path, with the session id passed separately from the form
        // parameters.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_GET_MY, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);

    }



    /**
     * 获取热门群列表
     *
     * @param userId   用户id
     * @param callback 回调
     * @param reqCode  请求码
     */
    public static void getHotGroupList(String userId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        postB("group/queryHotGroupList.htm", params, callback, reqCode);
    }

    /**
     * Same shape as getMyGroupList2, differing only in the path constant.
     */
    public static void getHotGroupList2( CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_GET_HOT, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 搜索群组
     *
     * @param userId    用户id
     * @param searchStr 搜索内容
     * @param callback  回调
     * @param reqCode   请求码
     */
    public static void searchGroup(String userId, String searchStr, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("searchStr", searchStr);
        postB("group/searchGroup.htm", params, callback, reqCode);
    }

    /**
     * searchStr is passed through unchanged, null included, since HashMap accepts null values.
     */
    public static void searchGroup2( String searchStr,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("searchStr", searchStr);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_SEARCH_GROUP, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 申请加入群组
     *
     * @param userId   用户id
     * @param groupId  群组id
     * @param callback 回调
     * @param reqCode  请求码
     */
    public static void applyJosinGroup(String userId, String groupId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("groupId", groupId);
        postB("group/applyJoinGroup.htm", params, callback, reqCode);
    }

    /**
     * The user is not named explicitly; groupId is the only key added after the public parameters.
     */
    public static void applyJosinGroup2(String groupId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_APPLY_JOIN_GROUP, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }



    /**
     * 群排行榜点赞
     * @param toUserId 用户ID
     * @param groupId 群ID
     * @param isLike 点赞是true 取消点赞是false
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void stepNumRankLike(String toUserId,String groupId,boolean isLike,BaseCallBack<String> callback,int reqCode) {
        // Sets the url and params fields inherited from BaseLogic rather than building a local
        // map, and postB receives those same fields.
        url="group/stepNumRankLike.htm";
        params.put("toUserId",toUserId);
        params.put("groupId",groupId);
        // The boolean becomes the text "true" or "false"; for example, isLike=false puts
        // type=false.
        params.put("type",isLike?"true":"false");
        postB(url,params,callback,reqCode);
    }
    /**
     * Same keys as stepNumRankLike except for what addPublicParams contributes; the result goes to
     * a CommOkhttpCallBack instead of a request code.
     */
    public static void stepNumRankLike2(String toUserId,String groupId,boolean isLike,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("toUserId",toUserId);
        params.put("groupId",groupId);
        params.put("type",isLike?"true":"false");
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_STEPNUM_RANK_LIKE, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    /**
     * 点赞/取消点赞
     * @param toUserId 用户ID
     * @param isLike 点亮是true 取消点亮是false
     * @param hdId hdId
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void hdRankLike(String toUserId ,boolean isLike,String hdId ,BaseCallBack<String> callback,int reqCode) {
        url="group/hdRankLike.htm";
        // The userId is read from CustomConfig here rather than passed in, whereas hdRankLike2
        // puts no userId key of its own.
        params.put("userId",CustomConfig.INSTANCE.getUserId());
        params.put("toUserId",toUserId);
        params.put("hdId",hdId);
        params.put("type",isLike?"true":"false");
        postB(url,params,callback,reqCode);
    }
    public static void hdRankLike2(String toUserId ,boolean isLike,String hdId ,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("toUserId",toUserId);
        params.put("hdId",hdId);
        params.put("type",isLike?"true":"false");
        // The path is written inline here; no constant in this class holds it.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + "/group/hdRankLike.htm", OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 查询群成员列表
     * @param groupId 群ID
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void queryMemberList(String groupId,BaseCallBack<String> callback,int reqCode) {
        // Writes the inherited url and params fields, like the other plain methods from here on.
        url="group/queryMemberList.htm";
        params.put("groupId",groupId);
        postB(url,params,callback,reqCode);
    }
    public static void queryMemberList2( String groupId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_QUERYMEMBER_LIST, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * The admin id comes from the caller here, whereas kickout2 takes it from CustomConfig.
     */
    public static void kickout(String groupId,String adminUserId,String userIDS,BaseCallBack<String> callback,int reqCode) {
        url="group/kickout.htm";
        params.put("groupId",groupId);
        params.put("adminUserId",adminUserId);
        // The argument userIDS is sent under the key userIds as one string, passed through without
        // splitting or checking.
        params.put("userIds",userIDS);
        postB(url,params,callback,reqCode);

    }
    /**
     * Kicks out the members named in userIDS on behalf of the current user.
     */
    public static void kickout2( String groupId,String userIDS,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        // The current user from CustomConfig is always sent as adminUserId, so callers of this
        // variant cannot act as another admin.
        params.put("adminUserId", CustomConfig.INSTANCE.getUserId());
        params.put("userIds", userIDS);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_KICKOUT, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * Both ids come from the caller; queryAuditList2 sends groupId and leaves the user to the
     * public parameters.
     */
    public static void queryAuditList(String userId,String groupId,BaseCallBack<String> callback,int reqCode) {
        url="group/queryAuditList.htm";
        params.put("userId",userId);
        params.put("groupId",groupId);
        postB(url,params,callback,reqCode);
    }
    /**
     * Fetches the pending join requests for one group as the current session's user.
     */
    public static void queryAuditList2(String groupId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_QUERYAUDIT_LIST, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 处理群申请
     * @param groupId 群ID
     * @param adminUserId 管理员ID
     * @param objUserId 被审核id
     * @param audit 是否同意
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void auditGroup(String groupId, String adminUserId, String objUserId, boolean audit, BaseCallBack<String> callback, int reqCode) {
        // Answers one join request for objUserId in groupId.
        url="group/audit.htm";
        params.put("groupId",groupId);
        params.put("adminUserId",adminUserId);
        params.put("objUserId",objUserId);
        // For example, audit=true puts audit=true and audit=false puts audit=false.
        params.put("audit",audit?"true":"false");
        postB(url,params,callback,reqCode);
    }

    /**
     * Unlike auditGroup, there is no admin argument: the current user is sent as adminUserId.
     */
    public static void auditGroup2(String groupId, String objUserId, boolean audit,  CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        params.put("objUserId", objUserId);
        params.put("audit", audit ? "true" : "false");
        // Put last, after the public parameters, so this value replaces any adminUserId key that
        // addPublicParams may have set.
        params.put("adminUserId", CustomConfig.INSTANCE.getUserId());
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_AUDIT, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);

    }


    /**
     * 获取用户信息
     * @param userId 用户ID
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void getUserInfo(int userId,BaseCallBack<String> callback,int reqCode) {
        // The user id is an int here, unlike the String ids used by the group methods.
        url="user/loadUserInfo.htm";
        // The int is turned into decimal text, e.g. 42 becomes "42"; getUserInfo2 does the same
        // with "" + userId.
        params.put("userId",String.valueOf(userId));
        postB(url,params,callback,reqCode);
    }
    /**
     * Posts to the public GROUP_LOADUSERINFO path with the numeric userId as text.
     */
    public static void getUserInfo2(int userId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("userId", "" + userId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_LOADUSERINFO, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);

    }
    /**
     * Same shape as getUserInfo, but requests the user's totals from queryTotalData.
     */
    public static void getUserTotalData(int userId,BaseCallBack<String> callback,int reqCode) {
        url="user/queryTotalData.htm";
        params.put("userId",String.valueOf(userId));
        postB(url,params,callback,reqCode);

    }
    /**
     * The only request in this class whose callback is typed to JSONObject rather than Object.
     */
    public static void getUserTotalData2(int userId, CommOkhttpCallBack<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("userId", "" + userId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_LOADOTHERUSERINFODATA, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 创建群
     * @param userId 用户ID
     * @param image 群图片
     * @param name 群名
     * @param talk 群宣言
     * @param city 群所在城市
     * @param address 群所在地址
     * @param addrLon 经度
     * @param addrLat 纬度
     * @param memList 成员列表
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void createGroup(String userId, File image, String name, String talk, String city, String address, float addrLon, float addrLat, String memList, BaseCallBack<String> callback, int reqCode) {
        // Sends the group fields as form parameters and the image as a file part in one postB
        // call.
        url="group/createGroup.htm";
        params.put("userId",userId);
        params.put("name",name);
        params.put("talk",talk);
        params.put("city",city);
        params.put("address",address);
        // Floats are turned into text by string concatenation, e.g. 113.25f gives "113.25", with
        // the usual float precision of about seven significant digits.
        params.put("addrLon",""+addrLon);
        params.put("addrLat",""+addrLat);
        params.put("memList",memList);
        // The image goes into the inherited files map under the key image, and the five-argument
        // postB overload receives it along with params.
        files.put("image",image);
        postB(url,params,files,callback,reqCode);
    }

    /**
     * Creates a group as the current session's user, uploading the image together with the fields
     * in one multipart call.
     */
    public static void createGroup2( File image, String name, String talk, String city, String address, float addrLon, float addrLat, String memList,  CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("name", name);
        params.put("talk", talk);
        // A null city or address becomes an empty string, while name, talk and memList are put as
        // given, null included.
        params.put("city", city == null ? "" : city);
        params.put("address", address == null ? "" : address);
        params.put("addrLon", "" + addrLon);
        params.put("addrLat", "" + addrLat);
        params.put("memList", memList);
        // Goes through doNetWorkWithFile, which takes the part name "image" and the file first and
        // has no method argument, unlike doNetWork.
        OkHttpClientUtil.getInstance().doNetWorkWithFile("image", image, CustomConfig.INSTANCE.getHost() + GROUP_CREATE_GROUP, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * Adds the members in memList to groupId, with the caller supplying the admin id.
     */
    public static void addFriendsIntoGroupByAdmin(String adminUserId,String groupId,String memList,BaseCallBack<String> callback,int reqCode) {
        url="group/addFriendMember.htm";
        params.put("adminUserId",adminUserId);
        params.put("groupId",groupId);
        params.put("memList",memList);
        postB(url,params,callback,reqCode);
    }

    /**
     * The admin is always the current user from CustomConfig, put before groupId and memList.
     */
    public static void addFriendsIntoGroupByAdmin2(String groupId, String memList, CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        // Put after addPublicParams, so it replaces any adminUserId key that method may have set.
        params.put("adminUserId", CustomConfig.INSTANCE.getUserId());
        params.put("groupId", groupId);
        params.put("memList", memList);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_ADDFRIEND_MEMBER, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * 退出群
     * @param userId 用户ID
     * @param groupId 群ID
     * @param callback 回调
     * @param reqCode 请求码
     */
    public static void quitGroup(String userId,String groupId,BaseCallBack<String> callback,int reqCode) {
        // The caller supplies the user leaving; quitGroup2 sends only the groupId.
        url="group/quitGroup.htm";
        params.put("userId",userId);
        params.put("groupId",groupId);
        postB(url,params,callback,reqCode);
    }

    /**
     * Leaves groupId as the current session's user.
     */
    public static void quitGroup2( String groupId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_QUIT_GROUP, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * Same keys as quitGroup, but posted to the disband path.
     */
    public static void disbandGroup(String userId,String groupId,BaseCallBack<String> callback,int reqCode) {
        url="group/disbandGroup.htm";
        params.put("userId",userId);
        params.put("groupId",groupId);
        postB(url,params,callback,reqCode);
    }
    /**
     * Disbands groupId; no user id is added beyond the public parameters.
     */
    public static void disbandGroup2(String groupId,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_DISBAND_GROUP, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * Updates a group's fields and image in one postB call that carries both params and files.
     */
    public static void updateGroupInfo(String groupId,File image,String name,String talk,String city,String address,float addrLon,float addrLat,BaseCallBack<String> callback,int reqCode) {
        url="group/updateGroupInfo.htm";
        params.put("groupId",groupId);
        params.put("name",name);
        params.put("talk",talk);
        // Here a null city becomes an empty string, but address is put as given; updateGroupInfo2
        // blanks both.
        params.put("city",city==null?"":city);
        params.put("address",address);
        params.put("addrLon",""+addrLon);
        params.put("addrLat",""+addrLat);
        // Uses the same inherited files key, image, as createGroup.
        files.put("image",image);
        postB(url,params,files,callback,reqCode);
    }
    /**
     * Same multipart upload as createGroup2, plus the groupId of the group being changed.
     */
    public static void updateGroupInfo2( String groupId, File image, String name, String talk, String city, String address, float addrLon, float addrLat,  CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        params.put("name", name);
        params.put("talk", talk);
        params.put("city", city == null ? "" : city);
        params.put("address", address == null ? "" : address);
        params.put("addrLon", "" + addrLon);
        params.put("addrLat", "" + addrLat);
        OkHttpClientUtil.getInstance().doNetWorkWithFile("image", image, CustomConfig.INSTANCE.getHost() + GROUP_UPDATE_GROUPINFO, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * groupIds is a single string naming one or more groups; it is passed through unchanged.
     */
    public static void loadGroupByGroupId(String userId,String groupIds,BaseCallBack<String> callback,int reqCode) {
        url="group/loadGroupByGroupId.htm";
        params.put("userId",userId);
        params.put("groupIds",groupIds);
        postB(url,params,callback,reqCode);
    }
    /**
     * Looks up the groups named in groupIds as the current session's user.
     */
    public static void loadGroupByGroupId2(String groupIds,CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupIds", groupIds);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + GROUP_LOADGROUPBY_GROUPID, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }
}
