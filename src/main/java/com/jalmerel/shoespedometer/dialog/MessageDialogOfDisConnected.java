/*
 * Shows a disconnection message using a fixed layout. Text passed to setContent replaces the
 * layout's default body, but only if it is set before the dialog is first shown.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

public class MessageDialogOfDisConnected extends Dialog {
	private TextView tv_content;
	private String content = "";
	
	public MessageDialogOfDisConnected(Context context) {
		super(context, R.style.healthHintDialog);
		setContentView(R.layout.dialog_message_disconnected);
		tv_content = (TextView) findViewById(R.id.tv_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When MyTextUtils.isEmpty reports the content as empty, the layout's default text is left
		// in place.
		if (!MyTextUtils.isEmpty(content)) {
			tv_content.setText(content);
		}
	}

	public void setContent(String content) {
		this.content = content;
	}
}
