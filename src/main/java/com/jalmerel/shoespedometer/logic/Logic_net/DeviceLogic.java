/*
 * Wraps the server's sync, training-snapshot and device endpoints as static request builders.
 * Every operation comes in two forms. The first fills a map and hands a relative path, the
 * callback and reqCode to the inherited postB. The second prefixes CustomConfig.INSTANCE's host to
 * a path constant, adds the public params first, then its own fields, and posts through the
 * OkHttpClientUtil singleton with the app session id. Each constant starts with a slash, and the
 * postB path repeats the same text without it, so renaming an endpoint means editing both. All
 * methods return void, so any reply can only come back through the callback passed in.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, and each call builds its own map. Requests share no state here beyond
 * what CustomConfig.INSTANCE and the OkHttpClientUtil singleton hold.
 */
public class DeviceLogic extends BaseLogic {

    // 同步、下载日常多日运动数据（包括分段心率数据）
    public static final String SYNC_LOADRECORDSNAPSHOT_BYDATERANGE = "/sync/loadRecordSnapshotByDateRange.htm";
    /**
     * Sends userId, beginDate and endDate unchanged. Nothing here parses or orders the two dates,
     * so the caller must already use the server's format. The path is
     * SYNC_LOADRECORDSNAPSHOT_BYDATERANGE without its leading slash.
     */
    public static void downDeiceData(String userId, String beginDate, String endDate, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        postB("sync/loadRecordSnapshotByDateRange.htm", map, callback, reqCode);
    }

    /**
     * Unlike downDeiceData, this sends no userId field. addPublicParams runs before the range is
     * put, so a public param with the same key as beginDate or endDate would be replaced by the
     * caller's value.
     */
    public static void downDeiceData2(String beginDate, String endDate, final CommOkhttpCallBack<Object> callBack) {
        String  url = CustomConfig.INSTANCE.getHost() + SYNC_LOADRECORDSNAPSHOT_BYDATERANGE;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("beginDate", beginDate);
        param.put("endDate", endDate);
        OkHttpClientUtil.getInstance().doNetWork(url , OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);

    }

    // 上传日常运动数据（包括分段心率数据）
    public static final String SYNC_SAVERECORDSNAPSHOT = "/sync/saveRecordSnapshot.htm";
    /**
     * The snapshot JSON travels as one text field, snapshotJson. It is neither parsed nor checked
     * here, so building valid JSON is the caller's job.
     */
    public static void uploadDeiceData(String userId, String date, String snapshotJson, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("date", date);
        map.put("snapshotJson", snapshotJson);
        postB("sync/saveRecordSnapshot.htm", map, callback, reqCode);
    }
    /**
     * Same fields as uploadDeiceData except userId. Because the public params go in first, the
     * date and snapshotJson given here win over any same-named public key.
     */
    public static void uploadDeiceData2(String date, String snapshotJson, final CommOkhttpCallBack<Object> callBack) {
        String  url = CustomConfig.INSTANCE.getHost() + SYNC_SAVERECORDSNAPSHOT;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("date", date);
        param.put("snapshotJson", snapshotJson);
        OkHttpClientUtil.getInstance().doNetWork(url , OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }
    // 统计数据上传
    public static final String UPDATE_ADMINVO = "/sync/updateAdminVo.htm";
    /**
     * Posts the whole statistics payload in a single field named data. No date or user id is
     * added, unlike the download call that follows.
     */
    public static void uploadStatisticsData(String data, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", data);
        postB("sync/updateAdminVo.htm", map, callback, reqCode);
    }
    /**
     * OkHttp form of uploadStatisticsData. The data string is put after the public params, so it
     * overrides a public key named data if one exists.
     */
    public static void uploadStatisticsData2(String data, final CommOkhttpCallBack<Object> callBack) {
        String url = CustomConfig.INSTANCE.getHost() + UPDATE_ADMINVO;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("data", data);
        OkHttpClientUtil.getInstance().doNetWork(url , OkHttpClientUtil.POST,
                param,CustomConfig.INSTANCE.getAppSessionId(), callBack);

    }

    // 统计数据下载
    public static final String LOAD_ADMINVO = "/sync/loadAdminVo.htm";
    /**
     * Only the date is sent. Which account's statistics come back depends on whatever postB
     * attaches, not on anything built here.
     */
    public static void downStatisticsData(String date, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("date", date);
        postB("sync/loadAdminVo.htm", map, callback, reqCode);
    }
    /**
     * The sessionId argument goes in as an ordinary form field named sessionId. This is separate
     * from CustomConfig's app session id, which doNetWork gets as its fourth argument, and the two
     * need not match. The map-based form above sends no sessionId field at all.
     */
    public static void downStatisticsData2(String sessionId, String date, final CommOkhttpCallBack<Object> callBack) {
        String url = CustomConfig.INSTANCE.getHost() + LOAD_ADMINVO;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("date", date);
        param.put("sessionId",sessionId);
        OkHttpClientUtil.getInstance().doNetWork(url , OkHttpClientUtil.POST,
                param,CustomConfig.INSTANCE.getAppSessionId(), callBack);

    }

    // 批量上传多天的步数数据(鞋垫数据)
    public static final String BATCH_UPLOADSTEP_DATA = "/sync/batchUploadStepData.htm";
    /**
     * stepDatas is passed as one string holding several days of step data, and date is sent beside
     * it. Serialising the days is the caller's job.
     */
    public static void uploadBatchData(String date, String stepDatas, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("date", date);
        map.put("stepDatas", stepDatas);
        postB("sync/batchUploadStepData.htm", map, callback, reqCode);
    }

    /**
     * Mirrors uploadBatchData on the OkHttp path. The public params are merged before date and
     * stepDatas, so those two keys always carry the caller's values.
     */
    public static void uploadBatchData2(String date, String stepDatas, final CommOkhttpCallBack<Object> callBack) {
        String url = CustomConfig.INSTANCE.getHost() + BATCH_UPLOADSTEP_DATA;
        HashMap<String,String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("date", date);
        param.put("stepDatas",stepDatas);
        OkHttpClientUtil.getInstance().doNetWork(url , OkHttpClientUtil.POST,
                param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /*保存进行中的训练快照*/
    /**
     *
     * @param planSnapshotEntity 训练快照（用户id、用户计划id、快照JSON）
     * @param callback
     * @param reqCode
     */
    public static final String SAVE_ONGOING_SNAPSHOT = "/plan/saveOngoingSnapshot.htm";
    /**
     * The Javadoc placed above the constant describes this method. planSnapshotEntity must not be
     * null, because its getters are called with no check. The plan id goes through String.valueOf,
     * so a plan id of 42 is sent as "42".
     */
    public static void saveOngoingSnapshot(PlanSnapshotEntity planSnapshotEntity, BaseCallBack<String> callback, int reqCode) {
        String uri = "plan/saveOngoingSnapshot.htm";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", planSnapshotEntity.getUserId());
        map.put("userJoggingPlanId", String.valueOf(planSnapshotEntity.getUserJoggingPlanId()));
        map.put("snapshot", planSnapshotEntity.getSnapshot());
        postB(uri, map, callback, reqCode);
    }
    /**
     * Sends the same three fields as saveOngoingSnapshot. Here userId still comes from the entity
     * and is added after the public params, so it replaces any userId those params carry.
     */
    public static void saveOngoingSnapshot2(PlanSnapshotEntity planSnapshotEntity, final CommOkhttpCallBack<Object> callBack) {
        String  url = CustomConfig.INSTANCE.getHost() + SAVE_ONGOING_SNAPSHOT;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("userId", planSnapshotEntity.getUserId());
        param.put("userJoggingPlanId", String.valueOf(planSnapshotEntity.getUserJoggingPlanId()));
        param.put("snapshot", planSnapshotEntity.getSnapshot());
        OkHttpClientUtil.getInstance().doNetWork(url, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


    /**
     * 更新设备信息
     * @param deviceId 设备id
     * @param power  设备当前电量
     * @param defaultFlag 手环是否手表主设备，1-手表主设备
     * @param syncTime  手环硬件同步时间
     * @param callback
     * @param reqCode
     */
    public static final String DEVICE_UPDATEUSERDEVICEINFO2 = "/device/updateUserDeviceInfo2.htm";
    /**
     * deviceId and defaultFlag are ints turned into text; for example, defaultFlag 1 is sent as
     * "1". syncTime is always put, even when null. power is left out whenever MyTextUtils.isEmpty
     * reports it empty, so the server then sees no power key rather than an empty one.
     */
    public static void updateUserDeviceInfo2(final int deviceId, String power, final int defaultFlag, String syncTime, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceId", String.valueOf(deviceId));
        map.put("defaultFlag", String.valueOf(defaultFlag));
        map.put("syncTime", syncTime);
        if (!MyTextUtils.isEmpty(power)) {
            map.put("power", power);
        }
        postB("device/updateUserDeviceInfo2.htm", map, callback, reqCode);
    }

    /**
     * The OkHttp twin of updateUserDeviceInfo2 with the same rules for power and syncTime. It
     * reuses DEVICE_UPDATEUSERDEVICEINFO2, so the trailing 3 in the method name does not appear in
     * the endpoint.
     */
    public static void updateUserDeviceInfo3(final int deviceId, String power, final int defaultFlag,
                                             String syncTime, final CommOkhttpCallBack<Object> callBack) {
        String    httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_UPDATEUSERDEVICEINFO2;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("deviceId", String.valueOf(deviceId));
        param.put("defaultFlag", String.valueOf(defaultFlag));
        param.put("syncTime", syncTime);
        if (!MyTextUtils.isEmpty(power)) {
            param.put("power", power);
        }
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /**上传日常运动数据
     * @param jsonArr 序列化集合或json数组；
     *                UserDeviceDailyDataParam(天的数据)/UserDailyDataParam(分段天的数据)
     */
    public static final String DEVICE_UPDATEDEVICEDAILYDATA = "/device/updateDeviceDailyData.htm";
    /**
     * The Javadoc above the constant describes this method. jsonArr is forwarded as one string,
     * and turning the daily or segmented records into it is the caller's job.
     */
    public static void updateDeviceDailyData(String jsonArr, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("jsonArr", jsonArr);
        postB("device/updateDeviceDailyData.htm", map, callback, reqCode);
    }
    /**
     * Same single jsonArr field, added after the public params. If the public params ever
     * contained a jsonArr key, this value would replace it.
     */
    public static void updateDeviceDailyData2(String jsonArr, final CommOkhttpCallBack<Object> callBack) {
        String    httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_UPDATEDEVICEDAILYDATA;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("jsonArr", jsonArr);
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /**
     * 查询云手表状态信息
     *
     * @param callback
     * @param reqCode
     */
    public static final String DEVICE_QUERYDEVICELIST2 = "/device/queryDeviceList2.htm";
    /**
     * Posts an empty parameter map, so the request carries only what postB itself attaches.
     */
    public static void queryDeviceInfo(BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        postB("device/queryDeviceList2.htm", map, callback, reqCode);
    }

    /**
     * 查询云手表状态信息
     *
     * @param sessionId   用户唯一标识
     * @param callBack
     */
    public static void queryDeviceInfo2(final String sessionId, final CommOkhttpCallBack<Object> callBack) {
        // The sessionId argument is sent as a plain form field. The request also carries
        // CustomConfig's app session id through doNetWork's fourth argument.
        String  httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_QUERYDEVICELIST2;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("sessionId", sessionId);
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);

    }

    /**
     * 查询设备类型
     * @param deviceName   设备名称
     * @param sn   设备唯一标识
     * @param macId   mac地址
     * @param callback
     * @param reqCode
     */
    public static final String DEVICE_CHECKDEVICE2 = "/device/checkDevice2.htm";
    /**
     * Each of sn, macId and deviceName is put only when non-empty, so with all three empty the map
     * stays empty. The device name is sent under the key devName, not deviceName. Here macId is
     * sent whole, unlike in the two-argument overload further down.
     */
    public static void checkDevice2(String deviceName,String sn, String macId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        if (!MyTextUtils.isEmpty(sn)){
            map.put("sn", sn);
        }
        if (!MyTextUtils.isEmpty(macId)) {
            map.put("macId", macId);
        }
        if (!MyTextUtils.isEmpty(deviceName)) {
            map.put("devName", deviceName);
        }
        postB("device/checkDevice2.htm", map, callback, reqCode);
    }

    /**
     *
     * @param deviceName   设备名称
     * @param sn   设备唯一标识
     * @param macId   mac地址
     * @param callBack
     */
    public static void checkDevice3(String deviceName, String sn, String macId,
                                    CommOkhttpCallBack<JSONObject> callBack) {
        // Same optional sn, macId and devName keys as the four-argument checkDevice2. Here they
        // are added on top of the public params, and the typed JSONObject callback receives the
        // reply.
        String  httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_CHECKDEVICE2;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        if (!MyTextUtils.isEmpty(sn)) {
            param.put("sn", sn);
        }
        if (!MyTextUtils.isEmpty(macId)) {
            param.put("macId", macId);
        }
        if (!MyTextUtils.isEmpty(deviceName)) {
            param.put("devName", deviceName);
        }
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


    /**
     * 查询设备类型
     * @param sn   设备唯一标识
     * @param macId   mac地址，"_"之后的部分不上传
     * @param callback
     * @param reqCode
     */
    public static void checkDevice2(String sn, String macId, BaseCallBack<String> callback, int reqCode) {
        // Overload without a device name. It can send at most sn and a shortened macId, and the
        // map is empty when both are empty.
        Map<String, String> map = new HashMap<String, String>();

        if (!MyTextUtils.isEmpty(sn)){
            map.put("sn", sn);
        }
        if (!MyTextUtils.isEmpty(macId)) {
            // Keeps only the text before the first underscore, so "AB12_3_4" becomes "AB12". The
            // test is > 0, so an underscore at index 0 keeps the whole value: "_AB" is sent as
            // "_AB".
            macId = macId.indexOf("_") > 0 ? macId.substring(0, macId.indexOf("_")) : macId;
            map.put("macId", macId);
        }
        postB("device/checkDevice2.htm", map, callback, reqCode);
    }

    /**
     * OkHttp form of the two-argument checkDevice2. It sends devName never, sn when non-empty, and
     * macId cut at the first underscore by the same rule.
     */
    public static void checkDevice3(String sn, String macId, CommOkhttpCallBack<JSONObject> callBack) {
        String  httpUrl = CustomConfig.INSTANCE.getHost() +  DEVICE_CHECKDEVICE2;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        if (!MyTextUtils.isEmpty(sn)) {
            param.put("sn", sn);
        }
        if (!MyTextUtils.isEmpty(macId)) {
            macId = macId.indexOf("_") > 0 ? macId.substring(0, macId.indexOf("_")) : macId;
            param.put("macId", macId);
        }

        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


    /**
     * 加载鞋垫列表
     *
     * @param deviceId    设备id
     */

    public static final String DEVICE_LOADSHOESLIST = "/device/loadShoesList.htm";
    /**
     * deviceId is converted with String.valueOf, so 7 becomes "7". No check is made that the id is
     * positive or refers to a known device.
     */
    public static void loadShoesList(int deviceId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceId", String.valueOf(deviceId));
        postB("device/loadShoesList.htm", map, callback, reqCode);
    }

    /**
     * Sends the same single deviceId field as loadShoesList, after the public params.
     */
    public static void loadShoesList2(final int deviceId, final CommOkhttpCallBack<Object> callBack) {
        String    httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_LOADSHOESLIST;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("deviceId", String.valueOf(deviceId));
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

    /**
     * 关联设备和鞋垫
     * @param deviceId    设备id
     * @param shoesId-鞋垫id
     * @param callback
     * @param reqCode
     */
    public static final String DEVICE_BINDDEVICE = "/device/bindDevice.htm";
    /**
     * Both ids go as decimal text. Nothing here checks that the shoe id belongs with the device.
     */
    public static void bindDevice(int deviceId, int shoesId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceId", String.valueOf(deviceId));
        map.put("shoesId", String.valueOf(shoesId));
        postB("device/bindDevice.htm", map, callback, reqCode);
    }
    /**
     * OkHttp form of bindDevice. deviceId and shoesId are put after the public params, so they
     * override same-named public keys.
     */
    public static void bindDevice2(int deviceId, int shoesId, final CommOkhttpCallBack<Object> callBack) {
        String    httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_BINDDEVICE;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("deviceId", String.valueOf(deviceId));
        param.put("shoesId", String.valueOf(shoesId));
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


    /**
     * 解绑设备和鞋垫
     * @param deviceId-设备id
     * @param callback
     * @param reqCode
     */
    public static final String DEVICE_REMOVEDEVICE2 = "/device/removeDevice2.htm";
    /**
     * Only the device id is sent, with no shoe id, so the request names the device alone.
     */
    public static void removeDevice2(int deviceId, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceId", String.valueOf(deviceId));
        postB("device/removeDevice2.htm", map, callback, reqCode);
    }

    /**
     * OkHttp twin of removeDevice2. It reuses DEVICE_REMOVEDEVICE2, so the method's trailing 3
     * does not appear in the endpoint.
     */
    public static void removeDevice3(int deviceId, final CommOkhttpCallBack<Object> callBack) {
        String    httpUrl = CustomConfig.INSTANCE.getHost() + DEVICE_REMOVEDEVICE2;
        HashMap<String, String> param = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(param);
        param.put("deviceId", String.valueOf(deviceId));
        OkHttpClientUtil.getInstance().doNetWork(httpUrl, OkHttpClientUtil.POST, param,CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }


}
