/*
 * Runs a foreground service that downloads an APK and reports progress through one notification
 * with id 1. onCreate builds that notification, with a tap action pointing at the main activity,
 * and puts the service in the foreground. A bound client then gets the service through
 * SimpleBinder, registers an OnDownSuccListener and calls downloadApk. Each download callback
 * rewrites the same notification through showNotify, so start, progress and result texts replace
 * one another in place. Only a successful download reaches the listener, which gets the saved file
 * path; onDestroy drops the foreground state and cancels the notification.
 */
package com.jalmerel.shoespedometer.appversion;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.logic.BaseCallBackDownload;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.IOException;

public class DownloadApkService extends Service {
    private static final String TAG = DownloadApkService.class.getSimpleName();
    public SimpleBinder sBinder;
    private Intent intent;
    private String title = "";
    private Notification notification;
    private PendingIntent contentIntent;
    private NotificationManager mNM;
    private static final int downloadReqCode = 1000;
    private OnDownSuccListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        // The app label plus a suffix becomes the fixed heading of every later update;
        // showNotify's argument changes only the body text.
        title = MyApp.getAppContext().getPackageManager().getApplicationLabel(getApplicationInfo()).toString() + "下载";
        sBinder = new SimpleBinder();
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            intent = new Intent(this, Class.forName("com.jalmerel.shoespedometer.main.MainActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        notification = new Notification();
        notification.tickerText = title;
        notification.icon = MyApp.ic_launcher;
        notification.when = System.currentTimeMillis();
        //待处理事件的Intent
        contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.setLatestEventInfo(this, title, "准备下载", contentIntent);
        // The id 1 passed here matches the ids used by notify, cancel and showNotify, so every
        // update lands on the same notification.
        startForeground(1, notification);
        mNM.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        mNM.cancel(1);
    }

    public void setOnDownSuccListener(OnDownSuccListener listener) {
        this.listener = listener;
    }


    /**
     * Does nothing, and posts no notification, when external storage is not mounted. With verName
     * "2.1" the file becomes ".../StrideCo/download/strideco_2.1.apk" under MyApp.SDCARD_PATH.
     */
    public void downloadApk(String verName, String downLoadUrl) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = MyApp.SDCARD_PATH + "StrideCo/download/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            path += "strideco_" + verName + ".apk";
            // Refuses a verName that would move the file out of the download folder, for example
            // one containing "../", because the canonical path then no longer starts with that
            // folder.
            if (!isInsideDir(file, new File(path))) {
                showNotify("下载失败");
                return;
            }
            BaseLogic.download(path, downLoadUrl, new BaseCallBackDownload() {
                @Override
                public void downloadSuccess(ResponseInfo<File> responseInfo) {
                    showNotify("下载完成");
                    if (listener != null) {
                        listener.onSucc(responseInfo.result.getPath());
                    }
                }

                @Override
                public void downloadStart() {
                    showNotify("开始下载");
                }

                @Override
                public void downloadLoading(long total, long current, boolean isUploading) {
                    // The float cast keeps the ratio from truncating to 0 in integer division:
                    // current 512 of total 2048 gives 0.25 * 100 = 25.
                    int percent = (int) (((float) current / total) * 100);
                    showNotify("正在下载：" + percent + "%");
                }

                @Override
                public void downloadFailure(ResultError info, int requestCode) {
                    showNotify("下载失败");

                }

                @Override
                public void downloadCancelled() {
                    showNotify("下载取消");
                }
            }, downloadReqCode);
        }
    }

    /**
     * The trailing separator stops a sibling such as "download2" from matching the prefix
     * "download". If a canonical path can't be resolved, the IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hands a client in the same process the service object itself, so it can call
     * setOnDownSuccListener and downloadApk directly.
     */
    public class SimpleBinder extends Binder {
        public DownloadApkService getService() {
            return DownloadApkService.this;
        }
    }

    public interface OnDownSuccListener {
        void onSucc(String filePaht);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sBinder;
    }

    /**
     * The parameter hides the field: this.title stays the heading and the argument becomes the
     * body. Calling startForeground again with each update keeps the service in the foreground.
     */
    private void showNotify(String title) {
        notification.setLatestEventInfo(this, this.title, title, contentIntent);
        startForeground(1, notification);
        mNM.notify(1, notification);
    }

}
