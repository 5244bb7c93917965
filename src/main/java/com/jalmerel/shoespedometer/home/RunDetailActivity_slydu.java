/*
 * Shows the details of one run from RecordActivity.curRunEntity for the packaged app variants and
 * shares a snapshot of the main layout to WeChat. onCreate picks the layout from the application's
 * package name and builds a UI-thread handler, then initView binds the views and initData fills
 * the step summary, cadence labels, start, end and elapsed times and the per-minute curve. The
 * share button opens a MessageDialogShare whose two buttons call share with 1 or 2. share draws
 * ll_main into a new bitmap each time, compresses it on larger screens and sends it through
 * ShareSDK.
 */
package com.jalmerel.shoespedometer.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.CurveGraphView;
import com.jalmerel.shoespedometer_base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class RunDetailActivity_slydu extends BaseActivity {
    private RelativeLayout rl_top, rl_back, rl_share;
    private LinearLayout ll_main;
    private TextView tv_distance, tv_steps, tv_max_bupin, tv_avg_bupin,
            tv_max_bupin_show, tv_mid_bupin_show, tv_start_time, tv_end_time,
            tv_used_time;
    private CurveGraphView run_detail_view;

    private ArrayList<Integer> minStep = new ArrayList<Integer>();
    private TimesDataEntity timesDataEntity;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout depends only on the package name: the tebuxin and tebuertong packages and
        // their test variants get the tebuxin layout, and every other package, listed or not, gets
        // the slydu layout.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            setContentView(R.layout.activity_run_detail_slydu);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            setContentView(R.layout.activity_run_detail_slydu);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            setContentView(R.layout.activity_run_detail_tebuxin);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
            setContentView(R.layout.activity_run_detail_tebuxin);//用tebuxin的布局
        } else {
            setContentView(R.layout.activity_run_detail_slydu);
        }

        // Created before the views are bound; when the mission update after a share sends a
        // message with what 1000, it shows the task-completed toast, and returning false lets the
        // handler's own handleMessage run too.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1000) {
                    ToastUtil.show(mActivity, "您有任务已完成",
                            R.drawable.plan_integral_add_plan_succ_icon);
                }
                return false;
            }
        });

        initView();
        initData();
    }

    private void initView() {
        // Hides the base activity's title bar; this layout supplies its own back and share
        // controls.
        showTitleView(false);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        // Only the tebuxin packages get the shorter top background; tebuertong uses the same
        // layout but keeps that layout's own top background.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_steps = (TextView) findViewById(R.id.tv_steps);
        tv_max_bupin = (TextView) findViewById(R.id.tv_max_bupin);
        tv_avg_bupin = (TextView) findViewById(R.id.tv_avg_bupin);
        tv_max_bupin_show = (TextView) findViewById(R.id.tv_max_bupin_show);
        tv_mid_bupin_show = (TextView) findViewById(R.id.tv_mid_bupin_show);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_used_time = (TextView) findViewById(R.id.tv_used_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        run_detail_view = (CurveGraphView) findViewById(R.id.run_detail_view);

        rl_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);
    }

    private void initData() {
        // The run comes from the static field on RecordActivity; when it is null, nothing is
        // filled in and the curve gets no data.
        timesDataEntity = RecordActivity.curRunEntity;
        if (timesDataEntity != null) {
            minStep = timesDataEntity.getMinsPureStep();
            tv_steps.setText(String.valueOf(timesDataEntity.stepCount));
            // One minute is added to the duration, so 10:00 to 10:29 counts as 30 minutes and 3000
            // steps give an average cadence of 100; equal start and end times still divide by a
            // full minute.
            Long t = timesDataEntity.endTime.getTime()
                    - timesDataEntity.startTime.getTime() + 1000 * 60;
            int step_of = (int) (timesDataEntity.stepCount / (t.longValue() / 1000f / 60f));
            tv_avg_bupin.setText(step_of + "");
            tv_distance.setText(String.format("%.2f", timesDataEntity.distance));
            // The peak cadence is shown unscaled, and the middle gauge label is half of it by
            // integer division, so a peak of 145 shows 145 and 72.
            tv_max_bupin.setText(getMaxStepOfMin() + "");
            tv_max_bupin_show.setText(getMaxStepOfMin() + "");
            tv_mid_bupin_show.setText((getMaxStepOfMin() / 2) + "");
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);

            tv_start_time.setText(sf.format(timesDataEntity.startTime));
            tv_end_time.setText(sf.format(timesDataEntity.endTime));
            SimpleDateFormat sf1 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

            // Elapsed time is shown by adding the duration to today's midnight and formatting as
            // HH:mm:ss, so 30 minutes prints 00:30:00, and anything from 24 hours up wraps and
            // drops the days.
            Calendar now = Calendar.getInstance();
            Calendar c = new GregorianCalendar(now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0,
                    0, 0);

            Date date = new Date(c.getTimeInMillis() + t.longValue());
            tv_used_time.setText("时间 " + sf1.format(date));

            run_detail_view.setIsDetailShow(true);

            // CurveGraphView takes Float values, so each per-minute Integer count is copied into a
            // new list in the same order.
            ArrayList<Float> floatArray = new ArrayList<Float>();
            for (int i = 0; i < minStep.size(); i++) {
                floatArray.add((float) minStep.get(i));
            }

            run_detail_view.setData(floatArray);
        }
    }

    /**
     * Returns the highest per-minute count, or 0 for an empty list; starting from 0 means an
     * all-zero or all-negative list also gives 0. initData calls it three times over the same
     * list.
     */
    private int getMaxStepOfMin() {
        int max;
        if (MyTextUtils.isEmpty(minStep)) {
            max = 0;
        } else {
            max = 0;

            for (int i = 0; i < minStep.size(); i++) {
                if (minStep.get(i) > max) {
                    max = minStep.get(i);
                }
            }
        }
        return max;
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen with finish, share opens the dialog, and any other view is
        // ignored.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_share) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // Each dialog button starts the share and then dismisses the dialog; 1 selects WeChat
        // Moments and 2 selects WeChat friends.
        final MessageDialogShare mds = new MessageDialogShare(
                this);
        mds.setWechatSpaceOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
                mds.dismiss();
            }
        });
        mds.setshareWecahtOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2);
                mds.dismiss();
            }
        });
        mds.show();

    }

    /**
     * 分享
     *
     * @param shareType (1: 分享到微信圈 2.分享到微信好友)
     */
    private void share(int shareType) {
        // A shareType other than 1 or 2 leaves the name empty, and that name is still passed to
        // ShareSDK.getPlatform.
        String shareName = "";
        if (shareType == 1) {
            shareName = WechatMoments.NAME;
        } else if (shareType == 2) {
            shareName = Wechat.NAME;
        }
        String model = Build.MODEL;
        System.gc();
        ShareSDK.initSDK(mActivity);
        Platform.ShareParams sp = new Platform.ShareParams();

        // A new snapshot is drawn for every share at ll_main's current laid-out size; RGB_565
        // stores 2 bytes per pixel with no alpha, so a 1080 by 1920 area takes about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(ll_main.getWidth(),
                ll_main.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        ll_main.draw(c);

        sp.setImageData(bitmap);

        // Screens under 1080 by 1920, other than the two listed models, send the snapshot as
        // drawn; larger screens and those models send the result of ImageUtils.comp instead.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        try {
            if (height < 1920 && (width < 1080)
                    && !model.equals("Nexus 5")
                    && !model.equals("SM-G920S")) { // 宽小于1080,高小于1920
                sp.setImageData(bitmap);
            } else {
                sp.setImageData(ImageUtils.comp(bitmap));
            }
        } catch (OutOfMemoryError e) {
            mActivity.mToast.showToast("亲，图片太大了( V.V )");
            return;
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform platform = ShareSDK.getPlatform(shareName);
        // Results are reported by toast; on completion, updateMissionInfo receives the handler so
        // a finished mission can be announced through the what 1000 message.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

                mActivity.mToast.showToast("分享失败");
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {

                mActivity.mToast.showToast("分享成功");
                // 任务分享微信
                PlanIntegralNewLogic.updateMissionInfo(handler);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {

                mActivity.mToast.showToast("分享取消");
            }
        });
        platform.share(sp);
    }
}
