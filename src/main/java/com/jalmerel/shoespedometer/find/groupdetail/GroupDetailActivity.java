/*
 * Hosts a group's main fragment and a menu of group actions, using the GroupEntity passed in the
 * intent. onCreate reads the entity first, saves a just-joined group and broadcasts a refresh when
 * asked to, and starts loading members for invite filtering. It then requests the member list to
 * learn whether the current user is the admin. isAdmin starts false and is set only when that
 * reply arrives, so until then the menu and the leave action behave as for a plain member. After a
 * 200 reply, leaving or disbanding broadcasts a refresh and finishes the activity.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.GroupOtherLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

/**
 * 群详情：GroupMainFragment(标签"GroupMainFragment")里是群活动和排行榜。
 * 右上角菜单：群成员(群主可审核、踢人)、群二维码、群资料(群主可修改)、退出或解散该群。
 */
public class GroupDetailActivity extends BaseActivity {

	private static final String TAG_GROUP_ENTITY = "entity";
	private static final String TAG_JUST_JOINED = "isJustJoined";
	/** 群列表收到这个本地广播后，下次显示时重新加载 */
	private static final String ACTION_REFRESH_GROUP = "action_is_refresh";

	private GroupEntity mGroupEntity;
	/** 当前用户是否群主，由成员列表得知 */
	private boolean isAdmin;
	/**
	 * Starts from the entity's count and is replaced by the size of the member list when it
	 * arrives. The QR code screen receives this value.
	 */
	private int mMemberNum;

	/**
	 * @param isJustJoined 刚加入该群：保存到本地并通知群列表刷新
	 */
	public static void startNewActivity(Activity activity, GroupEntity entity, boolean isJustJoined) {
		Intent intent = new Intent(activity, GroupDetailActivity.class);
		intent.putExtra(TAG_GROUP_ENTITY, entity);
		intent.putExtra(TAG_JUST_JOINED, isJustJoined);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 碎片在 onAttach 里就要读群信息，所以先取出来
		mGroupEntity = (GroupEntity) getIntent().getSerializableExtra(TAG_GROUP_ENTITY);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_group_detail);
		setTitle(mGroupEntity.getName());
		mMemberNum = mGroupEntity.getMemberNum() == null ? 0 : mGroupEntity.getMemberNum();
		// The right search icon is reused as the menu button.
		getPublicRightSearch().setVisibility(View.VISIBLE);
		getPublicRightSearch().setImageResource(R.drawable.group_more);
		getPublicRightSearch().setOnClickListener(this);

		if (getIntent().getBooleanExtra(TAG_JUST_JOINED, false)) {
			GroupDBLogic.saveGroup(mGroupEntity);
			sendRefreshBroadcast();
		}
		// 保存组员，邀请好友时据此排除已在群里的人
		GroupOtherLogic.loadGroupUser(mGroupEntity.getGroupId());
		// The call is asynchronous, so isAdmin and mMemberNum change later, on the callback.
		checkAdmin();

		// After recreation the fragment manager restores the fragment itself, so adding it only on
		// a fresh start avoids two copies.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_group_detail, new GroupMainFragment(), "GroupMainFragment").commit();
		}
	}

	/**
	 * Read by the hosted fragment.
	 */
	public GroupEntity getGroupEntity() {
		return mGroupEntity;
	}

	private void checkAdmin() {
		GroupReqeustLogic.queryMemberList2(mGroupEntity.getGroupId(), new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				// A non-200 reply or missing data keeps the earlier admin flag and count.
				if (re.getCode() != 200 || re.getData() == null) {
					return;
				}
				try {
					// data is a fastjson value. Parsing its string form reads the members as a
					// JSONArray.
					JSONArray members = JSONArray.parseArray(re.getData().toString());
					mMemberNum = members.size();
					for (int i = 0; i < members.size(); i++) {
						JSONObject member = members.getJSONObject(i);
						// The entry is matched on the logged-in user's id. If the user is not in
						// the list, isAdmin stays false.
						if (CustomConfig.INSTANCE.getUserId().equals(member.getString("userId"))) {
							isAdmin = member.getBooleanValue("isAdmin");
						}
					}
				} catch (Exception e) {
					// A malformed reply is logged, and any fields set before the failure are kept.
					Lg.e("", e);
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == getPublicRightSearch()) {
			showMenu();
		}
	}

	private void showMenu() {
		// Item order fixes which index the switch handles: 0 is members, 1 is QR code, 2 is group
		// info and 3 is leave or disband. Item 3's label follows isAdmin at the moment the menu
		// opens.
		String[] items = new String[]{getString(R.string.soc_group_members), getString(R.string.soc_group_qrcode),
				getString(R.string.Group_chat_information),
				getString(isAdmin ? R.string.soc_disband_group : R.string.exit_group)};
		new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						// The admin gets the screen for approving and removing members. Others get
						// the read-only member screen.
						if (isAdmin) {
							GroupSettingWithAdminActivity.startNewActivity(mActivity, mGroupEntity);
						} else {
							GroupSettingWithMemberActivity.startNewActivity(mActivity, mGroupEntity);
						}
						break;
					case 1:
						QrcodeActivity.startNewActivity(mActivity, mGroupEntity, mMemberNum);
						break;
					case 2:
						GroupDataActivity.startNewActivity_member(mActivity, mGroupEntity, isAdmin);
						break;
					case 3:
						confirmLeave();
						break;
					default:
						break;
				}
			}
		}).show();
	}

	/**
	 * 群主解散该群，成员退出该群
	 */
	private void confirmLeave() {
		final MessageDialogNew dialog = new MessageDialogNew(mActivity);
		dialog.setTitleText(getString(R.string.Tips));
		// The prompt text matches the action that leaveGroup will take.
		dialog.setContentText(getString(isAdmin ? R.string.dissolution_group_hint : R.string.exit_group_hint));
		dialog.setIsTwoButton(true);
		dialog.setDoubleButtonText(getString(R.string.cancel), getString(R.string.ok));
		dialog.setOnDoubleOneButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDoubleTwoButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the request starts, and a loading dialog takes
				// its place.
				leaveGroup();
			}
		});
		dialog.show();
	}

	private void leaveGroup() {
		showLoadDialog(getString(R.string.waiting));
		CommOkhttpCallBack<Object> callBack = new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				dismissLoadDialog();
				mToast.showToast(re.getMsg());
				if (re.getCode() == 200) {
					sendRefreshBroadcast();
					finish();
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast(getString(R.string.neterrtips));
			}
		};
		// isAdmin at confirm time decides between the disband request and the quit request.
		if (isAdmin) {
			GroupReqeustLogic.disbandGroup2(mGroupEntity.getGroupId(), callBack);
		} else {
			GroupReqeustLogic.quitGroup2(mGroupEntity.getGroupId(), callBack);
		}
	}

	private void sendRefreshBroadcast() {
		LocalBroadcastManager.getInstance(MyApp.getContext()).sendBroadcast(new Intent(ACTION_REFRESH_GROUP));
	}
}
