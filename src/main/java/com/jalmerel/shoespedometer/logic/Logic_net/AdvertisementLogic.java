/*
 * Fetches the advertisement settings from the server and keeps them on the device.
 * getAdvertisementImageList sends a GET through the shared OkHttp client. On a 200 reply with
 * data, it stores the jump link and display seconds through SPUtils, and it downloads the image
 * into the app's photo folder when no file with that name exists yet.
 * checkAdvertisementImageFromSD records the local image path when it finds the file, and
 * hasAdvertisementImageFromSD reads that recorded path back to answer whether the image is
 * present.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultCode;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBackDownload;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementLogic extends BaseLogic {

    /**
     * Tag for the advertisement request: it is passed to getAdvertisementImageListFromServer2, and
     * onSuccess ignores replies carrying any other tag.
     */
    private static final int REQUEST_ADVERTISEMENT_CODE = 1001;
    public static final String REQUEST_ADVERTISEMENT = "/guanggao/load.json";

    private static final String TAG = AdvertisementLogic.class.getSimpleName();

    /**
     * Uses the url and params fields shared through BaseLogic.
     */
    private static void getAdvertisementImageListFromServer(BaseCallBack<String> baseCallBack, int requestCode) {
        // Writes the url field shared through BaseLogic, so any later reader of that field sees
        // this value, without the leading slash REQUEST_ADVERTISEMENT has.
        url = "guanggao/load.json";
        getB(url, params, baseCallBack, requestCode);
    }

    private static void getAdvertisementImageListFromServer2(CommOkhttpCallBack<Object> baseCallBack,
                                                             int requestCode) {
        // This local map hides the inherited params field, so each call starts from an empty map
        // plus only the public params.
        HashMap<String, String> params = new HashMap<String, String>();

        // ResultCode.REQUESTCODE is read by doNetWork, which keeps it with this request. The
        // request itself is always sent with type OkHttpClientUtil.GET, not requestCode.
        ResultCode.REQUESTCODE = requestCode;
        CustomConfig.INSTANCE.addPublicParams(params);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + REQUEST_ADVERTISEMENT,
                OkHttpClientUtil.GET, params, CustomConfig.INSTANCE.getAppSessionId(), baseCallBack);
    }

    /**
     * @explain 获取服务器的广告图片列表
     */
    public static void getAdvertisementImageList() {
        getAdvertisementImageListFromServer2(new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                // Only responses tagged 1001 are handled. The tag is the requestCode given to
                // getAdvertisementImageListFromServer2, which is always REQUEST_ADVERTISEMENT_CODE.
                if (reqCode == REQUEST_ADVERTISEMENT_CODE) {
                    // A code other than 200, or null data, leaves every stored advertisement value
                    // as it was.
                    if (re.getCode() == 200) {
                        if (re.getData() != null) {
                            try {
                                // Keys are handled in order: link, then image, then seconds. A
                                // JSONException stops the later steps, but values already saved
                                // stay saved.
                                JSONObject jsonObj = new JSONObject(re.getData().toString());
                                if (jsonObj.has("jumpUrl")) {//图片需要跳转到的页面的URL
                                    String link = jsonObj.getString("jumpUrl");
                                    // A JSON null read with getString comes back as the text
                                    // "null", so it is cleared just like an empty link.
                                    if (MyTextUtils.isEmpty(link) || link.equals("null")) {
                                        SPUtils.saveValue(MyApp.getContext(), "AdvertisementImageLink", "");
                                    } else {
                                        SPUtils.saveValue(MyApp.getContext(), "AdvertisementImageLink", link);
                                    }
                                } else {
                                    // With no jumpUrl key, the stored link is cleared so a link
                                    // from an earlier advertisement is not kept.
                                    SPUtils.saveValue(MyApp.getContext(), "AdvertisementImageLink", "");
                                }

                                if (jsonObj.has("imageUrl")) {// 图片链接
                                    String imageUrl = jsonObj.getString("imageUrl");
                                    // With no imageUrl key, nothing is checked or downloaded, and
                                    // the recorded image path stays unchanged.
                                    if (!checkAdvertisementImageFromSD(imageUrl)) {//本地没有广告图片的时候下载
                                        // 把图片下载到本地路径进行保存
                                        downloadPic(imageUrl);
                                    }
                                }
                                // With no sec key, the previously stored seconds remain in effect.
                                if (jsonObj.has("sec")) {// 图片显示的秒数
                                    int sec = jsonObj.getInt("sec");
                                    SPUtils.saveValue(MyApp.getContext(), "AdvertisementShowSeconds", sec);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Errors are ignored, so the values from the last successful reply stay in use.
            @Override
            public void onError() {
            }
        }, REQUEST_ADVERTISEMENT_CODE);
    }

    /**
     * @return boolean
     * @explain 按照记录的去查找发现，广告需要的图片本地是否存在
     */
    public static boolean hasAdvertisementImageFromSD() {
        String AdvertisementImagePath = SPUtils.getValue(MyApp.getContext(),
                "AdvertisementImagePath", "");

        // An empty or missing recorded path returns false without touching the file system.
        if (!MyTextUtils.isEmpty(AdvertisementImagePath)) {
            File file = new File(AdvertisementImagePath);
            if (file.exists()) {
                Lg.d("按照记录的去查找发现，广告需要的图片本地已经存在");
                return true;
            } else {
                Lg.d("按照记录的去查找发现，广告需要的图片本地没有");
                return false;
            }
        }
        return false;
    }

    /**
     * @return boolean true表示图片已经存在，不需要下载
     * false:表示图片不存在，需要下载
     * @explain 检测广告图片是否存在
     */
    private static boolean checkAdvertisementImageFromSD(String imageUrl) {
        // The name is the text after the last slash: "a/b/ad.png" gives "ad.png". With no slash,
        // lastIndexOf returns -1, so the whole string is used.
        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        Log.e(TAG, "照片名称imageName=" + imageName);
        // Builds the same folder and file name as downloadPic, so this check finds the file that
        // downloadPic saved.
        String imagePath = MyApp.SDCARD_PATH + MyApp.getContext().getPackageName() + "/photo";
        File file = new File(imagePath + "/" + imageName);

        boolean flag;
        if (file.exists()) {
            // This is the only place the image path is recorded, so hasAdvertisementImageFromSD
            // returns true only after a check has found the file.
            SPUtils.saveValue(MyApp.getContext(), "AdvertisementImagePath", imagePath + "/" + imageName);
            flag = true;
            Lg.d("广告需要的图片本地已经存在了");
        } else {
            Lg.d("广告需要的图片本地没有");
            flag = false;
        }
        return flag;
    }

    /**
     * @explain 下载广告图片到本地
     */
    private static void downloadPic(String imageUrl) {
        Log.e(TAG, "广告图片imageUrl=" + imageUrl);
        String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        String imagePath = MyApp.SDCARD_PATH + MyApp.getContext().getPackageName() + "/photo";
        File file = new File(imagePath);
        // Creates the photo folder and any missing parents; the result of mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }

        // Saves to the same path checkAdvertisementImageFromSD looks at, using request code 10001.
        // The callbacks only log, so a successful download records no path.
        download(imagePath + "/" + imageName, imageUrl, new BaseCallBackDownload() {

            @Override
            public void downloadSuccess(ResponseInfo<File> responseInfo) {
                Log.e(TAG, "downloadSuccess图片保存成功！");
            }

            @Override
            public void downloadStart() {
                Log.e(TAG, "downloadStart");
            }

            @Override
            public void downloadLoading(long total, long current, boolean isUploading) {
                Log.e(TAG, "downloadLoading");
            }

            @Override
            public void downloadFailure(ResultError error, int requestCode) {
                Log.e(TAG, "downloadFailure图片保存失败，请重试！");
            }

            @Override
            public void downloadCancelled() {
                Log.e(TAG, "downloadCancelled");
            }

        }, 10001);
    }
}
