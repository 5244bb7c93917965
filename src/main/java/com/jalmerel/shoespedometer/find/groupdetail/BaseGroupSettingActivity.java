/*
 * Shared base for group-member screens that sends member, audit, kick-out and audit-list requests
 * and hands the results to abstract parse methods that subclasses implement. Each request shows a
 * loading dialog that its callbacks close. Server replies reach the parse methods, often with null
 * or false on failure. Network errors only show a toast and never call a parse method.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.model.GroupUserEntityManager;
import com.jalmerel.db.base.model.JoinGroupWaitAcceptEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.AuditEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.Sidebar;

import java.util.List;

public abstract class BaseGroupSettingActivity extends BaseActivity {
	ListView lv_contacts;
	Sidebar sidebar;
	GroupEntity mGroupEntity;
	int mGroupUserNum=1;
	
	@Override
	protected void onStart() {
		super.onStart();
		setTitle("群成员");
	}
	
	/**
	 * Called with null when the server returns a non-200 code.
	 */
	public abstract  void parseGroupUser(List<GroupUserEntity> userList);
	public abstract  void parseKickout(boolean isOk);
	public abstract  void parseAudio(boolean isAudit,boolean isOk);
	public abstract  void parseAuditList(List<AuditEntity> auditList);
	
	protected  void reqGetGroupUser(String groupId){
		showLoadDialog("获取群组信息中...");
		GroupReqeustLogic.queryMemberList2(groupId, new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				dismissLoadDialog();
				if (result.getCode() != 200) {
					parseGroupUser(null);
					mToast.showToast("获取成员失败");
				} else {
					mToast.showToast("获取成员成功");
					// Like the search screen, the payload is turned back into a JSON string before
					// fastjson binds it.
					List<GroupUserEntity> list = JSON.parseArray(result.getData().toString(), GroupUserEntity.class);
					parseGroupUser(list);
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast("获取成员失败");
			}
		});

	}
	
	protected  void reqAudit(String groupId,String objUserId,final boolean audit) {
		showLoadDialog(audit ? "正在通过审核。。。" : "正在拒绝...");
		GroupReqeustLogic.auditGroup2(groupId, objUserId, audit, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				dismissLoadDialog();
				// The audit flag is passed back so the subclass can tell an approval from a
				// rejection, along with whether the server accepted it.
				if (200 == result.getCode()) {
					parseAudio(audit, true);
				} else {
					parseAudio(audit, false);
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				if (audit) {
					mToast.showToast("审核失败");
				} else {
					mToast.showToast("拒绝失败");
				}
			}
		});
	}

	/**
	 * A null or empty list returns before any dialog or request. Each member is deleted from the
	 * local database before the server answers, whatever the outcome; a failed local delete is
	 * only logged.
	 */
	protected void reqDelGroupUser(String groupId, final List<GroupUserEntity> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		showLoadDialog("正在T人...");
		StringBuilder sb = new StringBuilder();
		String splitStr = "";
		sb.append("[");
		for (GroupUserEntity _item : list) {
			try {
				GroupUserEntityManager.delete(_item);
			} catch (Exception e) {
				Lg.e("",e);
			}
			// An empty separator marks the first id. For user ids 12 and 34 the loop builds
			// "[12,34]".
			if (splitStr.equals("")) {
				sb.append(_item.getUserId());
				splitStr = ",";
			} else {
				sb.append(splitStr).append(_item.getUserId());
			}
		}
		sb.append("]");
		GroupReqeustLogic.kickout2(groupId, sb.toString(), new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				dismissLoadDialog();
				parseKickout(result.getCode() == 200);
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast("T出人员失败");
			}
		});
		
	}

	protected void reqAuditList(final String groupId) {
		showLoadDialog("正在获取审核列表...");
		GroupReqeustLogic.queryAuditList2(groupId, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				dismissLoadDialog();
				// Success needs both code 200 and a payload; a parse or database exception is
				// reported to the subclass the same way as a failed reply.
				if (result.getCode() == 200 && result.getData() != null) {
					try {
						List<AuditEntity> list = JSON.parseArray(result.getData().toString(), AuditEntity.class);
						// The local waiting table is emptied first, then one row keyed by groupId
						// is inserted for each returned entry, so it only mirrors the latest list.
						JoinGroupWaitAcceptEntityManager.deleteAll();
						if (!MyTextUtils.isEmpty(list)) {
							for (int i = 0; i < list.size(); i++) {
								JoinGroupWaitAcceptEntity joinEntity = new JoinGroupWaitAcceptEntity(groupId, "time", "message");
								JoinGroupWaitAcceptEntityManager.insertOrReplace(joinEntity);
							}
						}

						parseAuditList(list);
					} catch (Exception e) {
						Lg.e("",e);
						parseAuditList(null);
						mToast.showToast("获取审批列表失败");

					}
				} else {
					parseAuditList(null);
					mToast.showToast("获取审批列表失败");
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast("获取审批列表失败");
			}
		});
	}

	/**
	 * Only delegates; subclasses override it to handle their own views.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
