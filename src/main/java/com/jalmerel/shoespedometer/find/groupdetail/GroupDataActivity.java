/*
 * Shows one group's profile from the GroupEntity passed in the intent and offers actions that
 * depend on how it was opened. initView picks the mode. Members see no join button, and admins
 * also get an edit/save toggle in the title bar. Others see a join button, which is disabled while
 * an application is pending. The location is edited through GroupAddressActivity, whose result is
 * copied into mGroupEntity. updateGroupInfo then sends the name, talk and the entity's location
 * together. A successful join or update writes the local group table and broadcasts
 * action_is_refresh so group lists reload.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 群资料：头像、名称、群号、人数、据点和介绍。
 * 非成员可申请加入，申请中的只能等待审核；成员从群详情打开时只看资料，群主可修改名称、介绍和据点。
 */
public class GroupDataActivity extends BaseActivity {

	private static final String TAG_GROUP_ENTITY = "entity";
	private static final String TAG_IS_PENDING = "isPending";
	private static final String TAG_IS_MEMBER = "isMember";
	private static final String TAG_IS_ADMIN = "isAdmin";
	/**
	 * These are the same request and result codes that GroupAddressActivity uses.
	 */
	private static final int REQ_ADDRESS = 102;
	private static final int RESULT_ADDRESS = 101;

	private GroupEntity mGroupEntity;
	private boolean isMember;
	private boolean isAdmin;
	/**
	 * When true the fields are enabled and the title button saves; when false the title button
	 * switches into edit mode.
	 */
	private boolean isEditing;

	private ImageView iv_avator;
	private EditText et_groupName;
	private TextView tv_groupNum;
	private TextView tv_members;
	private RelativeLayout rl_address;
	private TextView tv_address;
	private EditText et_groupTalk;
	private Button btn_join;

	/**
	 * @param isPending 已申请、等待群主审核
	 */
	public static void startNewActivity_a(Activity activity, GroupEntity entity, boolean isPending) {
		// Entry point for non-members. A pending state can also come from the entity's own status.
		Intent intent = new Intent(activity, GroupDataActivity.class);
		intent.putExtra(TAG_GROUP_ENTITY, entity);
		intent.putExtra(TAG_IS_PENDING, isPending);
		activity.startActivity(intent);
	}

	public static void startNewActivity(Activity activity, GroupEntity entity) {
		// The caller does not mark the group as pending, but it is still shown as pending if the
		// entity's status says so.
		startNewActivity_a(activity, entity, false);
	}

	/**
	 * 成员查看群资料，群主可修改
	 */
	public static void startNewActivity_member(Activity activity, GroupEntity entity, boolean isAdmin) {
		Intent intent = new Intent(activity, GroupDataActivity.class);
		intent.putExtra(TAG_GROUP_ENTITY, entity);
		intent.putExtra(TAG_IS_MEMBER, true);
		intent.putExtra(TAG_IS_ADMIN, isAdmin);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_group_data);
		// The entity is required, because initView, fullData and every action read it.
		mGroupEntity = (GroupEntity) getIntent().getSerializableExtra(TAG_GROUP_ENTITY);
		isMember = getIntent().getBooleanExtra(TAG_IS_MEMBER, false);
		isAdmin = getIntent().getBooleanExtra(TAG_IS_ADMIN, false);
		setTitle(R.string.Group_chat_information);
		initView();
		fullData();
	}

	private void initView() {
		iv_avator = (ImageView) findViewById(R.id.iv_avator);
		et_groupName = (EditText) findViewById(R.id.et_groupName);
		tv_groupNum = (TextView) findViewById(R.id.tv_groupNum);
		tv_members = (TextView) findViewById(R.id.tv_members);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		tv_address = (TextView) findViewById(R.id.tv_address);
		et_groupTalk = (EditText) findViewById(R.id.et_groupTalk);
		btn_join = (Button) findViewById(R.id.btn_join);
		btn_join.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		// Fields start read-only for everyone. Only the admin's edit button enables them.
		setEditing(false);

		if (isMember) {
			btn_join.setVisibility(View.GONE);
			if (isAdmin) {
				getRightText().setVisibility(View.VISIBLE);
				getRightText().setText(R.string.edit);
				getRightText().setOnClickListener(this);
			}
		} else if (getIntent().getBooleanExtra(TAG_IS_PENDING, false)
				|| mGroupEntity.getStatus() == Dictionary.GroupJoinStatus.check_pending.getValue()) {
			// Pending is decided by either the caller's flag or the stored join status.
			showPending();
		} else {
			btn_join.setText(R.string.Request_to_join);
		}
	}

	private void fullData() {
		et_groupName.setText(mGroupEntity.getName());
		// An empty group number is formatted as an empty string.
		tv_groupNum.setText(getString(R.string.soc_group_num, MyTextUtils.isEmpty(mGroupEntity.getGroupNum())
				? "" : mGroupEntity.getGroupNum()));
		tv_members.setText(getString(R.string.soc_group_member_num,
				mGroupEntity.getMemberNum() == null ? 0 : mGroupEntity.getMemberNum()));
		tv_address.setText(mGroupEntity.getAddress());
		et_groupTalk.setText(mGroupEntity.getTalk());
		ImageLoader.getInstance().displayImage(mGroupEntity.getImageUrl(), iv_avator, new ImageUtils()
				.getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(mActivity, 5)));
	}

	private void setEditing(boolean editing) {
		isEditing = editing;
		et_groupName.setEnabled(editing);
		et_groupTalk.setEnabled(editing);
		// The address row is disabled as well, so it only opens the picker while editing.
		rl_address.setEnabled(editing);
	}

	private void showPending() {
		btn_join.setText(R.string.pleaseWaiting);
		btn_join.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.btn_join) {
			applyJoin();
		} else if (id == R.id.rl_address) {
			// The picker receives the current entity, so the coordinates already saved are kept.
			GroupAddressActivity.startNewActivity(mActivity, mGroupEntity);
		} else if (id == R.id.tv_public_text) {
			if (isEditing) {
				// The second tap saves. The button returns to Edit only after the server accepts
				// the change.
				updateGroupInfo();
			} else {
				setEditing(true);
				getRightText().setText(R.string.save);
			}
		}
	}

	private void applyJoin() {
		showLoadDialog(getString(R.string.try_add_qun));
		GroupReqeustLogic.applyJosinGroup2(mGroupEntity.getGroupId(), new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				dismissLoadDialog();
				mToast.showToast(re.getMsg());
				// The server message is shown whatever the result, and any non-200 code stops
				// here.
				if (re.getCode() != 200) {
					return;
				}
				sendRefreshBroadcast();
				// Open groups are joined at once: the status becomes adopt and group detail opens
				// as just joined, which saves the group locally. Other groups need approval, so
				// the status becomes pending and the group is saved here.
				if (mGroupEntity.getType() == Dictionary.GroupType.openGroup.getValue()) {
					mGroupEntity.setStatus(Dictionary.GroupJoinStatus.adopt.getValue());
					GroupDetailActivity.startNewActivity(mActivity, mGroupEntity, true);
					finish();
				} else {
					mGroupEntity.setStatus(Dictionary.GroupJoinStatus.check_pending.getValue());
					GroupDBLogic.saveGroup(mGroupEntity);
					showPending();
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast(getString(R.string.neterrtips));
			}
		});
	}

	private void updateGroupInfo() {
		final String name = et_groupName.getText().toString().trim();
		final String talk = et_groupTalk.getText().toString().trim();
		if (MyTextUtils.isEmpty(name)) {
			// An empty name blocks the save and shows the group name hint.
			mToast.showToast(getString(R.string.group_name));
			return;
		}
		showLoadDialog(getString(R.string.waiting));
		// The location is taken from the entity, which onActivityResult keeps current. Missing
		// coordinates are sent as 0.
		float lon = mGroupEntity.getAddrLon() == null ? 0 : mGroupEntity.getAddrLon();
		float lat = mGroupEntity.getAddrLat() == null ? 0 : mGroupEntity.getAddrLat();
		GroupReqeustLogic.updateGroupInfo2(mGroupEntity.getGroupId(), null, name, talk, mGroupEntity.getCity(),
				mGroupEntity.getAddress(), lon, lat, new CommOkhttpCallBack<Object>() {
					@Override
					public void onSuccess(ResultEntity<Object> re, int reqCode) {
						dismissLoadDialog();
						mToast.showToast(re.getMsg());
						if (re.getCode() == 200) {
							// Name and talk are copied into the entity only after success. The
							// location fields were already set by onActivityResult.
							mGroupEntity.setName(name);
							mGroupEntity.setTalk(talk);
							GroupDBLogic.updateGroup(mGroupEntity);
							sendRefreshBroadcast();
							setEditing(false);
							getRightText().setText(R.string.edit);
						}
					}

					@Override
					public void onError() {
						dismissLoadDialog();
						mToast.showToast(getString(R.string.neterrtips));
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's Done result with data updates the entity. Backing out of the picker
		// changes nothing.
		if (requestCode == REQ_ADDRESS && resultCode == RESULT_ADDRESS && data != null) {
			GroupEntity address = (GroupEntity) data.getSerializableExtra("gEntity");
			// This changes only the local copy. The server receives it on the next save.
			mGroupEntity.setCity(address.getCity());
			mGroupEntity.setAddress(address.getAddress());
			mGroupEntity.setAddrLon(address.getAddrLon());
			mGroupEntity.setAddrLat(address.getAddrLat());
			tv_address.setText(address.getAddress());
		}
	}

	private void sendRefreshBroadcast() {
		// The action string is the same ACTION_REFRESH_GROUP that GroupDetailActivity sends.
		LocalBroadcastManager.getInstance(MyApp.getContext()).sendBroadcast(new Intent("action_is_refresh"));
	}
}
