/*
 * Runs the sign-in screen for phone/password and WeChat logins. Both paths send their request
 * through LoginLogic and land in mCallback1, which picks the branch by request code. On success it
 * stores the session ids in CustomConfig, SharedPreferences and a single-row user table. A
 * complete profile triggers loadBackEndData, whose device query posts 100 or 101 to handler h, and
 * either one opens MainActivity; an incomplete profile leads to SetUserInfoActivity instead.
 * WeChat authorization goes through ShareSDK, whose callbacks (onComplete, onError, onCancel)
 * reach the UI through mHandler codes 0, 1 and 2.
 */
package com.jalmerel.shoespedometer.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.DayStatisticsData;
import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.ImageURLEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MemoryUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener so that ShareSDK reports the result of a WeChat authorization
 * to onComplete, onError or onCancel in this class.
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    /**
     * 微信第三方登录
     */
    public static final int REQ_SSO_LOGIN = 234;
    /**
     * Passed to LoginLogic.login2 and handed back as reqCode, which selects the phone-login branch
     * of mCallback1.
     */
    public static final int REQ_LOGIN = 12;
    // 更新用户信息
    public static final int REQ_UPDATE_USERINFO = 345;

    protected static final String TAG = LoginActivity.class.getSimpleName();
    Button btn_login;
    TextView tv_btn_register;
    TextView tv_register;
    TextView tv_forgetPWD;
    LinearLayout ll_wechat;
    EditText et_phone, et_pwd;
    RelativeLayout ll_login_register;
    RelativeLayout container;
    LinearLayout ll_loginParent;
    LinearLayout ll_weibo;
    LinearLayout ll_qq;
    LinearLayout tv_btn_login;
    /**
     * The user built from the latest successful response or from ssoLogiAction; it is shared
     * across callback branches, and the REQ_UPDATE_USERINFO branch reads the value an earlier
     * branch left here.
     */
    UserInfoEntity mEntity;
    /**
     * Captured in login() before validation; mPhone is copied onto the parsed entity because the
     * phone-login response is stored together with it.
     */
    String mPhone, mPwd;
    /**
     * "1" for phone login and "4" once ssoLogiAction runs; the REQ_SSO_LOGIN branch copies it onto
     * the entity as the user type.
     */
    private String mLoginType = "1";

    private View view_background;
    private ImageView iv_login_other;
    /**
     * Lets the ShareSDK callbacks change the UI by message code: 0 shows a failure toast and
     * re-enables both WeChat entries, 1 shows the loading dialog, and 2 reports a missing client
     * and re-enables the entries.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mToast.showToast("登录失败");
                    login_weChat.setEnabled(true);
                    ll_wechat.setEnabled(true);
                    dismissLoadDialog();
                    break;
                case 1:
                    showLoadDialog("正在登录...");
                    break;
                case 2:
                    mToast.showToast("没有安装客户端");
                    login_weChat.setEnabled(true);
                    ll_wechat.setEnabled(true);
                    dismissLoadDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 背景
     */
    private ImageView mBackground;
    /**
     * Decoded from a raw resource in initView and recycled in onDestroy.
     */
    private Bitmap mBitmapBackground;

    /**
     * Filled by onComplete from the authorization result or the platform store, sent to
     * thirdLoginB2 and saved on the WeChat user entity.
     */
    String wxUnionId, wxOpenId;
    private LinearLayout login_weChat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.loginHistoryActivities.add(this);
        setContentLayout(R.layout.activity_login);
        // Only sets isWXAppInstalled, which the visibility check below reads after initView has
        // bound the views.
        checkWechat();
        // The key is written as 1 only when it is absent (default -1); this class never increments
        // it.
        int count = SPUtils.getValue(mActivity, "opened_count", -1);
        if (count == -1) {
            SPUtils.saveValue(mActivity, "opened_count", 1);
        }
        initView();
        // Without a usable WeChat client both WeChat entries are hidden and the phone form
        // replaces the login/register choice panel right away.
        if (!isWXAppInstalled) {
            login_weChat.setVisibility(View.INVISIBLE);
            ll_wechat.setVisibility(View.INVISIBLE);
            ll_loginParent.setVisibility(View.VISIBLE);
            ll_login_register.setVisibility(View.GONE);
        }
        // Receives 100 (device list not empty) or 101 (empty list or failed query) from
        // queryDevice. Both close the dialog and open MainActivity, so a failed device lookup does
        // not block sign-in. Returning false lets the Handler's own handleMessage run as well.
        h = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    dismissLoadDialog();
                    gotoActivity(MainActivity.class);
                }
                if (msg.what == 101) {
                    dismissLoadDialog();
                    gotoActivity(MainActivity.class);
                }
                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // autoLogin in onResume reads getIntent(), so storing the new intent makes it use the
        // newest extras rather than those of the creating intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disabling done when a WeChat login was tapped, so the entries work again
        // after returning from WeChat or another screen.
        login_weChat.setEnabled(true);
        ll_wechat.setEnabled(true);
        // Clears the push alias and tags by passing an empty alias and an empty set.
        JPushInterface.setAliasAndTags(MyApp.getContext(), "", new HashSet<String>());
        try {
            // Wipes all local database data every time this screen is shown; a failure is only
            // logged, and login still goes ahead.
            BaseDBTool.INSTANCE.deleteAllData();
        } catch (Exception e) {
            Lg.e("", e);
        }
        // Runs after the wipe, so data from a successful login is written to an emptied database.
        autoLogin();
    }

    /**
     * 从启动Intent中获取参数完成自动登录
     */
    private void autoLogin() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String password = intent.getStringExtra("password");
        // Both extras must be non-empty; login() still applies checkInput, so malformed values
        // only produce a toast.
        if (!MyTextUtils.isEmpty(phone) && !MyTextUtils.isEmpty(password)) {
            et_phone.setText(phone);
            et_pwd.setText(password);
            login();
        }
    }

    private void initView() {
        showTitleView(false);
        iv_login_other = (ImageView) findViewById(R.id.iv_login_other);
        // Two specific package names get their own artwork; every other build uses the default
        // drawable.
        if ((MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
                || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test"))) {
            iv_login_other.setImageResource(com.jalmerel.shoespedometer_tebuxin.R.drawable.login_other_tebuxin);
        } else {
            iv_login_other.setImageResource(R.drawable.login_other);
        }
        ll_login_register = (RelativeLayout) findView(R.id.ll_login_register);
        ll_loginParent = (LinearLayout) findView(R.id.ll_loginParent);
        tv_btn_register = (TextView) findView(R.id.tv_btn_register);
        tv_btn_login = (LinearLayout) findView(R.id.login_other);

        et_phone = (EditText) findView(R.id.et_phone);
        et_pwd = (EditText) findView(R.id.et_pwd);
        btn_login = (Button) findView(R.id.btn_login);
        tv_register = (TextView) findView(R.id.tv_register);
        tv_forgetPWD = (TextView) findView(R.id.tv_forgetPWD);
        ll_wechat = (LinearLayout) findView(R.id.ll_wechat);
        login_weChat = (LinearLayout) findView(R.id.login_weChat);
        container = (RelativeLayout) findView(com.jalmerel.shoespedometer_tebuxin.R.id.container);
        login_weChat = (LinearLayout) findView(R.id.login_weChat);

        mBackground = (ImageView) findView(com.jalmerel.shoespedometer_tebuxin.R.id.background);

        view_background = findView(com.jalmerel.shoespedometer_tebuxin.R.id.view_background);

        // Starts on the login/register choice panel; tapping login_other swaps it for the phone
        // form.
        ll_login_register.setVisibility(View.VISIBLE);
        ll_loginParent.setVisibility(View.GONE);
        // An alpha of 130 out of 255 leaves the form background about 51% opaque.
        ll_loginParent.getBackground().setAlpha(130);

        tv_btn_register.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_forgetPWD.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        tv_btn_login.setOnClickListener(this);
        login_weChat.setOnClickListener(this);


        // Decodes the full bitmap, since inJustDecodeBounds is false; the overlay view is shown
        // only when decoding returns a bitmap.
        InputStream is = getResources().openRawResource(com.jalmerel.shoespedometer_tebuxin.R.raw.background_main);
        if (is != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            mBitmapBackground = BitmapFactory.decodeStream(is, null, options);
            if (mBitmapBackground != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), mBitmapBackground);
                mBackground.setBackground(drawable);
                view_background.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes any loading dialog still showing when the screen comes back, for example after
        // returning from WeChat or another activity.
        dismissLoadDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties both fields whenever the screen is hidden; autoLogin can refill them from the
        // intent on the next resume.
        et_phone.setText("");
        et_pwd.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK started by ShareSDK.initSDK in thirdPartyLogin.
        ShareSDK.stopSDK();
        // Releases the container's resources and the background bitmap, then drops the reference
        // so the recycled bitmap is not used again.
        MemoryUtil.getInstance().recycle(container);
        if (mBitmapBackground != null) {
            mBitmapBackground.recycle();
            mBitmapBackground = null;
        }
        mBackground = null;
        System.gc();
    }

    @Override
    public void onBackPressed() {
        ShareSDK.stopSDK();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_btn_register) {
            // The register and forgot-password screens are started with request codes 18 and 12.
            RegisterAndFindpwdActivity.startRegistActivity(mActivity, 18);
        } else if (view.getId() == R.id.login_other) {
            ll_loginParent.setVisibility(View.VISIBLE);
            ll_login_register.setVisibility(View.GONE);
            login_weChat.setEnabled(true);
            ll_wechat.setEnabled(true);
        } else if (view.getId() == R.id.btn_login) {
            login();
        } else if (view.getId() == R.id.tv_register) {
            RegisterAndFindpwdActivity.startRegistActivity(mActivity, 18);
        } else if (view.getId() == R.id.tv_forgetPWD) {
            RegisterAndFindpwdActivity.startFindPWDActivity(mActivity, 12);
        } else if (view.getId() == R.id.login_weChat || view.getId() == R.id.ll_wechat) {
            // Both WeChat entries stay disabled until a failure path (mHandler codes 0 or 2,
            // onError, a non-200 WeChat response), onResume or a tap on login_other enables them
            // again.
            showLoadDialog("正在检测微信号...");
            login_weChat.setEnabled(false);
            ll_wechat.setEnabled(false);
            wechatLogin();
        }
    }

    private boolean wechatLogin() {
        // onClick ignores the boolean result.
        return thirdPartyLogin(Wechat.NAME);
    }

    /**
     * Returns true only when the platform is still authorized and its user id matches a local user
     * entity; then ssoLogiAction runs at once. In every other case showUser(null) starts
     * authorization, and the result arrives later in onComplete, onError or onCancel, because this
     * activity is the registered listener.
     */
    private boolean thirdPartyLogin(String platName) {
        boolean loggedIn = false;
        ShareSDK.initSDK(mActivity);
        Platform platform = ShareSDK.getPlatform(platName);
        platform.removeAccount();
        if (platform.isValid()) {
            String userId = platform.getDb().getUserId();
            // Looks up the local user stored for the platform's user id; if none is found, the
            // account is removed and authorization is started again.
            UserInfoEntity entity = LoginLogic.getEntityForDB(mActivity, userId);
            if (entity == null) {
                platform.removeAccount(true);
                platform.SSOSetting(false);
                platform.setPlatformActionListener(this);
                platform.showUser(null);
            } else {
                PlatformDb db = platform.getDb();
                ssoLogiAction(db);
                loggedIn = true;
            }
        } else {
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.showUser(null);
        }
        return loggedIn;
    }

    /**
     * 使用微信登录后
     * 第三方账号登录
     */
    private void ssoLogiAction(PlatformDb db) {
        // Posted at the front of the queue so the loading dialog appears before any message
        // already waiting.
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        mHandler.sendMessageAtFrontOfQueue(msg);
        int loginType = 4;//第三方登录类型
        // Builds the provisional entity from the platform store; the REQ_SSO_LOGIN branch replaces
        // it with the server's version.
        mEntity = LoginLogic.SSO_TO_UserInfo(mActivity, db, loginType);
        // When reached from thirdPartyLogin() without onComplete, the ids are whatever the last onComplete
        // left, or null on first use.
        LoginLogic.thirdLoginB2(wxUnionId, wxOpenId, mCallback1, REQ_SSO_LOGIN);//调后台数据 通过unionId查询该用户是否存在
        // Set after the request is sent, but the callback reads it only when the response arrives.
        mLoginType = String.valueOf(loginType);
        mEntity.setUserType(String.valueOf(loginType));
    }


    private void login() {
        mPhone = et_phone.getText().toString();
        mPwd = et_pwd.getText().toString();
        // Only valid input shows the dialog and sends the request, with surrounding whitespace
        // trimmed from both values.
        if (checkInput(mPhone, mPwd)) {
            showLoadDialog("正在登录...");
            LoginLogic.login2(mPhone.trim(), mPwd.trim(), mCallback1, REQ_LOGIN);
        }
    }

    /**
     * Shared by login2, thirdLoginB2 and updateUserInfo2; reqCode tells the responses apart, and
     * onError is the same for all three.
     */
    CommOkhttpCallBack<Object> mCallback1 = new CommOkhttpCallBack<Object>() {


        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            switch (reqCode) {
                case REQ_LOGIN://手机号登录
                    if (re.getCode() == 200) {
                        try {
                            // Any exception while parsing or storing re-enables the login button,
                            // shows a failure toast and leaves the switch, so navigation is
                            // skipped.
                            mEntity = JSON.parseObject(re.getData().toString(),
                                    UserInfoEntity.class);
                            mEntity.setPhone(mPhone);
                            //会话消息的唯一标识
                            CustomConfig.INSTANCE.setAppSessionId(mEntity.getAppSessionId());
                            CustomConfig.INSTANCE.setSessionId(mEntity.getSessionId());
                            CustomConfig.INSTANCE.setUserId(mEntity.getId());
                            CustomConfig.INSTANCE.setImageUrl(mEntity.getImageUrl());
                            //设置推送别名
                            MyApp.setJPushAlias(MyApp.getContext(), mEntity.getJPushAlias());
                            mLoginType = String.valueOf(1);
                            mEntity.setUserType(mLoginType);//1:手机号登录
                            // Deleting first keeps exactly one user row, so the row saved next is
                            // always the current account.
                            UserInfoEntityManager.deleteAll();//删除所有数据，保证只有一条数据存储
                            LoginLogic.saveUserInfo(mActivity, mEntity);
                            // These copies let setCookie and later launches recover the session
                            // when the CustomConfig values are gone.
                            SPUtils.saveValue(mActivity, "login_appSessionId", mEntity.getAppSessionId());
                            SPUtils.saveValue(mActivity, "login_sessionId", mEntity.getSessionId());
                            SPUtils.saveValue(mActivity, "login_userId", mEntity.getId());
                        } catch (Exception e) {
                            Lg.e("", e);
                            btn_login.setEnabled(true);
                            dismissLoadDialog();
                            mToast.showToast("登录失败");
                            break;
                        }
                        MyApp.loginHX(mEntity.getId());
                        // All five profile fields present counts as a complete profile and loads
                        // backend data; otherwise getImageList(mEntity) leads to
                        // SetUserInfoActivity.
                        if ((!MyTextUtils.isEmpty(mEntity.getBirthYear()))
                                && (!MyTextUtils.isEmpty(mEntity.getHeight()))
                                && (!MyTextUtils.isEmpty(mEntity.getWeight()))
                                && (!MyTextUtils.isEmpty(mEntity.getSex()))
                                && (!MyTextUtils.isEmpty(mEntity.getNickName()))
                                ) {
                            loadBackEndData(mEntity.getSessionId());
                        } else {
                            getImageList(mEntity);
                        }
                    } else if (302 == re.getCode() || 304 == re.getCode()) {
                        // 登录失败，提示服务端返回的信息
                        dismissLoadDialog();
                        // Codes 302 and 304 show the server's own message and let the user try
                        // again.
                        mToast.toast(re.getMsg());
                        btn_login.setEnabled(true);
                    }
                    break;
                case REQ_SSO_LOGIN://第三方登录（微信）
                    if (re.getCode() == 200) {

                        mEntity = JSON.parseObject(re.getData().toString(), UserInfoEntity.class);
                        if (mEntity == null) {
                            mToast.showToast("登录失败");
                            return;
                        }
                        //会话消息的唯一标识
                        CustomConfig.INSTANCE.setAppSessionId(mEntity.getAppSessionId());
                        CustomConfig.INSTANCE.setSessionId(mEntity.getSessionId());
                        CustomConfig.INSTANCE.setUserId(mEntity.getId());
                        CustomConfig.INSTANCE.setImageUrl(mEntity.getImageUrl());
                        // mLoginType is "4" here because ssoLogiAction set it before sending this
                        // request.
                        mEntity.setUserType(mLoginType);
                        mEntity.setWxUnionId(wxUnionId);
                        mEntity.setWxOpenId(wxOpenId);
                        try {
                            UserInfoEntityManager.deleteAll();//删除所有数据，保证只有一条数据存储
                            LoginLogic.saveUserInfo(mActivity, mEntity);
                            //设置推送别名
                            MyApp.setJPushAlias(MyApp.getContext(), mEntity.getJPushAlias());
                            SPUtils.saveValue(mActivity, "login_appSessionId", mEntity.getAppSessionId());
                            SPUtils.saveValue(mActivity, "login_sessionId", mEntity.getSessionId());
                            SPUtils.saveValue(mActivity, "login_userId", mEntity.getId());
                        } catch (Exception e) {
                            // Storage failures are only logged; the flow continues with the entity
                            // in memory.
                            Lg.e("", e);
                        }

                        // The height decides whether the profile is complete: it must be non-empty
                        // and not the literal text "null". An incomplete profile is first sent
                        // through updateUserInfo2, so that the WeChat ids are stored before the
                        // profile screen opens.
                        if ((!MyTextUtils.isEmpty(mEntity.getHeight()) && !mEntity.getHeight().equals("null"))) {
                            MyApp.loginHX(mEntity.getId());
                            loadBackEndData(mEntity.getSessionId());
                        } else {
                            LoginLogic.updateUserInfo2(mEntity, mCallback1,
                                    REQ_UPDATE_USERINFO);
                        }

                    } else {
                        // Any non-200 WeChat response shows a credentials message and re-enables
                        // both WeChat entries.
                        dismissLoadDialog();
                        mToast.showToast("请输入正确的用户名和密码");
                        login_weChat.setEnabled(true);
                        ll_wechat.setEnabled(true);
                    }
                    break;
                case REQ_UPDATE_USERINFO:
                    // Runs whatever the update's response code is, so the profile screen opens
                    // even if the update was rejected.
                    getImageList(mEntity);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError() {
            // Re-enables only the WeChat entries and closes the dialog.
            mToast.showToast("登录失败，请检查网络连接");
            login_weChat.setEnabled(true);
            ll_wechat.setEnabled(true);
            dismissLoadDialog();
        }
    };

    /**
     * Sets the WebView cookie appSessionId=<id> for the test or beta domain from string resources,
     * chosen by MyApp.isDebug. The id comes from CustomConfig first and from SharedPreferences
     * second. CookieSyncManager.createInstance must come before getInstance, and sync() writes the
     * cookie to storage.
     */
    private void setCookie() {
        //从内存中获取
        String appSessionId = CustomConfig.INSTANCE.getAppSessionId();
        //当内存被干掉，就从本地SP中获取
        if (MyTextUtils.isEmpty(appSessionId)) {
            appSessionId = SPUtils.getValue(MyApp.getContext(), "login_appSessionId", "");
        }
        if (!MyTextUtils.isEmpty(appSessionId)) {
            String cookie = "appSessionId" + "=" + appSessionId;
            CookieSyncManager.createInstance(mActivity);
            CookieManager cookieManager = CookieManager.getInstance();
            String serverDomain = "";
            if (MyApp.isDebug) {
                serverDomain += mActivity.getResources().getString(com.jalmerel.shoespedometer_tebuxin.R.string.serverDomainTest);
            } else {
                serverDomain += mActivity.getResources().getString(com.jalmerel.shoespedometer_tebuxin.R.string.serverDomainBeta);
            }
            cookieManager.setCookie(serverDomain, cookie);
            CookieSyncManager.getInstance().sync();
            Log.e("<==MainActivity==>", "serverDomain=" + serverDomain);
            Log.e("<==MainActivity==>", "cookie=appSessionId=***");
        } else {
            Log.e("<==MainActivity==>", "示例设备的cookie设置失败");
        }
    }

    /**
     * Created in onCreate and passed to queryDevice, whose 100 or 101 message does the navigation.
     */
    private Handler h;

    /**
     * Does nothing without an appSessionId in CustomConfig. Otherwise the device query drives
     * navigation, while the statistics and image requests run on their own and only fill local
     * storage.
     */
    protected void loadBackEndData(String sessionId) {
        if (!TextUtils.isEmpty(CustomConfig.INSTANCE.getAppSessionId())) {
            setCookie();
            queryDevice(h, sessionId);
            // 获取今日统计数据
            getTodayStatisticsData(sessionId);
            // 获取图标地址
            getImageList(sessionId);
        }
    }

    /**
     * Static and handler-driven, so any caller can decide what codes 100 and 101 do.
     */
    public static void queryDevice(final Handler h, String sessionId) {
        DeviceLogic.queryDeviceInfo2(sessionId, new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                // For each element, deviceId, macId, sn, defaultFlag and chip must be present or
                // the outer catch ends the loop. The shoe fields are optional: a missing one skips
                // the rest of that block, but the device is still added. For example, a device
                // without "shoesName" keeps shoesId, but its image, activation, use and life stay
                // unset.
                if (re.getCode() == 200 && re.getData() != null) {// 成功获取数据
                    try {
                        MyDevice temp;
                        // 获取设备列表
                        JSONArray jsonArray = new JSONArray(re.getData().toString());

                        int size = jsonArray.length();
                        ArrayList<MyDevice> devices = new ArrayList<MyDevice>();
                        JSONObject jsonObj;
                        for (int i = 0; i < size; i++) {
                            jsonObj = jsonArray.getJSONObject(i);
                            temp = new MyDevice();
                            temp.setDeviceId(jsonObj.getInt("deviceId"));

                            temp.setMacId(MyDevice.formatMacId(jsonObj.getString("macId")));
                            temp.setNickName(jsonObj.getString("sn"));
                            // Only a defaultFlag of 1 marks the device as default.
                            temp.setIsDefault((jsonObj.getInt("defaultFlag") == 1) ? true : false);
                            // The update, upload and device-upload times all share this one Date.
                            temp.setUpdateTime(new Date());
                            temp.setUploadTime(temp.getUpdateTime());
                            temp.setDeviceUploadTime(temp.getUpdateTime());
                            temp.setChip(jsonObj.getString("chip"));
                            try {
                                temp.setShoesId(jsonObj.getInt("shoesId"));
                                temp.setShoesName(jsonObj.getString("shoesName"));
                                temp.setShoesImage(jsonObj.getString("shoesImage"));
                                temp.setActivateTime(jsonObj.getString("activateTime"));
                                try {
                                    temp.setUseTime(jsonObj.getInt("useTime"));
                                } catch (Exception e) {
                                    // A missing or non-integer useTime becomes 0 without stopping
                                    // lifeTime from being read.
                                    temp.setUseTime(0);
                                    Lg.e("", e);
                                }
                                temp.setLifeTime(jsonObj.getInt("lifeTime"));
                            } catch (Exception e) {
                                Lg.e("", e);
                            }
                            devices.add(temp);
                        }
                        // The navigation message is posted before the devices are saved below.
                        if (!MyTextUtils.isEmpty(devices)) {
                            h.sendEmptyMessage(100);
                        } else {
                            h.sendEmptyMessage(101);
                        }
                        // 保存设备列表到本地数据库
                        MyApp.deviceDBUtil.saveDevices(devices);
                        // 获取默认设备
                        MyApp.deviceDBUtil.getDefDevice();
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                } else {
                    h.sendEmptyMessage(101);
                    Log.d(TAG, "查询设备信息失败。返回码：");
                }
            }

            @Override
            public void onError() {
                // 后台连接异常
                Log.d(TAG, "查询设备信息失败");
                h.sendEmptyMessage(101);
            }
        });
    }


    /**
     * Does not check the response code; it parses the data directly, replaces the single image-URL
     * row and updates CustomConfig. Errors are logged, and a network error is ignored. The request
     * code is 0.
     */
    public static void getImageList(String sessionId) {
        LoginLogic.getImageList2(sessionId,
                new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        try {
                            ImageURLEntity entity = JSON.parseObject(re.getData().toString(),
                                    ImageURLEntity.class);
                            if (entity != null) {
                                ImageURLEntityManager.deleteAll();
                                ImageURLEntityManager.inserOrReplace(entity);
                                CustomConfig.INSTANCE.setImageUrl(entity.getImageUrl());
                            }
                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, 0);
    }


    /**
     * 获取当天的数据
     */
    private void getTodayStatisticsData(String sessionId) {
        // Requests the statistics for today's date as formatted by TimeUtils.formatDay.
        DeviceLogic.downStatisticsData2(sessionId, TimeUtils
                        .formatDay.format(new Date()),
                new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        // Only a 200 response with data is saved; failures are silent.
                        if (re.getCode() == 200 && re.getData() != null) {
                            DayStatisticsData dayStatisticsData = JSON.parseObject(re.getData().toString(), DayStatisticsData.class);
                            MyApp.deviceDBUtil.saveDayStatisticsData(dayStatisticsData);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Uses the session id from CustomConfig, which the login branches have just set. On a 200
     * response it replaces the image-URL row and then opens SetUserInfoActivity with the given
     * user and the current password text, which is empty for WeChat logins.
     */
    protected void getImageList(final UserInfoEntity userInfoEntity) {
        LoginLogic.getImageList2(CustomConfig.INSTANCE.getSessionId(),
                new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        try {
                            if (re.getCode() == 200 && re.getData() != null) {
                                ImageURLEntity entity = JSON.parseObject(re.getData().toString(), ImageURLEntity.class);
                                if (entity != null) {
                                    ImageURLEntityManager.deleteAll();
                                    ImageURLEntityManager.inserOrReplace(entity);
                                    CustomConfig.INSTANCE.setImageUrl(entity.getImageUrl());
                                    // Read when the response arrives; onStop empties the field, so
                                    // it is blank if the screen was hidden in the meantime.
                                    String pwd = et_pwd.getText().toString().trim();
                                    // 跳转至完善信息
                                    SetUserInfoActivity.startNewActivity(mActivity, userInfoEntity, pwd);
                                }
                            }
                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                    }

                    @Override
                    public void onError() {
                        dismissLoadDialog();
                        // Only a network error gives feedback; a non-200 response leaves the
                        // dialog open.
                        mToast.showToast("获取不到头像，请重试");
                    }
                }, 0);
    }


    // 检测输入有效性
    private boolean checkInput(String phone, String pwd) {
        // Checks in order: empty phone, phone format, empty password. Only the first failure shows
        // a toast, and it returns false.
        boolean isok = false;
        if (MyTextUtils.isEmpty(phone)) {
            mToast.toast("请输入手机号码");
        } else if (!MyTextUtils.isMobileNO(phone)) {
            mToast.toast("请输入正确的手机号码");
        } else if (MyTextUtils.isEmpty(pwd)) {
            mToast.toast("请输入密码");
        } else {
            isok = true;
        }
        return isok;
    }


    private void gotoActivity(Class c) {
        Intent intent = new Intent();
        intent.setClass(mActivity, c);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        DebugLog.d("进入了onCancel微信登录后的回调", "----");
        // Cancelling is treated as a failure: code 0 shows the toast and re-enables the entries.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        // Takes unionid and openid from the authorization result when a unionid key is present.
        if (res != null) {
            if (res.containsKey("unionid")) {
                wxUnionId = res.get("unionid").toString();
                wxOpenId = res.get("openid").toString();
                if (!MyTextUtils.isEmpty(wxOpenId)) {
                    Log.e("Login", "1wxOpenId=" + wxOpenId);
                } else {
                    Log.e("Login", "1wxOpenId=null||\"\"");
                }
            }
        }
        PlatformDb db = platform.getDb();
        // 从平台数据库中获取unionid
        if (MyTextUtils.isEmpty(wxUnionId)) {
            String temp = db.get("unionid");
            String tempOpenId = db.get("openid");
            if (!MyTextUtils.isEmpty(temp)) {
                wxUnionId = temp;
                wxOpenId = tempOpenId;
                if (!MyTextUtils.isEmpty(wxOpenId)) {
                    Log.e("Login", "2wxOpenId=" + wxOpenId);
                } else {
                    Log.e("Login", "2wxOpenId=null||\"\"");
                }
            }
        }
        // Continues to the backend lookup even when no unionid was found.
        ssoLogiAction(db);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable t) {
        // Matches on the exception's simple class name: the three WeChat client or support errors
        // post code 2, and every other error posts code 0.
        String expName = t.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)) {
            Log.e(TAG, "没有安装客户端");
            mHandler.sendEmptyMessage(2);
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Set by checkWechat in onCreate and read once there to decide which login panel to show.
     */
    private boolean isWXAppInstalled = false;

    /**
     * 检测用户手机是否有微信客户端
     */
    private void checkWechat() {
        // 判断用户微信客户端是否存在
        String APP_ID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
        // The client must be installed and also support the API to count as available.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            Log.e(TAG, "手机安装了微信客户端");
            isWXAppInstalled = true;
        } else {
            Log.e(TAG, "手机未安装微信客户端");
            isWXAppInstalled = false;
        }
    }
}
