/*
 * Builds requests for the pro training plan, point awards, the start check and the phone
 * compatibility check. Each method ending in 2 puts its own fields and the shared public params
 * into a map, prefixes the configured host, and hands the call with the session id to
 * OkHttpClientUtil. All response handling is left to the caller's callback. None of these helpers
 * set ResultCode.REQUESTCODE.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.util.HashMap;

/**
 * 制定训练计划
 */

public class ProTrainPlanLogic extends BaseLogic {
    /**
     * 查询兼容列表
     */
    public static final String CHECK_PHONE_COMPATIBLE = "/compatible/check.json";
    /**
     * 训练计划
     */
    public static final String PRO_GET_PROTASK = "/tebuxin/mission/pro-train.json";
    /**
     * 获取训练计划查询是否已开始
     */
    public static final String PRO_GET_CHECKSTART = "/tebuxin/mission/pro-train/checkStart.json";
    /**
     * 获取积分
     */
    public static final String PRO_POST_POINTS = "/tebuxin/mission/pro-train/getPoints.json";

    /**
     * Set, get and delete of the training plan all hit PRO_GET_PROTASK. They differ only in
     * HTTP method type (PUT, GET, DELETE), and only set sends a proTrainJson param.
     */
    public static void putProTrain(String proJson, final BaseCallBack<?> callBack) {
    }
    //设置计划
    public static void putProTrain2(String proJson, CommOkhttpCallBack<Object> callback){
        // proTrainJson is put before the public params are added.
        HashMap<String, String> params = new HashMap<>();
        params.put("proTrainJson", proJson);
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + PRO_GET_PROTASK, OkHttpClientUtil.PUT, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    public static void getProTrain(final BaseCallBack<?> callBack) {
    }
    //获取计划
    public static void getProTrain2(CommOkhttpCallBack<Object> callback){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + PRO_GET_PROTASK, OkHttpClientUtil.GET, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }
    public static void deleteProTrain(final BaseCallBack<?> callBack) {
    }
    //删除计划
    public static void deleteProTrain2(CommOkhttpCallBack<Object> callback){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + PRO_GET_PROTASK, OkHttpClientUtil.DELETE, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    public static void getPoints(final String remarks, final int points, final BaseCallBack<?> callBack) {
    }
    /**
     * Posts the remarks text and the point count to PRO_POST_POINTS; points goes as its decimal
     * string, e.g. 50 becomes "50".
     */
    public static void getPoints2(final String remarks, final int points, CommOkhttpCallBack<Object> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("remarks", remarks);
        params.put("points", points + "");
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + PRO_POST_POINTS, OkHttpClientUtil.POST, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }
    public static void checkStart(final BaseCallBack<?> callBack) {
    }
    /**
     * Sends only the public params to PRO_GET_CHECKSTART; no mission id or plan data is passed.
     */
    public static void checkStart2(CommOkhttpCallBack<Object> callback){
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        // checkStart is sent as a GET, the same as getProTrain2 and the compatibility
        // check.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + PRO_GET_CHECKSTART, OkHttpClientUtil.GET, params,
                CustomConfig.INSTANCE.getAppSessionId(), callback);
    }
    /**
     * phoneName and cpu are put after the public params, so in this HashMap they replace any
     * same-named key those params add.
     */
    public static void getPhoneCpuInfoStaus2(String cpu,String phoneName,CommOkhttpCallBack<JSONObject> callback){
        HashMap<String,String> map = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(map);
        map.put("phoneName",phoneName);
        map.put("cpu",cpu);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost()+CHECK_PHONE_COMPATIBLE, OkHttpClientUtil.GET, map,
                CustomConfig.INSTANCE.getAppSessionId(),callback);
    }

}
