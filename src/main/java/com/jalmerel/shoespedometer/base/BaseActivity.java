/*
 * Serves as the common base of the app's screens. It inflates a shared frame with a title bar and
 * a body container, keeps the default Bluetooth shoe connected while screens are visible, and
 * handles forced logout. onCreate sets the shared layout and binds the title bar views. Subclasses
 * then add their own layout to the body with setContentLayout and adjust the bar through the
 * getters. onStart polls every 500 ms until the BLE service is connecting or can be told to
 * connect, and onStop schedules a check that disconnects once the app is no longer visible. Every
 * instance registers in MyApp's activity lists and as the login-out listener, so onLoginOut can
 * clear the session and finish the screens.
 */
package com.jalmerel.shoespedometer.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.result.NetWorkResultManager;
import com.jalmerel.result.OnLoginOutListener;
import com.jalmerel.ruizuo.activity.BleBaseActivity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.dialog.LoadingDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.find.GameKickBallAcivity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.GpsAndSmartshoesRunningActivity;
import com.jalmerel.shoespedometer.home.OadActivity;
import com.jalmerel.shoespedometer.home.OadNordicActivity;
import com.jalmerel.shoespedometer.runningstance.NormalMovementStatusActivity;
import com.jalmerel.shoespedometer.runningstance.RunningGestureDetectionActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MemoryUtil;
import com.jalmerel.shoespedometer.utils.MyLifecycleHandler;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.ToastUtils;
import com.jalmerel.shoespedometer_base.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends BleBaseActivity implements OnClickListener, OnLoginOutListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Points at this instance so anonymous classes and dialogs can use the activity without
     * qualifying it.
     */
    protected BaseActivity mActivity;
    protected LinearLayout ll_public_leftBack;
    protected TextView tv_public_back;
    protected RelativeLayout rl_public_left;
    protected ImageView iv_public_back;
    protected LoadingDialog loadingDialog;
    /**
     * Holds the view most recently inflated by setContentLayout(int).
     */
    private View contentView;// 赤裸裸布局
    private FrameLayout fl_public_body;
    private LinearLayout rl_public_right;
    private RelativeLayout rl_public_titleParent;
    private TextView tv_public_title;
    private TextView tv_public_text;
    private ImageView iv_public_search;
    private ImageView iv_right_weekspaper;
    private ImageView iv_right_share;
    private ImageView iv_publicRight_label;
    public ToastUtils mToast;
    /**
     * Set to true by the first setContentLayout(int) call and never reset in this class.
     */
    protected boolean isInit = false;
    /**
     * Static and set in onStart, so it refers to the screen that started most recently.
     */
    public static BaseActivity mBaseActivity;
    FrameLayout signLayout;
    TextView signNo;
    /**
     * Reconnect poll created in onStart. It is cancelled when a connect starts or is requested, or
     * when onStop runs.
     */
    private Timer timer;
    OnClickListener mBackOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            BaseActivity.this.onBackPressed();
        }
    };
    /**
     * When false, onStart skips the auto-connect poll; setIsConnect has to run before onStart to
     * take effect.
     */
    private boolean isConnect = true;
    ProgressDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.addActivityListB(this);
        // setContentView must come before initPublicView, because findView searches inside
        // activity_base.
        setContentView(R.layout.activity_base);
        mToast = new ToastUtils(this);
        mActivity = this;
        initPublicView();
        // Being in this list is what lets onLoginOut finish this screen later.
        MyApp.logoutHistoryActivities.add(this);
        NetWorkResultManager.getInstance().setOnLoginOutListener(this);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Stays -1 when the stored user id is not a number, and that value is still passed to the
        // service.
        int id = -1;
        try {
            id = Integer.parseInt(CustomConfig.INSTANCE.getUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Lg.e(TAG, "设置硬件时间userId=======>" + id);
        getBleService().setUserId(id);

    }

    protected void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }


    @Override
    protected void onStart() {
        super.onStart();
        mBaseActivity = this;
        if (isConnect) {
            // Cancels any earlier poll so that repeated onStart calls never run two timers at
            // once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // The first run comes after 500 ms and repeats every 500 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Stops polling once the service reports it is connecting. Otherwise, if a
                    // default device is stored and the service is bound, it cancels the poll and
                    // connects to MyApp.defDevice's MAC. With no default device the poll continues
                    // until onStop.
                    if (getBleService() != null && getBleService().isStartConnecting()) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    } else if (MyApp.deviceDBUtil.getDefDevice() != null)
                        if (isServiceConnected() && getBleService() != null) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            getBleService().startConnect(MyApp.defDevice.getMacId());
                        }
                }
            }, 500, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the reconnect poll so a stopped screen no longer asks for a connection.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Timer timer = new Timer();
        // The check runs 10 ms after onStop, and it disconnects only if isApplicationVisible
        // reports false at that point.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Screens of the listed classes, subclasses included, keep the shoe connected even
                // when the app is in the background.
                if (!MyLifecycleHandler.isApplicationVisible()
                        && !GameKickBallAcivity.class.isInstance(mActivity)
                        && !OadActivity.class.isInstance(mActivity)
                        && !OadNordicActivity.class.isInstance(mActivity)
                        && !NormalMovementStatusActivity.class.isInstance(mActivity)
                        && !RunningGestureDetectionActivity.class.isInstance(mActivity)
                        && !GpsAndSmartshoesRunningActivity.class.isInstance(mActivity)
                        ) {
                    if (getBleService() != null)
                        getBleService().disConnectDevice();
                }
            }
        }, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.deleteActivityListB(this);
        // Releases the shared body container and the subclass views inside it.
        MemoryUtil.getInstance().recycle(fl_public_body);
        MyApp.logoutHistoryActivities.remove(this);
    }

    private void initPublicView() {
        tv_public_title = (TextView) findView(R.id.tv_public_title);
        fl_public_body = (FrameLayout) findView(R.id.fl_public_body);
        ll_public_leftBack = (LinearLayout) findView(R.id.ll_public_leftBack);
        iv_public_back = (ImageView) findView(R.id.iv_public_back);
        rl_public_titleParent = (RelativeLayout) findView(R.id.rl_public_titleParent);
        // Two particular package names get a different title bar background.
        if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
            rl_public_titleParent.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        rl_public_right = (LinearLayout) findView(R.id.rl_public_right);
        tv_public_back = (TextView) findView(R.id.tv_public_back);
        rl_public_left = (RelativeLayout) findView(R.id.rl_public_left);
        tv_public_text = (TextView) findView(R.id.tv_public_text);
        // All four back views share one listener, so a tap on any of them runs onBackPressed.
        rl_public_left.setOnClickListener(mBackOnClickListener);
        ll_public_leftBack.setOnClickListener(mBackOnClickListener);
        iv_public_back.setOnClickListener(mBackOnClickListener);
        tv_public_back.setOnClickListener(mBackOnClickListener);

        iv_publicRight_label = (ImageView) findView(R.id.iv_publicRight_label);
        iv_public_search = (ImageView) findView(R.id.iv_public_search);
        iv_right_weekspaper = (ImageView) findView(R.id.iv_right_weekspaper);
        signLayout = (FrameLayout) findView(R.id.fl_sign);
        signNo = (TextView) findView(R.id.textView_signNo);
        iv_right_share = (ImageView) findView(R.id.iv_right_share);
    }

    /**
     * Created once, cancelable by the user. Later calls only change the message and show it again
     * if it is hidden.
     */
    protected void showLoadDialog(String str) {
        if (loadDialog == null) {
            loadDialog = ProgressDialog.show(this, "", str, true, true);
        }
        loadDialog.setMessage(str);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * Keeps the instance for reuse, unlike dismissLoadingDialog, which discards its dialog.
     */
    protected void dismissLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    /**
     * 查找当前界面的控件
     *
     * @param id
     * @return
     */
    public <T extends View> T findView(int id) {
        // The cast is unchecked: if the caller's target type is wrong, the assignment at the call
        // site throws ClassCastException.
        return (T) findViewById(id);
    }

    /**
     * 把布局添加到framelayout当中
     *
     * @param layout
     */
    public void setContentLayout(int layout) {
        // Inflating with a null parent drops the root's XML layout params, so match_parent params
        // are set explicitly below.
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        // If the body container is not bound, the view is dropped without error.
        if (null != fl_public_body)
            fl_public_body.addView(contentView);
        if (!isInit) {
            isInit = true;
        }
    }

    /**
     * Unlike the int overload, keeps the view's own layout params and leaves contentView and
     * isInit unchanged.
     */
    public void setContentLayout(View view) {
        if (null != fl_public_body)
            fl_public_body.addView(view);
    }



    @Override
    protected void onResume() {
        /* umeng统计计时 */
        MyApp.isForeground = true;
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        /* umeng统计计时 */
        MyApp.isForeground = false;
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void showTitleView(boolean bool) {
        if (rl_public_titleParent != null) {
            rl_public_titleParent.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    public LinearLayout getRightParent() {
        return rl_public_right;
    }

    public TextView getRightText() {
        return tv_public_text;
    }

    public void setTitle(String title) {
        if (tv_public_title != null) {
            tv_public_title.setText(title);
        }
    }

    @Override
    public void setTitle(int title) {
        if (tv_public_title != null) {
            tv_public_title.setText(title);
        }
    }

    public TextView getBackText() {
        return tv_public_back;
    }

    public void setBackText(int backText) {
        if (tv_public_back != null) {
            tv_public_back.setVisibility(View.VISIBLE);
            tv_public_back.setText(backText);
        }
    }

    public void setBackText(String backText) {
        if (tv_public_back != null) {
            tv_public_back.setVisibility(View.VISIBLE);
            tv_public_back.setText(backText);
        }
    }

    protected ImageView getLeftBackImg() {
        return iv_public_back;
    }

    protected LinearLayout getLeftBackParent() {
        return ll_public_leftBack;
    }

    protected TextView getTitleTxt() {
        return tv_public_title;
    }

    protected RelativeLayout getTitleParent() {
        return rl_public_titleParent;
    }

    /**
     * Takes a color resource id, not a color value. Unlike setTitle it does not check the bar for
     * null.
     */
    public void setTitleColors(int colorId) {
        rl_public_titleParent.setBackgroundColor(this.getResources().getColor(colorId));
    }

    public ImageView getPublicRightSearch() {
        return iv_public_search;
    }

    public ImageView getPublicRightWeeksPaper() {
        return iv_right_weekspaper;
    }

    public FrameLayout getPublicRightWeeksPaperFL() {
        return signLayout;
    }

    public TextView getPublicRightWeeksPaperCount() {
        return signNo;
    }

    public ImageView getPublicRightShare() {
        return iv_right_share;
    }

    public ImageView getPublicRightLabel() {
        return iv_publicRight_label;
    }

    /**
     * Empty by default; subclasses override it to handle the views they register with this
     * listener.
     */
    @Override
    public void onClick(View arg0) {
    }


    /**
     * Dismisses any earlier loading dialog first, so at most one is open; it cannot be closed with
     * the back key.
     */
    protected void showLoadingDialog(String tips) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setCancelable(false);
        loadingDialog.setTips(tips);
        loadingDialog.show();
    }

    protected void showLoadingDialog(Context context, String tips) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setTips(tips);
        loadingDialog.show();
    }

    protected void showLoadingDialog(int tipsId) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setCancelable(false);
        loadingDialog.setTips(getResources().getString(tipsId));
        loadingDialog.show();
    }

    protected void showLoadingDialog(int tipsId, int gifId) {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setCancelable(false);
        loadingDialog.setLoadingImgID(gifId);
        loadingDialog.setTips(getResources().getString(tipsId));
        loadingDialog.show();
    }

    /**
     * Clearing the field makes the next show call build a new dialog.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The single button picks the firmware update screen by chip type. Nordic opens
     * OadNordicActivity with no extras; otherwise OadActivity gets the connected device's MAC
     * under "macId". getBleService must be non-null when the button is clicked.
     */
    protected void showUpdateDeviceVersionDialog() {
        final MessageDialogNew dialog = new MessageDialogNew(mActivity);
        dialog.setTitleText("提示");
        dialog.setContentText("请先升级固件");
        dialog.setIsOneButton(true);
        dialog.setSingleButtonText("升级");
        dialog.setOnSingleButtonClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                if (getBleService().isNordic()) {
                    intent = new Intent(mActivity, OadNordicActivity.class);
                } else {
                    intent = new Intent(mActivity, OadActivity.class);
                    intent.putExtra("macId", getBleService().getBluetoothDevice().getAddress());
                }
                mActivity.startActivity(intent);
            }
        });
        dialog.show();

    }


    @Override
    public void onLoginOut() {

        if (getBleService() != null)
            getBleService().disConnectDevice();
        SPUtils.saveValue(MyApp.getContext(), "login_appSessionId", "");
        SPUtils.saveValue(MyApp.getContext(), "login_sessionId", "");
        // If any of the three clearing steps throws, the rest are skipped, but the login screen
        // still starts.
        try {
            CustomConfig.INSTANCE.clear();
            BaseLogic.sessionId = null;
            BaseDBTool.INSTANCE.deleteAllData();
        } catch (Exception e) {
            Lg.e("", e);
        }
        Intent intent = new Intent();
        // The action is the package name joined to the login class name, so with package "a.b" it
        // becomes "a.b_com.jalmerel.shoespedometer.login.LoginActivity".
        intent.setAction(MyApp.getContext().getPackageName() + "_com.jalmerel.shoespedometer.login.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(BaseActivity.this, "当前帐户异常，您已被强制下线", Toast.LENGTH_LONG).show();
        // 关闭主页面
        for (Activity activity : MyApp.logoutHistoryActivities) {
            // Skips screens already destroyed and keeps the login screen even though it is in the
            // list.
            if (!activity.isDestroyed() && !"com.jalmerel.shoespedometer.login.LoginActivity".equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }
}
