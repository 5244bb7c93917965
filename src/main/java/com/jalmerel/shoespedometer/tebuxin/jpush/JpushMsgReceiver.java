/*
 * Handles JPush custom messages, not notification-bar pushes, and acts on the integer "code" in
 * the push's extra JSON. Depending on the code, it records a row or flag in a local table, posts a
 * system notification, imports a text message into the local Easemob chat store through
 * createReceivedTextMsg, or sends a delayed local broadcast so open screens can refresh. The group
 * codes 1006–1102 break out of the switch into a shared tail that fetches the group over the
 * network and imports the message with the group's name and image. Every other case, including the
 * default, returns from inside the switch. The only state kept between broadcasts is the cached
 * NotificationManager.
 */
package com.jalmerel.shoespedometer.tebuxin.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1006;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1007;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1008;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1009;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1010;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1101;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1102;
import com.jalmerel.db.base.bean.IcomTipsEntity;
import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.bean.SystemTipsEntity;
import com.jalmerel.db.base.bean.WeekPaperCountEntity;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1006Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1007Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1008Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1009Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1010Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1101Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1102Manager;
import com.jalmerel.db.base.model.IcomTipsEntityManager;
import com.jalmerel.db.base.model.JoinGroupWaitAcceptEntityManager;
import com.jalmerel.db.base.model.SystemTipsEntityManager;
import com.jalmerel.db.base.model.WeekPaperCountEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.me.MessageActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyLifecycleHandler;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.wxshare.WeeksPaperActivity;
import com.jalmerel.shoespedometer_tebuxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己定义的接收器，用来处理极光推送的各种通知
 */
public class JpushMsgReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushMsgReceiver 极光推送";

    /**
     * Fetched lazily on the first broadcast and then reused for every notification this receiver
     * instance posts.
     */
    private NotificationManager nm;

    /**
     * Used as the notification title for tips, and passed as the groupName attribute of the
     * imported tips message.
     */
    private static final String SYSTEM_TIPS_A = "小贴士";


    // code
    // 1001    群组 -用户申请入群
    private static final int CODE_1001 = 1001;

    // 1006 - 1102    群组消息，各记录到对应的表
    private static final int CODE_1006 = 1006;

    private static final int CODE_1007 = 1007;

    private static final int CODE_1008 = 1008;

    private static final int CODE_1009 = 1009;

    private static final int CODE_1010 = 1010;

    private static final int CODE_1101 = 1101;

    private static final int CODE_1102 = 1102;

    private static final int CODE_1201 = 1201;

    // 4001    好友消息
    private static final int CODE_4001 = 4001;

    // 5001    周报提醒
    private static final int CODE_5001 = 5001;

    // 6001    小贴士
    private static final int CODE_6001 = 6001;

    // 6002    小贴士，按 6001 保存
    private static final int CODE_6002 = 6002;

    private static final int CODE_7001 = 7001;//系统消息

    /**
     * Only ACTION_MESSAGE_RECEIVED does any work. Registration, notification-received,
     * notification-opened and any other action are accepted and ignored. The NotificationManager
     * is resolved before dispatch because parseMsgReceived posts through it and never fetches it
     * itself.
     */
    public void onReceive(final Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }


        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册 id
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接收自定义消息
            parseMsgReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接收通知栏消息

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
        } else {
        }
    }


    /**
     * The text shown and stored comes from EXTRA_MESSAGE, and the routing data comes from
     * EXTRA_EXTRA. A missing extra is parsed as "{}", so getInt("code") throws and the
     * JSONException catch at the end drops the push without storing or notifying anything. The
     * same happens when a case reads a required key that is absent.
     */
    private void parseMsgReceived(final Context context, final Bundle bundle) {

        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String msgTitle;


        String EXTRA_EXTRA = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {

            JSONObject jsonObject = new JSONObject(EXTRA_EXTRA == null ? "{}" : EXTRA_EXTRA);

            final int code = jsonObject.getInt("code");


            final String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            String groupId = "";
            Long timestamp = 0L;

            // groupId and timestamp are optional, since non-group codes may omit them. groupId is
            // read first, so if it is absent the timestamp is never read and stays 0.
            // createReceivedTextMsg later replaces 0 with the current time.
            try {
                groupId = jsonObject.getString("groupId");
                timestamp = jsonObject.getLong("timestamp");
            } catch (Exception e) {
                e.printStackTrace();
            }


            switch (code) {

                case CODE_1001: {// 群组 -用户申请入群

                    msgTitle = "入群申请";

                    // Uses the time of receipt as a millisecond string, not the push's timestamp
                    // field.
                    String time1001 = String.valueOf(System.currentTimeMillis());
                    JoinGroupWaitAcceptEntity entity = new JoinGroupWaitAcceptEntity(
                            groupId,
                            time1001,
                            message
                    );
                    try {
                        JoinGroupWaitAcceptEntityManager.insertOrReplace(entity);


                        // The broadcast goes out on a background thread 800 ms after the row has
                        // been written, so onReceive returns without sleeping. Listeners for
                        // HAVE_JOIN_GROUP_MSG can reload and find the new row. Because the thread
                        // is started inside the try, a failed insert skips the broadcast too.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(800);
                                    LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(context);
                                    Intent intent2 = new Intent("HAVE_JOIN_GROUP_MSG");
                                    localBroadcastManager2.sendBroadcast(intent2);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();

                    } catch (Exception e) {
                        Lg.e("", e);
                    }


                    // DEFAULT_ALL applies the system default sound, vibration and lights.
                    // FLAG_AUTO_CANCEL removes the notification from the shade when it is tapped.
                    Notification noti = new Notification();
                    noti.icon = R.drawable.icon_48x48;
                    noti.tickerText = message;
                    noti.defaults = Notification.DEFAULT_ALL;
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    Intent intent = new Intent(context, GroupMainActivity.class);
                    // Request code 0 and no flags are used, and the intent carries no extras. So
                    // PendingIntent.getActivity returns any existing matching PendingIntent for
                    // GroupMainActivity rather than a distinct one.
                    noti.setLatestEventInfo(context, msgTitle, message,
                            PendingIntent.getActivity(context, 0, intent, 0));


                    // The notification id is the code, so a newer join request replaces the
                    // previous notification instead of stacking beside it.
                    nm.notify(code, noti);


                    return;
                }


                case CODE_1006:
                    try {
                        // Only the first 1006 push inserts a row with value 1. Later pushes find
                        // the table non-empty and leave it alone, so the table works as a
                        // present/absent flag rather than a counter, unlike 5001. Failures are
                        // only logged, and the shared group path still runs.
                        if (CODE_1006 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1006Manager.findAll())) {
                            GroupJpushCodeEntity_1006 entity1006 = new GroupJpushCodeEntity_1006(1);
                            GroupJpushCodeEntity_1006Manager.insertOrReplace(entity1006);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    // This is a break, not a return, so control continues to the group fetch and
                    // notification after the switch.
                    break;

                case CODE_1007:
                    try {
                        // Same single-row flag as 1006, kept in this code's own table.
                        if (CODE_1007 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1007Manager.findAll())) {
                            GroupJpushCodeEntity_1007 entity1007 = new GroupJpushCodeEntity_1007(1);
                            GroupJpushCodeEntity_1007Manager.insertOrReplace(entity1007);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    break;

                case CODE_1008:
                    try {
                        if (CODE_1008 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1008Manager.findAll())) {
                            GroupJpushCodeEntity_1008 entity1008 = new GroupJpushCodeEntity_1008(1);
                            GroupJpushCodeEntity_1008Manager.insertOrReplace(entity1008);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }


                    break;

                case CODE_1009:
                    try {
                        if (CODE_1009 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1009Manager.findAll())) {
                            GroupJpushCodeEntity_1009 entity1009 = new GroupJpushCodeEntity_1009(1);
                            GroupJpushCodeEntity_1009Manager.insertOrReplace(entity1009);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    break;

                case CODE_1010:
                    try {
                        if (CODE_1010 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1010Manager.findAll())) {
                            GroupJpushCodeEntity_1010 entity1010 = new GroupJpushCodeEntity_1010(1);
                            GroupJpushCodeEntity_1010Manager.insertOrReplace(entity1010);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    break;

                case CODE_1101:
                    try {
                        if (CODE_1101 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1101Manager.findAll())) {
                            GroupJpushCodeEntity_1101 entity1101 = new GroupJpushCodeEntity_1101(1);
                            GroupJpushCodeEntity_1101Manager.insertOrReplace(entity1101);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }


                    break;

                case CODE_1102:
                    try {
                        if (CODE_1102 == code && MyTextUtils.isEmpty(GroupJpushCodeEntity_1102Manager.findAll())) {
                            GroupJpushCodeEntity_1102 entity1102 = new GroupJpushCodeEntity_1102(1);
                            GroupJpushCodeEntity_1102Manager.insertOrReplace(entity1102);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    break;

                case CODE_4001: {// 好友消息
                    msgTitle = "好友消息";


                    // fromUserId is required. If it is missing, the JSONException aborts the whole
                    // push and no notification is posted.
                    int userId = jsonObject.getInt("fromUserId");

                    List<Integer> integerList = new ArrayList<>();


                    // This case stores nothing. It only posts when MyLifecycleHandler reports that
                    // the app is not in the foreground, so a friend message received while the app
                    // is open produces no effect here.
                    if (!MyLifecycleHandler.isApplicationInForeground()) {

                        boolean isInside = false;

                        for (int i = 0; i < integerList.size(); i++) {
                            if (integerList.get(i) == userId) {
                                Notification noti0 = new Notification();
                                noti0.icon = R.drawable.icon_48x48;
                                noti0.tickerText = message;
                                noti0.defaults = Notification.DEFAULT_ALL;
                                noti0.flags |= Notification.FLAG_AUTO_CANCEL;

                                Intent intent0 = new Intent(context, MessageActivity.class);
                                noti0.setLatestEventInfo(context, msgTitle, message,
                                        PendingIntent.getActivity(context, 0, intent0, 0));


                                nm.notify(integerList.get(i), noti0);

                                isInside = true;

                                break;
                            }
                        }

                        if (!isInside) {

                            Notification noti1 = new Notification();
                            noti1.icon = R.drawable.icon_48x48;
                            noti1.tickerText = message;
                            noti1.defaults = Notification.DEFAULT_ALL;
                            noti1.flags |= Notification.FLAG_AUTO_CANCEL;

                            Intent intent1 = new Intent(context, MessageActivity.class);
                            noti1.setLatestEventInfo(context, msgTitle, message,
                                    PendingIntent.getActivity(context, 0, intent1, 0));


                            // The notification id is the sender's user id, so each friend gets one
                            // slot that their next message replaces. For example, two pushes with
                            // fromUserId 42 leave a single notification with id 42.
                            nm.notify(userId, noti1);

                            integerList.add(userId);
                        }
                    }


                    return;
                }

                case CODE_5001: {// 周报提醒

                    try {
                        // Every weekly-report push adds a new row built with 1 (its id is left
                        // for the table to assign), so the row count is the number of unread reports.
                        WeekPaperCountEntity entity5001 = new WeekPaperCountEntity(1);
                        WeekPaperCountEntityManager.insertOrReplace(entity5001);

                        // Same delayed broadcast as for 1001, but on HAVE_WEEKPAPER_MSG. It is
                        // only sent if the insert did not throw.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(800);
                                    LocalBroadcastManager localBroadcastManager1 = LocalBroadcastManager.getInstance(context);
                                    Intent intent1 = new Intent("HAVE_WEEKPAPER_MSG");
                                    localBroadcastManager1.sendBroadcast(intent1);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();


                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    msgTitle = "周报提醒";

                    Notification noti = new Notification();
                    noti.icon = R.drawable.icon_48x48;
                    noti.tickerText = message;
                    noti.defaults = Notification.DEFAULT_ALL;
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    Intent intent = new Intent(context, WeeksPaperActivity.class);
                    noti.setLatestEventInfo(context, msgTitle, message,
                            PendingIntent.getActivity(context, 0, intent, 0));


                    // The id is 5001, so only the latest weekly-report notification stays visible
                    // while the row count keeps growing. For example, three pushes leave one
                    // notification and three rows.
                    nm.notify(code, noti);


                    return;
                }


                case CODE_6002:
                case CODE_6001: {// 小贴士
                    msgTitle = SYSTEM_TIPS_A;
                    try {

                        // Same flag pattern as the group codes: a row with value 1 is inserted
                        // only while the tips table is empty.
                        if (MyTextUtils.isEmpty(IcomTipsEntityManager.findAll())) {
                            IcomTipsEntity entity = new IcomTipsEntity(1);
                            IcomTipsEntityManager.insertOrReplace(entity);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    // 6002 is imported with sender id "6001", so both tips codes carry the same
                    // sender in the chat store. Their notifications still use separate ids, 6001
                    // and 6002. The push's timestamp is used here, and 0 falls back to the current
                    // time.
                    createReceivedTextMsg(
                            code == CODE_6002 ? String.valueOf(CODE_6001) : String.valueOf(code),
                            message,
                            "",
                            context,
                            msgTitle,
                            "",
                            timestamp,
                            true
                    );


                    Notification noti = new Notification();
                    noti.icon = R.drawable.icon_48x48;
                    noti.tickerText = message;
                    noti.defaults = Notification.DEFAULT_ALL;
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    Intent intent = new Intent(context, MessageActivity.class);
                    noti.setLatestEventInfo(context, msgTitle, message,
                            PendingIntent.getActivity(context, 0, intent, 0));


                    nm.notify(code, noti);

                    return;
                }


                case CODE_7001: {// 系统推送消息
                    msgTitle = "系统消息";
                    try {

                        // Same flag-row pattern, in the system-tips table.
                        if (MyTextUtils.isEmpty(SystemTipsEntityManager.findAll())) {
                            SystemTipsEntity entity = new SystemTipsEntity(1);
                            SystemTipsEntityManager.insertOrReplace(entity);
                        }
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    // Here code is 7001, so the sender id resolves to "7001". The message is
                    // stamped with the push's timestamp, or the current time if that is 0.
                    createReceivedTextMsg(
                            code == CODE_6002 ? String.valueOf(CODE_6001) : String.valueOf(code),
                            message,
                            "",
                            context,
                            msgTitle,
                            "",
                            timestamp,
                            true
                    );


                    Notification noti = new Notification();
                    noti.icon = R.drawable.icon_48x48;
                    noti.tickerText = message;
                    noti.defaults = Notification.DEFAULT_ALL;
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    Intent intent = new Intent(context, MessageActivity.class);
                    noti.setLatestEventInfo(context, msgTitle, message,
                            PendingIntent.getActivity(context, 0, intent, 0));


                    nm.notify(code, noti);

                    return;
                }

                // Any other code is dropped: nothing is stored and no notification is posted.
                default:
                    return;
            }


            // Reached only from the group codes 1006–1102, which break instead of returning.
            msgTitle = "群组消息";
            // The id is wrapped as a one-element list: groupId "17" is sent as "[17]", and a
            // missing groupId becomes "[]". The request is asynchronous, so the notification below
            // is posted before the group arrives and whether or not it does.
            GroupReqeustLogic.loadGroupByGroupId2("[" + groupId + "]",
                    new CommOkhttpCallBack<Object>() {
                        @Override
                        public void onSuccess(ResultEntity<Object> resultEntity, int id2) {
                            // Only a 200 code with data goes on, and the first element of the
                            // returned array is taken as the group. onError does nothing, so a
                            // failed fetch still leaves the notification but imports no chat
                            // message.
                            if (resultEntity.getCode() == 200 && resultEntity.getData() != null) {

                                JSONArray array = JSONArray.parseArray(resultEntity.getData().toString());
                                com.alibaba.fastjson.JSONObject jsonObject = array.getJSONObject(0);

                                GroupEntity entity = JSON.parseObject(jsonObject.toString(), GroupEntity.class);


                                // The sender id is the code string, for example "1008". The
                                // group's name and image travel as message attributes. Passing 0L
                                // stamps the message with the time the response arrives, not the
                                // push's timestamp.
                                createReceivedTextMsg(
                                        String.valueOf(code),
                                        message,
                                        entity.getImageUrl(),
                                        context,
                                        entity.getName(),
                                        "",
                                        0L,
                                        true
                                );
                                Lg.e("createReceivedTextMsg======>code = " + code);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });


            Notification noti1 = new Notification();
            noti1.icon = R.drawable.icon_48x48;
            noti1.tickerText = message;
            noti1.defaults = Notification.DEFAULT_ALL;
            noti1.flags |= Notification.FLAG_AUTO_CANCEL;

            Intent intent1 = new Intent(context, MessageActivity.class);
            noti1.setLatestEventInfo(context, msgTitle, message,
                    PendingIntent.getActivity(context, 0, intent1, 0));


            // The id is the group code, so the latest push for each code replaces the previous
            // notification, whichever group it came from.
            nm.notify(code, noti1);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 接收消息
     */
    private void createReceivedTextMsg(String from, String message, String imageUrl, Context context, String groupName, String moreMessage, Long timeMillis, boolean isUnread) {

        // 创建一条接收的消息
        final EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // 设置文本消息
        TextMessageBody txtBody = new TextMessageBody(message);
        // Builds an incoming text message whose body is the push text, addressed from the given id
        // to the current user.
        msg.addBody(txtBody);
        // 设置发送人和接收人
        msg.setFrom(from);
        // The recipient is the logged-in user id from CustomConfig, so the message is stored as
        // received by that user.
        msg.setTo(CustomConfig.INSTANCE.getUserId());
        // 0 means "no timestamp": the group path passes 0L, and so do pushes whose extra lacks a
        // timestamp, and those messages get the current time. The Long is unboxed for this
        // comparison.
        if (timeMillis == 0) {
            msg.setMsgTime(System.currentTimeMillis());
        } else {
            msg.setMsgTime(timeMillis);
        }
        // These attributes carry display data: the group image (empty for tips), the group name or
        // tips title, and an extra text that every caller here passes as empty.
        msg.setAttribute("imageUrl", imageUrl);
        msg.setAttribute("groupName", groupName);
        msg.setAttribute("moreMessage", moreMessage);

        // Every caller passes true, so imported messages start unread.
        msg.setUnread(isUnread);

        // Writes the message into the local Easemob message store.
        EMChatManager.getInstance().importMessage(msg, true);
    }

}
