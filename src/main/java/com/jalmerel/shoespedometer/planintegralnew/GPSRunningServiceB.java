/*
 * Runs as a foreground service that keeps notification id 1 posted during a run, and lets bound
 * clients play voice prompts and change the notification text. onCreate builds the notification,
 * whose tap opens GPSTrainingActivity, calls startForeground and registers a screen-on receiver.
 * onDestroy undoes each of these steps. Clients reach the service through the SimpleBinder that
 * onBind returns.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.voice.SportVoiceManager;

public class GPSRunningServiceB extends Service {

    private Context context;
    private NotificationManager mNM;
    private String title;
    private PendingIntent contentIntent;
    private Notification notification;
    private Intent intent;
    /**
     * Created in onCreate. Android runs onCreate before onBind, so onBind never returns null here.
     */
    public SimpleBinder sBinder;

    @Override
    public IBinder onBind(Intent intent) {
        return sBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        title = MyApp.getAppContext().getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
        sBinder = new SimpleBinder();
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        intent = new Intent(this, GPSTrainingActivity.class);

        notification = new Notification();
        notification.tickerText = title;
        notification.icon = MyApp.ic_launcher;
        notification.when = System.currentTimeMillis();
        contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.setLatestEventInfo(this, title, "跑步开始", contentIntent);
        startForeground(1, notification);
        mNM.notify(1, notification);

        registerReceiver(br, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        mNM.cancel(1);
        unregisterReceiver(br);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The voice state held by SportVoiceManager is cleared once all clients have unbound,
        // separately from onDestroy.
        SportVoiceManager.INSTANCE.clear();
        return super.onUnbind(intent);
    }

    public void play(String remainDis) {
        // 设置里关掉了语音提示就不播报
        if (((MapShowAndVoiceTipsEntity) MyApp.obj).getVoiceSwitchState()) {
            SportVoiceManager.INSTANCE.playSounds(remainDis);
        }
    }


    public class SimpleBinder extends Binder {
        /**
         * Public and false by default. Within this class it is only read, by the screen-on
         * receiver.
         */
        public boolean isActivityShowing = false;

        public GPSRunningServiceB getService() {
            return GPSRunningServiceB.this;
        }

        /**
         * Reposts under the same id 1, so the new message replaces the current text instead of
         * adding a second notification.
         */
        public void showNotify(String msg) {
            notification.setLatestEventInfo(GPSRunningServiceB.this, title, msg, contentIntent);
            startForeground(1, notification);
            mNM.notify(1, notification);
        }
    }

    private BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                if (!sBinder.isActivityShowing) {
                }

            }
        }
    };


}
