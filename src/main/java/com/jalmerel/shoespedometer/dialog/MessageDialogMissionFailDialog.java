/*
 * Shows a dialog with two content lines and two buttons, whose actions the caller supplies. The
 * constructor inflates the layout and finds the views, so the listeners can be set right away. The
 * text from setContents is only applied in onCreate, so it must be set before the first show.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

public class MessageDialogMissionFailDialog extends Dialog {

	private TextView tv_content_a;

	private TextView tv_content_b;

	private TextView tv_delete;

	private TextView tv_change;

	private String contentA;

	private String contentB;

	public MessageDialogMissionFailDialog(Context context) {
		super(context, R.style.healthHintDialog);
		this.setContentView(R.layout.dialog_message_general_mission_fail);
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tv_content_a.setText(contentA);
		tv_content_b.setText(contentB);
	}

	/**
	 * 描述: 初始化view
	 */
	private void initView() {
		tv_content_a = (TextView) findViewById(R.id.tv_content_a);
		tv_content_b = (TextView) findViewById(R.id.tv_content_b);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		tv_change = (TextView) findViewById(R.id.tv_change);
	}

	/**
	 * Stores both strings for onCreate, and calling it after the dialog is created does not change
	 * the views.
	 */
	public void setContents(String contentA, String contentB) {
		this.contentA = contentA;
		this.contentB = contentB;
	}

	/**
	 * Binds the tv_delete view.
	 */
	public void setOnDoubleOneButtonClick(View.OnClickListener onclick) {
		tv_delete.setOnClickListener(onclick);
	}

	/**
	 * Binds the tv_change view.
	 */
	public void setOnDoubleTwoButtonClick(View.OnClickListener onclick) {
		tv_change.setOnClickListener(onclick);
	}

}
