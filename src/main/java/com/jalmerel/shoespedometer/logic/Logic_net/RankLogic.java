/*
 * Wraps the server's rank and group-ranking endpoints as static request helpers. Each call comes
 * in two styles. The plain methods assign a relative path to the shared static url field, put
 * their arguments into the shared static params map (both inherited from BaseLogic) and call postB
 * with a request code. The methods ending in 2 instead build a fresh map, add the public
 * parameters, join the host with a slash-prefixed path constant and POST it through
 * OkHttpClientUtil along with the app session id, reporting to a CommOkhttpCallBack.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.util.HashMap;

public class RankLogic extends BaseLogic {
    /**
     * These constants begin with a slash and are appended directly to the host by the methods
     * ending in 2. The plain methods assign the same path without the leading slash to the
     * inherited url field instead.
     */
    public static final String QUERY_TODAY_STEPNUM_RANK = "/brandRank/queryTodayStepNumRank.htm";//今日排行
    public static final String QQUERY_WEEK_STEPNUM_RANK = "/brandRank/queryWeekStepNumRank.htm";//周排行
    public static final String QUERY_MONTH_STEPNUM_RANK = "/brandRank/queryMonthStepNumRank.htm";//月排行
    public static final String RANKLIKE = "/brandRank/rankLike.htm";//点赞

    /**
     * Private because only queryStepNumRank2 uses it.
     */
    private static final String GROUP_QUERY_STEPNUM_RANK = "/group/queryStepNumRank.htm";//获取群组成员的步数&&积分排行榜


    public static void queryStepNumRank(String userId, String groupId, BaseCallBack<String> callBack, int reqCode) {
        url = "group/queryStepNumRank.htm";
    }

    /**
     * A new local map per call keeps this request's parameters apart from the shared static params
     * used by the plain methods. groupId is put after addPublicParams, so it overrides any public
     * parameter with the same key.
     */
    public static void queryStepNumRank2(String groupId, CommOkhttpCallBack<Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        // The path constant supplies the leading slash, so nothing is inserted between host and
        // path.
        String url = CustomConfig.INSTANCE.getHost()+GROUP_QUERY_STEPNUM_RANK;
        // No request code is passed on this route, so the callback alone identifies the request.
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }


    //查询群组排名(群组活动)
    private static final String GROUP_QUERY_HD_RANK = "/group/queryHdRank.htm";//获取群组活动(群赛)的成员按照积分排行榜
    /**
     * Writes into the inherited static params map rather than a local one, then hands reqCode to
     * postB so a callback shared by several requests can tell which one answered.
     */
    public static void queryHDRank(String userId, String groupId, BaseCallBack<String> callBack, int reqCode) {
        url = "group/queryHdRank.htm";
        params.put("userId", userId);
        params.put("groupId", groupId);
        postB(url, params, callBack, reqCode);
    }

    /**
     * Same pattern as queryStepNumRank2, aimed at the group-activity score ranking path.
     */
    public static void queryHDRank2(String groupId, CommOkhttpCallBack<Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("groupId", groupId);
        String url = CustomConfig.INSTANCE.getHost()+GROUP_QUERY_HD_RANK;
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }

    //查看积分的赛况
    public static void scoreDetail(String hdId, String userId, String rank, BaseCallBack<String> callBack, int reqCode) {
        // Unlike the other paths here, this one is under app-pages. rank is sent as the string the
        // caller gives, with no conversion.
        url = "app-pages/group/score-detail.htm";
        params.put("hdId", hdId);
        params.put("userId", userId);
        params.put("rank", rank);
        postB(url, params, callBack, reqCode);
    }

    //查询群组活动（群赛）列表.
    public static void queryHdList(String groupId, BaseCallBack<String> callBack, int reqCode) {
        // Only groupId is put here, so any other keys come from whatever the shared params map
        // already holds.
        url = "group/queryHdList.htm";
        params.put("groupId", groupId);
        postB(url, params, callBack, reqCode);
    }

    /**
     * size travels as a string exactly as passed, alongside the caller's userId.
     */
    public static void queryTodayStepNumRank(String userId, String size, BaseCallBack<String> callBack, int reqCode){
        url = "brandRank/queryTodayStepNumRank.htm";
        params.put("userId", userId);
        params.put("size", size);
        postB(url, params, callBack, reqCode);
    }

    /**
     * Unlike queryTodayStepNumRank, no userId is put. The request carries only size plus whatever
     * addPublicParams adds.
     */
    public static void queryTodayStepNumRank2(String size, CommOkhttpCallBack< Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("size", size);
        String url = CustomConfig.INSTANCE.getHost()+QUERY_TODAY_STEPNUM_RANK;
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }


    /**
     * Weekly counterpart of queryTodayStepNumRank, with the same parameter pair.
     */
    public static void queryWeekStepNumRank(String userId, String size, BaseCallBack<String> callBack, int reqCode){
        url = "brandRank/queryWeekStepNumRank.htm";
        params.put("userId", userId);
        params.put("size", size);
        postB(url, params, callBack, reqCode);
    }

    /**
     * Weekly counterpart of queryTodayStepNumRank2, again sending size without a userId.
     */
    public static void queryWeekStepNumRank2(String size, CommOkhttpCallBack<Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("size", size);
        String url = CustomConfig.INSTANCE.getHost()+QQUERY_WEEK_STEPNUM_RANK;
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }


    /**
     * Monthly counterpart of queryTodayStepNumRank.
     */
    public static void queryMonthStepNumRank(String userId, String size, BaseCallBack<String> callBack, int reqCode){
        url = "brandRank/queryMonthStepNumRank.htm";
        params.put("userId", userId);
        params.put("size", size);
        postB(url, params, callBack, reqCode);
    }

    /**
     * Monthly counterpart of queryTodayStepNumRank2.
     */
    public static void queryMonthStepNumRank2(String size, CommOkhttpCallBack<Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("size", size);
        String url = CustomConfig.INSTANCE.getHost()+QUERY_MONTH_STEPNUM_RANK;
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }

    /**
     * type is turned into its decimal text by type+"", so a type of 1 is sent as "1".
     */
    public static void brandRankLike(String userId, String toUserId, int type,  BaseCallBack<String> callBack, int reqCode){
        url = "brandRank/rankLike.htm";
        params.put("userId", userId);
        params.put("toUserId", toUserId);
        params.put("type", type+"");
        postB(url, params, callBack, reqCode);
    }

    /**
     * Unlike the rank queries in the 2 style, this one sends userId explicitly, next to toUserId
     * and the stringified type.
     */
    public static void brandRankLike2(String userId, String toUserId, int type,  CommOkhttpCallBack<Object> commOkhttpCallBack){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("userId", userId);
        params.put("toUserId", toUserId);
        params.put("type", type+"");
        String url = CustomConfig.INSTANCE.getHost()+RANKLIKE;
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST,params,CustomConfig.INSTANCE.getAppSessionId(),commOkhttpCallBack);
    }
}
