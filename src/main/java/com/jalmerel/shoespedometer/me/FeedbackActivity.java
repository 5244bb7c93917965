/*
 * Collects free-text feedback and sends it through MeLogic.feedback2. A click on submit first runs
 * checkInput, which stores the text in inputStr, and only then runs submit, which reads that
 * field, so the two calls must stay in this order. mCallback1 closes the loading dialog, then
 * either leaves the screen on code 200 or shows a message and stays.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.MeLogic;
import com.jalmerel.shoespedometer_base.R;

public class FeedbackActivity extends BaseActivity {

	public static void startNewActivity(Activity act) {
		Intent intent = new Intent(act, FeedbackActivity.class);
		act.startActivity(intent);
	}

	EditText et_input;
	Button btn_submit;
	String inputStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_feedback);

		setTitle(R.string.Feedback);
		et_input = (EditText) findView(R.id.et_input);
		btn_submit = (Button) findView(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_submit) {
			if(checkInput()){
			submit();
			}
		}
	}

	private void submit() {
		showLoadDialog(getString(R.string.Submit));
		MeLogic.feedback2(inputStr, mCallback1);
	}

	private boolean checkInput() {
		inputStr = et_input.getText().toString();
		// Only a zero-length entry is rejected; text made only of spaces still passes and is sent.
		if (TextUtils.isEmpty(inputStr)) {
			mToast.showToast(getString(R.string.please_enter_your_commends));
			return false;
		}
		return true;
	}

	CommOkhttpCallBack<Object> mCallback1 = new CommOkhttpCallBack<Object>() {

		@Override
		public void onSuccess(ResultEntity<Object> re, int reqCode) {
			dismissLoadDialog();
			// Any non-200 code and a failed request show the same message and keep the typed text
			// on screen for another try.
			if (re.getCode() == 200) {
				mToast.showToast(getString(R.string.submit_success));
				onBackPressed();
			} else {
				mToast.showToast(getString(R.string.Your_valuable_advice));
			}
		}

		@Override
		public void onError() {
			dismissLoadDialog();
			mToast.showToast(getString(R.string.Your_valuable_advice));
		}

	};

}
