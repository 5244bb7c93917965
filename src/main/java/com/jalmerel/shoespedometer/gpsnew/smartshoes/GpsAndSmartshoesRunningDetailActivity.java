/*
 * Shows the details of one recorded GPS or smart-shoe run on three swipeable pages (track map,
 * data analysis, detailed charts) and lets the user share a summary to WeChat. onCreate reads the
 * run record from the intent extra "gpsRecordEntity". initData then looks up the detail data in
 * the local database; if none is found, it asks GpsAndSmartshoesRunningLogic to fetch it, and the
 * reply arrives on the shared Handler as what 2000 (reload from the database and fill) or 2001
 * (show an error and close). fillView builds the three fragments and attaches them to the
 * ViewPager, and changeData keeps the pager position and tab highlight in step for both swipes and
 * tab clicks. share picks a host, brand code and title by package name, then sends a web-page
 * share.
 */
package com.jalmerel.shoespedometer.gpsnew.smartshoes;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 跑步详情_GPS跑步/智能鞋跑步
 */
public class GpsAndSmartshoesRunningDetailActivity extends BaseActivity {

    private static final String TAG = GpsAndSmartshoesRunningDetailActivity.class.getSimpleName();

    /**
     * Run record passed in through the intent. initView, initData, fillView and share all
     * dereference it, so they must only run after the null check in onCreate.
     */
    private GPSRunningRecordEntity gpsRecordEntity;//GPS跑步记录实体类
    /**
     * Stays null until the database lookup finds a row for the record id. It is read again when
     * message 2000 arrives.
     */
    private GPSRunningDetailDataEntity detailDataEntity;//GPS跑步详情数据

    private ImageView iv_back;//返回按钮
    private TextView tv_start_end_time;//跑步开始时间
    private RelativeLayout rl_share;//分享

    /**
     * Static, so every instance of this activity shares it. It refers to the pager of whichever
     * instance ran initView last.
     */
    public static ViewPager viewPager;//ViewPager
    /**
     * Page order is map, analysis, charts (indices 0, 1, 2). onClick, changeData and the pager
     * adapter all rely on this order.
     */
    private List<Fragment> fragmentArray = new ArrayList<Fragment>();//页面数组

    private RelativeLayout rl_yun_dong_gui_ji, rl_shu_ju_fen_xi, rl_xiang_xi_tu_biao;//选择去运动轨迹、去数据分析、去详细图表
    private TextView tv_yun_dong_gui_ji, tv_shu_ju_fen_xi, tv_xiang_xi_tu_biao;//去运动轨迹、去数据分析、去详细图表
    private View view_yun_dong_gui_ji, view_shu_ju_fen_xi, view_xiang_xi_tu_biao;//去运动轨迹、去数据分析、去详细图表的指示线

    private MapDetailOfGpsAndSmartShoesFragment mapDetailFragment;//地图详情模块
    private RunningStepsGestureFragment runningStepsGestureFragment;//数据分析模块
    private DetailOfGestureCurveViewFragment detailOfGestureCurveViewFragment;//详细图表

    /**
     * Created only when a record was supplied. Both the detail fetch and the mission update report
     * back through it.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages get their data only through setters, so saved fragment state is not restored and
        // the pages are always rebuilt from the record.
        super.onCreate(null);
        setContentView(R.layout.activity_gps_and_smart_shoes_running_detail);
        // If the extra is missing, the method only logs. The views, handler and pages are never
        // set up, and the layout stays empty.
        gpsRecordEntity = (GPSRunningRecordEntity) getIntent().getSerializableExtra("gpsRecordEntity");
        if (gpsRecordEntity == null) {
            Log.e(TAG, "gpsRecordEntity==null");
        } else {
            // Built in onCreate, so messages are handled on the thread that runs onCreate. Each
            // what value is tested on its own. Returning false also passes the message to the
            // Handler's own handleMessage.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Code 1000 only shows a completed-task toast. It is the only branch that
                    // touches no data.
                    if (msg.what == 1000) {
                        ToastUtil
                                .show(mActivity,
                                        "您有任务已完成",
                                        R.drawable.plan_integral_add_plan_succ_icon);
                    }
                    if (msg.what == 2000) {
                        dismissLoadingDialog();
                        // The fetched detail is read back from the database, not taken from the
                        // message. If nothing was stored under the record id, fillView logs and
                        // leaves the pager without pages.
                        getDataFromDb();
                        fillView();
                    }
                    if (msg.what == 2001) {
                        dismissLoadingDialog();
                        ToastUtil
                                .show(mActivity,
                                        "网络异常");
                        // A failed fetch closes the screen, because there is nothing to show
                        // without detail data.
                        finish();
                    }
                    return false;
                }
            });
            initView();
            initData();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_start_end_time = (TextView) findViewById(R.id.tv_start_end_time);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rl_yun_dong_gui_ji = (RelativeLayout) findViewById(R.id.rl_yun_dong_gui_ji);
        tv_yun_dong_gui_ji = (TextView) findViewById(R.id.tv_yun_dong_gui_ji);
        view_yun_dong_gui_ji = findViewById(R.id.view_yun_dong_gui_ji);
        rl_shu_ju_fen_xi = (RelativeLayout) findViewById(R.id.rl_shu_ju_fen_xi);
        tv_shu_ju_fen_xi = (TextView) findViewById(R.id.tv_shu_ju_fen_xi);
        view_shu_ju_fen_xi = findViewById(R.id.view_shu_ju_fen_xi);
        rl_xiang_xi_tu_biao = (RelativeLayout) findViewById(R.id.rl_xiang_xi_tu_biao);
        tv_xiang_xi_tu_biao = (TextView) findViewById(R.id.tv_xiang_xi_tu_biao);
        view_xiang_xi_tu_biao = findViewById(R.id.view_xiang_xi_tu_biao);

        rl_yun_dong_gui_ji.setOnClickListener(this);
        rl_shu_ju_fen_xi.setOnClickListener(this);
        rl_xiang_xi_tu_biao.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        // The share button is hidden when isUpdate is 0. The share link points to a web page that
        // is looked up by gpsRecordId.
        if (gpsRecordEntity.getIsUpdate() == 0) {
            rl_share.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据：先查数据库，没有则从网络获取
     */
    private void initData() {
        // The database lookup comes first. The network path below runs only when it returns null.
        getDataFromDb();
        if (detailDataEntity == null) {
            Log.e(TAG, "detailDataEntity==null");
            showLoadingDialog("正在加载...");
            // The call returns before the data arrives. The loading dialog stays up until message
            // 2000 or 2001 dismisses it.
            GpsAndSmartshoesRunningLogic.getGPSRunningAndSmartShoesDetail(gpsRecordEntity.getGpsRecordId(), handler);
        } else {
            fillView();
        }
    }

    /**
     * 填充数据
     */
    private void fillView() {
        // This guard covers the case where message 2000 arrives but the database still has no
        // detail row.
        if (detailDataEntity == null || gpsRecordEntity == null) {
            Log.e(TAG, "detailDataEntity==null||gpsRecordEntity==null");
        } else {
            tv_start_end_time.setText(gpsRecordEntity.getStartTime());
            Log.e(TAG, "填充界面显示成功");

            //运动轨迹
            mapDetailFragment = new MapDetailOfGpsAndSmartShoesFragment();
            // The map page takes duration, mileage and average pace straight from the record, not
            // from the detail data.
            mapDetailFragment.setDatas(gpsRecordEntity.getExerciseTime(), gpsRecordEntity.getMileage(), gpsRecordEntity.getAvgPace());
            try {
                // The stored track is a JSON array string parsed into LocationDataEntity items. If
                // it fails to parse, the exception is printed, the page is still added and it gets
                // no location array.
                mapDetailFragment.setLocationDataArray(JSONUtils.parseArray(new JSONArray(detailDataEntity.getLocationArrJson()), LocationDataEntity.class), gpsRecordEntity.getMapType());//跑动轨迹
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragmentArray.add(mapDetailFragment);

            //数据分析
            runningStepsGestureFragment = new RunningStepsGestureFragment();
            // The analysis page gets both entities. The charts page below receives the same two
            // objects in the opposite argument order.
            runningStepsGestureFragment.setDatas(gpsRecordEntity, detailDataEntity);
            fragmentArray.add(runningStepsGestureFragment);

            //详细图表
            detailOfGestureCurveViewFragment = new DetailOfGestureCurveViewFragment();
            detailOfGestureCurveViewFragment.setData(detailDataEntity, gpsRecordEntity);
            fragmentArray.add(detailOfGestureCurveViewFragment);

            // Pages are served from fragmentArray by position, and the count is the list size,
            // which is 3 after a successful fill. The instantiateItem override only delegates to
            // the superclass.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragmentArray.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragmentArray.get(position);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    return super.instantiateItem(container, position);
                }
            });
            // A swipe ends in onPageSelected. Because the pager is already on that position,
            // changeData then only updates the tab colours and indicators.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    changeData(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Highlights the first tab at start. The pager already opens on page 0, so no page
            // change happens here.
            changeData(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to page indices 0, 1 and 2, the same order in which fillView adds the
        // fragments. Back closes the screen, and share opens the WeChat chooser.
        if (v.getId() == R.id.rl_yun_dong_gui_ji) {
            changeData(0);
        } else if (v.getId() == R.id.rl_shu_ju_fen_xi) {
            changeData(1);
        } else if (v.getId() == R.id.rl_xiang_xi_tu_biao) {
            changeData(2);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_share) {
            showShareDialog();
        }
    }

    /**
     * 设置分享dialog
     */
    private void showShareDialog() {
        // Declared final so both click listeners can dismiss it after calling share. share(1)
        // posts to Moments and share(2) to a friend chat.
        final MessageDialogShare mds = new MessageDialogShare(this);
        //微信朋友圈
        mds.setWechatSpaceOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(1);
                mds.dismiss();
            }
        });
        //微信好友
        mds.setshareWecahtOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(2);
                mds.dismiss();
            }
        });
        mds.show();
    }

    /**
     * tv点击状态识别
     *
     * @param index 点击变色项
     */
    private void changeData(int index) {
        // Skipping setCurrentItem when the pager is already on the index avoids repeating the page
        // change when this is called from onPageSelected.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        // The selected tab gets black text and a visible indicator line, and the other two get
        // grey text and an invisible line. Any index other than 0, 1 or 2 moves the pager but
        // leaves the tabs unchanged.
        if (index == 0) {
            tv_yun_dong_gui_ji.setTextColor(getResources().getColor(R.color.black));
            view_yun_dong_gui_ji.setVisibility(View.VISIBLE);

            tv_shu_ju_fen_xi.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_shu_ju_fen_xi.setVisibility(View.INVISIBLE);

            tv_xiang_xi_tu_biao.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_xiang_xi_tu_biao.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            tv_yun_dong_gui_ji.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_yun_dong_gui_ji.setVisibility(View.INVISIBLE);

            tv_shu_ju_fen_xi.setTextColor(getResources().getColor(R.color.black));
            view_shu_ju_fen_xi.setVisibility(View.VISIBLE);

            tv_xiang_xi_tu_biao.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_xiang_xi_tu_biao.setVisibility(View.INVISIBLE);

        } else if (index == 2) {
            tv_yun_dong_gui_ji.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_yun_dong_gui_ji.setVisibility(View.INVISIBLE);

            tv_shu_ju_fen_xi.setTextColor(getResources().getColor(R.color.bfbfbf));
            view_shu_ju_fen_xi.setVisibility(View.INVISIBLE);

            tv_xiang_xi_tu_biao.setTextColor(getResources().getColor(R.color.black));
            view_xiang_xi_tu_biao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从数据库取数据
     */
    private void getDataFromDb() {
        // Returns null when no detail row exists for the record id. initData uses that null to
        // decide to fetch over the network.
        detailDataEntity = GpsAndSmartshoesRunningLogic.getGPSRunningDetailDataEntityFromDB(gpsRecordEntity.getGpsRecordId());
    }


    /**
     * 分享到微信相关触发
     */
    private void share(int shareType) {

        String icomHostIp = "";
        String partnerIdCode = "";
        String shareTitle = "";

        // Each package name, release or test variant, maps to a host, a brand code and a title. A
        // test variant uses the test host and the same brand code and title as its release
        // counterpart. Mileage is formatted to two decimals, so 5.0 km becomes "5.00km" in the
        // title.
        if (getPackageName().equals("com.jalmerel.shoespedometer_tebu")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "321go";
            shareTitle = "我用321GO跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_tebu_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "321go";
            shareTitle = "我用321GO跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "aksh";
            shareTitle = "我用爱康生活跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_aksh_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "aksh";
            shareTitle = "我用爱康生活跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_grn")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "grn";
            shareTitle = "我用贵人鸟跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_grn_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "grn";
            shareTitle = "我用贵人鸟跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_lixun")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "lx";
            shareTitle = "我用利讯儿童跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_lixun_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "lx";
            shareTitle = "我用利讯儿童跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_slydu")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "slydu";
            shareTitle = "我用361°跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "slydu";
            shareTitle = "我用361°跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "qdzp";
            shareTitle = "我用乔丹智跑跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "qdzp";
            shareTitle = "我用乔丹智跑跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "tebuxin";
            shareTitle = "我用特步智能芯跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "tebuxin";
            shareTitle = "我用特步智能芯跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")) {
            icomHostIp = "prod.runapp.example";
            partnerIdCode = "tebuertong";
            shareTitle = "我用特步儿童跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
            icomHostIp = "test.runapp.example";
            partnerIdCode = "tebuertong";
            shareTitle = "我用特步儿童跑了" + String.format("%.2f", gpsRecordEntity.getMileage()) + "km";
        }

        // Every matched branch sets all three strings to non-empty values. This error path is
        // therefore reached only when the package name matches none of the branches.
        if (MyTextUtils.isEmpty(partnerIdCode) && MyTextUtils.isEmpty(icomHostIp) && MyTextUtils.isEmpty(shareTitle)) {
            ToastUtil.show(mActivity, "分享失败！");
        } else {

            // The link carries the record id and brand code as query parameters; for example,
            // record 42 under brand grn gives "...map-share.htm?gpsRecordId=42&brand=grn".
            String website = "https://" + icomHostIp + "/app-pages/tebuxin-mapshare/map-share.htm?gpsRecordId=" + gpsRecordEntity.getGpsRecordId() + "&brand=" + partnerIdCode;

            int mRunDuringTime = gpsRecordEntity.getExerciseTime();//时间(秒)
            int paceTime = gpsRecordEntity.getAvgPace();
            float mPaceSpeed = gpsRecordEntity.getAvgSpeed();
            float calories = gpsRecordEntity.getCalorie();
            // Duration is in seconds and split into hours, minutes and seconds, so 3725 becomes
            // 01:02:05. Pace is seconds per kilometre, so 330 becomes 05'30". Speed and calories
            // are shown to two decimals.
            String shareContent = "用时：" + String.format("%02d:%02d:%02d", mRunDuringTime / 3600, (mRunDuringTime % 3600) / 60, mRunDuringTime % 60) + "  配速：" + String.format("%02d'%02d\"", paceTime / 60, paceTime % 60) + "/公里  时速：" + String.format("%.2f", mPaceSpeed) + "公里/小时  消耗：" + String.format("%.2f", calories) + "大卡";

            String shareName = "";
            // Only types 1 and 2 choose a platform. Any other value leaves shareName empty before
            // the platform lookup below.
            if (shareType == 1) {
                shareName = WechatMoments.NAME;
            } else if (shareType == 2) {
                shareName = Wechat.NAME;
            }
            // Requests a garbage collection before the launcher icon bitmap is decoded as the
            // share thumbnail.
            System.gc();
            // The SDK is initialised before getPlatform is called, on every share.
            ShareSDK.initSDK(mActivity);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setUrl(website);
            sp.setTitle(shareTitle);
            sp.setText(shareContent);
            sp.setImageData(BitmapFactory.decodeResource(mActivity.getResources(), MyApp.ic_launcher));
            // Shared as a web page, which combines the link, title, summary text and thumbnail
            // into one share card.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform = ShareSDK.getPlatform(shareName);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform sharePlatform, int arg1, Throwable arg2) {
                    ToastUtil.show(mActivity, "分享失败！");
                }

                @Override
                public void onComplete(Platform sharePlatform, int arg1, HashMap<String, Object> arg2) {
                    ToastUtil.show(mActivity, "分享成功！");
                    // A successful share reports mission progress, passing the same handler. The
                    // handler's what 1000 branch shows the completed-task toast.
                    PlanIntegralNewLogic.updateMissionInfo(handler);
                }

                @Override
                public void onCancel(Platform sharePlatform, int arg1) {
                    ToastUtil.show(mActivity, "分享取消！");
                }
            });
            platform.share(sp);
        }
    }

}
