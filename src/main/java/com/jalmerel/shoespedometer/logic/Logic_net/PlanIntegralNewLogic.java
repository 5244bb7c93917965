/*
 * Fetches the mission list, per-mission join details and the user's point total from the server,
 * caches them through the two entity managers, and reports each outcome to a caller's Handler as a
 * Message whose what value is one of the constants below. Every public request method pairs with a
 * private helper that records its request code in the global ResultCode.REQUESTCODE, adds the
 * shared public params and session id, and fires an OkHttp call. Most callbacks compare that code
 * before using the data. Claiming points updates the cached total and mission status locally, and
 * a static flag keeps only one claim in flight. The two updateMissionInfo overloads work only on
 * cached missions: they move status "1" to "2" when a goal is met, then notify the handler.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.MyPointsEntity;
import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.db.base.model.PlanIntegralNewHomeDataEntityManager;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 计划积分
 */

public class PlanIntegralNewLogic extends BaseLogic{

    public static final String TASK_NORMAL = "/tebuxin/mission/list.json";
    public static final String TASK_DETAILS = "/tebuxin/mission/detail.json";
    public static final String TASK_GETMYPOINTS = "/app-pages/tebuxin-mall/myPoints.json";
    public static final String TASK_POINTS = "/tebuxin/mission/getPoints.json";
    /**
     * Request codes; each helper writes one into ResultCode.REQUESTCODE before sending, and the
     * my-points, join-details and claim callbacks ignore a 200 whose requestCode differs.
     */
    private static final int getPlanIntegralNewListReqCode = 1000;
    private static final int getPlanIntegralNewHasFinishedUsersReqCode = 1001;
    private static final int getPlanIntegralNewPointsReqCode = 1002;
    private static final int getPlanIntegralNewMyPointsReqCode = 1003;
    /**
     * Message.what values sent to the caller's Handler; the join-details request has no error
     * codes of its own and sends the list's data and network error codes instead.
     */
    public static final int getPlanIntegralNewListWhatSucc = 100;
    public static final int getPlanIntegralNewListWhatDataError = 101;
    public static final int getPlanIntegralNewListWhatNetWorkError = 102;
    public static final int getPlanIntegralNewHasFinishedUsersWhatSucc = 103;
    public static final int getPlanIntegralNewPointsWhatSucc = 104;
    public static final int getPlanIntegralNewPointsWhatDataError = 105;
    public static final int getPlanIntegralNewPointsWhatNetWorkError = 106;
    public static final int getPlanIntegralNewPoints303WhatSucc = 107;
    public static final int getPlanIntegralNewMyPointsWhatSucc = 108;
    public static final int getPlanIntegralNewMyPointsWhatDataError = 109;
    public static final int getPlanIntegralNewMyPointsWhatNetWorkError = 110;
    /**
     * Sent by both updateMissionInfo overloads when at least one cached mission newly reaches
     * status "2".
     */
    public static final int hasFinishedPlanWhatSucc = 1000;
    /**
     * Cleared when a claim request is sent and set again in both onSuccess and onError, so a claim
     * call made while another is in flight does nothing and sends no message.
     */
    private static boolean isCanGetPlanPoints = true;

    /**
     * Succ is sent even if the server returned no missions; in that case the cached list is left
     * as it was.
     */
    public static void getPlanIntegralNewList(final Handler handler) {
        getPlanIntegralNewList2(new CommOkhttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(ResultEntity<JSONObject> result, int requestCode) {
                // Anything but code 200 with data, or any exception while parsing, ends in
                // getPlanIntegralNewListWhatDataError, and nothing from a failed parse is cached.
                if (result.getCode() == 200
                        && result.getData() != null) {
                    try {
                        JSONArray jsonArray = JSON.parseArray(result.getData().getString("missionList"));
                        int size = jsonArray.size();
                        List<PlanIntegralNewHomeDataEntity> entityList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            PlanIntegralNewHomeDataEntity entity = new PlanIntegralNewHomeDataEntity();
                            // Each field is copied only when its key is present, so a missing key
                            // leaves the entity's default value rather than failing.
                            if (jsonObj.containsKey("missionId")) {
                                entity.setMissionId(jsonObj.getInteger("missionId"));
                            }
                            if (jsonObj.containsKey("name")) {
                                entity.setName(jsonObj.getString("name"));
                            }
                            if (jsonObj.containsKey("imageUrl")) {
                                entity.setImageUrl(jsonObj.getString("imageUrl"));
                            }
                            if (jsonObj.containsKey("bigImageUrl")) {
                                entity.setBigImageUrl(jsonObj.getString("bigImageUrl"));
                            }
                            if (jsonObj.containsKey("descText")) {
                                entity.setDescText(jsonObj.getString("descText"));
                            }
                            if (jsonObj.containsKey("date")) {
                                entity.setDate(jsonObj.getString("date"));
                            }
                            if (jsonObj.containsKey("points")) {
                                entity.setPoints(jsonObj.getInteger("points"));
                            }
                            if (jsonObj.containsKey("type")) {
                                entity.setType(jsonObj.getString("type"));
                            }
                            // paramJson is a nested JSON string read with org.json; it is skipped
                            // when the type is empty, when the string is empty, or when it is the
                            // literal text "null".
                            if (jsonObj.containsKey("paramJson")) {
                                String paramJson = jsonObj.getString("paramJson");
                                if (!MyTextUtils.isEmpty(entity.getType())
                                        && !MyTextUtils.isEmpty(paramJson)
                                        && (!paramJson.equals("null"))) {
                                    org.json.JSONObject jObj = new org.json.JSONObject(paramJson);
                                    // The key holding the goal depends on type: "13" reads
                                    // targetStepNum, "14" targetTime and "15" target; e.g. type
                                    // "13" with {"targetStepNum":5000} gives targetNum 5000.0.
                                    // Other types get no target, and a non-integer value throws,
                                    // which the outer catch turns into a data error.
                                    if (entity.getType().equals("13")) {
                                        if (jObj.has("targetStepNum")) {
                                            entity.setTargetNum(new Float(jObj.getInt("targetStepNum")));
                                        }
                                    } else if (entity.getType().equals("14")) {
                                        if (jObj.has("targetTime")) {
                                            entity.setTargetNum(new Float(jObj.getInt("targetTime")));
                                        }
                                    } else if (entity.getType().equals("15")) {
                                        if (jObj.has("target")) {
                                            entity.setTargetNum(new Float(jObj.getInt("target")));
                                        }
                                    }
                                }
                            }
                            if (jsonObj.containsKey("status")) {
                                entity.setStatus(jsonObj.getString("status"));
                            }
                            entityList.add(entity);
                        }

                        // The old cache is wiped only when the new list is non-empty, so an empty
                        // response keeps the previous missions; deleteAll runs before the insert
                        // so missions the server dropped disappear.
                        if (!MyTextUtils.isEmpty(entityList)) {
                            PlanIntegralNewHomeDataEntityManager.deleteAll();
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entityList);
                        }
                        Log.e("任务列表", "SUCC");
                        if (handler != null)
                            handler.sendEmptyMessage(getPlanIntegralNewListWhatSucc);
                    } catch (Exception e) {
                        if (handler != null)
                            handler.sendEmptyMessage(getPlanIntegralNewListWhatDataError);
                        Lg.e("", e);
                    }
                } else {
                    Log.e("任务列表", "DATAERROR");
                    if (handler != null)
                        handler.sendEmptyMessage(getPlanIntegralNewListWhatDataError);
                }
            }

            @Override
            public void onError() {
                Log.e("任务列表", "NETWORKERROR");
                if (handler != null)
                    handler.sendEmptyMessage(getPlanIntegralNewListWhatNetWorkError);
            }

        }, getPlanIntegralNewListReqCode);
    }

    private static void getPlanIntegralNewList(BaseCallBack<String> call, int requestCode) {
    }
    /**
     * Sends a GET with only the public params to TASK_NORMAL under the configured host; the
     * request code is recorded before the call is made.
     */
    private static void getPlanIntegralNewList2(CommOkhttpCallBack<JSONObject> callback, int requestCode){
        String url = TASK_NORMAL;
        HashMap<String, String> params = new HashMap<>();
        ResultCode.REQUESTCODE = requestCode;
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + url, OkHttpClientUtil.GET,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }


    /**
     * Success is reported only when the data has a "myPoints" key; without it, or when parsing
     * throws, no message reaches the handler at all.
     */
    public static void getPlanIntegralNewMyPoints(final Handler handler) {
        getPlanIntegralNewMyPoints2(new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> result, int requestCode) {
                if ((result.getCode() == 200) && (requestCode == getPlanIntegralNewMyPointsReqCode)
                        && result.getData() != null) {
                    try {
                        org.json.JSONObject jsonObj = new org.json.JSONObject(result.getData().toString());
                        if (jsonObj.has("myPoints")) {
                            // The cached total is kept as a single row: the old one is deleted and
                            // a new entity is built from the server value, e.g. myPoints 320
                            // stores 320.
                            MyPointsEntityManager.deleteAll();
                            MyPointsEntityManager.insertOrReplace(new MyPointsEntity(jsonObj.getInt("myPoints")));
                            if (handler != null)
                                handler.sendEmptyMessage(getPlanIntegralNewMyPointsWhatSucc);
                        }
                    } catch (Exception e) {
                        Lg.e("",e);
                    }
                } else {
                    if (handler != null)
                        handler.sendEmptyMessage(getPlanIntegralNewMyPointsWhatDataError);
                }
            }

            @Override
            public void onError() {
                if (handler != null)
                    handler.sendEmptyMessage(getPlanIntegralNewMyPointsWhatNetWorkError);
            }
        }, getPlanIntegralNewMyPointsReqCode);
    }
    private static void getPlanIntegralNewMyPoints2(CommOkhttpCallBack<Object> callback, int requestCode){
        String url = TASK_GETMYPOINTS;
        HashMap<String, String> params = new HashMap<>();
        ResultCode.REQUESTCODE = requestCode;
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + url, OkHttpClientUtil.GET,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    private static void getPlanIntegralNewHasFinishedUsers(int missionId, String type, BaseCallBack<String> call, int requestCode) {
    }
    /**
     * handler is used without a null check here, so it must be non-null.
     */
    public static void getPlanIntegralNewHasFinishedUsers(int missionId, String type,final Handler handler) {
        getPlanIntegralNewHasFinishedUsers2(missionId, type, new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> result, int requestCode) {

                if ((result.getCode() == 200) && (requestCode == getPlanIntegralNewHasFinishedUsersReqCode)
                        && result.getData() != null) {
                    try {
                        // Defaults of 0 and "" are used for a missing key; joinList is passed on
                        // as its raw JSON text in m.obj, with joinNum in m.arg1, for the receiver
                        // to parse.
                        org.json.JSONObject jsonObj = new org.json.JSONObject(result.getData().toString());
                        int joinNum = 0;
                        String joinList = "";
                        if (jsonObj.has("joinNum")) {
                            joinNum = jsonObj.getInt("joinNum");
                        }
                        if (jsonObj.has("joinList")) {
                            joinList = jsonObj.getString("joinList");
                        }
                        Message m = handler.obtainMessage();
                        m.what = getPlanIntegralNewHasFinishedUsersWhatSucc;
                        m.arg1 = joinNum;
                        m.obj = joinList;
                        handler.sendMessage(m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(getPlanIntegralNewListWhatDataError);
                }
            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(getPlanIntegralNewListWhatNetWorkError);
            }
        }, getPlanIntegralNewHasFinishedUsersReqCode);
    }
    /**
     * missionId is sent as its decimal string and type as given, with the public params added
     * afterwards.
     */
    private static void getPlanIntegralNewHasFinishedUsers2(int missionId, String type,CommOkhttpCallBack<Object> callback, int requestCode){
        String url = TASK_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        params.put("missionId", "" + missionId);
        params.put("type", type);
        ResultCode.REQUESTCODE = requestCode;
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + url, OkHttpClientUtil.GET,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    private static void getPlanIntegralNewPoints(int missionId, String type, BaseCallBack<String> call, int requestCode) {
        String url = "";
        String packageName = MyApp.getContext().getPackageName();
        // Chooses the path from the running app's package name; each flavor's test package shares
        // the path of its release package, and any other package uses the same path as the first
        // branch.
        if (packageName.equals("com.jalmerel.shoespedometer_slydu")
                || packageName.equals("com.jalmerel.shoespedometer_slydu_test")) {
            url = "mission/361/getPoints.json";
        } else if (packageName.equals("com.jalmerel.shoespedometer_qdzp")
                || packageName.equals("com.jalmerel.shoespedometer_qdzp_test")) {
            url = "qdzp/mission/getPoints.json";
        } else if (packageName.equals("com.jalmerel.shoespedometer_tebuxin")
                || packageName.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            url = "tebuxin/mission/getPoints.json";
        } else {
            url = "mission/361/getPoints.json";
        }
        params.put("missionId", "" + missionId);
        params.put("type", type);
        postB(url,params,call,requestCode);
    }
    /**
     * Unlike the other helpers this one uses POST, sending missionId and type to TASK_POINTS.
     */
    private static void getPlanIntegralNewPoints2(int missionId, String type, CommOkhttpCallBack<Object> callback, int requestCode){
        String url = TASK_POINTS;

        HashMap<String, String> params = new HashMap<>();
        params.put("missionId", "" + missionId);
        params.put("type", type);
        ResultCode.REQUESTCODE = requestCode;
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + url, OkHttpClientUtil.POST,
                params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }
    /**
     * Claims a mission's points; handler must be non-null. After a 200 the local total and mission
     * status are updated here without re-reading them from the server.
     */
    public static void getPlanIntegralNewPoints(final PlanIntegralNewHomeDataEntity entity, final Handler handler) {
        if (isCanGetPlanPoints) {
            isCanGetPlanPoints = false;
            getPlanIntegralNewPoints2(entity.getMissionId(), entity.getType(), new CommOkhttpCallBack<Object>() {
                @Override
                public void onSuccess(ResultEntity<Object> result, int requestCode) {
                    if ((result.getCode() == 200) && (requestCode == getPlanIntegralNewPointsReqCode)) {
                        try {
                            // Adds the mission's points to the cached total, e.g. 120 cached plus
                            // a 30-point mission stores 150; with no cached row, the total starts
                            // at the mission's points.
                            MyPointsEntity myPoints = MyPointsEntityManager.find();
                            if (myPoints != null) {
                                myPoints.setMyPoints(myPoints.getMyPoints() + entity.getPoints());
                                MyPointsEntityManager.insertOrReplace(myPoints);
                            } else {
                                MyPointsEntityManager.insertOrReplace(new MyPointsEntity(entity.getPoints()));
                            }

                            // Types "01" and "02" are removed from the cache after claiming; every
                            // other type stays and is marked status "3".
                            if (entity.getType().equals("01") || entity.getType().equals("02")) {
                                PlanIntegralNewHomeDataEntityManager.delete(entity);
                            } else {
                                entity.setStatus("3");
                                PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                            }

                            Message m = handler.obtainMessage();
                            m.what = getPlanIntegralNewPointsWhatSucc;
                            m.obj = entity;
                            handler.sendMessage(m);
                        } catch (Exception e) {
                            Lg.e("",e);
                        }
                    } else if ((result.getCode() == 303) && (requestCode == getPlanIntegralNewPointsReqCode)) {
                        handler.sendEmptyMessage(getPlanIntegralNewPoints303WhatSucc);
                    } else {
                        handler.sendEmptyMessage(getPlanIntegralNewPointsWhatDataError);
                    }
                    // Runs after the try/catch, so the flag is reset even when the local updates
                    // throw.
                    isCanGetPlanPoints = true;
                }

                @Override
                public void onError() {
                    handler.sendEmptyMessage(getPlanIntegralNewPointsWhatNetWorkError);
                    isCanGetPlanPoints = true;
                }

            }, getPlanIntegralNewPointsReqCode);
        }
    }

    /**
     * Only missions in status "1" are checked. Type "12" completes unconditionally, while "13"
     * compares step, "14" time and "15" gpsDis against targetNum; e.g. target 5000 and step 5200
     * give realNum 5200.0 and status "2". realNum is saved even when the goal isn't met.
     */
    public static void updateMissionInfo(int step, int time, float gpsDis, Handler handler) {
        try {
            List<PlanIntegralNewHomeDataEntity> entityList = PlanIntegralNewHomeDataEntityManager.findAll();
            int finishCount = 0;
            if (!MyTextUtils.isEmpty(entityList)) {
                for (int i = 0; i < entityList.size(); i++) {
                    PlanIntegralNewHomeDataEntity entity = entityList.get(i);
                    if (entity.getStatus().equals("1")) {
                        if (entity.getType().equals("12")) {
                            entity.setStatus("2");
                            finishCount++;
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                        } else if (entity.getType().equals("13")) {
                            entity.setRealNum(new Float(step));
                            if (entity.getRealNum() >= entity.getTargetNum()) {
                                entity.setStatus("2");
                                finishCount++;
                            }
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                        } else if (entity.getType().equals("14")) {
                            entity.setRealNum(new Float(time));
                            if (entity.getRealNum() >= entity.getTargetNum()) {
                                entity.setStatus("2");
                                finishCount++;
                            }
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                        } else if (entity.getType().equals("15")) {
                            entity.setRealNum(gpsDis);
                            if (entity.getRealNum() >= entity.getTargetNum()) {
                                entity.setStatus("2");
                                finishCount++;
                            }
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                        }
                    }
                }
            }
            // handler is used only when something finished and must then be non-null; each entity
            // is saved as it is processed, so changes made before an exception stay stored.
            if (finishCount > 0) {
                handler.sendEmptyMessage(hasFinishedPlanWhatSucc);
            }
        } catch (Exception e) {
            Lg.e("",e);
        }
    }

    /**
     * Marks each cached type "11" mission still in status "1" as "2" and returns true when at
     * least one changed; it returns false for an empty cache, for no match, or after an exception.
     */
    public static boolean updateMissionInfo(final Handler handler) {
        boolean ret = false;
        Log.e("分享====>1", "==============updateMissionInfo==============");
        try {
            List<PlanIntegralNewHomeDataEntity> entityList = PlanIntegralNewHomeDataEntityManager.findAll();
            boolean isSheraed = false;
            if (!MyTextUtils.isEmpty(entityList)) {
                for (int i = 0; i < entityList.size(); i++) {
                    PlanIntegralNewHomeDataEntity entity = entityList.get(i);
                    Log.e("分享====>1", "entity.name=" + entity.getName() + "entity.type=" + entity.getType()
                            + "entity.status=" + entity.getStatus());
                    if (entity.getType().equals("11")) {
                        if (entity.getStatus().equals("1")) {
                            Log.e("分享====>1", "============================");
                            entity.setStatus("2");
                            PlanIntegralNewHomeDataEntityManager.insertOrReplace(entity);
                            isSheraed = true;
                        }
                    }
                }

                // This second pass only logs the entities after the update and changes nothing.
                for (int i = 0; i < entityList.size(); i++) {
                    PlanIntegralNewHomeDataEntity entity = entityList.get(i);
                    Log.e("分享====>2", "entity.name=" + entity.getName() + "entity.type=" + entity.getType()
                            + "entity.status=" + entity.getStatus());
                }
                if (isSheraed) {
                    if (handler != null)
                        handler.sendEmptyMessage(hasFinishedPlanWhatSucc);
                    ret = true;
                }

            } else {
                Log.e("分享====>1", "==============MyTextUtils.isEmpty(entityList)==============");
            }
        } catch (Exception e) {
            Lg.e("",e);
        }
        return ret;
    }
}
