/*
 * Me tab: a header with avatar, nickname and user number, plus a fixed set of rows that each open
 * their own screen. The header is filled from the stored user when the view is built, and again
 * whenever a profile or settings screen reports a change through updateUserInfo, because this
 * fragment passes itself as the callback. The message and friends rows carry badges that are
 * recomputed on every resume and whenever MainActivity recounts its own badges. mSyncHandler goes
 * to the settings screen and turns its sync progress into a loading dialog and a toast.
 */
package com.jalmerel.shoespedometer.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.hx.ImageCache;
import com.jalmerel.shoespedometer.logic.SysnDataLogic;
import com.jalmerel.shoespedometer.me.DeviceActivationTimeInfoActivity;
import com.jalmerel.shoespedometer.me.FeedbackActivity;
import com.jalmerel.shoespedometer.me.InstructionsActivity;
import com.jalmerel.shoespedometer.me.MessageActivity;
import com.jalmerel.shoespedometer.me.MyFriendsActivity;
import com.jalmerel.shoespedometer.me.MyPointsInfoActivity;
import com.jalmerel.shoespedometer.me.RemotePreventLostActivity;
import com.jalmerel.shoespedometer.me.SettingActivity;
import com.jalmerel.shoespedometer.me.UserInfoActivity;
import com.jalmerel.shoespedometer.me_new.AboutActivity;
import com.jalmerel.shoespedometer.me_new.SportAchievementActivity;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;
import java.util.List;

/**
 * 我的标签：头像、昵称和号码（点开个人资料），消息、好友、积分、运动成就、激活时间查询、
 * 远程防丢、使用说明、意见反馈、设置、关于。
 * 个人资料和设置页改动用户信息后通过 IUpdateUserInfo 回调刷新头部；
 * 设置页的“立即同步”把上传进度发给 mSyncHandler。
 */
public class MeFragment extends BaseFragment implements View.OnClickListener,
		MeUserInfoSettingActivity.IUpdateUserInfo, UserInfoActivity.IUpdateUserInfo {

	private View rootView;
	private ImageView mAvator;
	private TextView mName;
	private TextView mNumber;

	/**
	 * 数据上传进度：开始 0xE100，成功 4099，失败 0x400（SysnDataLogic）
	 */
	private Handler mSyncHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SysnDataLogic.HANDLER_START:
				showLoadDialog(getString(R.string.acc_syncing));
				break;
			case SysnDataLogic.HANDLER_SUCCESS:
				dismissLoadDialog();
				ToastUtil.show(mActivity, getString(R.string.acc_sync_success));
				break;
			case SysnDataLogic.HANDLER_FAILURE:
				dismissLoadDialog();
				ToastUtil.show(mActivity, getString(R.string.acc_sync_failure));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me_new, container, false);
		mAvator = (ImageView) rootView.findViewById(R.id.civ_me_avator);
		mName = (TextView) rootView.findViewById(R.id.tv_me_name);
		mNumber = (TextView) rootView.findViewById(R.id.tv_me_number);
		// Every id here must exist in fragment_me_new, since the listener is set without a null
		// check; onClick maps the same ids to their screens.
		int[] rows = { R.id.rl_me_head, R.id.mil_me_message, R.id.mil_me_friends,
				R.id.mil_me_points, R.id.mil_me_achievement, R.id.mil_me_activation,
				R.id.mil_me_prevent_lost, R.id.mil_me_instructions, R.id.mil_me_feedback,
				R.id.mil_me_setting, R.id.mil_me_about };
		for (int id : rows) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		updateUserInfo(UserInfoEntityManager.find());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSigns();
	}

	@Override
	public void updateUserInfo(UserInfoEntity entity) {
		// Returns before the view has been built, because the text and image fields are found only
		// in onCreateView; a null user changes nothing.
		if (rootView == null || entity == null) {
			return;
		}
		mName.setText(entity.getNickName());
		// A null user number shows "ID: " with nothing after it rather than "ID: null".
		mNumber.setText("ID: " + (entity.getUserNum() == null ? "" : entity.getUserNum()));
		// The cached bitmap under avator_image takes precedence over loading the URL; with
		// neither, the image view keeps what it had.
		Bitmap bitmap = ImageCache.getInstance().get("avator_image");
		if (bitmap != null) {
			mAvator.setImageBitmap(bitmap);
		} else if (!MyTextUtils.isEmpty(entity.getImageUrl())) {
			ImageLoader.getInstance().displayImage(entity.getImageUrl(), mAvator);
		}
	}

	/**
	 * 消息一行显示未读消息数，好友一行显示好友请求数
	 */
	public void refreshSigns() {
		// MainActivity may call this when the tab's view was never built; returning here keeps
		// setSign from reading a null rootView.
		if (rootView == null) {
			return;
		}
		int unread = 0;
		int addFriend = 0;
		try {
			Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
			// The loop holds the table's own lock, since Hashtable locks only single calls and
			// iterating over values() is not covered by them.
			synchronized (conversations) {
				for (EMConversation conversation : conversations.values()) {
					// Only one-to-one chats are counted, and the kf_001 conversation is left out;
					// example: chats with 2 and 5 unread plus a group with 4 give 7.
					if (conversation.getType() == EMConversation.EMConversationType.Chat
							&& !"kf_001".equals(conversation.getUserName())) {
						unread += conversation.getUnreadMsgCount();
					}
				}
			}
			List<MeMsgEntity> addMsgs = MeMsgEntityManager.findAllByType(3);
			if (!MyTextUtils.isEmpty(addMsgs)) {
				addFriend = addMsgs.size();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		setSign(R.id.mil_me_message, unread);
		setSign(R.id.mil_me_friends, addFriend);
	}

	private void setSign(int rowId, int count) {
		// The lookup starts from the row view, so each row finds its own tv_me_item_sign badge
		// even though every row uses the same child id.
		TextView sign = (TextView) rootView.findViewById(rowId).findViewById(R.id.tv_me_item_sign);
		if (count > 0) {
			sign.setText(count > 99 ? "99+" : String.valueOf(count));
			sign.setVisibility(View.VISIBLE);
		} else {
			sign.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_me_head) {
			UserInfoActivity.startNewActivity(mActivity, this);
		} else if (id == R.id.mil_me_message) {
			MessageActivity.startActivity(mActivity);
		} else if (id == R.id.mil_me_friends) {
			MyFriendsActivity.startNewActivity(mActivity);
		} else if (id == R.id.mil_me_points) {
			startActivity(new Intent(mActivity, MyPointsInfoActivity.class));
		} else if (id == R.id.mil_me_achievement) {
			startActivity(new Intent(mActivity, SportAchievementActivity.class));
		} else if (id == R.id.mil_me_activation) {
			startActivity(new Intent(mActivity, DeviceActivationTimeInfoActivity.class));
		} else if (id == R.id.mil_me_prevent_lost) {
			startActivity(new Intent(mActivity, RemotePreventLostActivity.class));
		} else if (id == R.id.mil_me_instructions) {
			InstructionsActivity.startNewActiity(mActivity, new int[] { R.drawable.instructions_01,
					R.drawable.instructions_02, R.drawable.instructions_03, R.drawable.instructions_04 });
		} else if (id == R.id.mil_me_feedback) {
			FeedbackActivity.startNewActivity(mActivity);
		} else if (id == R.id.mil_me_setting) {
			// The settings screen receives this fragment for profile updates and mSyncHandler for
			// sync progress.
			SettingActivity.startNewActivity(mActivity, this, mSyncHandler);
		} else if (id == R.id.mil_me_about) {
			AboutActivity.startNewActivity(mActivity);
		}
	}
}
