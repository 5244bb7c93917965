/*
 * A settings screen where each row comes from an included layout and is set up by initIncItem,
 * whose behaviour is chosen by comparing the row's display name with fixed labels. Map type and
 * the voice-prompt switch live on the shared MyApp.obj, cast to MapShowAndVoiceTipsEntity, and are
 * persisted by deleting every stored row and inserting that object again. The voice gender is kept
 * through SPUtils under "voice_select_woman" and pushed to SportVoiceManager. The target rows open
 * TargetByDistanceActivity with types 1 to 3, and the "无" row deletes every movement plan and
 * closes. onClick relies on initView having already filled the iv_more fields.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;
import com.jalmerel.db.base.model.MapShowAndVoiceTipsEntityManager;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.view.MySwitchButtonView;
import com.jalmerel.shoespedometer.voice.SportVoiceManager;
import com.jalmerel.shoespedometer.voice.VoiceType;
import com.jalmerel.shoespedometer_base.R;

public class SportsSettingActivity extends BaseActivity {
	private ImageView iv_more_0;// 平面地图ImageView
	private ImageView iv_more_1;// 卫星地图ImageView
	private ImageView iv_more_3;// 女声（普通话）
	private ImageView iv_more_4;// 男声（普通话）
	/**
	 * Launches this screen with no extras; it reads all its state from MyApp.obj and SPUtils.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, SportsSettingActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initView, because initIncItem looks up each included
		// row by id.
		setContentLayout(R.layout.activity_sports_setting);
		initView();
		initData();

	}

	private void initView() {
		setTitle("运动设置");
		setTitleColors(R.color.theme_color_a);
		// Every row passes isHot false, so the hot badge is hidden on all of them.
		initIncItem(R.id.inc_voice_prompt, R.drawable.inc_setting_voice,
				"语音提示", false);
		initIncItem(R.id.inc_nothing, R.drawable.inc_by_nothing, "无", false);
		initIncItem(R.id.inc_by_distance, R.drawable.inc_by_distance_a,
				"按距离运动", false);
		initIncItem(R.id.inc_by_time, R.drawable.inc_by_time_a, "按时间运动", false);
		initIncItem(R.id.inc_by_calorie, R.drawable.inc_by_calorie_a,
				"按卡路里运动", false);

		// The inc_satellite_map row is labelled "平面地图", so its name branch fills iv_more_0, and
		// onClick maps this id to map state 0.
		initIncItem(R.id.inc_satellite_map, R.drawable.inc_setting_satellite_map,
				"平面地图", false);
		initIncItem(R.id.inc_plane_map, R.drawable.inc_setting_plane_map,
				"卫星地图", false);
		initIncItem(R.id.inc_satellite_voice_woman, R.drawable.inc_setting_voice,
				"女声（普通话）", false);
		initIncItem(R.id.inc_satellite_voice_man, R.drawable.inc_setting_voice,
				"男声（普通话）", false);

	}


	private void initData() {

	}

	/**
	 * The name must match one of the literals below exactly; a row that matches none only gets the
	 * activity as its click listener.
	 */
	private void initIncItem(int incId, int resId, String name,
							 final boolean isHot) {
		final View v = findViewById(incId);
		ImageView iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
		iv_logo.setImageResource(resId);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		tv_name.setText(name);
		ImageView iv_hot = (ImageView) v.findViewById(R.id.iv_hot);
		ImageView iv_more_r = (ImageView) v.findViewById(R.id.iv_more_r);
		if (isHot) {
			iv_hot.setVisibility(View.VISIBLE);
		} else {
			iv_hot.setVisibility(View.GONE);
		}
		if (name.equals("无")) {
			// INVISIBLE keeps the arrow's space, unlike the GONE used for the selectable rows.
			iv_more_r.setVisibility(View.INVISIBLE);
		}
		if(name.equals("平面地图")){
			iv_more_r.setVisibility(View.GONE);
			// Both map rows use their own iv_more_aaa as the selection tick; here it is only ever
			// made visible, when the stored map state is 0.
			iv_more_0 = (ImageView) v.findViewById(R.id.iv_more_aaa);
			if(((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState()==0){
				iv_more_0.setVisibility(View.VISIBLE);
			}
		}

		if(name.equals("卫星地图")){
			iv_more_r.setVisibility(View.GONE);
			iv_more_1 = (ImageView) v.findViewById(R.id.iv_more_aaa);
			if(((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState()==1){
				iv_more_1.setVisibility(View.VISIBLE);
			}
		}

		if ("女声（普通话）".equals(name)) {
			iv_more_r.setVisibility(View.GONE);
			iv_more_3 = (ImageView) v.findViewById(R.id.iv_more_aaa);
			// Defaults to true, so with no saved value the woman row is ticked and the woman voice
			// is applied.
			boolean voice_selector = SPUtils.getValue(this,
					"voice_select_woman", true);
			if (voice_selector) {
				iv_more_3.setVisibility(View.VISIBLE);
				// Applying the voice type during setup means that opening this screen re-applies
				// the saved choice to SportVoiceManager.
				SportVoiceManager.INSTANCE.setVoiceType(VoiceType.woman);
			} else {
				iv_more_3.setVisibility(View.GONE);
			}
		}

		if ("男声（普通话）".equals(name)) {
			iv_more_r.setVisibility(View.GONE);
			iv_more_4 = (ImageView) v.findViewById(R.id.iv_more_aaa);
			// Reads the same key as the woman row and tests the opposite value, so exactly one of
			// the two voice ticks is shown.
			boolean voice_selector = SPUtils.getValue(this,
					"voice_select_woman", true);
			if (!voice_selector) {
				iv_more_4.setVisibility(View.VISIBLE);
				SportVoiceManager.INSTANCE.setVoiceType(VoiceType.man);
			} else {
				iv_more_4.setVisibility(View.GONE);
			}

		}

		if (name.equals("语音提示")) {
            final MySwitchButtonView switch_voice = (MySwitchButtonView) v.findViewById(R.id.switch_voice);
            iv_more_r.setVisibility(View.GONE);
            switch_voice.setVisibility(View.VISIBLE);
            // The switch starts from the state held in MyApp.obj, not from anything stored in the
            // view.
            switch_voice.setChecked(((MapShowAndVoiceTipsEntity) MyApp.obj).getVoiceSwitchState());
            switch_voice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The new checked value is the inverse of the stored state, not of the
                    // switch's own current state.
                    switch_voice.setChecked(!((MapShowAndVoiceTipsEntity) MyApp.obj).getVoiceSwitchState());
                    switch_voice.moveingAnim();

                }
            });

            switch_voice.setOnButtonChangedListener(new MySwitchButtonView.OnButtonChangedListener() {

                @Override
                public void onButtinChanged(boolean on) {
                    try {
                        // deleteAll followed by insertOrReplace leaves this object as the only
                        // stored settings row; an exception is only logged, and the steps after it
                        // are skipped.
                        MapShowAndVoiceTipsEntityManager.deleteAll();
                        ((MapShowAndVoiceTipsEntity) MyApp.obj).setVoiceSwitchState(on);
                        MapShowAndVoiceTipsEntityManager.insertOrReplace((MapShowAndVoiceTipsEntity) MyApp.obj);
                    } catch (Exception e) {
                        Lg.e("",e );
                    }

                }
            });

		} else {
			// Every row other than the voice prompt routes its taps to the activity's onClick.
			v.setOnClickListener(this);

		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.inc_nothing) {
			try {
				// "无" clears the target plan; a failure is only logged and the screen closes
				// anyway.
				SportsMovementPlanEntityManager.deleteAll();
			} catch (Exception e) {
				Lg.e("",e );
			}
			finish();

		} else if (id == R.id.inc_by_distance) {
			// Types 1, 2 and 3 select distance, time and calorie targets; this activity is passed
			// along so the target screen can close it after saving.
			TargetByDistanceActivity.startActivity(mActivity, 1,
					SportsSettingActivity.this);
		} else if (id == R.id.inc_by_time) {
			TargetByDistanceActivity.startActivity(mActivity, 2,
					SportsSettingActivity.this);
		} else if (id == R.id.inc_by_calorie) {
			TargetByDistanceActivity.startActivity(mActivity, 3,
					SportsSettingActivity.this);
		} else if (id == R.id.inc_satellite_map) {
			// The ticks are swapped before the check, so the display updates even when storage is
			// left alone because the state is already 0.
			iv_more_0.setVisibility(View.VISIBLE);
			iv_more_1.setVisibility(View.GONE);
			if(((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState()!=0){
				try {
					MapShowAndVoiceTipsEntityManager.deleteAll();
					((MapShowAndVoiceTipsEntity) MyApp.obj).setMapState(0);
					MapShowAndVoiceTipsEntityManager.insertOrReplace((MapShowAndVoiceTipsEntity) MyApp.obj);
				} catch (Exception e) {
					Lg.e("",e );
				}
			}
		} else if (id == R.id.inc_plane_map) {
			iv_more_0.setVisibility(View.GONE);
			iv_more_1.setVisibility(View.VISIBLE);
			if(((MapShowAndVoiceTipsEntity) MyApp.obj).getMapState()!=1){
				try {
					MapShowAndVoiceTipsEntityManager.deleteAll();
					((MapShowAndVoiceTipsEntity) MyApp.obj).setMapState(1);
					MapShowAndVoiceTipsEntityManager.insertOrReplace((MapShowAndVoiceTipsEntity) MyApp.obj);
				} catch (Exception e) {
					Lg.e("",e );
				}
			}
		} else if (id == R.id.inc_satellite_voice_woman) {
			// The voice choice is stored through SPUtils, not in MapShowAndVoiceTipsEntity, under
			// the key that initIncItem reads.
			SPUtils.saveValue(this, "voice_select_woman", true);
			iv_more_3.setVisibility(View.VISIBLE);
			iv_more_4.setVisibility(View.GONE);// 男声
			SportVoiceManager.INSTANCE.setVoiceType(VoiceType.woman);
		} else if (id == R.id.inc_satellite_voice_man) {
			SPUtils.saveValue(this, "voice_select_woman", false);
			iv_more_3.setVisibility(View.GONE);
			iv_more_4.setVisibility(View.VISIBLE);
			SportVoiceManager.INSTANCE.setVoiceType(VoiceType.man);
		}

	}

}
