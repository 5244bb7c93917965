/*
 * Shows a new-version prompt with a version label, update notes, an update button and a "next
 * time" button. The version and notes are stored by the setters and written to the views only in
 * onCreate, so they must be set before the first show(). isForce and the two listener setters act
 * on the views at once.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

public class NewVersionUpdateTipsDialog extends Dialog {

	private TextView tv_version_name, tv_update_context, tv_go_update_button,
			tv_next_time;
	private String versionName="", updateContext="";

	public NewVersionUpdateTipsDialog(Context context) {
		super(context, R.style.healthHintDialog_b);
		setContentView(R.layout.dialog_new_version_update_tips);
		initView();
	}

	private void initView() {
		tv_version_name = (TextView) findViewById(R.id.tv_version_name);
		tv_update_context = (TextView) findViewById(R.id.tv_update_context);
		tv_go_update_button = (TextView) findViewById(R.id.tv_go_update_button);
		tv_next_time = (TextView) findViewById(R.id.tv_next_time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		// The version is prefixed with "V": "2.1" becomes "V2.1", and an empty value shows just
		// "V".
		tv_version_name.setText( "V" + versionName);
		tv_update_context.setText( updateContext);
	}

	/**
	 * true hides the "next time" button and makes the dialog non-cancelable, so only the update
	 * button remains. false only shows the button again and does not call setCancelable.
	 */
	public void isForce(boolean b) {
		if(b)
		{
			tv_next_time.setVisibility(View.GONE);
			setCancelable(false);
		}else
			tv_next_time.setVisibility(View.VISIBLE);
	}

	public void setVersionName(String versionName) {
		// Any value that MyTextUtils.isEmpty reports as empty is stored as "", so initData always
		// has a string to display.
		if(MyTextUtils.isEmpty(versionName))
			this.versionName="";
		else
			this.versionName=versionName;
	}

	public void setUpdateContext(String updateContext) {
		if(MyTextUtils.isEmpty(updateContext))
			this.updateContext="";
		else
			this.updateContext=updateContext;
	}

	public void setGoUpdateOnClickListener(android.view.View.OnClickListener goUpdate) {
		tv_go_update_button.setOnClickListener(goUpdate);
	}
	
	public void setNextTimeOnClickListener(android.view.View.OnClickListener nextTime) {
		tv_next_time.setOnClickListener(nextTime);
	}

}
