/*
 * Lets a user attach a phone number to the locally stored account through a chain of server calls.
 * Text watchers on the phone and code fields enable or grey out the send and submit buttons.
 * Tapping send validates the number, asks the server whether it is already registered, optionally
 * warns, then requests a code and starts a 120-second countdown. The countdown is driven by a
 * Timer posting messages to a Handler. Tapping submit verifies the code, then uploads the stored
 * UserInfoEntity with the new phone. On success it saves the entity locally, broadcasts
 * closeCheckIsBindPhone and finishes.
 */
package com.jalmerel.shoespedometer.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.MyToast;
import com.jalmerel.shoespedometer_tebuxin.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BindphoneActivity extends BaseActivity {

    private EditText et_phone;
    private EditText et_code;
    private Button bt_send;
    private Button bt_submit;
    //验证手机是否已注册标志
    private static final int TAG_CHECK_PHONE = 101;
    //发送验证码标志
    private static final int REQ_GET_CODE = 102;
    //验证验证码标志
    private static final int REQ_CHECK_CODE = 103;
    //绑定手机标志
    private static final int REQ_BIND_CODE = 104;

    private Timer timer;
    private Handler handler;
    /**
     * Seconds left in the resend countdown. It is reset to 120 before every setSendCodeTime call
     * and decremented once per timer tick.
     */
    private int timeOut = 120;
    private MyToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bindphone);
        initView();
        initEvent();
        initData();

    }

    private void initView() {
        et_phone = (EditText) findView(R.id.et_phone_bind);
        et_code = (EditText) findView(R.id.et_code_bind);
        bt_send = (Button) findView(R.id.btn_repeat_bind);
        bt_submit = (Button) findView(R.id.btn_ok_bind);
        // Both buttons start disabled. The text watchers switch them on once the fields hold a
        // valid phone number and a code.
        bt_send.setClickable(false);
        bt_submit.setClickable(false);
    }

    private void initData() {
        setTitle("绑定手机");
        toast = MyToast.getInstance();
        SpannableString ss = new SpannableString("手机号");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_phone.setHint(new SpannedString(ss));

        SpannableString ss1 = new SpannableString("输入验证码");//定义hint的值
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是dp
        ss1.setSpan(ass1, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_code.setHint(new SpannedString(ss1));

        et_phone.setHintTextColor(Color.parseColor("#d9d9d9"));
        et_code.setHintTextColor(Color.parseColor("#d9d9d9"));

        // Created on the thread running onCreate, so messages posted from the Timer's background
        // thread are handled there, where the button can be updated. Message 100 shows the seconds
        // in arg1 on a grey background, and message 101 restores the resend label and theme
        // colour.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    int second = msg.arg1;
                    bt_send.setText(second + "秒后重发");
                    bt_send.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                } else if (msg.what == 101) {
                    bt_send.setText("重新获取(120s)");
                    bt_send.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_theme_color_a);
                }
                return false;
            }
        });

    }

    private void initEvent() {
        phoneEditTextChangedListener();
        codeEditTextChangeListener();
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPhone repeats the validation at tap time and shows a toast if the number is
                // empty or malformed.
                if (checkPhone()) {
                    chenkPhoneIsRegister();

                }
            }
        });

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhone()) {
                    checkCode();
                }
            }
        });
    }

    private void phoneEditTextChangedListener() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty or malformed number disables and greys both buttons. A valid number
                // enables send, and enables submit only if a code is already typed.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())
                        || !MyTextUtils.isMobileNO(et_phone.getText()
                        .toString().trim())) {
                    bt_send.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                    bt_submit.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                    bt_send.setClickable(false);
                    bt_submit.setClickable(false);
                } else {
                    if (!TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        bt_submit.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_theme_color_a);
                        bt_submit.setClickable(true);
                    }
                    bt_send.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_theme_color_a);
                    bt_send.setClickable(true);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void codeEditTextChangeListener() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same phone check as the phone watcher. With a valid phone, submit follows
                // whether the code field is empty, while send is left unchanged.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())
                        || !MyTextUtils.isMobileNO(et_phone.getText()
                        .toString().trim())) {
                    bt_send.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                    bt_submit.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                    bt_send.setClickable(false);
                    bt_submit.setClickable(false);
                } else {
                    if (!TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        bt_submit.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_theme_color_a);
                        bt_submit.setClickable(true);
                    } else {
                        bt_submit.setBackgroundResource(com.jalmerel.shoespedometer_base.R.drawable.radius_d9d9d9);
                        bt_submit.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //判断手机号码是否填写
    private boolean checkPhone() {
        // Returns false after showing a toast for an empty or invalid number. This check reads the
        // untrimmed text, unlike the watchers.
        boolean isNext = false;
        if (MyTextUtils.isEmpty(et_phone.getText().toString())) {
            toast.setText("请输入手机号码");
        } else if (!MyTextUtils.isMobileNO(et_phone.getText().toString())) {
            toast.setText("请输入正确的手机号码");
        } else {
            isNext = true;
        }
        return isNext;
    }

    //验证手机号码是否注册
    CommOkhttpCallBack<Object> commOkhttpCheckPhone = new CommOkhttpCallBack<Object>() {
        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            dismissLoadDialog();
            // Only a 200 response with data reaches a decision. Any other outcome just closes the
            // loading dialog and nothing is sent.
            if (re.getCode() == 200) {
                if (re.getData() != null) {
                    // The data is matched as text, so any data whose string form contains "true"
                    // counts as already registered and triggers the warning dialog.
                    if (re.getData().toString().contains("true")) {
                        final MessageDialogNew mdn = new MessageDialogNew(mActivity);
                        mdn.setTitleText("警告");
                        mdn.setContentText("手机号码已经注册，强行绑定将会清除账号数据");
                        mdn.setIsTwoButton(true);
                        mdn.setDoubleButtonText("确定", "取消");
                        mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mdn.dismiss();
                                getCode();
                                // timeOut is reset and the label set at once, so the button shows
                                // 120 before the timer's first tick arrives through the handler.
                                timeOut = 120;
                                bt_send.setText(timeOut + "秒后重发");
                                setSendCodeTime();
                            }
                        });
                        mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mdn.dismiss();
                            }
                        });
                        mdn.show();
                    } else {
                        // For an unregistered number the code is requested straight away with the
                        // same countdown, and no dialog is shown.
                        getCode();
                        timeOut = 120;
                        bt_send.setText(timeOut + "秒后重发");
                        setSendCodeTime();
                    }
                }
            }
        }

        @Override
        public void onError() {
            dismissLoadDialog();
        }
    };

    //验证手机号码是否注册
    private void chenkPhoneIsRegister() {
        LoginLogic.checkPhone2(et_phone.getText().toString(),commOkhttpCheckPhone,TAG_CHECK_PHONE);
    }

    //发送验证码
    CommOkhttpCallBack<Object> commOkhttpGetCode = new CommOkhttpCallBack<Object>() {
        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            if (re.getCode() == 200) {
                toast.setText("验证码发送成功");
            } else {
                // A non-200 reply shows the server's own message. Network errors (onError) are
                // silent here.
                toast.setText(re.getMsg());
            }
        }

        @Override
        public void onError() {

        }
    };

    //获取验证码
    private void getCode() {
        toast.setText("正在获取验证码...");
        // Called only from the registration-check callback, never directly from a button.
        LoginLogic.getVerificationCode2(et_phone.getText().toString(),120,commOkhttpGetCode,REQ_GET_CODE);
    }

    //检查验证码是否正确
    CommOkhttpCallBack<Object> commOkhttpCheckCode = new CommOkhttpCallBack<Object>() {
        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            dismissLoadDialog();
            // The data must be a JSON object with a boolean "result". If that key is missing or
            // not a boolean, getBoolean throws, and the exception is only logged, with no toast.
            if (re.getCode() == 200 && re.getData() != null) {
                try{
                    JSONObject jsonObject = new JSONObject(re.getData().toString());
                    boolean isRight = jsonObject.getBoolean("result");
                    if(isRight){
                        dismissLoadDialog();
                        bindPhone();
                    }else {
                        toast.setText(re.getMsg());
                    }
                }catch (Exception e) {
                    Lg.e("", e);
                }
            } else {
                toast.setText("请输入正确的验证码");
            }

        }

        @Override
        public void onError() {
            dismissLoadDialog();
        }
    };

    //检查验证码是否正确
    private void checkCode() {
        if (MyTextUtils.isEmpty(et_code.getText().toString())) {
            toast.setText("验证码不能为空");
        } else {
            // The loading dialog is closed by commOkhttpCheckCode, either on success or on error.
            showLoadDialog("正在验证...");
            LoginLogic.checkVerificationCode2(et_phone.getText().toString(),et_code.getText().toString().trim(),commOkhttpCheckCode,REQ_CHECK_CODE);
        }
    }

    CommOkhttpCallBack<Object> commOkhttpBindPhone = new CommOkhttpCallBack<Object>() {
        @Override
        public void onSuccess(ResultEntity<Object> re, int reqCode) {
            dismissLoadDialog();
            // Code 200 writes the new phone to the local record and closes both pages. Code 800
            // shows the server message and also closes both. Any other code only dismisses the
            // dialog.
            if (re.getCode() == 200) {
                dismissLoadingDialog();
                toast.setText("绑定成功");
                // The entity is read again here rather than reused from bindPhone, and its phone
                // is set from the field's current text.
                UserInfoEntity entity = UserInfoEntityManager.find();
                if(entity!=null) {
                    entity.setPhone(et_phone.getText().toString());
                    Log.e("------phone-->>>", entity.getPhone() + "---");
                }
                try {
                    // The broadcast and finish come after insertOrReplace inside the try. If the
                    // insert throws, the error is only logged and this page stays open.
                    UserInfoEntityManager.insertOrReplace(entity);
                    //通知关闭绑定手机提示页
                    sendBroadcast(new Intent("closeCheckIsBindPhone"));
                    finish();
                } catch (Exception e) {
                    Lg.e("", e);
                }

            } else if(re.getCode() == 800){
                toast.setText(re.getMsg());
                sendBroadcast(new Intent("closeCheckIsBindPhone"));
                finish();
            }

        }

        @Override
        public void onError() {
            dismissLoadDialog();
            toast.setText("绑定失败！");
        }
    };

    /**
     * With no stored user there is nothing to upload, so both this page and the prompt page are
     * closed without a request. Otherwise the whole entity with its new phone is sent to
     * updateUserInfo2.
     */
    private void bindPhone() {
        showLoadDialog("正在绑定手机号");
        UserInfoEntity entity = UserInfoEntityManager.find();
        if (entity == null) {
            sendBroadcast(new Intent("closeCheckIsBindPhone"));
            finish();
        } else {
            entity.setPhone(et_phone.getText().toString());
            LoginLogic.updateUserInfo2(entity,commOkhttpBindPhone,REQ_BIND_CODE);
        }
    }


    private void setSendCodeTime() {
        // Any running countdown is cancelled first, so repeated sends never have two tasks
        // decrementing the same timeOut.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Runs at once and then every 1000 ms. Starting from 120, the ticks post 120, 119, … 0,
        // and after posting 0 timeOut becomes -1. Message 101 then resets the button and the timer
        // stops, so 121 ticks span about 120 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                bt_send.setClickable(false);
                Message m = new Message();
                m.what = 100;
                m.arg1 = timeOut;
                handler.sendMessage(m);
                timeOut--;
                if (timeOut < 0) {
                    bt_send.setClickable(true);
                    handler.sendEmptyMessage(101);
                    timer.cancel();
                    timer = null;
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted to the handler after the activity is
        // destroyed.
        if (timer != null){
            timer.cancel();
            timer = null;
        }

    }
}
