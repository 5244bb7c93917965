/*
 * Shows download progress in a dialog with a title, a seek bar and a percent label. Callers set
 * the title and percent through setters, but the views only change when onCreate runs or when a
 * message with what == 100 reaches the handler from getHandler. So a progress update means calling
 * setPercent and then sending that message. Reaching 100 closes the dialog.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

/**
 * desc:下载进度条Dialog
 */
public class DownLoadDialog extends Dialog {

	private SeekBar pBar_syn;

	private TextView tv_title;

	/**
	 * Shown only if setTitle runs before the first show, since onCreate is the only place it is
	 * applied.
	 */
	private String strTitle = "正在下载";

	private TextView tv_percent;

	private int percent = 0;

	public DownLoadDialog(Context context) {
		super(context, R.style.healthHintDialog);
		this.setContentView(R.layout.dialog_downloadmessage_general);
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(strTitle);
		pBar_syn.setProgress(percent);
		tv_percent.setText(percent + "%");
	}

	/**
	 * 描述: 初始化view，进度条不响应触摸
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		pBar_syn = (SeekBar) findViewById(R.id.pBar_syn);
		// Returning true consumes every touch, so the user cannot drag the bar and it stays
		// display-only.
		pBar_syn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		tv_percent = (TextView) findViewById(R.id.tv_percent);
	}

	public void setTitle(String title) {
		strTitle = title;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	/**
	 * The Handler binds to the looper of the thread that builds the dialog, so message handling
	 * and the view updates run on that thread.
	 */
	private Handler h = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Reads the percent field, not the message. For example, setPercent(100) followed by a
			// what=100 message fills the bar, shows "100%" and dismisses the dialog.
			if (msg.what == 100) {
				pBar_syn.setProgress(percent);
				tv_percent.setText(percent + "%");// 显示百分比
				if (percent == 100) {
					dismiss();
				}
			}
			return false;
		}
	});

	public Handler getHandler() {
		return h;
	}

}
