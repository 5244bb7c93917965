/*
 * Shows a user's profile page: avatar, nickname, user number, signature and lifetime step, mileage
 * and calorie totals. The user id and friend flag come from the fragment arguments in onCreate.
 * onCreateView then starts two independent requests, one for profile info and one for totals. Each
 * callback writes into the views only while the view still exists. The action button stays hidden
 * until profile info arrives. It then offers chat or add-friend depending on the friend flag, and
 * is never shown on the user's own page.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人主页：头像、昵称、签名和累计运动数据。
 * 参数 userId 为用户id，有 isFriend 表示是好友：好友可发消息，别人可加为好友，自己的主页没有按钮。
 */
public class PersonalHomepageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Captured in onAttach and used as the Context for toasts, dp conversion and starting the
	 * chat; network callbacks check it for null before toasting.
	 */
	private Activity mActivity;
	private String userId;
	private boolean isFriend;
	private UserInfoEntity mUserInfoEntity;

	private ImageView iv_avator;
	private TextView tv_nickname;
	private TextView tv_userNum;
	private TextView tv_signature;
	private TextView tv_total_steps;
	private TextView tv_total_mileage;
	private TextView tv_total_calorie;
	private Button btn_action;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			userId = bundle.getString("userId");
			// Only the presence of the key matters; any value, even false, marks the user as a
			// friend.
			isFriend = bundle.containsKey("isFriend");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_personal_homepage, container, false);
		rootView.findViewById(R.id.iv_back).setOnClickListener(this);
		iv_avator = (ImageView) rootView.findViewById(R.id.iv_avator);
		tv_nickname = (TextView) rootView.findViewById(R.id.tv_nickname);
		tv_userNum = (TextView) rootView.findViewById(R.id.tv_userNum);
		tv_signature = (TextView) rootView.findViewById(R.id.tv_signature);
		tv_total_steps = (TextView) rootView.findViewById(R.id.tv_total_steps);
		tv_total_mileage = (TextView) rootView.findViewById(R.id.tv_total_mileage);
		tv_total_calorie = (TextView) rootView.findViewById(R.id.tv_total_calorie);
		btn_action = (Button) rootView.findViewById(R.id.btn_action);
		btn_action.setOnClickListener(this);
		btn_action.setVisibility(View.GONE);

		// A null or non-numeric userId parses to -1. Ids of 0 or below skip both requests, leaving
		// the page empty with the button hidden.
		int id = parseUserId();
		if (id > 0) {
			getUserInfo(id);
			getTotalData(id);
		}
		return rootView;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null or non-digit text such as "abc"; both
	 * are caught, logged and mapped to -1.
	 */
	private int parseUserId() {
		try {
			return Integer.parseInt(userId);
		} catch (Exception e) {
			Lg.e("", e);
			return -1;
		}
	}

	/**
	 * Compares the raw argument string with the logged-in id, so "007" and "7" would not match
	 * even though both parse to 7.
	 */
	private boolean isMySelf() {
		return userId != null && userId.equals(CustomConfig.INSTANCE.getUserId());
	}

	private void getUserInfo(int id) {
		GroupReqeustLogic.getUserInfo2(id, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				// Success needs both code 200 and a data payload; otherwise the server message is
				// toasted. The payload is re-serialised with toString and parsed into
				// UserInfoEntity, which goPage-independent goChat later needs.
				if (re.getCode() == 200 && re.getData() != null) {
					mUserInfoEntity = JSON.parseObject(re.getData().toString(), UserInfoEntity.class);
					showUserInfo();
				} else if (mActivity != null) {
					Toast.makeText(mActivity, re.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	private void showUserInfo() {
		// The response can arrive after the view is destroyed. The entity is already stored, but
		// the view fields would be stale, so drawing is skipped.
		if (getView() == null) {
			return;
		}
		tv_nickname.setText(mUserInfoEntity.getNickName());
		tv_userNum.setText(getString(R.string.soc_user_num, MyTextUtils.isEmpty(mUserInfoEntity.getUserNum())
				? "" : mUserInfoEntity.getUserNum()));
		tv_signature.setText(mUserInfoEntity.getTalk());
		ImageLoader.getInstance().displayImage(mUserInfoEntity.getImageUrl(), iv_avator, new ImageUtils()
				.getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(mActivity, 5)));
		// 自己的主页不显示按钮
		if (!isMySelf()) {
			// isFriend picks the label here and picks goChat or addFriend in onClick, so label and
			// action always agree.
			btn_action.setText(isFriend ? R.string.send_message : R.string.add_friend);
			btn_action.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads the totals separately from the profile, so either part can appear without the other.
	 */
	private void getTotalData(int id) {
		GroupReqeustLogic.getUserTotalData2(id, new CommOkhttpCallBack<JSONObject>() {
			@Override
			public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {
				// Missing keys read as 0 through getIntValue and getFloatValue. As an example of
				// the formats, mileage 3.456 shows "3.46" and calorie 12.34 shows "12.3", using
				// the default locale's decimal mark.
				if (re.getCode() == 200 && re.getData() != null && getView() != null) {
					JSONObject data = JSON.parseObject(String.valueOf(re.getData()));
					tv_total_steps.setText(String.valueOf(data.getIntValue("stepNum")));
					tv_total_mileage.setText(String.format("%.2f", data.getFloatValue("mileage")));
					tv_total_calorie.setText(String.format("%.1f", data.getFloatValue("calorie")));
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	/**
	 * iv_back closes the whole host Activity, not just this fragment.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			mActivity.finish();
		} else if (id == R.id.btn_action) {
			if (isFriend) {
				goChat();
			} else {
				addFriend();
			}
		}
	}

	/**
	 * 和好友聊天，参数同消息列表打开聊天时
	 */
	private void goChat() {
		// Chat needs the nickname and avatar from the loaded profile, so a tap before getUserInfo
		// succeeds does nothing.
		if (mUserInfoEntity == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("nickName", mUserInfoEntity.getNickName());
		bundle.putString("imageUrl", mUserInfoEntity.getImageUrl());
		bundle.putString("friendEntity", JSON.toJSONString(mUserInfoEntity));
		Intent intent = new Intent(mActivity, FriendChatActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The server's message is toasted whatever the result code, so a refusal such as an existing
	 * request is shown as sent. Only transport errors use the add_friends_failure text.
	 */
	private void addFriend() {
		FriendLogic.addFriend2(userId, null, null, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (mActivity != null) {
					Toast.makeText(mActivity, re.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				if (mActivity != null) {
					Toast.makeText(mActivity, R.string.add_friends_failure, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
