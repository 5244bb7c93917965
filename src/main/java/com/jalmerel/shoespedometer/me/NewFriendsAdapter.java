/*
 * Binds pending friend requests, one map per row with keys userId, imageUrl, nickName and
 * sayHello, to rows that have an avatar, texts and an accept button. Accepting calls
 * FriendLogic.audit2 with true. On a 200 response it sends a chat text message to the new friend
 * through the EMChatManager SDK. When that send succeeds, the local MeMsgEntity row is removed and
 * 233 is posted to the owner's handler. A non-200 response or a failed send posts 234 instead.
 * Avatars load through a global ImageLoader that this adapter sets up on its first bind.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;
import java.util.Map;

public class NewFriendsAdapter extends BaseAdapter {

	Context context;
	private List<Map<String, Object>> mData;
	private LayoutInflater mInflater;
	Handler handler;
	/**
	 * Stays null until the first loadServiceImg call, which also builds mDisplayImageOptions.
	 */
	ImageLoaderConfiguration config;
	DisplayImageOptions mDisplayImageOptions;
	ToastUtils mToast;

	public NewFriendsAdapter(Context context, List<Map<String, Object>> list,
			Handler handler) {
		super();
		this.context = context;
		this.mData = list;
		this.handler = handler;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the holder stored in its tag, and only a fresh row is inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_newfriends, parent,
					false);
			holder.imageView_head_icon = (ImageView) convertView
					.findViewById(R.id.imageView_head_icon);
			holder.textView_nickName = (TextView) convertView
					.findViewById(R.id.textView_nickName);
			holder.textView_sayhello = (TextView) convertView
					.findViewById(R.id.textView_sayhello);
			holder.button_accept = (Button) convertView
					.findViewById(R.id.button_accept);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// String.valueOf turns a missing map value into the text "null" rather than failing.
		loadServiceImg(holder.imageView_head_icon,
				String.valueOf(mData.get(position).get("imageUrl")));
		holder.textView_nickName.setText(String.valueOf(mData.get(position)
				.get("nickName")));
		holder.textView_sayhello.setText(String.valueOf(mData.get(position)
				.get("sayHello")));

		// The listener is set again on each bind so a recycled button acts on the row's current
		// position.
		holder.button_accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String toUserId = String.valueOf(mData.get(position).get(
						"userId"));
				FriendLogic.audit2(toUserId, true,
						new CommOkhttpCallBack<Object>() {

							@Override
							public void onSuccess(ResultEntity<Object> re,
									int reqCode) {
								// Only code 200 sends the chat message. A network error from
								// audit2 does nothing at all, not even a 234.
								if (re.getCode() == 200) {
									// 发送消息，我们已经是好友了，快聊天吧~
									final String username = toUserId;
									// 获取到与聊天人的会话对象。参数username为聊天人的userid或者groupid，后文中的username皆是如此
									EMConversation conversation = EMChatManager
											.getInstance()
											.getConversation(username);
									// 创建一条文本消息
									EMMessage message = EMMessage
											.createSendMessage(EMMessage.Type.TXT);
									// 设置消息body
									TextMessageBody txtBody = new TextMessageBody(
											context.getString(R.string.we_are_friend));
									message.addBody(txtBody);
									// 设置接收人
									message.setReceipt(username);
									// 把消息加入到此会话对象中
									conversation.addMessage(message);
									// 发送消息
									EMChatManager.getInstance().sendMessage(
											message, new EMCallBack() {

												@Override
												public void onSuccess() {// 发送成功
													// 从新朋友信息列表中去除聊天的好友
													// 1.获取本地数据库里面的该条新朋友数据
													try {
														List<MeMsgEntity> meMsgList = MeMsgEntityManager
																.findAll();
														if (!MyTextUtils
																.isEmpty(meMsgList)) {
															for (MeMsgEntity meMsgEntity : meMsgList) {
																if (meMsgEntity
																		.getUserId()
																		.equals(toUserId)) {
																	MeMsgEntityManager
																			.delete(meMsgEntity);
																	break;
																}
															}
														}
														// 233 is posted only after the local row is deleted.
														// If the database call throws, no code is posted.
														handler.sendEmptyMessage(233);
													} catch (Exception e) {
														Lg.e("", e);
													}
												}

												@Override
												public void onProgress(int arg0,
														String arg1) {
												}

												@Override
												public void onError(int arg0,
														String arg1) {
													// A failed chat send posts 234 even though the
													// server already accepted the request.
													handler.sendEmptyMessage(234);
													Log.e("----测试发送消息失败-----------",
															"---" + arg1);
												}
											});

								} else {
									handler.sendEmptyMessage(234);
								}
							}

							@Override
							public void onError() {
							}
						});
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView_head_icon;
		TextView textView_nickName;
		TextView textView_sayhello;
		Button button_accept;

	}

	/**
	 * On the first call, the global ImageLoader is initialised to process tasks in FIFO order and
	 * keep one cached size per image. The display options use the default avatar drawable for both
	 * image arguments and 5dp converted to pixels. Because config is a per-adapter field, each new
	 * adapter instance repeats this setup.
	 */
	private void loadServiceImg(ImageView img, String imgUrl) {
		if (config == null) {
			config = new ImageLoaderConfiguration.Builder(MyApp.getContext())
					.denyCacheImageMultipleSizesInMemory()
					.tasksProcessingOrder(QueueProcessingType.FIFO).build();
			ImageLoader.getInstance().init(config);
			ImageUtils imgUtil = new ImageUtils();
			mDisplayImageOptions = imgUtil.getWholeOptions(
					R.drawable.ic_def_avator, R.drawable.ic_def_avator,
					DensityUtil.dip2px(context, 5.0F));
		}
		ImageLoader.getInstance().displayImage(imgUrl, img, mDisplayImageOptions);
	}

}
