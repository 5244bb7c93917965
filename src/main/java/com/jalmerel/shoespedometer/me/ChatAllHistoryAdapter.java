/*
 * Adapter for the conversation list: each row shows an avatar, a name, the last message text and
 * time, and an unread badge for one conversation. Name and avatar depend on the conversation id:
 * two fixed ids get built-in ones, group-notice ids take them from attributes of the last message,
 * and any other id is looked up first in the friends list, then in a cache of users fetched from
 * the server. A missing user triggers one fetch; on success the fetch stores the user and posts
 * message 521 to the handler passed in, so the owner can redraw.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息会话列表的行：头像、名称、最后一条消息、时间、未读数。
 * 7001 系统消息、6001 小贴士用固定的名称和图标；10xx 群消息取最后一条消息的 groupName/imageUrl；
 * 其余按 userId 找好友，本地没有的向服务器取一次用户信息，取到后给 handler 发 521 刷新。
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
	private LayoutInflater mInflater;
	private List<FriendsRankEntity> mFriends;
	private Handler mHandler;
	private DisplayImageOptions mOptions;
	/**
	 * Maps a user id to the fetched user; a placeholder is stored before the request, so each id
	 * is requested at most once per adapter, even when the fetch fails.
	 */
	private Map<String, UserInfoEntity> mLoadedUsers = new HashMap<String, UserInfoEntity>();
	/** 与 MessageActivity 点击时判断的群通知会话相同 */
	private static final List<String> GROUP_CODES = Arrays.asList("1006", "1007", "1008",
			"1009", "1010", "1101", "1102");

	public ChatAllHistoryAdapter(Context context, int textViewResourceId,
			List<EMConversation> objects, List<FriendsRankEntity> friends, Handler handler) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		mFriends = friends;
		mHandler = handler;
		mOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator,
				R.drawable.ic_def_avator, DensityUtil.dip2px(context, 5.0F));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are recycled through the ViewHolder tag, so each branch below sets every field it
		// shows; for example, the message text is cleared for non-text bodies so a reused row does
		// not keep an older text.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_chat_history, parent, false);
			holder = new ViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EMConversation conversation = getItem(position);
		String userName = conversation.getUserName();
		EMMessage lastMessage = conversation.getLastMessage();

		if ("7001".equals(userName)) {
			holder.name.setText(R.string.System_message);
			holder.avatar.setImageResource(R.drawable.system_msg_tebuxin);
		} else if ("6001".equals(userName)) {
			holder.name.setText(R.string.Tips);
			holder.avatar.setImageResource(R.drawable.xiao_tie_shi_tebuxin);
		} else if (GROUP_CODES.contains(userName)) {
			// 群通知：名称和图片在消息属性里
			holder.name.setText(getAttribute(lastMessage, "groupName"));
			ImageLoader.getInstance().displayImage(getAttribute(lastMessage, "imageUrl"),
					holder.avatar, mOptions);
		} else {
			// Defaults are the raw id as the name and a null URL, so the default avatar shows
			// until a friend or a fetched user is found.
			String nickName = userName;
			String imageUrl = null;
			FriendsRankEntity friend = findFriend(userName);
			if (friend != null) {
				nickName = friend.getNickName();
				imageUrl = friend.getImageUrl();
			} else if (mLoadedUsers.containsKey(userName)) {
				UserInfoEntity user = mLoadedUsers.get(userName);
				nickName = user.getNickName();
				imageUrl = user.getImageUrl();
			} else {
				// Reached only when neither source knows the id; the placeholder that loadUser
				// stores sends later calls to the branch above.
				loadUser(userName);
			}
			holder.name.setText(nickName);
			ImageLoader.getInstance().displayImage(imageUrl, holder.avatar, mOptions);
		}

		if (lastMessage != null) {
			if (lastMessage.getBody() instanceof TextMessageBody) {
				holder.message.setText(((TextMessageBody) lastMessage.getBody()).getMessage());
			} else {
				holder.message.setText("");
			}
			holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
		}

		int unread = conversation.getUnreadMsgCount();
		if (unread > 0) {
			holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
			holder.unread.setVisibility(View.VISIBLE);
		} else {
			holder.unread.setVisibility(View.GONE);
		}
		return convertView;
	}

	private FriendsRankEntity findFriend(String userId) {
		if (mFriends != null) {
			for (FriendsRankEntity friend : mFriends) {
				// The friend id is compared as a string through String.valueOf; example:
				// conversation name "1234" matches a friend whose userId is 1234.
				if (userId.equals(String.valueOf(friend.getUserId()))) {
					return friend;
				}
			}
		}
		return null;
	}

	/**
	 * Returns an empty string for a null message or when the attribute cannot be read, so a group
	 * row shows a blank name instead of throwing.
	 */
	private String getAttribute(EMMessage message, String key) {
		if (message == null) {
			return "";
		}
		try {
			return message.getStringAttribute(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 不是好友的会话（如陌生人）：向服务器取一次昵称和头像
	 */
	private void loadUser(final String userId) {
		int id;
		try {
			// Only numeric ids can be requested; a non-numeric id returns without a placeholder
			// and keeps showing its raw name.
			id = Integer.parseInt(userId);
		} catch (NumberFormatException e) {
			return;
		}
		// 先占位，避免重复请求
		mLoadedUsers.put(userId, new UserInfoEntity());
		mLoadedUsers.get(userId).setNickName(userId);
		GroupReqeustLogic.getUserInfo2(id, new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (re.getCode() == 200 && re.getData() != null) {
					try {
						UserInfoEntity user = JSON.parseObject(re.getData().toString(), UserInfoEntity.class);
						// A reply without a nickname is dropped and the placeholder stays; the
						// handler is notified only when the cache has actually gained a user.
						if (user != null && !MyTextUtils.isEmpty(user.getNickName())) {
							mLoadedUsers.put(userId, user);
							if (mHandler != null) {
								mHandler.sendEmptyMessage(521);
							}
						}
					} catch (Exception e) {
						Lg.e("", e);
					}
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	private static class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView message;
		TextView time;
		TextView unread;
	}
}
