/*
 * Reuses the group search screen to show a single group passed in from a scan, with the search bar
 * hidden. The entity arrives as a serializable extra. If its status is no_apply, a join request is
 * sent through the inherited requestJoinGroup; the entity is then saved locally and shown as a
 * one-item list.
 */
package com.jalmerel.shoespedometer.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class QRCodeSearchActivity extends SearchGroupActivity {
	/**
	 * Extra key shared by startNewActivity and onCreate.
	 */
	private static final String TAG_GROUP_ENTITY = "entity";
	RelativeLayout rl_top;

	public static void startNewActivity(Activity activity, GroupEntity entity) {
		Intent intent = new Intent(activity, QRCodeSearchActivity.class);
		intent.putExtra(TAG_GROUP_ENTITY, entity);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rl_top = (RelativeLayout) findView(R.id.rl_top);
		rl_top.setVisibility(View.GONE);

		setTitle(R.string.scan);

		// 二维码传递进来的群信息
		GroupEntity entity = (GroupEntity) getIntent().getExtras().getSerializable(TAG_GROUP_ENTITY);
		// Stored in the parent's mJoinEntity so that the inherited join flow works on this group.
		mJoinEntity = entity;
		// 申请加入，状态由服务器接受后的回调保存
		if (entity.getStatus() == Dictionary.GroupJoinStatus.no_apply.getValue()) {
			requestJoinGroup(entity);
		}
		// Saved whatever its status, before any join response arrives.
		GroupDBLogic.saveGroup(entity);// 保存到本地DB
		// 显示搜索列表
		List<GroupEntity> listData = new ArrayList<GroupEntity>();
		listData.add(entity);
		setAdapter(listData);

	}
}
