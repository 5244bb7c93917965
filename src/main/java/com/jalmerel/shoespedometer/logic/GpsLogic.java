/*
 * Persists GPS run records locally and syncs them with the server. Each record is stored as a JSON
 * string in a GpsInfoDbEntity row and rebuilt field by field by parseJSONToGpsInfoEntity, which
 * also parses lists returned by downloadRecord. Uploads and downloads go through postB with their
 * own parameter maps rather than the shared BaseLogic.params.
 */
package com.jalmerel.shoespedometer.logic;

import android.content.Context;

import com.jalmerel.db.base.bean.GpsInfoDbEntity;
import com.jalmerel.db.base.bean.GpsInfoEntity;
import com.jalmerel.db.base.bean.LocationEntity;
import com.jalmerel.db.base.model.GpsInfoDbEntityManager;
import com.jalmerel.db.base.model.LocationEntityManager;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GpsLogic extends BaseLogic {


    public static void saveGpsToDB(final Context activity, final GpsInfoEntity entity, final List<LocationEntity> listLocation) {
        // Runs on a background thread so the database writes do not block the caller; location
        // points are written first and the summary still saves if that insert fails.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    LocationEntityManager.insertOrReplace(listLocation);
                } catch (Exception e) {
                    Lg.e("", e);
                }
                saveGpsInfoToDb(entity, activity);
            }
        }).start();
    }

    public static void saveGpsInfoToDb(GpsInfoEntity entity, Context context) {
        GpsInfoDbEntity dbEntity = new GpsInfoDbEntity();
        // Serialization or insert errors are logged, not rethrown, so the caller cannot tell
        // whether the record was stored.
        try {
            dbEntity.setData(JSONUtils.toJSON(entity));
            GpsInfoDbEntityManager.insertOrReplace(dbEntity);
        } catch (Exception e) {
            Lg.e("", e);
        }

    }


    public static void delGpsInfo(Context context) {
        try {
            GpsInfoDbEntityManager.deleteAll();
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    public static List<GpsInfoEntity> getAllGpsinfoWithDB(Context context) {
        try {
            List<GpsInfoDbEntity> list = GpsInfoDbEntityManager.findAll();
            // A null from findAll returns null; a row whose data is not valid JSON throws from new
            // JSONObject, aborting the whole list and returning null.
            if (list == null) {
                return null;
            }
            List<GpsInfoEntity> list1 = new ArrayList<GpsInfoEntity>();
            for (GpsInfoDbEntity e : list) {
                list1.add(parseJSONToGpsInfoEntity(new JSONObject(e.getData())));
            }
            return list1;
        } catch (Exception e) {
            Lg.e("", e);
        }
        return null;
    }

    /**
     * 上传运动轨迹记录
     *
     * @param userId
     * @param listRun
     * @param callback
     * @param reqCode
     */
    public static void uploadRecord(String userId, String date, List<GpsInfoEntity> listRun, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> params = new HashMap<String, String>();
        // userId is set explicitly, so postB keeps it rather than filling in CustomConfig's; a
        // null id is sent as the text null. The whole list goes as one JSON string in
        // snapshotJson.
        params.put("userId", String.valueOf(userId));
        params.put("date", date);
        params.put("snapshotJson", JSONUtils.toJSON(listRun));
        postB("sync/saveRecordSnapshot.htm", params, callback, reqCode);
    }

    /**
     * 按时间段下载运动轨迹记录
     *
     * @param userid
     * @param beginDate
     * @param endDate
     * @param callback
     * @param reqCode
     */
    public static void downloadRecord(String userid, String beginDate, String endDate, BaseCallBack<String> callback, int reqCode) {
        Map<String, String> map = new HashMap<String, String>();
        // The date strings are passed through in whatever format the caller uses.
        map.put("userId", String.valueOf(userid));
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        postB("sync/loadRecordSnapshotByDateRange.htm", map, callback,
                reqCode);
    }

    /**
     * 解析服务器返回用户运动轨迹记录
     *
     * @param json
     * @return
     */
    public static List<GpsInfoEntity> parseJsonToListGpsInfo(String json) {
        GpsInfoEntity entity = null;
        try {
            JSONArray arr = new JSONArray(json);
            List<GpsInfoEntity> list = new ArrayList<GpsInfoEntity>();
            // Order matches the array; any JSONException, such as non-array input or a non-object
            // element, returns null rather than a partial list.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                entity = parseJSONToGpsInfoEntity(obj);
                list.add(entity);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static GpsInfoEntity parseJSONToGpsInfoEntity(JSONObject obj) {
        GpsInfoEntity entity = new GpsInfoEntity();
        // Fields are read in this order and the first missing or mistyped one stops the rest, yet
        // the entity is still returned. For example, if sumTime is absent, stepNum, calorie and
        // sumDistance are set and the later fields keep their defaults; listPace is assigned last,
        // so it stays unset on any such failure.
        try {
            entity.setStepNum(obj.getInt("stepNum"));
            entity.setCalorie(obj.getString("calorie"));
            // The double is narrowed to float.
            entity.setSumDistance((float) obj.getDouble("sumDistance"));
            entity.setSumTime(obj.getLong("sumTime"));
            entity.setEndTime(obj.getLong("endTime"));
            entity.setListPaceStr(obj.getString("listPaceStr"));
            entity.setLatStr(obj.getString("latStr"));
            entity.setLonStr(obj.getString("lonStr"));
            ArrayList<Integer> listPace = new ArrayList<Integer>();
            JSONArray arr = obj.getJSONArray("listPace");
            for (int i = 0; i < arr.length(); i++) {
                listPace.add(arr.getInt(i));
            }
            entity.listPace = listPace;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }
}
