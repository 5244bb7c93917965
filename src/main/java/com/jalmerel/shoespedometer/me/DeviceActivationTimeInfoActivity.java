/*
 * Looks up when a shoe chip with a given serial was activated, taking the serial either from the
 * text field or from a scan. Both paths feed checkSn, which uppercases and pattern-checks the
 * serial, then shows a loading dialog and hands the serial with this activity's handler to
 * DeviceActivationTimeInfoLogic. The outcome comes back as a Message on that handler, and its what
 * code picks a toast. A success passes its Bundle to refresh, which fills the result panel,
 * restoring the label text that initView cached from the layout.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.DeviceActivationTimeInfoLogic;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceActivationTimeInfoActivity extends BaseActivity {
    private final static String TAG = DeviceActivationTimeInfoActivity.class.getSimpleName();
    private EditText et_sn_content;
    private RelativeLayout rl_search;
    private TextView tv_search_to_get_sn;
    private TextView tv_sn;
    private TextView tv_activation_time;
    private TextView tv_activation_time_content;
    /**
     * Original text of tv_activation_time_content from the layout. It is kept so that a successful
     * lookup can put it back after an earlier not-activated result replaced it.
     */
    private CharSequence activationTimeLabel;
    private TextView tv_used_days;
    private LinearLayout ll_search_result;
    private LinearLayout ll_used_days;
    /**
     * Created in onCreate and passed to each lookup, so replies arrive as messages handled on the
     * thread that created it, the main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_device_activation_time_info);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every reply first closes the loading dialog that checkSn opened, whatever its
                // code; codes other than 100 to 103 do nothing else.
                dismissLoadDialog();
                // Only code 100 carries data: its Bundle holds activateTime, useDays and sn for
                // refresh.
                if (msg.what == 100) {//查询成功
                    ToastUtil.show(mActivity, "查询成功！");
                    Bundle data = msg.getData();
                    refresh(data);
                }
                if (msg.what == 101) {//无效设备
                    ToastUtil.show(mActivity, "无效的设备！");
                }

                if (msg.what == 102) {//数据错误
                    ToastUtil.show(mActivity, "数据错误！");
                }
                if (msg.what == 103) {//网络不给力
                    ToastUtil.show(mActivity, "网络不给力！");
                }
                // Returning false lets the message also reach the Handler's own handleMessage,
                // which is not overridden here.
                return false;
            }
        });
        initView();
    }

    private void initView() {
        et_sn_content = (EditText) findViewById(R.id.et_sn_content);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        tv_search_to_get_sn = (TextView) findViewById(R.id.tv_search_to_get_sn);
        tv_search_to_get_sn.setOnClickListener(this);
        ll_search_result = (LinearLayout) findViewById(R.id.ll_search_result);
        tv_sn = (TextView) findViewById(R.id.tv_sn);
        tv_activation_time = (TextView) findViewById(R.id.tv_activation_time);
        tv_used_days = (TextView) findViewById(R.id.tv_used_days);
        ll_used_days = (LinearLayout) findViewById(R.id.ll_used_days);
        tv_activation_time_content = (TextView) findViewById(R.id.tv_activation_time_content);
        activationTimeLabel = tv_activation_time_content.getText();
        // The result panel starts gone and appears only once a successful reply reaches refresh.
        showOrHideResult(false);
        setTitle("激活时间查询");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_search) {//开始查询
            if (et_sn_content != null) {
                String sn = et_sn_content.getText().toString();
                checkSn(sn, true);
            }
        } else if (id == R.id.tv_search_to_get_sn) {//扫一扫
            Intent intent = new Intent();
            intent.setClass(mActivity, DeviceBarCodeScanActivity.class);
            // Request code 1000 is what onActivityResult checks to recognise the scanner's reply.
            mActivity.startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // 1001 is the result code DeviceBarCodeScanActivity sets together with the sn extra;
            // any other result, such as backing out of the scanner, is ignored.
            if (resultCode == 1001) {//二维码扫描
                String sn = data.getStringExtra("sn");//拿到二维码扫描出来的新的SN
                // Passing false selects the scan-worded error toasts in checkSn.
                checkSn(sn, false);
            }
        }
    }

    /***
     * 检查sn是否合法
     */
    private void checkSn(String sn, boolean input) {
        // An empty serial stops here with a toast whose wording depends on whether it was typed or
        // scanned.
        if (MyTextUtils.isEmpty(sn)) {
            if (input) {
                ToastUtil.show(mActivity, "请输入sn码！");
            } else {
                ToastUtil.show(mActivity, "扫描的sn码错误！");
            }
            return;
        }
        // Uppercasing lets lowercase input pass: icw12-345678 becomes ICW12-345678, which matches,
        // while ICW1-345678 fails because exactly two digits must follow ICW and exactly six must
        // follow the hyphen.
        sn = sn.toUpperCase();
        Log.e(TAG, sn);
        String regex = "^ICW[0-9]{2}-[0-9]{6}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(sn);
        if (m.matches()) {
            //符号要求的sn
            showLoadDialog("加载中...");
            DeviceActivationTimeInfoLogic.getDeviceActivateTime(handler, sn);
        } else {
            if (input) {
                ToastUtil.show(mActivity, "请输入正确的sn码！");
            } else {
                ToastUtil.show(mActivity, "请扫描正确的sn码！");
            }
            return;
        }
    }

    private void refresh(Bundle bundle) {
        if (bundle != null) {
            String activateTime = bundle.getString("activateTime");
            String useDays = bundle.getString("useDays");
            String sn = bundle.getString("sn");
            showOrHideResult(true);
            // A missing time, or the literal text null in the data, is shown as a chip that was
            // never activated. The time and used-days views become invisible rather than gone, so
            // they keep their space in the layout.
            if (MyTextUtils.isEmpty(activateTime) || (activateTime != null && activateTime.equals("null"))) {
                tv_sn.setText(sn);
                tv_activation_time_content.setText("芯片未激活");
                tv_activation_time.setVisibility(View.INVISIBLE);
                ll_used_days.setVisibility(View.INVISIBLE);
            } else {
                tv_sn.setText(sn);
                tv_activation_time_content.setText(activationTimeLabel);
                tv_activation_time.setVisibility(View.VISIBLE);
                ll_used_days.setVisibility(View.VISIBLE);
                tv_activation_time.setText(activateTime);
                // useDays is shown as received with the days suffix appended, so 12 becomes 12天.
                tv_used_days.setText(useDays + "天");
            }
        }
    }

    /**
     * 是否显示查询结果
     *
     * @param isShow
     */
    private void showOrHideResult(boolean isShow) {
        if (isShow) {
            ll_search_result.setVisibility(View.VISIBLE);
        } else {
            ll_search_result.setVisibility(View.GONE);
        }
    }
}
