/*
 * Shows the app's About screen: it sets the title from the app name, shows the logo, and fills in
 * the installed version name. It also turns the rows into navigation entries. initView finds the
 * views, hides the feedback row and registers this activity as the click listener for all three
 * rows. onClick then sends "how to use" to the instructions screen and the version row to the
 * version info screen.
 */
package com.jalmerel.shoespedometer.tebuxin.me;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.icomwell_db.R;
import com.jalmerel.shoespedometer.advertisement.InstructionsActivityTebuxin;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.me_new.VersionInfoActivity;

public class AboutActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private RelativeLayout rl_feedback, rl_howtouse, rl_banben;

	private RelativeLayout rl_device_info;

	private TextView textView_ban_ben;

	private ImageView imageView_icon;

	/**
	 * Static launcher, so callers only need an Activity to open this screen.
	 */
	public static void startNewActivity(Activity context) {
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefixes the app name from the shared resources with a fixed label; the layout and view
		// ids come from the tebuxin R class instead.
		setTitle("关于" + getString(R.string.app_name));
		setContentLayout(com.jalmerel.shoespedometer_tebuxin.R.layout.activity_about);
		initView();
	}

	private void initView() {
		imageView_icon = (ImageView) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.imageView_icon);
		imageView_icon.setImageResource(com.jalmerel.shoespedometer_tebuxin.R.drawable.about_logo_new);
		rl_feedback = (RelativeLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.rl_feedback);
		// The feedback row is hidden but still gets the listener below; onClick has no branch for
		// its id, so it would do nothing anyway.
		rl_feedback.setVisibility(View.GONE);
		rl_howtouse = (RelativeLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.rl_howtouse);
		rl_banben = (RelativeLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.rl_banben);

		rl_feedback.setOnClickListener(this);
		rl_howtouse.setOnClickListener(this);
		rl_banben.setOnClickListener(this);

		textView_ban_ben = (TextView) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.textView_ban_ben);
		// Reads versionName of this package from PackageManager; if the lookup throws
		// NameNotFoundException, the stack trace is printed and the text view keeps its layout
		// default.
		try {
			String localVerionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			textView_ban_ben.setText(localVerionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The cast holds because only the three RelativeLayout rows registered in initView use
		// this listener.
		RelativeLayout rl = (RelativeLayout) v;
		if (rl.getId() == com.jalmerel.shoespedometer_tebuxin.R.id.rl_howtouse) {
			mActivity.startActivity(new Intent(mActivity, InstructionsActivityTebuxin.class));
		} else if (rl.getId() == com.jalmerel.shoespedometer_tebuxin.R.id.rl_banben) {
			VersionInfoActivity.startNewActiity(mActivity);
		}
	}

}
