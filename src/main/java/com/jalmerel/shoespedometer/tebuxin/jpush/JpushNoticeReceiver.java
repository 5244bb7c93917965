/*
 * Handles JPush notification-bar pushes for friend events, with codes 2001 and 2002. When a
 * notification arrives, it stores a MeMsgEntity row for the user id in the extras, replacing that
 * user's earlier row. It then broadcasts HAVE_ADD_MSG after 800 ms so friend screens can refresh.
 * When the user taps the notification, the code decides whether the new-friends or the my-friends
 * screen opens. Each path re-reads the code from the push extras, and the two share only the
 * cached NotificationManager.
 */
package com.jalmerel.shoespedometer.tebuxin.jpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.shoespedometer.me.MyFriendsActivity;
import com.jalmerel.shoespedometer.me.NewFriendsActivity;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushNoticeReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushNoticeReceiver 极光推送";
    private NotificationManager nm;

    //code
    // 2001    好友消息，点击打开新的好友页
    private static final int CODE_2001 = 2001;
    // 2002    好友消息，点击打开我的好友页
    private static final int CODE_2002 = 2002;
    boolean isChack = true;


    @Override
    public void onReceive(final Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }


        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册 id
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接收自定义消息

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接收通知栏消息

            parseMsgReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // Stays 0 when the extras are missing "code" or cannot be parsed, so neither screen
            // opens.
            int code = 0;
            try {
                String EXTRA_EXTRA = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject jsonObject = new JSONObject(EXTRA_EXTRA == null ? "{}" : EXTRA_EXTRA);
                 code = jsonObject.getInt("code");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (code == CODE_2001){
                Intent notificationIntent = new Intent(context, NewFriendsActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // setFlags replaces any earlier flags on this intent. NEW_TASK is needed because a
                // receiver's Context is not an Activity. EXCLUDE_FROM_RECENTS keeps the opened
                // screen out of the recent-apps list.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(notificationIntent);
            } else if (code == CODE_2002){
                Intent notificationIntent = new Intent(context, MyFriendsActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(notificationIntent);
            }

        } else {

        }
    }

    /**
     * The text comes from EXTRA_ALERT, the notification's displayed text. Extras are not defaulted
     * to "{}" here, so missing extras fall into the generic catch and nothing is stored.
     */
    private void parseMsgReceived(Context context, Bundle bundle) {

        String message = bundle.getString(JPushInterface.EXTRA_ALERT);

        String msgTitle = "";
        try {

            String EXTRA_EXTRA = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject jsonObject = new JSONObject(EXTRA_EXTRA);

            int code = jsonObject.getInt("code");
            String msg = bundle.getString(JPushInterface.EXTRA_ALERT);
            int userId = 0;
            // Type 3 marks a new-friend message (2001) and type 1 the others. Any code other than
            // 2001 or 2002 keeps type 1, an empty title and userId 0, yet is still stored.
            int type = 1;
            switch (code) {
                case CODE_2001:
                    msgTitle = "好友消息";
                    type = 3;
                    userId = jsonObject.getInt("userId");
                    break;
                case CODE_2002:
                    msgTitle = "好友消息";
                    type = 1;
                    userId = jsonObject.getInt("userId");
                    break;

            }
            // The remaining fields come from the extras JSON. Type, title, text, read state and
            // user id are then overwritten.
            MeMsgEntity meMsgEntity = JSONUtils.parseObject(EXTRA_EXTRA, MeMsgEntity.class);
            meMsgEntity.setType(type);
            meMsgEntity.setTitle(msgTitle);
            meMsgEntity.setMsg(msg);
            //未读
            meMsgEntity.setIsRead(0);
            // Stored as a string, so userId 42 becomes "42"; the duplicate check below compares
            // this string.
            meMsgEntity.setUserId(userId + "");
            List<MeMsgEntity> msgEntities = MeMsgEntityManager.findAll();

            // 同一用户只保留最新的一条
            if (!MyTextUtils.isEmpty(msgEntities)) {
                // Deletes at most one earlier row for this user and then stops. Uniqueness holds
                // as long as each earlier insert went through this same step.
                for (MeMsgEntity msgEntity : msgEntities) {

                    if (msgEntity.getUserId().equals(meMsgEntity.getUserId())) {
                        MeMsgEntityManager.delete(msgEntity);
                        break;
                    }
                }
            }
            MeMsgEntityManager.insertOrReplace(meMsgEntity);


            // Waits 800 ms on a background thread after the row is written, so onReceive can
            // return before the HAVE_ADD_MSG broadcast goes out.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(800);
                        //发送广播
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                                .getInstance(context);
                        Intent intent = new Intent("HAVE_ADD_MSG");
                        localBroadcastManager.sendBroadcast(intent);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        } catch (Exception e) {

            // Any failure, whether parsing or database, is logged and skips both the stored row
            // and the broadcast.
            Lg.e("", e);
        }


    }



}
