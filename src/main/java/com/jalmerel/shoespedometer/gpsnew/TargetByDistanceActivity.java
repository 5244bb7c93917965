/*
 * A screen for picking a target for one workout, where the type and the calling settings activity
 * arrive through static fields set by startActivity. initData builds a string array of choices for
 * that type and gives it to a NumberPicker as both its displayed values and its formatter. On the
 * bottom button, onClick parses the chosen string, converts minutes to seconds for time targets,
 * replaces all stored plans with one SportsMovementPlanEntity(value, type), and closes both this
 * screen and the settings screen.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import net.simonvt.numberpicker.NumberPicker;

public class TargetByDistanceActivity extends BaseActivity {
	/**
	 * Static, so these hold whatever the last startActivity call passed, and every instance shares
	 * them.
	 */
	private static SportsSettingActivity sportsSettingActivity;
	private static int type;
	private ImageView iv_pic;
	private TextView tv_typeText;
	private TextView tv_typeName;
	private TextView tv_button_bottom;
	private NumberPicker numberPicker;
	private String[] distanceArray;
	private String[] timeArray;
	private String[] calorieArray;

	public static void startActivity(Activity activity, int yourType,
			SportsSettingActivity SportsSettingActivity) {
		Intent intent = new Intent(activity, TargetByDistanceActivity.class);
		activity.startActivity(intent);
		// Assigned after startActivity returns, which is early enough because the launched
		// activity's onCreate runs later on the main thread.
		type = yourType;
		sportsSettingActivity = SportsSettingActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_target_by_distance);
		initView();
		initData();
	}

	private void initView() {
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_typeText = (TextView) findViewById(R.id.tv_typeText);
		numberPicker = (NumberPicker) findViewById(R.id.numberPicker);
		tv_typeName = (TextView) findViewById(R.id.tv_typeName);
		tv_button_bottom = (TextView) findViewById(R.id.tv_button_bottom);
		// Only the bottom button is wired to onClick; the picker changes nothing until it is
		// pressed.
		tv_button_bottom.setOnClickListener(this);

	}

	private void initData() {

		setTitle("本次运动目标");
		setTitleColors(R.color.theme_color_a);
		// A type outside 1 to 3 leaves the picker unconfigured and every array null, so onClick
		// then does nothing.
		if (type == 1) {
			iv_pic.setBackgroundResource(R.drawable.inc_by_distance_b);
			tv_typeText.setText("按距离运动");
			tv_typeName.setText("公里");

			// km is raised before each store, so the entries run 1.0, 1.5 … 100.0 km (1.0 + 198 ×
			// 0.5).
			distanceArray = new String[199];
			float km = 0.5f;
			for (int i = 0; i < distanceArray.length; i++) {
				km += 0.5f;
				distanceArray[i] = String.valueOf(km);
			}

			numberPicker.setDisplayedValues(distanceArray);
			numberPicker.setMinValue(0);
			numberPicker.setMaxValue(distanceArray.length - 1);
			// Index 3 is the default, which shows 2.5 km here (1.0 + 3 × 0.5), 25 minutes for time
			// and 250 kcal for calories.
			numberPicker.setValue(3);
			numberPicker
					.setFormatter(new net.simonvt.numberpicker.NumberPicker.Formatter() {

						@Override
						public String format(int value) {
							// The picker value is an index, so the formatter returns the same
							// string that is displayed.
							return distanceArray[value];
						}
					});
			numberPicker.setFocusable(true);
			numberPicker.setFocusableInTouchMode(true);

		} else if (type == 2) {
			iv_pic.setBackgroundResource(R.drawable.inc_by_time_b);
			tv_typeText.setText("按时间运动");
			tv_typeName.setText("分钟");
			// 47 entries run from 10 to 240 minutes in steps of 5 (46 × 5 + 10 = 240).
			timeArray = new String[47];
			for (int i = 0; i < timeArray.length; i++) {
				timeArray[i] = String.valueOf(i * 5 + 10);
			}

			numberPicker.setDisplayedValues(timeArray);
			numberPicker.setMinValue(0);
			numberPicker.setMaxValue(timeArray.length - 1);
			numberPicker.setValue(3);
			numberPicker
					.setFormatter(new net.simonvt.numberpicker.NumberPicker.Formatter() {

						@Override
						public String format(int value) {
							return timeArray[value];
						}
					});
			numberPicker.setFocusable(true);
			numberPicker.setFocusableInTouchMode(true);

		} else if (type == 3) {
			iv_pic.setBackgroundResource(R.drawable.inc_by_calorie_b);
			tv_typeText.setText("按卡路里运动");
			tv_typeName.setText("大卡");
			// 39 entries run from 100 to 2000 kcal in steps of 50 (38 × 50 + 100 = 2000).
			calorieArray = new String[39];
			for (int i = 0; i < calorieArray.length; i++) {
				calorieArray[i] = String.valueOf(i * 50 + 100);
			}

			numberPicker.setDisplayedValues(calorieArray);
			numberPicker.setMinValue(0);
			numberPicker.setMaxValue(calorieArray.length - 1);
			numberPicker.setValue(3);
			numberPicker
					.setFormatter(new net.simonvt.numberpicker.NumberPicker.Formatter() {

						@Override
						public String format(int value) {
							return calorieArray[value];
						}
					});
			numberPicker.setFocusable(true);
			numberPicker.setFocusableInTouchMode(true);

		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_button_bottom) {
			try {
				// The null check confirms that initData built the array for this type.
				if (type == 1 && distanceArray != null) {
					// Turns the displayed string back into a number, for example index 3 gives
					// "2.5", which becomes 2.5f km.
					float f = Float.parseFloat(distanceArray[numberPicker.getValue()]);
					// Deleting first leaves this new plan as the only stored plan; any exception
					// is logged and both screens stay open.
					SportsMovementPlanEntityManager.deleteAll();
					SportsMovementPlanEntityManager
							.insertOrReplace(new SportsMovementPlanEntity(f,
									type));
					sportsSettingActivity.finish();
					finish();
				} else if (type == 2 && timeArray != null) {
					// For example, index 3 gives "25", which is stored as 1500 seconds.
					float time = Float.parseFloat(timeArray[numberPicker.getValue()]);
					// minutes to seconds
					time = time * 60;
					SportsMovementPlanEntityManager.deleteAll();
					SportsMovementPlanEntityManager
							.insertOrReplace(new SportsMovementPlanEntity(time,
									type));
					// Finishing the settings screen as well returns the user past both screens.
					sportsSettingActivity.finish();
					finish();
				} else if (type == 3 && calorieArray != null) {
					// Calories are stored as chosen, with no unit conversion.
					float calorie = Float
							.parseFloat(calorieArray[numberPicker.getValue()]);
					SportsMovementPlanEntityManager.deleteAll();
					SportsMovementPlanEntityManager
							.insertOrReplace(new SportsMovementPlanEntity(calorie,
									type));
					sportsSettingActivity.finish();
					finish();
				}
			} catch (Exception e) {
				Lg.e("",e );
			}

		}

	}

}
