package com.jalmerel.shoespedometer.logic.Logic_net;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.util.HashMap;

public class CheckVersionLogic extends BaseLogic {

    private static final String CHECKANDROIDVERSION = "/download/app/checkAndroidVersion.htm";
    // 本地升级版本情况上传
    private static final String UPLOAD_LOCAL_VERSION = "/download/app/uploadVersion.json";


    /**
     * @explain 检测版本
     */
    public static void checkVersion2(CommOkhttpCallBack<JSONObject> baseCallBack,
                                     int requestCode) {

        // This sets the shared static ResultCode.REQUESTCODE, which doNetWork uses as the request's
        // tag. The request itself is always sent as a POST, whatever requestCode is.
        ResultCode.REQUESTCODE = requestCode;

        HashMap<String, String> params = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(params);

        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + CHECKANDROIDVERSION,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),
                baseCallBack);
    }

    /**
     * @explain 把本地版本信息上传给服务器
     */
    public static void uploadVersion(String appVersion,
                                     int appVersionCode, CommOkhttpCallBack<JSONObject> baseCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("versionName", appVersion);
        // The version code goes out as a decimal string, e.g. 23 becomes "23".
        params.put("versionCode", "" + appVersionCode);
        // Sent as a PUT. Unlike checkVersion2, this does not change ResultCode.REQUESTCODE.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + UPLOAD_LOCAL_VERSION,
                OkHttpClientUtil.PUT, params, CustomConfig.INSTANCE.getAppSessionId(),
                baseCallBack);
    }

}
