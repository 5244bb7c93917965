/*
 * Uploads a finished GPS run with smart-shoe readings to the server, keeps a local copy, and
 * fetches a run's stored details back from the server. updateDataToServer sends the record and
 * detail entities, then gives both one shared gpsRecordId, an isUpdate flag (1 uploaded, 0
 * pending) and runType 2 before saving them through saveDataToDb. checkHasNotUpdateDatas later
 * re-sends pending records, finding each record's detail through that shared id.
 * getGPSRunningAndSmartShoesDetail saves a server copy of a run's detail and signals a Handler,
 * after which the caller can read it with getGPSRunningDetailDataEntityFromDB. Every method is
 * static, and the class holds only constants.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.os.Handler;
import android.os.Message;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsAndSmartshoesRunningLogic {

    private static final String TAG = GpsAndSmartshoesRunningLogic.class.getSimpleName();
    private static final int REQ_CODE_FIRST = 1000;
    private static final int REQ_CODE_SECOND = 1001;

    /**
     * A caller's Handler gets these codes: the two detail codes arrive as empty messages from
     * getGPSRunningAndSmartShoesDetail, and the two upload codes come from updateDataToServer with
     * the record entity in obj.
     */
    public static final int MSG_DETAIL_LOADED = 2000;
    public static final int MSG_DETAIL_LOAD_FAILED = 2001;
    public static final int MSG_UPLOAD_SUCCESS = 2002;
    public static final int MSG_UPLOAD_FAILED = 2003;

    /**
     * Always ends with both entities saved locally;
     * when a handler is given, it receives the record entity with MSG_UPLOAD_SUCCESS or
     * MSG_UPLOAD_FAILED.
     */
    public static void updateDataToServer(final GPSRunningDetailDataEntity gpsDetailEntity,
                                          final GPSRunningRecordEntity gpsRecordEntity, final Handler handler) {
        // Numeric fields become strings by concatenation with an empty string, while the location,
        // pace and three array fields are passed as stored. The entities' id and flags change only
        // inside the callback, after the server answers.
        HomeMainDataLogic.uploadGPSRunningRecordDataNew2(CustomConfig.INSTANCE.getUserId(),
                gpsRecordEntity.getStartTime(), "" + gpsRecordEntity.getExerciseTime(), "" + gpsRecordEntity.getMileage(),
                "" + gpsRecordEntity.getCalorie(), "" + gpsRecordEntity.getAvgPace(), "" + gpsRecordEntity.getAvgSpeed(),
                gpsDetailEntity.getLocationArrJson(), gpsDetailEntity.getPaceArrJson(), "0",
                "" + gpsRecordEntity.getType(), "" + gpsRecordEntity.getMapType(), "2",
                "" + gpsDetailEntity.getDeviceId(), "" + gpsDetailEntity.getFront(), "" + gpsDetailEntity.getMid(),
                "" + gpsDetailEntity.getBack(), "" + gpsDetailEntity.getInner(), "" + gpsDetailEntity.getOuter(),
                "" + gpsDetailEntity.getNormal(), "" + gpsDetailEntity.getStep(), gpsDetailEntity.getBupinArr(),
                gpsDetailEntity.getSpeedArr(), gpsDetailEntity.getFiveArr(), new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> result, int reqCode) {

                        // A reply counts as a success only with code 200 and non-null data. Any
                        // other reply has the same outcome as a network error and differs only in
                        // its log text.
                        if (result.getCode() == 200 && !(result.getData() == null)) {
                            try {
                                JSONObject jsonObj = new JSONObject(result.getData().toString());
                                // Fall back to a local id when the server does not return one
                                int gpsRecordId = (int) System.currentTimeMillis();
                                // When the key is present, the server's id replaces the fallback,
                                // so the saved rows and any later lookup by id use the server's
                                // value.
                                if (jsonObj.has("gpsRecordId")) {
                                    gpsRecordId = jsonObj.getInt("gpsRecordId");
                                }

                                // Both entities get the same id because checkHasNotUpdateDatas
                                // finds a record's detail by the record's gpsRecordId. isUpdate 1
                                // marks the pair as uploaded.
                                gpsDetailEntity.setGpsRecordId(gpsRecordId);
                                gpsDetailEntity.setIsUpdate(1);
                                gpsDetailEntity.setRunType(2);

                                gpsRecordEntity.setGpsRecordId(gpsRecordId);
                                gpsRecordEntity.setIsUpdate(1);
                                gpsRecordEntity.setRunType(2);

                                saveDataToDb(gpsDetailEntity, gpsRecordEntity);

                                if (handler != null) {
                                    Message msg = handler.obtainMessage();
                                    msg.obj = gpsRecordEntity;
                                    msg.what = MSG_UPLOAD_SUCCESS;
                                    handler.sendMessage(msg);
                                }
                                Log.e(TAG, "上传成功");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError();
                            }
                        } else {
                            // A fresh fallback id is made on every failed attempt, so a record
                            // retried by checkHasNotUpdateDatas is saved under a new id each time
                            // it fails again.
                            int gpsRecordId = (int) System.currentTimeMillis();
                            gpsDetailEntity.setGpsRecordId(gpsRecordId);
                            // isUpdate 0 with runType 2 is the pair of values that
                            // checkHasNotUpdateDatas passes to findAll when it looks for runs to
                            // re-send.
                            gpsDetailEntity.setIsUpdate(0);
                            gpsDetailEntity.setRunType(2);

                            gpsRecordEntity.setGpsRecordId(gpsRecordId);
                            gpsRecordEntity.setIsUpdate(0);
                            gpsRecordEntity.setRunType(2);

                            saveDataToDb(gpsDetailEntity, gpsRecordEntity);

                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.obj = gpsRecordEntity;
                                msg.what = MSG_UPLOAD_FAILED;
                                handler.sendMessage(msg);
                            }

                            Log.e(TAG, "数据错误，上传失败");
                        }
                    }

                    @Override
                    public void onError() {
                        // A network error is handled the same way as a rejected reply: the run is
                        // saved as pending under a new local id, and the handler, if any, gets
                        // MSG_UPLOAD_FAILED.
                        int gpsRecordId = (int) System.currentTimeMillis();
                        gpsDetailEntity.setGpsRecordId(gpsRecordId);
                        gpsDetailEntity.setIsUpdate(0);
                        gpsDetailEntity.setRunType(2);

                        gpsRecordEntity.setGpsRecordId(gpsRecordId);
                        gpsRecordEntity.setIsUpdate(0);
                        gpsRecordEntity.setRunType(2);

                        saveDataToDb(gpsDetailEntity, gpsRecordEntity);

                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = gpsRecordEntity;
                            msg.what = MSG_UPLOAD_FAILED;
                            handler.sendMessage(msg);
                        }

                        Log.e(TAG, "网络错误，上传失败");
                    }
                });
    }

    /**
     * Saves the detail before the record. An exception is only logged, so if the detail insert
     * throws, the record insert is skipped and the caller is not told.
     */
    private static void saveDataToDb(GPSRunningDetailDataEntity gpsDetailEntity, GPSRunningRecordEntity gpsRecordEntity) {
        try {
            GPSRunningDetailDataEntityManager.insertOrReplace(gpsDetailEntity);
            GPSRunningRecordEntityManager.insertOrReplace(gpsRecordEntity);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    public static void checkHasNotUpdateDatas() {
        Log.e(TAG, "checkHasNotUpdateDatas");
        try {
            // The arguments 0 and 2 match the isUpdate and runType values written by the failure
            // paths of updateDataToServer.
            List<GPSRunningRecordEntity> gPSRunningRecordEntityList = GPSRunningRecordEntityManager.findAll(0, 2);
            if (!MyTextUtils.isEmpty(gPSRunningRecordEntityList)) {
                Log.e(TAG, "gPSRunningRecordEntityList.size()=" + gPSRunningRecordEntityList.size());
                for (int i = 0; i < gPSRunningRecordEntityList.size(); i++) {
                    GPSRunningRecordEntity gPSRunningRecordEntity = gPSRunningRecordEntityList.get(i);

                    int gpsRecordId = gPSRunningRecordEntity.getGpsRecordId();
                    Log.e(TAG, "gpsRecordId：" + gpsRecordId + "   i=" + i);

                    // The detail is found through the id it shares with its record. A record
                    // without a detail is skipped and stays pending for the next call.
                    GPSRunningDetailDataEntity gPSRunningDetailDataEntity = GPSRunningDetailDataEntityManager.find(gpsRecordId);
                    if (gPSRunningDetailDataEntity != null) {
                        Log.e(TAG, "gPSRunningDetailDataEntity!=null：" + i);
                        // With a null handler, the outcome of each retry shows only in the
                        // isUpdate flag that gets saved.
                        updateDataToServer(gPSRunningDetailDataEntity, gPSRunningRecordEntity, null);
                    } else {
                        Log.e(TAG, "gPSRunningDetailDataEntity==null：" + i);
                    }
                }
            } else {
                Log.e(TAG, "MyTextUtils.isEmpty(gPSRunningRecordEntityList)");
            }
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    public static void getGPSRunningAndSmartShoesDetail(final int gpsRecordId, final Handler handler) {

        Log.e(TAG, "gpsRecordId=" + gpsRecordId);
        HomeMainDataLogic.getGPSRunningRecordDetailData2("" + gpsRecordId, new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> result, int reqCode) {
                if (result.getCode() == 200 && !(result.getData() == null)) {
                    try {
                        JSONObject json = new JSONObject(result.getData().toString());
                        GPSRunningDetailDataEntity detailEntity = new GPSRunningDetailDataEntity();
                        // The id comes from the argument rather than the response, so the stored
                        // row is keyed the same way the caller will look it up.
                        detailEntity.setGpsRecordId(gpsRecordId);
                        detailEntity.setLocationArrJson(json.getString("locationArr"));
                        detailEntity.setPaceArrJson(json.getString("paceArr"));
                        detailEntity.setRunType(json.getInt("runType"));
                        detailEntity.setDeviceId(json.getInt("deviceId"));
                        detailEntity.setShoesImage(json.getString("shoesImage"));
                        detailEntity.setFront(json.getInt("front"));
                        detailEntity.setMid(json.getInt("mid"));
                        detailEntity.setBack(json.getInt("back"));
                        detailEntity.setInner(json.getInt("inner"));
                        detailEntity.setOuter(json.getInt("outer"));
                        detailEntity.setNormal(json.getInt("normal"));
                        detailEntity.setStep(json.getInt("step"));
                        detailEntity.setBupinArr(json.getString("bupinArr"));
                        detailEntity.setSpeedArr(json.getString("speedArr"));
                        detailEntity.setFiveArr(json.getString("fiveArr"));
                        // isUpdate 1 keeps this server copy out of the pending set that
                        // checkHasNotUpdateDatas re-sends.
                        detailEntity.setIsUpdate(1);

                        // This insert sits inside the same try block, so a database error is
                        // caught like a parse error and also ends in MSG_DETAIL_LOAD_FAILED.
                        GPSRunningDetailDataEntityManager.insertOrReplace(detailEntity);

                        if (handler != null) {
                            // The message carries no data, so the receiver reads the saved row
                            // with getGPSRunningDetailDataEntityFromDB.
                            handler.sendEmptyMessage(MSG_DETAIL_LOADED);
                        }
                        Log.e(TAG, "GPS+鞋详情加载成功");
                    } catch (Exception e) {
                        // A key missing from the response makes the getter throw; nothing is
                        // stored and the handler is told the load failed.
                        Lg.e("", e);
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_DETAIL_LOAD_FAILED);
                        }
                    }
                } else {
                    Log.e(TAG, "GPS+鞋详情加载失败，数据异常");
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_DETAIL_LOAD_FAILED);
                    }
                }
            }

            @Override
            public void onError() {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_DETAIL_LOAD_FAILED);
                }
            }
        });
    }

    public static GPSRunningDetailDataEntity getGPSRunningDetailDataEntityFromDB(int gpsRecordId) {
        // The variable starts as null, so an exception from the lookup, which is only logged,
        // yields null. Callers should check for null, as checkHasNotUpdateDatas does with the
        // result of find.
        GPSRunningDetailDataEntity entity = null;
        try {
            entity = GPSRunningDetailDataEntityManager.find(gpsRecordId);
        } catch (Exception e) {
            Lg.e("", e);
        }

        return entity;
    }
}
