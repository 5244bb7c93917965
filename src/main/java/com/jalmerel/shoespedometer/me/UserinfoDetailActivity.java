/*
 * Edits gender, birth year, weight, height and step length with picker galleries, starting from
 * the extras passed by startNewActivity. Each picker holds a contiguous integer range, so a value
 * maps to a selection index by subtracting the range start. The step picker starts from the
 * per-user step length in SPUtils or, when none is stored, from 0.57 × the stored height. Next
 * returns the four body values as RESULT_OK extras under the TAG_ keys, saves the chosen step
 * length to SPUtils and finishes.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.view.TextGallery;
import com.jalmerel.shoespedometer.weight.BodyInfoAdapter;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人基本信息编辑页
 */
public class UserinfoDetailActivity extends BaseActivity {
	ImageView iv_man;
	ImageView iv_women;
	Button btn_next;
	TextGallery tg_height;
	TextGallery tg_year;
	TextGallery tg_weight;
	private RelativeLayout rl_step_size;
	private TextGallery tg_step_size;
	/**
	 * The same keys are used for the launch extras and for the result that
	 * UserInfoActivity.onActivityResult reads.
	 */
	public static final String TAG_GENDER = "gender";
	public static final String TAG_BIRTH_YEAR = "birthYear";
	public static final String TAG_WEIGHT = "weight";
	public static final String TAG_HEIGHT = "height";
	private String gender;
	private String birthYear;
	private String weight;
	private String height;

	/**
	 * Started for a result, so the caller gets the edited values in onActivityResult under
	 * requestCode.
	 */
	public static void startNewActivity(Activity cxt, int requestCode, String gender, String birthYear, String weight,
			String height) {

		Intent i = new Intent(cxt, UserinfoDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(TAG_GENDER, gender);
		bundle.putString(TAG_BIRTH_YEAR, birthYear);
		bundle.putString(TAG_WEIGHT, weight);
		bundle.putString(TAG_HEIGHT, height);
		i.putExtras(bundle);
		cxt.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.activity_userinfo_detail);
		// The extras must be present, and gender must be a numeric string because it is parsed
		// below.
		Bundle bundle = this.getIntent().getExtras();
		gender = bundle.getString(TAG_GENDER);
		birthYear = bundle.getString(TAG_BIRTH_YEAR);
		weight = bundle.getString(TAG_WEIGHT);
		height = bundle.getString(TAG_HEIGHT);
		setTitle(R.string.personal_information);
		iv_man = (ImageView) findView(R.id.iv_man);
		iv_women = (ImageView) findView(R.id.iv_women);
		btn_next = (Button) findView(R.id.btn_next);
		tg_height = (TextGallery) findView(R.id.tg_height);
		tg_year = (TextGallery) findView(R.id.tg_year);
		tg_weight = (TextGallery) findView(R.id.tg_weight);
		tg_step_size = (TextGallery) findView(R.id.tg_step_size);
		rl_step_size = (RelativeLayout) findView(R.id.rl_step_size);
		//特定包名下不显示步长设置
		String packageName = mActivity.getPackageName();
		// Only the row is hidden; the step picker is still filled, and its value is still saved on
		// Next.
		if (packageName.equals("com.jalmerel.shoespedometer_lixun")||packageName.equals("com.jalmerel.shoespedometer_lixun_test")){
			rl_step_size.setVisibility(View.GONE);
		}
		btn_next.setOnClickListener(this);
		iv_women.setOnClickListener(this);
		iv_man.setOnClickListener(this);
		// "0" means man, matching the values that onClick stores.
		setGender(Integer.parseInt(gender) == 0);
		if (!MyTextUtils.isEmpty(birthYear))
			initYear((Integer.valueOf(birthYear)));
		if (!MyTextUtils.isEmpty(weight)) {
			// Weight is parsed as a double and then truncated, so "65.5" selects 65.
			double w = Double.valueOf(weight);
			initWeight((int) w);
		}
		if (!MyTextUtils.isEmpty(height)) {
			initHeight(Integer.valueOf(height));
		}
		// The step picker starts from the stored value, or from 0.57 × the stored height truncated
		// to int: a height of 170 gives 96.
		UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
		if (userInfoEntity!=null){
			float t = SPUtils.getValue(mActivity,userInfoEntity.getId() + "stepLength", -1.0F);
			if (t != -1){
				initStepSize((int) t);
			}else{
				String strH = userInfoEntity.getHeight();
				double d = Double.parseDouble(strH) * 0.57;
				initStepSize((int) d);
			}
		}



	}

	/**
	 * Lists the years from 1900 through the current year; the index is birthYear − 1900, and
	 * Math.abs keeps an earlier year from giving a negative index.
	 */
	private void initYear(int birthYear) {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		List<Integer> year_list = new ArrayList<Integer>();
		for (int i = 1900; i < currentYear + 1; i++) {
			year_list.add(i);
		}
		tg_year.setAdapter(new BodyInfoAdapter(mActivity, year_list));
		tg_year.setSelection(Math.abs(birthYear - 1900));
	}

	/**
	 * The range is 20–300 kg, so 65 maps to index 45.
	 */
	private void initWeight(int weight) {
		List<Integer> weight_list = new ArrayList<Integer>();
		for (int i = 20; i < 301; i++) {
			weight_list.add(i);
		}
		tg_weight.setAdapter(new BodyInfoAdapter(mActivity, weight_list));
		tg_weight.setSelection(weight - 20);
	}

	/**
	 * The range is 10–300 cm, so 96 maps to index 86.
	 */
	private void initStepSize(int weight) {
		List<Integer> weight_list = new ArrayList<Integer>();
		for (int i = 10; i < 301; i++) {
			weight_list.add(i);
		}
		tg_step_size.setAdapter(new BodyInfoAdapter(mActivity, weight_list));
		tg_step_size.setSelection(weight - 10);
	}

	/**
	 * The range is 50–300 cm, so 170 maps to index 120.
	 */
	private void initHeight(int height) {
		List<Integer> heightList = new ArrayList<Integer>();
		for (int i = 50; i < 301; i++) {
			heightList.add(i);
		}
		tg_height.setAdapter(new BodyInfoAdapter(mActivity, heightList));
		tg_height.setSelection(height - 50);
	}

	private void setGender(boolean isMan) {
		if (isMan) {
			iv_man.setImageResource(R.drawable.me_man_pressed);
			iv_women.setImageResource(R.drawable.me_women_normal);
		} else {
			iv_man.setImageResource(R.drawable.me_man_normal);
			iv_women.setImageResource(R.drawable.me_women_pressed);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_man) {
			setGender(true);
			gender = String.valueOf(0);
		} else if (v.getId() == R.id.iv_women) {
			setGender(false);
			gender = String.valueOf(1);
		} else if (v.getId() == R.id.btn_next) {
			nextAction();
		}
	}

	/**
	 * Each value is read from the text of the picker's focused view, so the result holds the
	 * visible selections as strings.
	 */
	private void nextAction() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(TAG_GENDER, gender);
		bundle.putString(TAG_BIRTH_YEAR, tg_year.focusView.getText().toString());
		bundle.putString(TAG_WEIGHT, tg_weight.focusView.getText().toString());
		bundle.putString(TAG_HEIGHT, tg_height.focusView.getText().toString());
		intent.putExtras(bundle);
		this.setResult(RESULT_OK, intent);

		// The step length is saved right away, apart from the result, under CustomConfig's user id
		// + "stepLength".
		SPUtils.saveValue(mActivity, CustomConfig.INSTANCE.getUserId() + "stepLength", Float.parseFloat(tg_step_size.focusView.getText().toString()));
		finish();
	}



}
