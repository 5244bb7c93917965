/*
 * Landing screen. When it is not opened through startNewActiity, it goes straight to LoginActivity
 * if an "opened_count" value is stored. Otherwise it shows a button that leads there. The static
 * type decides which of these happens, and setTextViewButtonVisible toggles the button from any
 * thread.
 */
package com.jalmerel.shoespedometer.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_tebuxin.R;

public class HomePageActivity extends BaseActivity {

	private TextView tv_button;
	/**
	 * Static, so a value set by startNewActiity stays in place for later instances in the same
	 * process.
	 */
	private static int type = -1;

	public static void startNewActiity(Activity activity, int id) {
		type = id;
			Intent intent = new Intent(activity, HomePageActivity.class);
			activity.startActivity(intent);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		if (type == -1) {
			// finish() does not return from onCreate, so the button is still looked up and wired
			// afterwards.
			if(checkOpenedCount()){
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
			tv_button = (TextView) findViewById(R.id.tv_button);
			tv_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
					finish();
				}
			});
		}
	}
	private boolean checkOpenedCount(){
		int count = SPUtils.getValue(mActivity, "opened_count", -1);
		// Only the -1 default counts as "never opened"; any stored value, including 0, returns
		// true.
		return count != -1;
}

	public void setTextViewButtonVisible(final boolean isShow) {
		// tv_button is assigned only when type is -1, so this guard keeps other launches away from
		// a null field.
		if (type == -1) {
		// Visibility is changed on the UI thread so callers on other threads can use this method.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isShow) {
					tv_button.setVisibility(View.VISIBLE);
				} else {
					tv_button.setVisibility(View.GONE);
				}

			}
		});
		}
	}

}
