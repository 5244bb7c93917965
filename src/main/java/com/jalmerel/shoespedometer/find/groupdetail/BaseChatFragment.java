/*
 * Shows one Easemob chat conversation and sends text messages into it. onCreateView builds the
 * list and binds MessageAdapter to the conversation named by userId. The adapter reads
 * conversation.getAllMessages() on every call, so refresh only needs to mark messages read, notify
 * the list and scroll. New messages arrive through onEvent only while the fragment is resumed. SDK
 * callbacks are moved to the UI thread before they touch views. In single chats, sendText also
 * asks the app server to notify the peer.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.ChatLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面：显示与 userId 的会话(环信)，发送文字消息。
 * 子类在 onAttach 里先填好 chatType、userId 和 userInfoEntity，再调用 super.onAttach。
 */
public class BaseChatFragment extends Fragment implements EMEventListener {

	/** 单聊 */
	protected static final int CHATTYPE_SINGLE = 1;

	/**
	 * Compared with CHATTYPE_SINGLE in sendText to decide whether the server notification is sent.
	 */
	protected int chatType;
	/** 对方的用户id，也是会话名 */
	protected String userId;
	/** 对方的资料，没有时为null */
	protected UserInfoEntity userInfoEntity;

	private Activity mActivity;
	private View rootView;
	private ListView lv_chat;
	private EditText et_sendmessage;
	private Button btn_send;
	private EMConversation conversation;
	private MessageAdapter mAdapter;
	private DisplayImageOptions mOptions;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Used to inflate rows and to post SDK callbacks to the UI thread. onEvent drops events
		// while it is null.
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.em_activity_chat, container, false);
		lv_chat = (ListView) rootView.findViewById(R.id.list);
		et_sendmessage = (EditText) rootView.findViewById(R.id.et_sendmessage);
		btn_send = (Button) rootView.findViewById(R.id.btn_send);
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(et_sendmessage.getText().toString());
			}
		});

		// Avatar display options: the default avatar is used for both loading and failure, with a
		// 5dp value converted to pixels.
		mOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator,
				DensityUtil.dip2px(mActivity, 5));

		// userId must already be set here. The conversation is looked up once and then read by the
		// adapter on every call.
		conversation = EMChatManager.getInstance().getConversation(userId);
		mAdapter = new MessageAdapter();
		lv_chat.setAdapter(mAdapter);
		refresh();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only new-message events are subscribed to. Messages that arrive while the fragment is
		// paused are picked up by the refresh at the end of onResume.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// The refresh is posted to the UI thread because it changes the list view.
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	/**
	 * 看过的消息都算已读，列表滚到最后一条
	 */
	private void refresh() {
		// Returns early when called before onCreateView has created the conversation and the
		// adapter, for example from onResume or an early event.
		if (conversation == null || mAdapter == null) {
			return;
		}
		// Resets the unread count, so everything now listed counts as read.
		conversation.resetUnreadMsgCount();
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getCount() > 0) {
			// Scrolls to the newest message, at index count - 1. An empty list does not scroll.
			lv_chat.setSelection(mAdapter.getCount() - 1);
		}
	}

	/**
	 * 发送文字消息；单聊时再通知服务器，由服务器推送给对方
	 */
	protected void sendText(final String content) {
		// Text that is only whitespace, or a missing peer id, sends nothing and leaves the input
		// as it is.
		if (TextUtils.isEmpty(content.trim()) || TextUtils.isEmpty(userId)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// The receipt is the peer's user id, which is also the conversation name used in
		// onCreateView.
		message.setReceipt(userId);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// On success the list refreshes so the sent message appears. On failure only a
				// toast is shown, since the input was already cleared.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity, R.string.send_fail, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// Cleared as soon as the message is handed to the SDK, before its result is known.
		et_sendmessage.setText("");
		if (chatType == CHATTYPE_SINGLE) {
			// The server notification is sent without waiting. A failure is only logged and does
			// not affect the chat message itself.
			ChatLogic.sendMsg2(userId, content, new CommOkhttpCallBack<Object>() {
				@Override
				public void onSuccess(ResultEntity<Object> response, int requestCode) {
				}

				@Override
				public void onError() {
					Lg.w("BaseChatFragment", "聊天通知发送失败");
				}
			});
		}
	}

	private boolean isSend(EMMessage message) {
		return message.direct == EMMessage.Direct.SEND;
	}

	private class MessageAdapter extends BaseAdapter {

		/**
		 * Timestamps show month, day, hour and minute, without the year.
		 */
		private final SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm");

		private List<EMMessage> messages() {
			return conversation.getAllMessages();
		}

		@Override
		public int getCount() {
			return messages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Declaring two row types keeps sent and received layouts from being recycled into
			// each other.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is a sent message, type 1 a received one.
			return isSend(getItem(position)) ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			boolean send = isSend(message);
			// A non-null convertView already has the right layout, because the list only recycles
			// rows of the same view type.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						send ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
			}
			TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			TextView tv_chatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			ImageView iv_userhead = (ImageView) convertView.findViewById(R.id.iv_userhead);
			timestamp.setText(mFormat.format(new Date(message.getMsgTime())));
			// Only text bodies set the content view.
			if (message.getBody() instanceof TextMessageBody) {
				tv_chatcontent.setText(((TextMessageBody) message.getBody()).getMessage());
			}
			String imageUrl;
			// The user's own avatar comes from the logged-in config. The peer's comes from
			// userInfoEntity, and the URL is null when there is no profile.
			if (send) {
				imageUrl = CustomConfig.INSTANCE.getImageUrl();
			} else {
				imageUrl = userInfoEntity == null ? null : userInfoEntity.getImageUrl();
			}
			ImageLoader.getInstance().displayImage(imageUrl, iv_userhead, mOptions);
			return convertView;
		}
	}
}
