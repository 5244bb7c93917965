/*
 * Shows the details of one run read from RecordActivity.curRunEntity and shares a screenshot of it
 * to WeChat. onCreate builds a UI-thread handler, then initView binds the views and routes their
 * taps to this activity, and initData fills in step counts, cadence, speed labels, times and the
 * per-minute chart from the entity. onClick toggles or hides the share panel; for the two WeChat
 * targets it scrolls to the top and calls share. share captures mScrollView into mShareBitmap,
 * which later shares reuse until onDestroy recycles it. A completed share reports the mission
 * update through the handler.
 */
package com.jalmerel.shoespedometer.home;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.RunDetailView;
import com.jalmerel.shoespedometer_base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class RunDetailActivity extends BaseActivity {
    private ImageView iv_share;
    private ImageView iv_leftBack;
    private RelativeLayout layout_detail;
    private RunDetailView runDetailView;
    private TextView mStep, step_of_min, distance, max_speed, second_speed,
            start, end, time;
    private LinearLayout ll_shareParent, ll_shareWecaht, ll_shareWeibo,
            ll_shareQQ, ll_shareWechatSpace;
    private RelativeLayout rl_topParent;
    private ScrollView mScrollView;
    private TimesDataEntity timesDataEntity;
    private ArrayList<Integer> minStep = new ArrayList<Integer>();
    private Handler handler;
    private int height, width;
    /**
     * Divisor for the speed-gauge labels: a peak of 140 steps per minute gives a top label of 200
     * and a middle label of 100.
     */
    private float factor = 0.7f;
    /**
     * Screenshot captured on the first share and reused by every later share; onDestroy recycles
     * and clears it.
     */
    Bitmap mShareBitmap=null;
    private RelativeLayout ly_instrument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detail_run);

        // Created in onCreate so its callback runs on the UI thread. After a successful share it
        // is passed to PlanIntegralNewLogic.updateMissionInfo, and a message with what 1000 shows
        // the task-completed toast. Returning false lets the handler's own handleMessage run as
        // well.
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
        runDetailView = (RunDetailView) findViewById(R.id.runDetailView);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        iv_leftBack = (ImageView) findViewById(R.id.iv_leftBack);
        mStep = (TextView) findViewById(R.id.step);
        step_of_min = (TextView) findViewById(R.id.step_of_min);
        distance = (TextView) findViewById(R.id.distance);
        max_speed = (TextView) findViewById(R.id.max_speed);
        second_speed = (TextView) findViewById(R.id.second_speed);
        start = (TextView) findViewById(R.id.start);
        end = (TextView) findViewById(R.id.end);
        time = (TextView) findViewById(R.id.time);
        ll_shareParent = (LinearLayout) findViewById(R.id.ll_shareParent);
        ll_shareWechatSpace = (LinearLayout) findViewById(R.id.ll_shareWechatSpace);
        ll_shareWecaht = (LinearLayout) findViewById(R.id.ll_shareWecaht);
        ll_shareWeibo = (LinearLayout) findViewById(R.id.ll_shareWeibo);
        ll_shareQQ = (LinearLayout) findViewById(R.id.ll_shareQQ);
        rl_topParent = (RelativeLayout) findViewById(R.id.rl_topParent);
        layout_detail = (RelativeLayout) findViewById(R.id.layout_detail);
        ly_instrument=(RelativeLayout)findViewById(R.id.ly_instrument);

        // Each listed view sends its taps to onClick in this activity.
        iv_leftBack.setOnClickListener(this);
        ll_shareWechatSpace.setOnClickListener(this);
        ll_shareWecaht.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        layout_detail.setOnClickListener(this);
        ly_instrument.setOnClickListener(this);
        rl_topParent.setOnClickListener(this);
    }

    private void initData() {

        // Display size is kept for share, which uses it to pick the capture method.
        height = getWindowManager().getDefaultDisplay().getHeight();
        width = getWindowManager().getDefaultDisplay().getWidth();

        // The run is read from a static field on RecordActivity; if it is null, the views keep
        // their layout defaults and the chart gets no data.
        timesDataEntity =  RecordActivity.curRunEntity;

        if (timesDataEntity != null) {
            minStep = timesDataEntity.getMinsPureStep();
            mStep.setText(String.valueOf(timesDataEntity.stepCount));
            // One minute is added to the duration, so a run from 10:00:00 to 10:29:00 counts as 30
            // minutes, and 3000 steps give an average of 100 steps per minute. The padding also
            // keeps the divisor above zero when start and end are equal.
            Long t = timesDataEntity.endTime.getTime()
                    - timesDataEntity.startTime.getTime() + 1000 * 60;
            int step_of = (int) (timesDataEntity.stepCount / (t.longValue() / 1000f / 60f));
            step_of_min.setText(step_of + "");
            // Gauge labels come from the highest per-minute count divided by factor and truncated:
            // a peak of 140 shows 200 at the top and 100 in the middle.
            max_speed.setText((int) (getMaxStepOfMin() / factor) + "");
            second_speed.setText((int) (getMaxStepOfMin() / factor / 2f) + "");
            distance.setText(String.format("%.2f", timesDataEntity.distance));
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);

            start.setText(sf.format(timesDataEntity.startTime));
            end.setText(sf.format(timesDataEntity.endTime));
            SimpleDateFormat sf1 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

            // The duration is shown as a clock time by adding it to today's midnight and
            // formatting as HH:mm:ss, so 30 minutes shows 00:30:00; a run of 24 hours or more
            // wraps past midnight and loses the whole days.
            Calendar now = Calendar.getInstance();
            Calendar c = new GregorianCalendar(now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0,
                    0, 0);

            Date date = new Date(c.getTimeInMillis() + t.longValue());
            time.setText(sf1.format(date));
            runDetailView.setData(minStep);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The share button toggles the share panel; taps on the detail area, the instrument area
        // or the top bar only hide it.
        if (id == R.id.iv_share) {
            if (ll_shareParent.getVisibility() == View.VISIBLE) {
                ll_shareParent.setVisibility(View.GONE);
            } else {
                ll_shareParent.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_leftBack) {
            onBackPressed();
        } else if (id == R.id.ll_shareWechatSpace) {
            // The panel is hidden and the scroll view moved to its top before share captures the
            // scroll view.
            ll_shareParent.setVisibility(View.GONE);
            mScrollView.scrollTo(0, 0);
            share(WechatMoments.NAME);
        } else if (id == R.id.ll_shareWecaht) {
            ll_shareParent.setVisibility(View.GONE);
            mScrollView.scrollTo(0, 0);
            share(Wechat.NAME);
        } else if (id == R.id.layout_detail) {
            if (ll_shareParent.getVisibility() == View.VISIBLE) {
                ll_shareParent.setVisibility(View.GONE);
            }
        } else if (id == R.id.ly_instrument) {
            if (ll_shareParent.getVisibility() == View.VISIBLE) {
                ll_shareParent.setVisibility(View.GONE);
            }
        } else if (id == R.id.rl_topParent) {
            if (ll_shareParent.getVisibility() == View.VISIBLE) {
                ll_shareParent.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the largest per-minute step count in minStep, or 0 when the list is empty; because
     * the search starts at 0, a list of only zero or negative values also yields 0.
     */
    private int getMaxStepOfMin() {
        int max=0;
        if (MyTextUtils.isEmpty(minStep)) {
            max = 0;
        } else {

            for (int i = 0; i < minStep.size(); i++) {
                if (minStep.get(i) > max) {
                    max = minStep.get(i);
                }
            }
        }
        return max;
    }

    /**
     * 分享
     *
     * @param name
     */
    private void share(String name) {
        String model = Build.MODEL;
        // Requests a garbage collection before a possibly large bitmap allocation.
        System.gc();
        ShareSDK.initSDK(mActivity);
        Platform.ShareParams sp = new Platform.ShareParams();
        try {
            // The capture happens once per activity, so the shared image shows the view as it
            // looked at the first share.
            if (mShareBitmap==null){
                // Screens under 1080 by 1920 get the plain view capture unless the device is one
                // of the two listed models; all other devices use the overload that also takes the
                // model string.
                if (height < 1920 && (width < 1080)
                        && !model.equals("Nexus 5")
                        && !model.equals("SM-G920S")) { // 宽小于1080,高小于1920
                    mShareBitmap=ImageUtils.getBitmapByView(mScrollView);
                } else {
                    mShareBitmap=ImageUtils.getBitmapByView(mScrollView, model);
                }
            }

            sp.setImageData(mShareBitmap);
        } catch (OutOfMemoryError e) {
            mActivity.mToast.showToast("亲，图片太大了( V.V )");
            return;
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform platform = ShareSDK.getPlatform(name);
        // The listener reports each outcome by toast; on completion it also calls
        // updateMissionInfo with the handler, so a finished mission can surface as the what 1000
        // message.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard skips an activity that never shared and a bitmap that is already recycled;
        // nulling the field stops any later reuse.
        if (mShareBitmap!=null&&!mShareBitmap.isRecycled()){
            mShareBitmap.recycle();
            mShareBitmap=null;
        }

        // The scroll view's background and reference are released after the bitmap.
        mScrollView.setBackground(null);

        mScrollView=null;
    }
}
