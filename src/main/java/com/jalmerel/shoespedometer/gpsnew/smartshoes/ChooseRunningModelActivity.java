/*
 * Lets the user pick a running mode, either phone GPS only or GPS with the bound smart shoe, and
 * shows the default shoe's name, image and used distance. onCreate binds the views, then initData
 * loads three rotation animations and chooses whether to show or hide the shoe info based on the
 * device store. onClick routes the choice: GPS-only launches GPSRunningActivity, the shoe mode
 * launches GpsAndSmartshoesRunningActivity or shows a no-device dialog, and cancel just closes.
 * onDestroy clears the animations.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.gpsnew.GPSRunningActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

public class ChooseRunningModelActivity extends BaseActivity {
    private FrameLayout fl_not_use_shoes;
    private ImageView iv_not_use_shoes_a;
    private ImageView iv_not_use_shoes_b;
    private ImageView iv_not_use_shoes_c;
    private FrameLayout fl_use_shoes;
    private ImageView iv_use_shoes_a;
    private ImageView iv_use_shoes_b;
    private ImageView iv_use_shoes_c;
    private ImageView iv_cancel;
    private Animation anim_clockwise_1000_ms;
    private Animation anim_anticlockwise_1600_ms;
    private Animation anim_clockwise_2800_ms;
    private TextView tv_yishiyong;
    private TextView tv_km;
    private TextView tv_top_tips;
    private ImageView iv_shoes_img;
    private TextView tv_shoes_name;
    private TextView tv_shoes_used_dis;
    /**
     * Taken from the launching intent and passed on unchanged to GPSRunningActivity; it stays 100
     * when the extra is missing.
     */
    private int accuracy = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_running_model);
        accuracy = getIntent().getIntExtra("accuracy", 100);
        // initView must run before initData, because startAnim and the show/hide helpers use the
        // view fields it fills in.
        initView();
        initData();
    }

    private void initView() {
        tv_yishiyong = (TextView) findViewById(R.id.tv_yishiyong);
        tv_km = (TextView) findViewById(R.id.tv_km);
        tv_top_tips = (TextView) findViewById(R.id.tv_top_tips);
        iv_shoes_img = (ImageView) findViewById(R.id.iv_shoes_img);
        tv_shoes_name = (TextView) findViewById(R.id.tv_shoes_name);
        tv_shoes_used_dis = (TextView) findViewById(R.id.tv_shoes_used_dis);
        fl_not_use_shoes = (FrameLayout) findViewById(R.id.fl_not_use_shoes);
        iv_not_use_shoes_a = (ImageView) findViewById(R.id.iv_not_use_shoes_a);
        iv_not_use_shoes_b = (ImageView) findViewById(R.id.iv_not_use_shoes_b);
        iv_not_use_shoes_c = (ImageView) findViewById(R.id.iv_not_use_shoes_c);
        fl_use_shoes = (FrameLayout) findViewById(R.id.fl_use_shoes);
        iv_use_shoes_a = (ImageView) findViewById(R.id.iv_use_shoes_a);
        iv_use_shoes_b = (ImageView) findViewById(R.id.iv_use_shoes_b);
        iv_use_shoes_c = (ImageView) findViewById(R.id.iv_use_shoes_c);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

        fl_not_use_shoes.setOnClickListener(this);
        fl_use_shoes.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    private void initData() {
        // Each animation instance is shared by the matching ring of both buttons, so each pair
        // rotates in step.
        anim_clockwise_1000_ms = AnimationUtils.loadAnimation(mActivity, R.anim.circle_clockwise_anim_1000_ms);
        anim_anticlockwise_1600_ms = AnimationUtils.loadAnimation(mActivity, R.anim.circle_anticlockwise_anim_1600_ms);
        anim_clockwise_2800_ms = AnimationUtils.loadAnimation(mActivity, R.anim.circle_clockwise_anim_2800_ms);
        startAnim();
        // A default device chooses the filled shoe panel; with none, hideShoesInfo shows a
        // not-bound label in its place.
        if (MyApp.deviceDBUtil.getDefDevice() != null) {
            showShoesInfo();
        } else {
            hideShoesInfo();
        }
    }

    /**
     * The distance is cut to whole meters before scaling and is printed in the default locale with
     * two decimals. For example, 1500.9 becomes 1500, then 1.5, shown as "1.50".
     */
    private void showShoesInfo() {
        tv_top_tips.setVisibility(View.VISIBLE);
        iv_shoes_img.setVisibility(View.VISIBLE);
        tv_shoes_name.setVisibility(View.VISIBLE);
        tv_shoes_used_dis.setVisibility(View.VISIBLE);
        if (!MyTextUtils.isEmpty(MyApp.defDevice.getShoesName())) {
            tv_shoes_name.setText(MyApp.defDevice.getShoesName());
        }
        if (!MyTextUtils.isEmpty(MyApp.defDevice.getShoesImage())) {
            MyImageUtils.loadServiceImg(iv_shoes_img, MyApp.defDevice.getShoesImage(), R.drawable.simple_plan_icon_def);
        }
        // distance is stored in meters, shown in kilometers
        tv_shoes_used_dis.setText(String.format("%.2f", MyApp.defDevice.getDistance().intValue() / 1000f));
    }

    /**
     * Also hides the "used" and "km" labels, which showShoesInfo never changes, so they keep their
     * layout visibility when a shoe is bound.
     */
    private void hideShoesInfo() {
        tv_top_tips.setVisibility(View.INVISIBLE);
        iv_shoes_img.setVisibility(View.INVISIBLE);
        tv_shoes_name.setVisibility(View.VISIBLE);
        tv_shoes_name.setText("未绑定智能鞋");
        tv_shoes_used_dis.setVisibility(View.INVISIBLE);
        tv_yishiyong.setVisibility(View.INVISIBLE);
        tv_km.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_not_use_shoes) {
            try {
                // A stored plan launches GPSRunningActivity in mode 2 and no plan launches mode 1;
                // both forward accuracy.
                SportsMovementPlanEntity temp = SportsMovementPlanEntityManager.find();
                if (temp != null) {
                    GPSRunningActivity.startActivity(mActivity, 2, accuracy);
                } else {
                    GPSRunningActivity.startActivity(mActivity, 1, accuracy);
                }
                // Finishing after the launch removes this chooser from the back stack.
                this.finish();
            } catch (Exception e) {
                Lg.e("", e);
            }

        } else if (v.getId() == R.id.fl_use_shoes) {
            // Checks MyApp.defDevice directly, not the device store that initData queried.
            if (MyApp.defDevice == null) {
                showNoDeviceDialog();
            } else {
                Intent intent = new Intent();
                intent.setClass(mActivity, GpsAndSmartshoesRunningActivity.class);
                startActivity(intent);
                // Like the GPS-only path, this screen closes once the shoe-run screen has started.
                finish();
            }
        } else if (v.getId() == R.id.iv_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the running animations before the base class tears the activity down.
        stopAnim();
        super.onDestroy();
    }

    private void showNoDeviceDialog() {
	final MessageDialogNew mdn = new MessageDialogNew(ChooseRunningModelActivity.this);
	// The dialog cannot be cancelled, so its single button is the only way to close it.
	mdn.setCancelable(false);
	mdn.setTitleText("提示");
	mdn.setContentText("未绑定智能跑鞋");
	mdn.setIsOneButton(true);
	mdn.setSingleButtonText("确定");
	mdn.setOnSingleButtonClick(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		mdn.dismiss();
		// Confirming the message closes this chooser as well, so the user returns to the previous
		// screen instead of choosing again.
		finish();
	    }
	});
	mdn.show();

    }

    private void startAnim() {
        // The fields are null only if the layout lacks those ids. If any one is missing, none of
        // the rings is animated.
        if (iv_not_use_shoes_a != null
                && iv_not_use_shoes_b != null
                && iv_not_use_shoes_c != null
                && iv_use_shoes_a != null
                && iv_use_shoes_b != null
                && iv_use_shoes_c != null) {
            // The same three animations are attached to the a, b and c rings of both buttons: a
            // clockwise, b anticlockwise, c clockwise at a slower rate.
            iv_not_use_shoes_a.setAnimation(anim_clockwise_1000_ms);
            iv_use_shoes_a.setAnimation(anim_clockwise_1000_ms);
            iv_not_use_shoes_b.setAnimation(anim_anticlockwise_1600_ms);
            iv_use_shoes_b.setAnimation(anim_anticlockwise_1600_ms);
            iv_not_use_shoes_c.setAnimation(anim_clockwise_2800_ms);
            iv_use_shoes_c.setAnimation(anim_clockwise_2800_ms);
        }
    }

    private void stopAnim() {
        if (iv_not_use_shoes_a != null
                && iv_not_use_shoes_b != null
                && iv_not_use_shoes_c != null
                && iv_use_shoes_a != null
                && iv_use_shoes_b != null
                && iv_use_shoes_c != null) {
            // Uses the same all-or-nothing null check as startAnim, so it clears exactly the views
            // that startAnim animated.
            iv_not_use_shoes_a.clearAnimation();
            iv_not_use_shoes_b.clearAnimation();
            iv_not_use_shoes_c.clearAnimation();
            iv_use_shoes_a.clearAnimation();
            iv_use_shoes_b.clearAnimation();
            iv_use_shoes_c.clearAnimation();
        }
    }
}
