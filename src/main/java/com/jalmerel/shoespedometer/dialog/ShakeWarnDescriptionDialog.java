/*
 * Shows a fixed description layout with one button, whose click listener the caller supplies
 * through setOnclickListener. The button is found in the constructor, so the listener can be set
 * before or after show().
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class ShakeWarnDescriptionDialog extends Dialog {

	private TextView tv_button;

	public ShakeWarnDescriptionDialog(Context context) {
		super(context, R.style.healthHintDialog);
		setContentView(R.layout.dialog_shake_warn_description);
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		tv_button = (TextView) findViewById(R.id.tv_button);
	}

	public void setOnclickListener(android.view.View.OnClickListener onClick) {
		tv_button.setOnClickListener(onClick);
	}

}
