/*
 * Queries when a device, identified by its serial number, was activated and how many days it has
 * been used, and reports the result to a Handler as one of four message codes. The public method
 * wraps the private request in an anonymous BaseCallBack sent with its own fixed request code. A
 * successful response has activateTime and useDays parsed from the data JSON into a Bundle
 * together with the sn; other outcomes send empty messages.
 */
package com.jalmerel.shoespedometer.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalmerel.result.ResultCode;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActivationTimeInfoLogic extends BaseLogic {
    public final static int goScanresultCode = 1001;
    public final static int goScanrequestCode = 1000;
    public final static String snFormat = "^ICW[0-9]{2}-[0-9]{6}$";
    public final static int deviceActivateTimeSucc = 100;
    public final static int deviceActivateTimeDeviceError = 101;
    public final static int deviceActivateTimeDataError = 102;
    public final static int deviceActivateTimeNetworkError = 103;
    private final static int deviceActivateTimeReqCode = 2000;


    private static void getDeviceActivateTime(String sn, BaseCallBack<String> call, int reqCode) {
        // Writes into the shared static url and params; getB then adds the public fields, and
        // BaseCallBack clears both once the response arrives.
        url = "device/queryDeviceActivateTime.json";
        params.put("platform", MyApp.company);
        params.put("sn", sn);
        getB(url, params, call, reqCode);
    }

    public static void getDeviceActivateTime(final Handler handler, final String sn) {

        getDeviceActivateTime(sn, new BaseCallBack<String>() {
            @Override
            public boolean onSuccess(ResultEntity re, int reqCode) {
                // Reacts only to its own request code; any other code sends no message.
                if (reqCode == deviceActivateTimeReqCode) {
                    if (re.code == 200) {
                        try {
                            JSONObject jsonObj = new JSONObject(re.data);
                            String activateTime = "";
                            String useDays = "";
                            // Keys missing from the response leave empty strings in the bundle.
                            if (jsonObj.has("activateTime")) {
                                activateTime = jsonObj.getString("activateTime");
                            }

                            if (jsonObj.has("useDays")) {
                                useDays = jsonObj.getString("useDays");
                            }

                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("activateTime", activateTime);
                            bundle.putString("useDays", useDays);
                            bundle.putString("sn", sn);
                            msg.setData(bundle);
                            msg.what = deviceActivateTimeSucc;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (re.code == ResultCode.DEVICE_INVALID) {
                        handler.sendEmptyMessage(deviceActivateTimeDeviceError);
                    } else {
                        handler.sendEmptyMessage(deviceActivateTimeDataError);
                    }
                }
                return false;
            }

            @Override
            public void onFailure(ResultError err, int reqCode) {
                // Reached for transport failures and also for any exception thrown inside
                // onSuccess above, since BaseCallBack catches those and reports them here.
                handler.sendEmptyMessage(deviceActivateTimeNetworkError);
            }
        }, deviceActivateTimeReqCode);
    }

}
