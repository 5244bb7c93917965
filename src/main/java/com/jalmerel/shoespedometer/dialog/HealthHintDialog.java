/*
 * Shows a list of health tips supplied by the caller and copies each tip into the chat SDK's local
 * store as a received text message. onCreate sets the layout, wires the close button and attaches
 * an adapter that reads the caller's list directly. It then runs the import. The import also makes
 * sure the local tips table holds at least one type "2" record, inserting a placeholder when it
 * has none. A failure in that table check is logged and does not stop the chat import.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;
import com.jalmerel.db.base.model.TipsAndSystemMessagesEntityManager;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 健康提醒对话框
 */
public class HealthHintDialog extends Dialog {

    /**
     * Replaced by the constructor argument. The adapter and the import read the caller's list
     * itself, and a null list fails in getCount.
     */
    private List<TipsAndSystemMessagesEntity> tipsEntityList = new ArrayList<>();
    Context context;

    public HealthHintDialog(Context context,
                            List<TipsAndSystemMessagesEntity> tipsEntityList) {
        super(context, R.style.healthHintDialog);
        this.context = context;
        this.tipsEntityList = tipsEntityList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set here rather than in the constructor, so none of the views exist until
        // the dialog is first created.
        this.setContentView(R.layout.dialog_jiankangtixing);
        this.setCancelable(true);

        TextView tv_zhidaole = (TextView) findViewById(R.id.tv_zhidaole);
        tv_zhidaole.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new DialogListViewAdapter());
        importMessageToHXDB();
    }

    /**
     * 描述:导入健康信息
     */
    private void importMessageToHXDB() {
        try {
            // Any exception from the lookup or the insert is caught and logged, so the loop below
            // still imports every tip.
            List<TipsAndSystemMessagesEntity> tipsEntityArray = TipsAndSystemMessagesEntityManager.findAllByType("2");
            if (MyTextUtils.isEmpty(tipsEntityArray)) {
                TipsAndSystemMessagesEntity tipsEntity = new TipsAndSystemMessagesEntity("久坐不动",
                        "没有上传数据", "2");
                TipsAndSystemMessagesEntityManager.insertOrReplace(tipsEntity);
            }
        } catch (Exception e) {
            Lg.e("", e);
        }

        // Each tip becomes one message from "6001": its content is the body, its title goes to
        // moreMessage and its time becomes the message time. The image URL is empty and the group
        // name is fixed.
        for (int i = 0; i < tipsEntityList.size(); i++) {
            // 将健康消息导入聊天数据库
            createReceivedTextMsg("6001", tipsEntityList.get(i)
                    .getContent(), "", context, "运动小贴士",
                    tipsEntityList.get(i).getTitle(), tipsEntityList.get(i)
                            .getTime(), true);
        }
    }

    /**
     * The timestamp is a boxed Long that is compared with 0, so it must not be null, or unboxing
     * throws.
     */
    private void createReceivedTextMsg(String from, String message, String imageUrl, Context context, String groupName, String moreMessage, Long timestamp, boolean isRead) {
        DebugLog.d("进入createReceivedTextMsg方法", message);
        DebugLog.d("code", from);
        DebugLog.d("title", groupName);
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // 设置消息body
        TextMessageBody body = new TextMessageBody(message);
        msg.addBody(body);
        msg.setFrom(from);
        msg.setTo(CustomConfig.INSTANCE.getUserId());
        // A time of 0 means no stored time, so the current clock is used instead.
        if (timestamp == 0) {
            msg.setMsgTime(System.currentTimeMillis());
        } else {
            msg.setMsgTime(timestamp);
        }
        msg.setAttribute("imageUrl", imageUrl);
        msg.setAttribute("groupName", groupName);
        msg.setAttribute("moreMessage", moreMessage);
        msg.setUnread(isRead);

        // 保存消息
        EMChatManager.getInstance().importMessage(msg, true);

    }

    class DialogListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tipsEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return tipsEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the ViewHolder kept in the view tag, and only inflates
            // and looks up views for new rows.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.tips_and_system_messages_list, parent, false);
                holder = new ViewHolder();
                holder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_time);
                holder.tv_title = (TextView) convertView
                        .findViewById(R.id.tv_title);
                holder.tv_content = (TextView) convertView
                        .findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String str = tipsEntityList.get(position).getContent();
            // Colors the first occurrence of "小时" together with the single character before it.
            // For example, in "已经坐了3小时了" the index is 5, giving "已经坐了", then "3小时" in orange, then
            // "了". With "12小时" only "2小时" is colored. A string starting with "小时" makes the first
            // substring end at -1 and throws.
            if (str.indexOf("小时") != -1) {
                String str1 = str.substring(0, str.indexOf("小时") - 1);
                String str2 = str.substring(str.indexOf("小时") - 1,
                        str.indexOf("小时") + 2);
                String str3 = str.substring(str.indexOf("小时") + 2, str.length());
                String html = str1 + "<font color='#ff6000'>" + str2 + "</font>"
                        + str3;
                holder.tv_content.setText(Html.fromHtml(html));
            } else {
                holder.tv_content.setText(str);
            }
            // The title is always shown and the time row is always hidden for these tips.
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(tipsEntityList.get(position).getTitle());
            holder.tv_time.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            TextView tv_time;
            TextView tv_content;
            TextView tv_title;
        }
    }
}
