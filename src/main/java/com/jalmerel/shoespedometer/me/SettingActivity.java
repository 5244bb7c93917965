/*
 * Settings menu that sends taps to the profile editor, the security screen, a manual data sync, a
 * shake warning description dialog and the WeChat sport sync screen, and stores an auto-update
 * toggle in preferences under KEY_AUTO_UPDATE. startNewActivity stores a callback and a handler in
 * static fields that the new screen reads later: iuUserInfo goes to the profile editor and
 * mHandler goes to the manual upload.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.ShakeWarnDescriptionDialog;
import com.jalmerel.shoespedometer.logic.SysnDataLogic;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.view.MySwitchButtonView;
import com.jalmerel.shoespedometer_base.R;

import java.util.Date;

public class SettingActivity extends BaseActivity {

	private RelativeLayout rl_myInfo, rl_safe,rl_tongbu,rl_shake_warn,rl_sync_weixin_sport;
	private MySwitchButtonView switch_zidong;
	public static final String KEY_AUTO_UPDATE = "auto_update";
	public static final String KEY_OVER_EXERCISE_TIP = "over_exercise_tip";// 运动过量提醒
	public static final String KEY_STILL_TIME_TIP = "still_time_tip";// 久坐时间提醒

	/**
	 * Static and shared by every instance, holding whatever the latest startNewActivity call
	 * passed.
	 */
	static MeUserInfoSettingActivity.IUpdateUserInfo iuUserInfo;
	static Handler mHandler;

	public static void startNewActivity(Activity activity,
			MeUserInfoSettingActivity.IUpdateUserInfo iuUserInfo, Handler mHandler) {

		final Intent intent = new Intent(activity, SettingActivity.class);
		// Assigning the statics after startActivity still works, because the new screen reads them
		// only in click handlers, which run after this method has returned.
		activity.startActivity(intent);
		SettingActivity.iuUserInfo = iuUserInfo;
		SettingActivity.mHandler = mHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setting);

		initView();
	}

	private void initView() {
		setTitle(R.string.Settings);
		rl_myInfo = (RelativeLayout) findViewById(R.id.rl_myInfo);
		rl_safe = (RelativeLayout) findViewById(R.id.rl_safe);
		rl_tongbu=(RelativeLayout) findViewById(R.id.rl_tongbu);
		rl_shake_warn=(RelativeLayout) findViewById(R.id.rl_shake_warn);
		rl_shake_warn.setOnClickListener(this);
		switch_zidong = (MySwitchButtonView) findViewById(R.id.switch_zidong);
		rl_myInfo.setOnClickListener(this);
		rl_safe.setOnClickListener(this);
		rl_tongbu.setOnClickListener(this);
		// The switch starts from the stored preference, or off when none is saved.
		switch_zidong.setChecked(SPUtils.getValue(mActivity, KEY_AUTO_UPDATE,
				false));
		switch_zidong.setOnClickListener(this);
		rl_sync_weixin_sport=(RelativeLayout) findViewById(R.id.rl_sync_weixin_sport);
		rl_sync_weixin_sport.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_myInfo) {
			MeUserInfoSettingActivity.startNewActivity(mActivity, iuUserInfo);
		} else if (v.getId() == R.id.rl_safe) {
			SafeActivity.startNewActivity(mActivity);
		} else if (v.getId() == R.id.rl_tongbu) {
			sysnData();
		} else if (v.getId() == R.id.switch_zidong) {
			// Flips the switch, plays its animation and saves the new state, so the preference
			// always matches what is shown.
			if (!switch_zidong.isChecked) {
				switch_zidong.setChecked(true);
				switch_zidong.moveingAnim();
				SPUtils.saveValue(mActivity, KEY_AUTO_UPDATE, true);
			} else {
				switch_zidong.setChecked(false);
				switch_zidong.moveingAnim();
				SPUtils.saveValue(mActivity, KEY_AUTO_UPDATE, false);
			}
		} else if (v.getId()==R.id.rl_shake_warn){
			ShakeWarnDescriptionDialog swdd = new ShakeWarnDescriptionDialog(mActivity);
			swdd.setOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog's own button closes it; no other action is taken.
					swdd.dismiss();
				}
			});
			swdd.show();
		} else if (v.getId()==R.id.rl_sync_weixin_sport){
			Intent intent=new  Intent();
			intent.setClass(this, SyncWeiXinSportActivity.class);
			startActivity(intent);
		}
	}

	private void sysnData() {
		new SysnDataLogic();
		// Manual sync sends progress messages to the handler given to startNewActivity, not to a
		// handler owned by this screen.
		MyApp.deviceDBUtil.uploadDayAndPlanData(new Date(), mHandler,
				PlanSnapshotEntity.getData());

	}
}
