/*
 * Lists every message of one Easemob chat conversation, newest first, as a tips or system-message
 * feed. startActivity passes a type and a conversation user id as extras. onCreate reads them and
 * sets the title from the type. It then loads the conversation's messages into the shared messages
 * list, binds the adapter, and resets the unread count. The inner adapter maps each list row to a
 * message in reverse order and shows its time, an optional moreMessage title attribute and the
 * text body, with part of the text drawn in orange.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TipsAndSystemMessagesActivity extends BaseActivity {
    private ListView listView;

    private ImageView iv_leftImg;
    private TextView tv_title;
    private String type;// "1"为系统消息，其他为小贴士
    private String userId;

    private EMConversation conversation;
    /**
     * Starts empty and is replaced by the conversation's own list in initData; the adapter reads
     * this field on every call.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    /**
     * onCreate reads both extras directly and initView calls equals on type, so callers pass a
     * non-null type.
     */
    public static void startActivity(Activity activity, String type, String userId) {
        Intent intent = new Intent(activity, TipsAndSystemMessagesActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_tips_and_system_messages);
        type = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        initView();

        initData();

        // Must follow initData, the only place conversation is assigned; marks the conversation
        // read once its messages are bound.
        conversation.resetUnreadMsgCount();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        iv_leftImg = getLeftBackImg();
        iv_leftImg.setOnClickListener(this);
        tv_title = getTitleTxt();

        // Type "1" shows the system-message string resource; any other value shows a fixed tips
        // title.
        if (type.equals("1")) {
            tv_title.setText(R.string.System_message);
        } else {
            tv_title.setText("乐步小贴士");
        }
    }

    private void initData() {
        conversation = EMChatManager.getInstance().getConversation(userId);
        messages = conversation.getAllMessages();
        Lg.d("conversation.getAllMessages()的数量==================>" + messages.size());
        listView.setAdapter(new TipsAndSystemMessagesAdapter());

    }

    @Override
    public void onClick(View v) {
        // Only the iv_public_back id closes the screen; other views sharing this listener are
        // ignored.
        if (v.getId() == R.id.iv_public_back) {
            finish();
        }
    }

    class TipsAndSystemMessagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row viewPosition shows message size-1-viewPosition: with 5 messages, row 0 shows index 4
         * and row 4 shows index 0. getItem does not reverse, so it returns the message at the raw
         * position.
         */
        @Override
        public View getView(int viewPosition, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // 倒序显示，最新的消息在最上面
            int position = messages.size() - 1 - viewPosition;
            // A recycled row carries its ViewHolder in the tag, so the three TextViews are looked
            // up only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(TipsAndSystemMessagesActivity.this).inflate(R.layout.tips_and_system_messages_list, parent, false);
                holder = new ViewHolder();
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // getStringAttribute can throw EaseMobException; the stack trace is printed and the
            // row is returned as it stands.
            try {
                String time = DateUtils.getTimestampString(new Date(messages.get(position).getMsgTime()));
                String moreMessage = messages.get(position).getStringAttribute("moreMessage");
                TextMessageBody txtBody = (TextMessageBody) messages.get(position).getBody();
                String message = txtBody.getMessage();

                holder.tv_time.setText(time);
                // An empty moreMessage hides the title line, leaving only time and content.
                if (moreMessage.equals("")) {
                    holder.tv_title.setVisibility(View.GONE);
                } else {
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.tv_title.setText(moreMessage);
                }
                // The character before the marker and the marker itself are coloured. Example: for
                // "ab小时cd" the index is 2, so message1 is "a", message2 is "b小时" (indices 1 to 3)
                // and message3 is "cd".
                if (message.indexOf("小时") != -1 ) {
                    String message1 = message.substring(0, message.indexOf("小时") - 1);
                    String message2 = message.substring(message.indexOf("小时") - 1, message.indexOf("小时") + 2);
                    String message3 = message.substring(message.indexOf("小时") + 2, message.length());
                    String color = "#ff6000";
                    // "小时"及其前一个字符显示为橙色
                    String text = message1 + "<font color='" + color + "'>" + message2 + "</font>" + message3;
                    // Html.fromHtml turns the font tag into a coloured span for the TextView.
                    CharSequence charSequence = Html.fromHtml(text);
                    holder.tv_content.setText(charSequence);
                } else {
                    holder.tv_content.setText(message);
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches the three row TextViews so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView tv_time;
            TextView tv_title;
            TextView tv_content;
        }
    }
}
