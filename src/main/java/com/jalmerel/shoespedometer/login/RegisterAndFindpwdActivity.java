/*
 * Drives a multi-step phone-number flow for registering, resetting a password or binding a phone,
 * chosen by an int extra that the static start helpers put on the intent. The OK button moves
 * currentStep from phone entry to a verification-code check and then to the password form,
 * switching which of three layout groups is visible. Each step calls a LoginLogic method with
 * mCallback1 and a request code, and that callback switches on the code to pick the next view
 * state or final action. The resend button starts a 60-second countdown in which the Handler
 * re-posts a Runnable each second. A local REGISTER_OVER broadcast closes the screen, and
 * onDestroy drops the receiver and any pending tick.
 */
package com.jalmerel.shoespedometer.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.ImageURLEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册或找回密码
 */
public class RegisterAndFindpwdActivity extends BaseActivity {

    protected static final String TAG = RegisterAndFindpwdActivity.class.getSimpleName();
    // 重发按钮,确定按钮（手机号输入，注册时确定密码，重置密码）
    Button btn_repeat, btn_ok;

    /**
     * Input fields; et_phone and et_pwd are read again after the flow ends, to prefill the login
     * screen and to pass the password on after registration.
     */
    EditText et_phone, et_code, et_pwd, et_pwd_again;

    TextView tv_title_hint;

    /**
     * Step containers: at start only the phone group is shown, and each step change shows exactly
     * one of the three.
     */
    LinearLayout ll_phoneNum, ll_verificationCode, ll_password;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives only as long as this
     * screen.
     */
    BroadcastReceiver br;

    private Intent intent;

    /** 类型参数 */
    private static final String TAG_TYPE = "type";

    /**
     * 显示注册页面
     */
    private static final int TAG_REGIST = 1;

    /**
     * 显示找回密码页面
     */
    private static final int TAG_FIND_PWD = 2;

    /** 显示绑定手机页面 */
    private static final int TAG_BINDG = 3;

    /**
     * Request code for the "is this phone registered" query; mCallback1 routes it to
     * checkPhoneResult.
     */
    private static final int TAG_CHECK_PHONE = 4;

    /**
     * Seconds left before another code may be requested; it counts down from 60 and is reset to 60
     * when it reaches zero.
     */
    int delayedSecond = 60;
    /**
     * Gate for the resend button: set false when a countdown starts and true when it ends, so
     * repea refuses to send during a countdown.
     */
    boolean isRepeatOk = true;

    /**
     * Each tick only sends an empty message with what 0, which lands in the Handler's default
     * countdown branch.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * Message codes the Handler turns into toasts; sendVerificationCode sends the OK code when the
     * server answers 200.
     */
    private static final int TAG_SEND_MSG_OK = 158;
    private static final int TAG_SEND_MSG_ERROR = 159;

    /**
     * Created during field setup on the UI thread, so its messages and posted Runnables run on
     * that thread and may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case TAG_SEND_MSG_OK:
                // 发送验证码成功
                mToast.showToast("发送验证码成功");
                break;
            case TAG_SEND_MSG_ERROR:
                // 发送验证码失败
                mToast.showToast("发送验证码失败");
                break;
            default:
                // 倒计时
                delayedSecond--;
                if (delayedSecond < 1) {
                    delayedSecond = 60;
                    setRepeatView(true, 0);
                    // Clears any tick still queued so the countdown cannot restart on its own.
                    handler.removeCallbacks(runnable);
                    isRepeatOk = true;
                } else {
                    isRepeatOk = false;
                    setRepeatView(false, delayedSecond);
                    // Re-posting from inside the handler is what keeps the countdown going; each
                    // tick schedules the next.
                    handler.postDelayed(runnable, 1000);
                }
                break;
            }
        };
    };

    /**
     * Request codes passed to LoginLogic calls and echoed back as reqCode, so one callback can
     * tell the responses apart.
     */
    private static final int REQ_REGIST_CODE = 147;// 注册

    private static final int REQ_CHECK_CODE = 158;

    private static final int REQ_UPDATE_PWD = 159;

    private static final int REQ_BINDING = 48; // 绑定手机

    private String phone;

    private String pwd;

    /**
     * Overwritten in onCreate from the TAG_TYPE extra; it decides which final request the password
     * step sends.
     */
    private int mActionType = TAG_REGIST;

    /**
     * Compared in okAction to decide what the OK button does; callbacks advance it once a server
     * check succeeds.
     */
    private int currentStep = STEP_PHONE_NUM;

    /**
     * Step markers; only their identity matters, as okAction and the callbacks compare them for
     * equality.
     */
    private static final int STEP_PHONE_NUM = 40960;
    private static final int STEP_VERIFICATION_CODE = 40961;
    private static final int STEP_PASSWORD = 40962;

    /**
     * Request code handled in mCallback's switch next to REQ_BINDING.
     */
    private static final int REQ_BIND_CODE = 121; // 绑定手机

    /**
     * Opens the screen for a result, so the caller's onActivityResult receives reqCode and, after
     * a binding, the TAG_PHONE extra.
     */
    public static void startRegistActivity(Activity activity, int reqCode) {
        startActivty(activity, TAG_REGIST, reqCode);
    }

    public static void startBindingActivity(Activity activity, int reqCode) {
        startActivty(activity, TAG_BINDG, reqCode);
    }

    public static void startFindPWDActivity(Activity activity, int reqCode) {
        startActivty(activity, TAG_FIND_PWD, reqCode);
    }

    /**
     * Stores the flow type under TAG_TYPE, which onCreate reads back from the extras.
     */
    private static void startActivty(Activity activity, int type, int reqCode) {
        Intent intent = new Intent(activity, RegisterAndFindpwdActivity.class);
        intent.putExtra(TAG_TYPE, type);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Adds this screen to the app-wide list of login-flow activities held by MyApp.
        MyApp.loginHistoryActivities.add(this);
        setContentLayout(R.layout.activity_find_pwd);
        intent = getIntent();
        // 恢复到没有填写手机号码状态
        currentStep = STEP_PHONE_NUM;

        tv_title_hint = (TextView) findView(R.id.tv_title_hint);
        et_phone = (EditText) findView(R.id.et_phone);
        et_code = (EditText) findView(R.id.et_code);
        et_pwd = (EditText) findView(R.id.et_pwd);
        et_pwd_again = (EditText) findView(R.id.et_pwd_again);

        btn_repeat = (Button) findView(R.id.btn_repeat);
        btn_ok = (Button) findView(R.id.btn_ok);

        ll_phoneNum = (LinearLayout) findView(R.id.ll_phoneNum);
        ll_verificationCode = (LinearLayout) findView(R.id.ll_verificationCode);
        ll_password = (LinearLayout) findView(R.id.ll_password);

        // Both buttons route to onClick below, which dispatches on the view id.
        btn_repeat.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        // The screen expects to be started through startActivty so the extras bundle exists; a
        // type outside the three known ones falls back to the register layout.
        mActionType = getIntent().getExtras().getInt(TAG_TYPE);

        switch (mActionType) {
        case TAG_REGIST:
            // 注册
            initRegistView();
            break;
        case TAG_FIND_PWD:
            // 找回密码
            initFindpwdView();
            break;
        case TAG_BINDG:
            // 绑定手机
            initBindgView();
            break;
        default:
            initRegistView();
            break;
        }

        // A local broadcast reaches only receivers in this app, so REGISTER_OVER closes this
        // screen from elsewhere in the login flow without a system-wide broadcast.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mActivity);
        br = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 关闭注册，绑定成功或找回成功后广播通知界面
                finish();
            }
        };
        lbm.registerReceiver(br, new IntentFilter("REGISTER_OVER"));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending tick is removed before the handler is set to null, so no countdown runs
        // after destroy; the null check in sendVerificationCode guards a late server reply.
        handler.removeCallbacks(runnable);
        handler = null;
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(br);
    }

    /**
     * With isLogin true the trimmed phone and password are handed to LoginActivity for prefill;
     * this screen is not finished here.
     */
    private void gotoLoginActivity(boolean isLogin) {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        if (isLogin) {
            intent.putExtra("phone", et_phone.getText().toString().trim());
            intent.putExtra("password", et_pwd.getText().toString().trim());
        }
        mActivity.startActivity(intent);
    }

    /** 注册页面界面 */
    private void initRegistView() {
        // 注册
        setTitle("注册");
        // The three init methods differ only in title and hint; all hide the code and password
        // groups and label OK as the next step.
        tv_title_hint.setText("请输入手机号,获取验证码后注册");

        // 初始状态：填写了手机号码、验证码不可见、修改密码不可见
        ll_verificationCode.setVisibility(View.GONE);
        ll_password.setVisibility(View.GONE);

        btn_ok.setText("下一步");
    }

    /** 绑定手机页面界面 */
    private void initBindgView() {
        // 绑定手机
        setTitle("绑定手机");
        tv_title_hint.setText("请输入手机号,获取验证码后绑定");

        // 初始状态：填写了手机号码、验证码不可见、修改密码不可见
        ll_verificationCode.setVisibility(View.GONE);
        ll_password.setVisibility(View.GONE);

        btn_ok.setText("下一步");
    }

    /** 忘记密码界面 */
    private void initFindpwdView() {
        // 忘记密码
        setTitle("重设密码");
        tv_title_hint.setText("请输入手机号,获取验证码后重设密码");
        ll_verificationCode.setVisibility(View.GONE);
        ll_password.setVisibility(View.GONE);

        btn_ok.setText("下一步");
    }

    @Override
    public void onClick(View view) {
        // Resend and OK are the only clickable views registered with this listener.
        if (view.getId() == R.id.btn_repeat) {
            // 重发
            repeatAction();
        } else if (view.getId() == R.id.btn_ok) {
            // ok按钮
            okAction();
        }
    }

    /**
     * Re-reads the phone, since the user may have edited it after the OK step, then sends only if
     * it is valid.
     */
    private void repeatAction() {
        Lg.d("repeatAction()");
        phone = et_phone.getText().toString();
        if (checkPhone()) {
            repea();
        }
    }

    private void repea() {
        // Sending is throttled by isRepeatOk; a second press during the countdown shows the
        // seconds left instead.
        if (isRepeatOk) {
            Lg.d("正在发送验证码...");
            mToast.showToast("正在发送验证码...");
            sendVerificationCode();
            // The countdown starts right away, without waiting for the server, so a failed send
            // still locks the button for 60 seconds.
            handler.postDelayed(runnable, 1000);
            // Shows the full 60 first; the first tick a second later shows 59.
            setRepeatView(false, delayedSecond);
            isRepeatOk = false;
        } else {
            Lg.d("请" + delayedSecond + "秒后再试");
            mToast.showToast("请" + delayedSecond + "秒后再试");
        }
    }

    private void sendVerificationCode() {
        Lg.d("发送验证码到服务器...");
        // The phone comes from the field set by checkPhone; 2001 is the request code passed to the
        // callback.
        LoginLogic.getVerificationCode2(phone, 60, new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                // A 200 result toasts here and also posts TAG_SEND_MSG_OK, whose handler toasts a
                // second message.
                if (re.getCode() == 200) {
                    mToast.showToast("验证码发送成功");
                    Lg.d("验证码发送成功");
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = TAG_SEND_MSG_OK;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    }
                } else {
                    mToast.showToast("验证码发送失败");
                    Lg.d("验证码发送失败");
                }
            }

            @Override
            public void onError() {
                // A network error leaves the countdown running; the user must wait it out before
                // retrying.
                mToast.showToast("网络异常");
                Lg.d("网络异常");
            }
        }, 2001);

    }

    /** 检查手机号输入 */
    private boolean checkPhone() {
        // Side effect: stores the untrimmed text in phone, which later steps send to the server.
        // Empty input and an invalid number each show their own prompt and return false.
        boolean result = false;
        phone = et_phone.getText().toString();
        if (MyTextUtils.isEmpty(phone)) {
            mToast.showToast("请输入手机号码");
        } else if (MyTextUtils.isMobileNO(phone)) {
            result = true;
        } else {
            mToast.showToast("请输入正确的手机号码");
        }
        return result;
    }

    /**
     * 按当前步骤处理确定按钮：检查手机号、检查验证码或提交密码
     */
    private void okAction() {
        switch (currentStep) {
        case STEP_PHONE_NUM:
            // 获取手机号码后,，在检查是否注册
            if (checkPhone()) {
                // The answer arrives in mCallback1 under TAG_CHECK_PHONE, and checkPhoneResult
                // decides whether to move on to the code step.
                LoginLogic.checkPhone2(phone, mCallback1, TAG_CHECK_PHONE);
            }
            break;
        case STEP_VERIFICATION_CODE:
            // 检测验证码输入
            String code = et_code.getText().toString();
            if (MyTextUtils.isEmpty(code)) {
                mToast.showToast("请输入验证码");
            } else {
                checkCode();
            }
            break;
        case STEP_PASSWORD:
            // 检查密码输入
            if (checkPassword()) {
                switch (mActionType) {
                case TAG_REGIST:
                    register();
                    break;
                case TAG_FIND_PWD:
                    updatePwd();
                    break;
                case TAG_BINDG:
                    bindingPhone();
                    break;
                default:
                    break;
                }
            }
        default:
            break;
        }
    }

    /** 检测密码输入 */
    private boolean checkPassword() {
        // Stores the untrimmed password in pwd for the final request. Both fields must be
        // non-empty and equal; no length or strength rule is applied.
        boolean result = false;
        pwd = et_pwd.getText().toString();
        String pwd_again = et_pwd_again.getText().toString();

        if (MyTextUtils.isEmpty(pwd) || MyTextUtils.isEmpty(pwd_again)) {
            mToast.showToast("密码不能为空");
        } else {
            if (!pwd.equals(pwd_again)) {
                mToast.showToast("两次输入密码不一致，请重新输入");
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Verifies the code against the phone captured during the phone step, both trimmed.
     */
    private void checkCode() {
        // 检测验证码
        showLoadDialog("正在验证...");
        LoginLogic.checkVerificationCode2(phone.trim(),
                et_code.getText().toString().trim(), mCallback1, REQ_CHECK_CODE);
    }

    /**
     * Sends phone and password; the REQ_BINDING branch of mCallback1 saves the phone and returns
     * it to the caller.
     */
    private void bindingPhone() {
        showLoadDialog("正在绑定手机号码...");
        LoginLogic.bindingPhone2(phone, pwd, mCallback1, REQ_BINDING);
    }

    /**
     * Success is handled under REQ_REGIST_CODE, which logs the new user in and fetches image
     * settings.
     */
    private void register() {
        showLoadDialog("正在注册...");
        LoginLogic.register2(phone, pwd, mCallback1, REQ_REGIST_CODE);
    }

    /**
     * On success mCallback1 opens the login screen prefilled with the new credentials.
     */
    private void updatePwd() {
        showLoadDialog("正在修改密码...");
        LoginLogic.updatePwd2(phone, pwd, mCallback1, REQ_UPDATE_PWD);
    }

    /**
     * Shared callback for every step's request, dispatched on the request code each call was
     * given.
     */
    CommOkhttpCallBack<Object> mCallback1 = new CommOkhttpCallBack<Object>() {

        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            // Runs for every reqCode, including the phone check, which opens no dialog, so
            // dismissing is expected to tolerate no dialog.
            dismissLoadDialog();
            switch (reqCode) {
            case REQ_CHECK_CODE:
                if (re.getCode() == 200) {
                    try {
                        // Expects data to be a JSON object with a boolean "result"; a missing key
                        // or non-JSON text throws JSONException and shows the retry toast.
                        boolean isRight = new JSONObject(re.getData()
                                .toString()).getBoolean("result");
                        if (isRight) {
                            // 验证成功
                            ll_phoneNum.setVisibility(View.GONE);
                            ll_verificationCode.setVisibility(View.GONE);
                            ll_password.setVisibility(View.VISIBLE);
                            currentStep = STEP_PASSWORD;
                        } else {
                            mToast.showToast("请输入正确的验证码");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mToast.showToast("验证验证码失败,请从新点击试下");
                    }
                } else {
                    mToast.showToast("请输入正确的验证码");
                }
                break;
            case REQ_REGIST_CODE:
                if (re.getData() != null) {
                    // fastjson maps the data onto UserInfoEntity before the status code is
                    // checked.
                    UserInfoEntity entity = JSON.parseObject(re.getData()
                            .toString(), UserInfoEntity.class);

                    if (re.getCode() == 200) {

                        BaseLogic.sessionId = entity.getSessionId();
                        String userId = entity.getId();
                        // Falls back to the userId field when id is empty; for example, id "" and
                        // userId "42" give "42".
                        String tempUserId = entity.userId;
                        if (TextUtils.isEmpty(userId)
                                && !TextUtils.isEmpty(tempUserId)) {
                            userId = tempUserId;
                        }
                        // New accounts are stored with user type "1" and the phone the user typed,
                        // and the resolved id is written back.
                        entity.setUserType(String.valueOf(1));
                        entity.setPhone(phone); // 注册成功，设置手机号码
                        entity.setId(userId);
                        // Any exception in these steps is logged and the later steps are skipped,
                        // including the image fetch and the saved session ids.
                        try {
                            CustomConfig.INSTANCE.setSessionId(entity
                                    .getSessionId());
                            CustomConfig.INSTANCE.setAppSessionId(entity
                                    .getAppSessionId());
                            CustomConfig.INSTANCE.setUserId(userId);
                            LoginLogic.saveUserInfo(mActivity, entity);
                            // getImageList reads the session id from CustomConfig, so it must run
                            // after setSessionId above.
                            getImageList(entity);
                            SPUtils.saveValue(mActivity,
                                    "login_appSessionId",
                                    entity.getAppSessionId());
                            SPUtils.saveValue(mActivity,
                                    "login_sessionId", entity.getSessionId());

                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                    } else {
                        mToast.showToast(re.getMsg());
                    }
                }

                break;
            case REQ_UPDATE_PWD:
                // On success the login screen opens prefilled; this screen stays open until
                // something closes it.
                if (re.getCode() == 200) {
                    mToast.showToast("密码修改成功");
                    gotoLoginActivity(true);
                } else {
                    mToast.showToast(re.getMsg());
                }
                break;
            case REQ_BINDING:
                if (re.getCode() == 200) {
                    mToast.showToast("绑定手机号码成功");

                    // Updates the stored user's phone, then returns it to the caller as TAG_PHONE
                    // with RESULT_OK and closes.
                    UserInfoEntity entitys = UserInfoEntityManager.find();
                    entitys.setPhone(phone);
                    try {
                        UserInfoEntityManager.insertOrReplace(entitys);
                    } catch (Exception e) {
                        Lg.e("", e);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("TAG_PHONE", phone);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mToast.showToast(re.getMsg());
                }
                break;
            case TAG_CHECK_PHONE:
                // The boolean returned by checkPhoneResult is not used here; its view changes are
                // what matter.
                checkPhoneResult(re);
                break;
            default:
                break;
            }
        }

        @Override
        public void onError() {
            // Network errors on any step only dismiss the dialog and toast; currentStep does not
            // change, so OK retries the same step.
            dismissLoadDialog();
            mToast.showToast("网络异常");
        }
    };

    /**
     * Alternative callback on BaseCallBack with public-field results; it repeats mCallback1's
     * handling and adds REQ_BIND_CODE.
     */
    BaseCallBack<String> mCallback = new BaseCallBack<String>() {

        @Override
        public boolean onSuccess(
                com.jalmerel.shoespedometer.entity.ResultEntity re, int reqCode) {
            dismissLoadDialog();
            switch (reqCode) {
            case REQ_CHECK_CODE:
                if (re.code == 200) {
                    try {
                        boolean isRight = new JSONObject(re.data)
                                .getBoolean("result");
                        if (isRight) {
                            // 验证成功
                            ll_phoneNum.setVisibility(View.GONE);
                            ll_verificationCode.setVisibility(View.GONE);
                            ll_password.setVisibility(View.VISIBLE);
                            currentStep = STEP_PASSWORD;
                        } else {
                            mToast.showToast("请输入正确的验证码");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mToast.showToast("验证验证码失败,请从新点击试下");
                    }
                } else {
                    mToast.showToast("请输入正确的验证码");
                }
                break;
            case REQ_REGIST_CODE:
                // The entity is parsed before the code is checked; unlike mCallback1, no fallback
                // from the userId field is applied.
                UserInfoEntity entity = re
                        .getEntity(UserInfoEntity.class);

                if (re.code == 200) {
                    BaseLogic.sessionId = entity.getSessionId();
                    String userId = entity.getId();
                    entity.setUserType(String.valueOf(1));
                    entity.setPhone(phone); // 注册成功，设置手机号码
                    entity.setId(userId);
                    try {
                        LoginLogic.saveUserInfo(mActivity, entity);
                        getImageList(entity);
                        SPUtils.saveValue(mActivity,
                                "login_appSessionId",
                                entity.getAppSessionId());
                        SPUtils.saveValue(mActivity,
                                "login_sessionId", entity.getSessionId());

                    } catch (Exception e) {
                        Lg.e("", e);
                    }
                } else {
                    mToast.showToast(re.msg);
                }
                break;
            case REQ_UPDATE_PWD:
                if (re.code == 200) {
                    mToast.showToast("密码修改成功");
                    gotoLoginActivity(true);
                } else {
                    mToast.showToast(re.msg);
                }
                break;
            case REQ_BIND_CODE:
                // 绑定手机成功
                if (re.code == 200) {
                    mToast.showToast("绑定手机号码成功");
                    UserInfoEntity entity1 = UserInfoEntityManager.find();
                    if (entity1 != null) {
                        entity1.setPhone(phone);
                    }
                    try {
                        UserInfoEntityManager.insertOrReplace(entity1);
                        // A global broadcast through the Context, not the LocalBroadcastManager
                        // channel used for REGISTER_OVER.
                        sendBroadcast(new Intent("closeCheckIsBindPhone"));
                        finish();
                    } catch (Exception e) {
                        Lg.e("", e);
                        mToast.showToast("网络异常");
                    }
                }
                // 继续按绑定手机的结果处理
            case REQ_BINDING:
                if (re.code == 200) {
                    mToast.showToast("绑定手机号码成功");

                    UserInfoEntity entitys = UserInfoEntityManager.find();
                    entitys.setPhone(phone);
                    try {
                        UserInfoEntityManager.insertOrReplace(entitys);
                    } catch (Exception e) {
                        Lg.e("", e);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("TAG_PHONE", phone);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mToast.showToast(re.msg);
                }
                break;
            case TAG_CHECK_PHONE:
                // Returns true only for the phone check; every other case ends by returning false.
                return true;
            default:
                break;
            }
            return false;
        }

        @Override
        public void onFailure(ResultError err, int reqCode) {
            dismissLoadDialog();
            // Appends the server message only when an error object is present; null gives "操作失败"
            // alone.
            mToast.showToast("操作失败" + (err == null ? "" : "："+err.msg));
        }
    };

    /**
     * Fetches image URL settings with the session id set during registration, then opens
     * SetUserInfoActivity with the new user. Null data returns quietly; exceptions are logged.
     */
    public void getImageList(final UserInfoEntity userInfoEntity) {
        LoginLogic.getImageList2(CustomConfig.INSTANCE.getSessionId(),
                new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reqCode) {
                        try {
                            if (re.getCode() == 200) {
                                if (re.getData() == null) {
                                    return;
                                }
                                ImageURLEntity entity = JSON.parseObject(re
                                        .getData().toString(),
                                        ImageURLEntity.class);
                                if (entity != null) {
                                    // Clearing first keeps a single image record after insertion.
                                    ImageURLEntityManager.deleteAll();
                                    ImageURLEntityManager
                                            .inserOrReplace(entity);
                                    // The password is read again from the field and trimmed rather
                                    // than taken from pwd.
                                    String pwd = et_pwd.getText().toString()
                                            .trim();
                                    SetUserInfoActivity.startNewActivity(
                                            mActivity, userInfoEntity, pwd);
                                }
                            }
                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure the user is sent to the login screen without prefilled
                        // credentials.
                        dismissLoadDialog();
                        mToast.showToast("获取不到头像，请重试");
                        gotoLoginActivity(false);
                    }
                }, 0);

    }

    /**
     * Only the label changes; the button stays clickable, and isRepeatOk does the throttling. The
     * enabled text is padded with ideographic spaces.
     */
    private void setRepeatView(boolean enabled, int second) {
        if (enabled) {
            btn_repeat.setText("　重发　");
        } else {
            btn_repeat.setText(second + "秒后重发");
        }
    }

    /**
     * 处理检查手机号是否已注册的结果
     * 
     * @param re
     *            检查手机号接口的返回结果
     */
    protected boolean checkPhoneResult(ResultEntity<Object> re) {
        // Registration is detected by a substring test: any data text containing "true" counts as
        // registered. Register stops on a registered phone, reset requires one, and bind asks the
        // user before going on.
        boolean result = false;
        switch (mActionType) {
        case TAG_REGIST:
            // 已注册时提示直接登录
            if (re.getCode() == 200) {
                if (re.getData().toString().contains("true")) {
                    // The extra 1 is passed to showToast along with the text; this screen closes
                    // so the user can log in instead.
                    mToast.showToast("此手机号已注册，请直接登录", 1);
                    finish();
                } else {
                    // 验证成功
                    ll_phoneNum.setVisibility(View.GONE);
                    ll_verificationCode.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                    // Moving to the code step does not send a code; the user presses resend for
                    // that.
                    currentStep = STEP_VERIFICATION_CODE;
                    result = true;
                }
            } else {
                mToast.showToast(re.getMsg());
            }
            break;
        case TAG_FIND_PWD:
            // 已注册才能重置密码
            if (re.getCode() == 200) {
                if (re.getData().toString().contains("true")) {
                    // 验证成功
                    ll_phoneNum.setVisibility(View.GONE);
                    ll_verificationCode.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                    currentStep = STEP_VERIFICATION_CODE;
                } else {
                    mToast.showToast("该手机号码未注册，不能重设密码");
                    // The flow stays on the phone step so another number can be entered.
                    result = true;
                }
            } else {
                mToast.showToast(re.getMsg());
            }
            break;
        case TAG_BINDG:
            // 绑定手机：已注册时需确认后才进入下一步
            if (re.getCode() == 200) {
                if (re.getData().toString().contains("true")) {
                    // 提示已注册，点击确定进入下一步

                    final MessageDialogNew mdn = new MessageDialogNew(mActivity);
                    mdn.setTitleText("警告");
                    mdn.setContentText("手机号码已经注册，强行绑定将会清除账号数据");
                    mdn.setIsTwoButton(true);
                    mdn.setDoubleButtonText("确定", "取消");
                    mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Confirming moves to the code step exactly as for an unregistered
                            // phone; cancel leaves the phone step as is.
                            ll_phoneNum.setVisibility(View.GONE);
                            ll_verificationCode.setVisibility(View.VISIBLE);
                            ll_password.setVisibility(View.GONE);
                            currentStep = STEP_VERIFICATION_CODE;
                            mdn.dismiss();
                        }
                    });
                    mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mdn.dismiss();
                        }
                    });
                    mdn.show();
                } else {
                    // 验证成功(未注册)
                    ll_phoneNum.setVisibility(View.GONE);
                    ll_verificationCode.setVisibility(View.VISIBLE);
                    ll_password.setVisibility(View.GONE);
                    currentStep = STEP_VERIFICATION_CODE;
                    result = true;
                }
            } else {
                mToast.showToast(re.getMsg());
            }
            break;
        default:
            break;
        }
        return result;
    }
}
