/*
 * A dialog-style activity that edits one field of the stored user profile: the nickname or the
 * signature, chosen by the "type" extra. Callers open it through startNewActivityForResult.
 * onCreate then reads the extras, initView binds the views, and initData sets the title, length
 * cap and remaining-characters counter for that mode. On confirm, the stored user entity gets the
 * new text and is sent through LoginLogic.updateUserInfo2. A response code of 200 saves the entity
 * locally and returns the text to the caller under "data" with RESULT_OK. The static mType carries
 * the mode from initData to the text watcher and onClick.
 */
package com.jalmerel.shoespedometer.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

public class MeSettingDialogActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of the "type" extra. initData, the text watcher and onClick branch only on these two;
	 * any other value leaves the title, filter and counter untouched.
	 */
	public static final int UPDATE_NICK_NAME = 101;
	public static final int UPDATE_TALK = 102;

	private static int mRequestCode = -1;

	/**
	 * Static, so it is shared by every instance of this activity. It is set in initData, and -1
	 * matches neither mode.
	 */
	private static int mType = -1;
	private TextView tv_me_setting_title;
	private EditText et_me_setting_content;
	private TextView tv_me_setting_maxlenth;
	private TextView tv_me_setting_cancel;
	private TextView tv_me_setting_confirm;

	/**
	 * A null activity makes this do nothing. data prefills the edit field, and requestCode is also
	 * stored in the static mRequestCode.
	 */
	public static void startNewActivityForResult(Activity activity, int type, int requestCode, String data) {
		if (activity != null) {
			Intent intent = new Intent();
			intent.setClass(activity, MeSettingDialogActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("data", data);
			mRequestCode = requestCode;
			activity.startActivityForResult(intent, requestCode);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_me_setting_dialog);
		// Stretches the window to full screen width and lets its height wrap the content, so the
		// activity sits like a dialog.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Intent intent = getIntent();
		int type = intent.getIntExtra("type", -1);
		String data = intent.getStringExtra("data");
		// initView must run first, because initData writes into the views it looks up.
		initView();
		initData(type, data);
	}

	private void initView() {
		getTitleParent().setVisibility(View.GONE);
		tv_me_setting_title = (TextView) findViewById(R.id.tv_me_setting_title);
		et_me_setting_content = (EditText) findViewById(R.id.et_me_setting_content);
		tv_me_setting_maxlenth = (TextView) findViewById(R.id.tv_me_setting_maxlenth);
		tv_me_setting_cancel = (TextView) findViewById(R.id.tv_me_setting_cancel);
		tv_me_setting_cancel.setOnClickListener(this);
		tv_me_setting_confirm = (TextView) findViewById(R.id.tv_me_setting_confirm);
		tv_me_setting_confirm.setOnClickListener(this);
	}

	private void initData(int type, String data) {
		mType = type;
		if (UPDATE_NICK_NAME == type) {
			tv_me_setting_title.setText("修改昵称");
			if (data != null) {
				et_me_setting_content.setText(data);
				et_me_setting_content.setSelection(data.length());
				// The counter shows the characters left out of 12; a 5-character name shows "7".
				// It is only set when data is non-null, otherwise it keeps the layout's text until
				// the first edit.
				tv_me_setting_maxlenth.setText("" + (12 - et_me_setting_content.getText().length()));
			}
			et_me_setting_content.setLines(1);
			et_me_setting_content.setMaxLines(2);
			// The filter is installed after the prefill, so it limits typing from here on.
			et_me_setting_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		} else if (UPDATE_TALK == type) {
			tv_me_setting_title.setText("修改签名");
			if (data != null) {
				et_me_setting_content.setText(data);
				et_me_setting_content.setSelection(data.length());
				// Same counter as the nickname mode, but out of 22; a 10-character signature shows
				// "12".
				tv_me_setting_maxlenth.setText("" + (22 - et_me_setting_content.getText().length()));
			}
			et_me_setting_content.setLines(2);
			et_me_setting_content.setMaxLines(3);
			et_me_setting_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(22) });
		}
		// Keeps the remaining-characters counter in sync with the input
		et_me_setting_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// The counter is recomputed from the full Editable after every change, using the
			// static mode rather than the parameter passed to initData.
			@Override
			public void afterTextChanged(Editable s) {
				if (UPDATE_NICK_NAME == mType) {
					tv_me_setting_maxlenth.setText("" + (12 - s.length()));
				} else if (UPDATE_TALK == mType) {
					tv_me_setting_maxlenth.setText("" + (22 - s.length()));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.tv_me_setting_cancel == id) {
			finish();

		} else if (R.id.tv_me_setting_confirm == id) {
			String content = et_me_setting_content.getText().toString();
			// TextUtils.isEmpty only rejects null or zero length, so whitespace-only text is
			// accepted.
			if (!TextUtils.isEmpty(content)) {
					// The whole stored entity is sent with only the selected field changed.
					final UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
					if (UPDATE_NICK_NAME == mType) {
						userInfoEntity.setNickName(content);
					} else if (UPDATE_TALK == mType) {
						userInfoEntity.setTalk(content);
					}
					// The first call creates and shows the progress dialog.
					showLoadDialog(true);
					// 1011 is the request code handed back to onSuccess; this callback ignores it.
					LoginLogic.updateUserInfo2(userInfoEntity, new CommOkhttpCallBack<Object>() {
						@Override
						public void onSuccess(ResultEntity<Object> re, int requestCode) {
							// Only code 200 counts as success. The entity is saved locally only
							// after that, and a failed local save is just logged while success is
							// still reported.
							if (re.getCode() == 200) {
								try {
									UserInfoEntityManager.insertOrReplace(userInfoEntity);
								} catch (Exception e) {
									Lg.e("", e);
								}
								showLoadDialog(false);
								ToastUtil.show(mActivity, "修改成功");
								Intent intent = new Intent();
								// The new text goes back under "data" so the caller can refresh
								// what it shows.
								intent.putExtra("data", content);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								showLoadDialog(false);
								ToastUtil.show(mActivity, "修改失败，请稍后再试...");
							}
						}

						@Override
						public void onError() {
							showLoadDialog(false);
							ToastUtil.show(mActivity, "修改失败，请稍后再试...");
							// A network error closes the dialog with no result set. A non-200
							// reply instead keeps it open so the user can retry.
							finish();
						}
					}, 1011);
			} else {
				Toast.makeText(this, "修改内容不能为空...", Toast.LENGTH_SHORT).show();
			}
		}

	}

	ProgressDialog loadDialog;

	/**
	 * Lazily creates an indeterminate, non-cancelable ProgressDialog, which ProgressDialog.show
	 * displays at once; passing false dismisses it.
	 */
	private void showLoadDialog(boolean isShow) {
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(mActivity, "", getString(R.string.saving_information), true, false);
		}
		if (!isShow) {
			loadDialog.dismiss();
		}
	}

}
