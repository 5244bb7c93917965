/*
 * Shows the user's default smart-shoe device with its name, battery icon, time since last sync,
 * shoe picture and use time, or an unbound placeholder when no default is set. onCreateView
 * inflates the layout once into rootView and applies package-specific texts, icons and
 * backgrounds. It also loads the default device from the device database into the shared
 * MyApp.defDevice. onStart then calls setUpdateDeviceMsg, which renders every view from that
 * field, so views must be looked up before the first render. Row clicks open the add-device,
 * device-list, movement, gesture and firmware-upgrade screens; the movement, gesture and firmware
 * rows first require a default device with a MAC id.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.bluetooth.DeviceDBUtil;
import com.jalmerel.shoespedometer.home.OadActivity;
import com.jalmerel.shoespedometer.home.OadNordicActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.runProfession.activity.SystemLanguage;
import com.jalmerel.shoespedometer.runningstance.NormalMovementStatusActivity;
import com.jalmerel.shoespedometer.runningstance.RunningGestureDetectionActivity;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

/**
 * 页面功能：设备界面
 */
public class DeviceMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag; gotoAct writes the simple name of every activity it launches under this tag.
     */
    private static final String TAG = DeviceMainFragment.class.getSimpleName();

    /**
     * Device database helper, copied from MyApp.deviceDBUtil during the first inflation;
     * getDevices reads through it, so it must be assigned before getDevices runs.
     */
    private DeviceDBUtil dbUtil;
    /**
     * Host activity, captured on every onCreateView call; used as the Context for the intents
     * built in gotoAct and onClick and for their toasts.
     */
    private Context mActivityContext;

    private TextView tv_devName;
    private TextView tv_synTime;

    private RelativeLayout rl_main;
    private RelativeLayout rl_top;

    private TextView tv_add_shoes;
    private TextView tv_my_all_shoes;

    private ImageView iv_back;

    /**
     * Bound-device container; setUpdateDeviceMsg always shows it and iv_unbound in opposite
     * states, so exactly one of the two is visible after a render.
     */
    private RelativeLayout fl_bound;
    /**
     * Shoe picture of the default device; it gets its click listener only in setUpdateDeviceMsg's
     * bound branch, so it opens the detail screen only after a default device has been rendered.
     */
    private ImageView iv_shoes;

    /**
     * Placeholder shown when no default device exists; its drawable is chosen per package variant
     * during the first inflation.
     */
    private ImageView iv_unbound;
    private RelativeLayout rl_add;// 添加设备

    private RelativeLayout rl_oad;// 固件升级

    private RelativeLayout rl_normal_movements_status;// 运动状态

    private RelativeLayout rl_professional_movements_status;// 跑步姿态

    private RelativeLayout rl_allDev;// 我的全部设备

    private ImageView iv_add_devices;

    /**
     * Battery icon; setUpdateDeviceMsg picks one of six levels per variant, and tv_power_text
     * below is the caption beside it.
     */
    private ImageView iv_power;
    private TextView tv_power_text;
    /**
     * Row holding the battery icon and caption; onCreateView hides it whenever MyApp.defDevice is
     * null at the time the view is returned.
     */
    private LinearLayout ll_power;
    /**
     * Shows the default device's use time converted to hours by setUpdateDeviceMsg.
     */
    private TextView tv_shoes_time;
    private TextView tv_title_name;
    /**
     * Background bitmap created only for one package variant pair; for every other variant it
     * stays null. onDestroy hands it to BitmapUtil.destroyBitmap.
     */
    private Bitmap bitmapMain;

    /**
     * Three mode labels whose text is replaced for two package variant pairs; other variants keep
     * the text defined in the layout.
     */
    private TextView tv_type_a;
    private TextView tv_type_b;
    private TextView tv_type_c;

    /**
     * Image options rebuilt by loadServiceImg on each call rather than once per fragment.
     */
    DisplayImageOptions mDisplayImageOptions;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the background bitmap after the base class's own teardown; variants that never
        // built it pass null here.
        BitmapUtil.destroyBitmap(bitmapMain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Refreshed on every call, including when the cached rootView is reused, so intents and
        // toasts use the current host activity.
        mActivityContext = getActivity();

        // rootView is kept between calls; when it is already set, the view lookups, package
        // styling and device load below are all skipped and the existing view is returned, so
        // changes placed inside this block run only once per fragment instance.
        if (rootView == null) {
            // Inflated with a null parent and attachToRoot false; the fragment framework attaches
            // the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_main_device, null,
                    false);
            rl_main = (RelativeLayout) rootView.findViewById(R.id.rl_main);
            rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_top);
            iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
            // 特步专用返回键
            if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")) {
                // Only one package pair makes the back arrow visible and clickable, so onClick's
                // iv_back branch can fire only in that variant.
                iv_back.setVisibility(View.VISIBLE);
                iv_back.setOnClickListener(this);
            }
            tv_devName = (TextView) rootView.findViewById(R.id.tv_devName);
            tv_synTime = (TextView) rootView.findViewById(R.id.tv_synTime);
            if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                // Two variant pairs turn the sync-time text white; all other variants keep the
                // layout's color.
                tv_synTime.setTextColor(getResources().getColor(R.color.white));
            } else if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                tv_synTime.setTextColor(getResources().getColor(R.color.white));
            }

            iv_unbound = (ImageView) rootView.findViewById(R.id.iv_unbound);
            // MyApp.getContext() and getActivity() report the same application package name, so
            // the two forms of package check used in this class are interchangeable. Each variant
            // is tested under its release name and its "_test" name together.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                iv_unbound.setImageResource(R.drawable.unbound_slydu);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                iv_unbound.setImageResource(R.drawable.unbound_qdzp);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                iv_unbound.setImageResource(R.drawable.unbound_tebuxin);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                iv_unbound.setImageResource(R.drawable.unbound_tebuxin);
            } else {
                iv_unbound.setImageResource(R.drawable.unbound);
            }
            fl_bound = (RelativeLayout) rootView.findViewById(R.id.fl_bound);
            iv_shoes = (ImageView) rootView.findViewById(R.id.iv_shoes);
            tv_title_name = (TextView) rootView.findViewById(R.id.tv_title_name);
            if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_grn") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_grn_test")) {
                tv_title_name.setText("代号G10");
            } else if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                tv_title_name.setText("智能芯");
            }
            iv_power = (ImageView) rootView.findViewById(R.id.iv_power);
            tv_power_text = (TextView) rootView.findViewById(R.id.tv_power_text);
            ll_power = (LinearLayout) rootView.findViewById(R.id.ll_power);
            tv_shoes_time = (TextView) rootView.findViewById(R.id.tv_shoes_time);
            rl_add = (RelativeLayout) rootView.findViewById(R.id.rl_add);
            tv_add_shoes = (TextView) rootView.findViewById(R.id.tv_add_shoes);
            tv_my_all_shoes = (TextView) rootView.findViewById(R.id.tv_my_all_shoes);
            iv_add_devices = (ImageView) rootView
                    .findViewById(R.id.iv_add_devices);
            rl_allDev = (RelativeLayout) rootView.findViewById(R.id.rl_allDev);
            rl_oad = (RelativeLayout) rootView.findViewById(R.id.rl_oad);
            rl_normal_movements_status = (RelativeLayout) rootView.findViewById(R.id.rl_normal_movements_status);
            rl_professional_movements_status = (RelativeLayout) rootView.findViewById(R.id.rl_professional_movements_status);
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                iv_add_devices.setBackgroundResource(R.drawable.devices_add_slydu);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                iv_add_devices.setBackgroundResource(R.drawable.devices_add_qdzp);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                // Thumbnail of the variant background, sized from rl_main's current width and
                // height, wrapped in a BitmapDrawable; it is kept in bitmapMain so onDestroy can
                // release it.
                bitmapMain = BitmapUtil.createImageThumbnail(mActivity, R.drawable.tebuxin_background_new_img_track_b, rl_main.getWidth(), rl_main.getHeight());
                BitmapDrawable drawableMain = new BitmapDrawable(getResources(), bitmapMain);
                rl_main.setBackground(drawableMain);
                rl_top.setBackgroundResource(R.drawable.top_title_max_height_background);

                // This variant also gets its own add icon, two replaced row texts and the same
                // selector background on all five menu rows.
                iv_add_devices.setBackgroundResource(R.drawable.devices_add_tebuxin_new);
                tv_add_shoes.setText("添加智能芯");
                tv_my_all_shoes.setText("我的鞋柜");
                rl_add.setBackgroundResource(R.drawable.lin_sel_tebuxin);
                rl_allDev.setBackgroundResource(R.drawable.lin_sel_tebuxin);
                rl_oad.setBackgroundResource(R.drawable.lin_sel_tebuxin);
                rl_normal_movements_status.setBackgroundResource(R.drawable.lin_sel_tebuxin);
                rl_professional_movements_status.setBackgroundResource(R.drawable.lin_sel_tebuxin);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                iv_add_devices.setBackgroundResource(R.drawable.devices_add_tebuxin);
            } else {
                iv_add_devices.setBackgroundResource(R.drawable.devices_add);
            }
            tv_type_a = (TextView) rootView.findViewById(R.id.tv_type_a);
            tv_type_b = (TextView) rootView.findViewById(R.id.tv_type_b);
            tv_type_c = (TextView) rootView.findViewById(R.id.tv_type_c);
            // Mode labels are rewritten for two variant pairs; both pairs share the third label
            // and differ in the first two.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                tv_type_a.setText("运动状态检测");
                tv_type_b.setText("跑步姿态检测");
                tv_type_c.setText("跑步机模式");
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                tv_type_a.setText("运动状态模式");
                tv_type_b.setText("实时跑步模式");
                tv_type_c.setText("跑步机模式");

            }
            // Listeners are set only during the first inflation; iv_back is wired above for one
            // variant, and iv_shoes is wired later in setUpdateDeviceMsg.
            rl_add.setOnClickListener(this);
            rl_allDev.setOnClickListener(this);

            rl_normal_movements_status.setOnClickListener(this);
            rl_professional_movements_status.setOnClickListener(this);

            rl_oad.setOnClickListener(this);

            // Must precede getDevices, which reads the default device through this helper.
            dbUtil = MyApp.deviceDBUtil;

            // Loads the default device into the shared MyApp.defDevice while the view is
            // first built. setUpdateDeviceMsg and every click handler read that field.
            getDevices();
        }

        // Evaluated on every call, so the battery row tracks MyApp.defDevice even when the cached
        // rootView is returned; ll_power is null only if rootView was set without passing through
        // the lookup block above.
        if (MyApp.defDevice == null) {
            if (ll_power != null) {
                ll_power.setVisibility(View.INVISIBLE);
            }
        } else {
            if (ll_power != null) {
                ll_power.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }

    /**
     * Renders MyApp.defDevice into the views and depends on onCreateView having found them, which
     * holds because onStart calls it after the view exists. With a device it fills battery, sync
     * age, name, picture and use time and shows the bound container; without one it shows the
     * placeholder, the no-default text, a full-battery icon and a generic sync message.
     */
    protected void setUpdateDeviceMsg() {
        if (MyApp.defDevice != null) {
            // 显示默认鞋子电量
            if (MyApp.defDevice.getBattery() == null) {
                // A missing battery value is shown like a full battery: the "_f" icon with the
                // normal caption.
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_f);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_f);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                    iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                    tv_power_text.setTextColor(getResources().getColor(R.color.white));
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                    iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                    tv_power_text.setTextColor(getResources().getColor(R.color.white));
                } else {
                    iv_power.setBackgroundResource(R.drawable.smartshoes_power_f);
                }
                tv_power_text.setText(getString(R.string.battery_level));
            } else {
                // Levels map to six icon steps: exactly 100 uses the "_f" icon, 85 and above
                // (including anything over 100) "_e", 68–84 "_d", 51–67 "_c", 34–50 "_b", and
                // anything below 34 "_a". Only the "_a" band shows the low-level text.
                int power = Integer.valueOf(MyApp.defDevice.getBattery());
                // Worked example: a stored "73" parses to 73, fails the 100 and 85 tests and
                // passes 68, so the "_d" icon and the normal caption are used. A non-numeric
                // string makes Integer.valueOf throw NumberFormatException, which leaves this
                // method and onStart unhandled.
                if (power == 100) {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_f);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_f);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_f);
                    }
                    tv_power_text.setText(getString(R.string.battery_level));
                } else if (power >= 85) {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_e);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_e);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_e);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_e);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_e);
                    }
                    tv_power_text.setText(getString(R.string.battery_level));
                } else if (power >= 68) {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_d);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_d);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_d);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_d);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_d);
                    }
                    tv_power_text.setText(getString(R.string.battery_level));
                } else if (power >= 51) {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_c);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_c);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_c);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_c);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_c);
                    }
                    tv_power_text.setText(getString(R.string.battery_level));
                } else if (power >= 34) {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_b);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_b);
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_b);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_b);
                        tv_power_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_b);
                    }
                    tv_power_text.setText(getString(R.string.battery_level));
                } else {
                    if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                        // In this band one variant reuses the generic "_a" drawable, not one of
                        // its own; three variants color the caption red and the other two use the
                        // ffcc00 color.
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_a);
                        tv_power_text.setTextColor(getResources().getColor(R.color.red));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_a);
                        tv_power_text.setTextColor(getResources().getColor(R.color.red));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_a);
                        tv_power_text.setTextColor(getResources().getColor(R.color.ffcc00));
                    } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_a);
                        tv_power_text.setTextColor(getResources().getColor(R.color.ffcc00));
                    } else {
                        iv_power.setBackgroundResource(R.drawable.smartshoes_power_a);
                        tv_power_text.setTextColor(getResources().getColor(R.color.red));
                    }
                    // Only this band switches the caption to the low-level string; every other
                    // band and the null-battery case use battery_level.
                    tv_power_text.setText(getString(R.string.low_level));
                }
            }

            // Age of the last sync: TimeUtils.minutesBetweenMsg gets the current time, the stored
            // update time and the localized day, hour and minute unit words, and returns the text
            // placed after the last_sync label.
            Date lastUpdate = MyApp.defDevice.getUpdateTime();
            Date now = new Date();
            String lastUpdateMsg = TimeUtils.minutesBetweenMsg(now, lastUpdate, getString(R.string.day), getString(R.string.hour), getString(R.string.min));

            // 显示设备上次同步时间
            if (SystemLanguage.isZh()) {
                // For Chinese the suffix 前 is appended directly; other languages get "ago" with no
                // separating space, so any spacing has to come from the message or the string
                // resources.
                tv_synTime.setText(getString(R.string.last_sync) + lastUpdateMsg
                        + "前");
            } else {
                tv_synTime.setText(getString(R.string.last_sync) + lastUpdateMsg
                        + "ago");
            }
            // 显示设备名称
            if (MyTextUtils.isEmpty(MyApp.defDevice.getShoesName())) {
                // When MyTextUtils reports the stored shoe name as empty, the RomeRed string
                // resource is shown instead.
                tv_devName
                        .setText(getString(R.string.RomeRed));
            } else {
                tv_devName.setText(MyApp.defDevice.getShoesName());
            }

            // Switch to the bound layout: the placeholder is hidden and the device container
            // shown.
            iv_unbound.setVisibility(View.INVISIBLE);
            fl_bound.setVisibility(View.VISIBLE);

            // Attached on every bound render; setting the same listener again replaces the
            // previous one and does nothing else.
            iv_shoes.setOnClickListener(this);

            // 显示鞋子图片
            if (MyTextUtils.isEmpty(MyApp.defDevice.getShoesImage())) {
                // Without an image URL a bundled shoe drawable is set as the background; otherwise
                // the URL goes to loadServiceImg, which loads it through ImageLoader.
                iv_shoes.setBackgroundResource(R.drawable.shoes_g);
            } else {
                loadServiceImg(iv_shoes, MyApp.defDevice.getShoesImage());
            }

            // Use time is divided by 60 and the localized hour unit is appended, so the value
            // shown is in hours.
            tv_shoes_time.setText(MyApp.defDevice.getUseTime() / 60
                    + getString(R.string.hour));

        } else {
            // No default device: placeholder visible, bound container hidden and the device name
            // replaced by the no-default text.
            iv_unbound.setVisibility(View.VISIBLE);
            fl_bound.setVisibility(View.INVISIBLE);
            tv_devName
                    .setText(getString(R.string.no_default_divice));

            // The battery icon falls back to each variant's full-level drawable, so the icon
            // matches the variant even without a device.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                iv_power.setBackgroundResource(R.drawable.smartshoes_power_slydu_f);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                iv_power.setBackgroundResource(R.drawable.smartshoes_power_qdzp_f);
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                tv_power_text.setTextColor(getResources().getColor(R.color.white));
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                iv_power.setBackgroundResource(R.drawable.smartshoes_power_tebuxin_f);
                tv_power_text.setTextColor(getResources().getColor(R.color.white));
            } else {
                iv_power.setBackgroundResource(R.drawable.smartshoes_power_f);
            }
            tv_power_text.setText(getString(R.string.battery_level));

            // Generic sync text, since there is no update time to measure from.
            tv_synTime.setText(getString(R.string.last_sync_ago));

            iv_unbound.setVisibility(View.VISIBLE);
            fl_bound.setVisibility(View.INVISIBLE);
        }
    }


    private void loadServiceImg(ImageView img, String imgUrl) {
        // Builds options from ImageUtils with ic_def_avator passed for both of its drawable
        // arguments, plus a 5 dp value converted to pixels for the current screen density.
        mDisplayImageOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(mActivity, 5.0F));
        // Universal Image Loader fetches and sets the image asynchronously and needs its singleton
        // to be initialised before this call.
        ImageLoader.getInstance().displayImage(imgUrl, img,
                mDisplayImageOptions);
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behaviour; the refresh happens in onStart instead.
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-renders the device info each time the fragment starts, including when the host
        // returns from a screen opened here, so a device chosen or changed there shows up.
        setDefDevice();
    }

    private void setDefDevice() {
        // Calls getDefDevice on the shared helper, then renders; setUpdateDeviceMsg draws from
        // whatever MyApp.defDevice holds at that moment.
        MyApp.deviceDBUtil.getDefDevice();

        setUpdateDeviceMsg();
    }

    private void getDevices() {
        // Writes the shared field read by setUpdateDeviceMsg and onClick; other screens that read
        // MyApp.defDevice see the same value.
        MyApp.defDevice = dbUtil.getDefDevice();
    }

    /**
     * Starts cls from the host activity with the int passed as the "TYPE" extra; this class passes
     * 0 for the add-device screen and 2 for the movement-status screen.
     */
    private void gotoAct(Class cls, int type) {
        Intent intent = new Intent(mActivityContext, cls);
        // Receivers read this extra under the exact key "TYPE"; renaming it here breaks them.
        intent.putExtra("TYPE", type);
        startActivity(intent);

        Log.d(TAG, "启动Activity：" + cls.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_shoes) {
            // Passes the shared default device; this listener exists only after a bound render, so
            // the value is non-null when the listener is first set.
            SmartShoeDetailActivity.startNewActivity(mActivity,
                    MyApp.defDevice);

        } else if (v.getId() == R.id.rl_add) {
            // One variant pair loads its add-device screen by name through reflection, so that
            // class is needed only in builds that ship it. If the class is absent, the generic add
            // screen opens with type 0 instead. This branch does not disconnect the BLE device
            // first.
            if (getActivity().getPackageName().equals("com.jalmerel.shoespedometer_grn") || getActivity().getPackageName().equals("com.jalmerel.shoespedometer_grn_test")) {
                try {
                    Class c = Class.forName("com.jalmerel.shoespedometer.grn.shoes.AddNewDeviceUseBLEActivity");
                    Intent intent = new Intent(mActivityContext, c);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    gotoAct(AddNewDeviceAActivity.class, 0);
                }
            } else {
                // All other variants disconnect the current device through the BLE service before
                // opening the add-device screen with type 0.
                getBleService().disConnectDevice();
                gotoAct(AddNewDeviceAActivity.class, 0);
            }
        } else if (v.getId() == R.id.rl_allDev) {
            // The device list opens with no default-device check.
            Intent mRecodEditIntent = new Intent(mActivity,
                    MySmartShoesActivity.class);
            startActivity(mRecodEditIntent);
        } else if (v.getId() == R.id.rl_professional_movements_status) {
            // Only two variant pairs handle this row; in every other variant a click here does
            // nothing. Both require a default device with a MAC id, and they differ only in the
            // toast text: a string resource here, a fixed Chinese string in the second pair.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                if (MyApp.defDevice != null && (MyApp.defDevice.getMacId() != null)) {
                    Intent intent = new Intent(mActivityContext, RunningGestureDetectionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mActivityContext, R.string.no_choose_divice, Toast.LENGTH_SHORT).show();
                }
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                if (MyApp.defDevice != null && (MyApp.defDevice.getMacId() != null)) {
                    Intent intent = new Intent(mActivityContext, RunningGestureDetectionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mActivityContext, "没有选择设备", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.rl_normal_movements_status) {
            // Same guard as the other device screens: a default device whose MAC id is non-null.
            if (MyApp.defDevice != null && (MyApp.defDevice.getMacId() != null)) {
                // Type 2 is passed through gotoAct's "TYPE" extra.
                gotoAct(NormalMovementStatusActivity.class, 2);
            } else {
                Toast.makeText(mActivityContext, R.string.no_choose_divice, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.rl_oad) {
            if (MyApp.defDevice != null && (MyApp.defDevice.getMacId() != null)) {
                // 判断使用原生蓝牙还是nordic蓝牙
                if (getBleService().isNordic()) {
                    startActivity(new Intent(mActivity, OadNordicActivity.class));
                } else {
                    startActivity(new Intent(mActivity, OadActivity.class));
                }
            } else {
                // The guard failed: no default device or no MAC id, so only a short toast is
                // shown.
                Toast.makeText(mActivityContext, getString(R.string.no_choose_divice),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.iv_back) {
            // Finishes the host activity; reachable only in the variant where iv_back got this
            // listener.
            getActivity().finish();
        }
    }
}
