/*
 * Scans a QR code, treats its text as a group number and routes the user toward that group.
 * handleDecode first checks the local group database: a known group opens either the
 * pending-application screen or the group details, while an unknown one triggers searchGroup2 on
 * the server. If the search finds an open group, a join request follows at once, and a successful
 * join saves the group locally before opening its details. A group that is not open instead opens
 * QRCodeSearchActivity and finishes this screen. mEntity carries the found group from the search
 * callback to the join callback, and one lazily created progress dialog is shown and dismissed
 * around each request.
 */
package com.jalmerel.shoespedometer.find;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.ToastUtils;
import com.jalmerel.shoespedometer_base.R;
import com.zxing.android.CaptureActivity;

import java.util.List;

import org.json.JSONException;

/**
 * 添加群 (扫描)Activity
 */
public class QRCodeCaptureActivity extends CaptureActivity implements View.OnClickListener {
	/**
	 * Request codes compared against reqCode in MyCallback to choose which parser handles a
	 * response.
	 */
	private static final int REQ_SEARCH_GROUP = 789;
	private static final int REQ_JOIN_GRUP = 456;

	View inc_top;
	LinearLayout ll_public_leftBack;
	TextView tv_public_title;
	RelativeLayout rl_errorDialog;
	TextView tv_back;

	ToastUtils mToast;

	/**
	 * Set from the first search result and read by the join callback, so it must be assigned
	 * before requestJoinGroup's response arrives.
	 */
	GroupEntity mEntity;

	public void startNewActivity(Activity activity) {
		Intent intent = new Intent(activity, QRCodeCaptureActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inc_top=findViewById(R.id.inc_top);
		// The top bar is made visible before its title and back views are wired up.
		inc_top.setVisibility(View.VISIBLE);

		ll_public_leftBack = (LinearLayout) findViewById(R.id.ll_public_leftBack);
		tv_public_title = (TextView) findViewById(R.id.tv_public_title);
		tv_public_title.setText(R.string.scan);
		rl_errorDialog = (RelativeLayout) findViewById(R.id.rl_errorDialog);
		tv_back = (TextView) findViewById(R.id.tv_back);

		mToast = new ToastUtils(this);

		ll_public_leftBack.setOnClickListener(this);
		tv_back.setOnClickListener(this);
	}

	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		// The parent's decode handling runs first, and the scanned text is then used as the group
		// number.
		super.handleDecode(result, barcode);// 记得调用父类

		String groupNum = result.getText();

		// 先搜索本地群信息，本地有则直接跳转，如果没有，请求服务器群信息

		GroupEntity entity = GroupDBLogic.getGroupByNum(groupNum);
		// With no local record, the searching dialog is shown and the server is asked. A local
		// record in check_pending status means an application is already waiting, so the user is
		// told this and shown the search screen. Any other status opens the group details without
		// the just-joined flag.
		if (entity == null) {
			showLoadDialog1(getString(R.string.searching_qun));
			requetSearchGroup(groupNum);
		} else {// 本地有群信息
			if (entity.getStatus() == Dictionary.GroupJoinStatus.check_pending.getValue()) {
				mToast.showToast(getString(R.string.hasSubmit));
				QRCodeSearchActivity.startNewActivity(this, entity);
			} else {
				GroupDetailActivity.startNewActivity(this, entity, false);
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_public_leftBack) {
			onBackPressed();
		} else if (v.getId() == R.id.tv_back) {
			onBackPressed();
		}
	}

	class MyCallback extends BaseCallBack<String> {

		@Override
		public boolean onSuccess(ResultEntity re, int reqCode) {
			dismissLoadDialog1();
			switch (reqCode) {
			case REQ_SEARCH_GROUP:
				parseSearchGroup(re);
				break;
			case REQ_JOIN_GRUP:
				parseJoinGroup(re);
				break;
			default:
				break;
			}

			// Returns false after dispatching; what that value means is up to BaseCallBack.
			return false;
		}

		@Override
		public void onFailure(ResultError err, int reqCode) {
			mToast.showToast(err.msg);
		}

	}

	private void parseJoinGroup(ResultEntity re) {
		// Code 200 saves mEntity and opens its details flagged as newly joined; 303 shows the
		// server's own message; any other code shows a generic failure text.
		if (re.code == 200) {
			GroupDBLogic.saveGroup(mEntity);
			GroupDetailActivity.startNewActivity(this, mEntity, true);
		} else if (re.code == 303) {
			mToast.showToast(re.msg);
		} else {
			mToast.showToast(getString(R.string.add_qun_failure));
		}

	}

	private void parseSearchGroup(ResultEntity re) {
		if (re.code == 200) {
			List<GroupEntity> listGroup = getListGroup(re);

			if (listGroup == null || listGroup.isEmpty()) {// 无此群
				rl_errorDialog.setVisibility(View.VISIBLE);
			} else {
				// Only the first match is used, since one group number corresponds to one group.
				mEntity = listGroup.get(0);// 一个群号,对应一个群信息.
				int type = mEntity.getType();// 群类型
				if (type == Dictionary.GroupType.openGroup.getValue()) {// 公开群
					showLoadDialog1(getString(R.string.try_add_qun));// 提示正在加群
					requestJoinGroup(mEntity);
				} else {// 非公开群
					dismissLoadDialog1();
					mToast.showToast(getString(R.string.hasSubmit));
					QRCodeSearchActivity.startNewActivity(this, mEntity);
					finish();
				}
			}
		} else {
			mToast.showToast(getString(R.string.notFound_qun));
		}
	}

	private List<GroupEntity> getListGroup(ResultEntity re) {
		List<GroupEntity> listGroup = null;
		try {
			// Returns null when parsing throws, and parseSearchGroup treats that the same as an
			// empty list by showing the not-found panel.
			listGroup = (List<GroupEntity>) JSONUtils.parseCollection(re.data, List.class,
					GroupEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listGroup;
	}

	/*
	 * 扫码二维码添加群:请求申请加入
	 */
	protected void requestJoinGroup(GroupEntity entity) {
		// The group id is sent as a decimal string. The dialog shown by the caller is dismissed on
		// every outcome, and the response codes are handled as in parseJoinGroup.
		GroupReqeustLogic.applyJosinGroup2(String.valueOf(entity.getGroupId()), new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(com.jalmerel.result.ResultEntity<Object> re, int reqCode) {
				dismissLoadDialog1();
				if (re.getCode() == 200) {
					GroupDBLogic.saveGroup(mEntity);
					GroupDetailActivity.startNewActivity(QRCodeCaptureActivity.this, mEntity, true);
				} else if (re.getCode() == 303) {
					mToast.showToast(re.getMsg());
				} else {
					mToast.showToast(getString(R.string.add_qun_failure));
				}
			}

			@Override
			public void onError() {
				dismissLoadDialog1();
				mToast.showToast("申请加入失败!");
			}
		});
	}

	/*
	 * 扫码添加群,第一步:查找群资料,
	 */
	protected void requetSearchGroup(final String groupId) {
		GroupReqeustLogic.searchGroup2(groupId, new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(com.jalmerel.result.ResultEntity<Object> 	re, int reqCode) {
				// The dialog is dismissed first, then reopened with a new message when an open
				// group leads to a join request; the same ProgressDialog instance is reused.
				dismissLoadDialog1();
				if (re.getCode() == 200&&re.getData()!=null) {
					// An empty array shows the in-screen error panel, whose back text leaves
					// through onClick. A non-200 code or null data only shows a toast.
					List<GroupEntity> listGroup = JSON.parseArray(re.getData().toString(),GroupEntity.class);

					if (listGroup == null || listGroup.isEmpty()) {// 无此群
						rl_errorDialog.setVisibility(View.VISIBLE);
					} else {
						mEntity = listGroup.get(0);// 一个群号,对应一个群信息.
						int type = mEntity.getType();// 群类型
						if (type == Dictionary.GroupType.openGroup.getValue()) {// 公开群
							showLoadDialog1(getString(R.string.try_add_qun));// 提示正在加群
							requestJoinGroup(mEntity);
						} else {// 非公开群
							// Groups that are not open are not joined here. QRCodeSearchActivity
							// receives the entity and sends the application itself when its status
							// is no_apply.
							dismissLoadDialog1();
							mToast.showToast(getString(R.string.hasSubmit));
							QRCodeSearchActivity.startNewActivity(QRCodeCaptureActivity.this, mEntity);
							finish();
						}
					}
				} else {
					mToast.showToast(getString(R.string.notFound_qun));
				}
			}

			@Override
			public void onError() {
				// On a transport error only the dialog is closed; no message is shown and the user
				// stays on this screen.
				dismissLoadDialog1();
			}
		});
	}

	ProgressDialog loadDialog;

	private void showLoadDialog1(String msg) {
		// The dialog is created and shown once through ProgressDialog.show as indeterminate and
		// not cancelable. Later calls only update the message and reshow the dialog if it is
		// hidden.
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(this, "", msg, true, false);
		}
		loadDialog.setMessage(msg);
		if (!loadDialog.isShowing()) {
			loadDialog.show();
		}
	}

	/**
	 * 关闭提示框
	 */
	private void dismissLoadDialog1() {
		// Does nothing when no dialog has been created yet.
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
	}

}
