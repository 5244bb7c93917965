/*
 * Shows the app's about screen: the logo, the installed version name, and rows that open usage
 * instructions, version info and a phone-compatibility check. The compatibility row reads a saved
 * flag from the "status" preferences. It then sends the CPU Hardware value from /proc/cpuinfo and
 * the device model to a server, and stores the returned level along with that flag. Once the flag
 * is set, later taps open the compatibility screen at once and refresh the stored level in the
 * background. Until then, the screen opens only after the first successful reply, with the level
 * passed as the "code" extra.
 */
package com.jalmerel.shoespedometer.me_new;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.advertisement.InstructionsActivityTebuxin;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.me.PhoneCompatibilityActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imageView_icon;//logo
	
	private RelativeLayout rl_device_info;
	private RelativeLayout rl_feedback;//意见反馈
	private RelativeLayout rl_howtouse;//使用说明
	private RelativeLayout rl_banben;//版本信息
	private RelativeLayout rl_phone_compatibility; // 兼容性
    private TextView textView_ban_ben;//版本号
	
	
	
	/**
	 * Static entry point, so callers can open this screen from any Activity without building the
	 * Intent themselves.
	 */
	public static void startNewActivity(Activity activity){
		Intent intent = new Intent(activity,AboutActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于"+getString(R.string.app_name));
		setContentLayout(R.layout.activity_about);
		// initView must run after setContentLayout, because findViewById only finds the rows once
		// the layout is in place.
		initView();
	}

	private void initView(){
		imageView_icon=(ImageView)findViewById(R.id.imageView_icon);
		imageView_icon.setImageResource(R.drawable.about_logo_new);		
		rl_feedback=(RelativeLayout)findViewById(R.id.rl_feedback);
		// The feedback row is hidden but still gets a listener below; onClick has no branch for
		// its id, so a click on it starts nothing.
		rl_feedback.setVisibility(View.GONE);
		rl_howtouse=(RelativeLayout)findViewById(R.id.rl_howtouse);
		rl_banben=(RelativeLayout)findViewById(R.id.rl_banben);
		rl_phone_compatibility=(RelativeLayout)findViewById(R.id.rl_phone_compatibility);
		rl_feedback.setOnClickListener(this);
		rl_howtouse.setOnClickListener(this);
		rl_banben.setOnClickListener(this);
		rl_phone_compatibility.setOnClickListener(this);
		
		/**显示版本号*/
		textView_ban_ben=(TextView)findViewById(R.id.textView_ban_ben);
        // versionName comes from the installed package; if the lookup fails, the trace is printed
        // and the text view keeps its layout default.
        try {
        	String localVersionName = getPackageManager().getPackageInfo(
        			getPackageName(), 0).versionName;
			textView_ban_ben.setText(localVersionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
       
       
	}

	@Override
	public void onClick(View v) {
		// The cast holds because initView sets this listener only on RelativeLayout rows.
		RelativeLayout rl = (RelativeLayout)v;
		if(rl.getId()==R.id.rl_howtouse){
			mActivity.startActivity(new Intent(mActivity, InstructionsActivityTebuxin.class));
		}else if (rl.getId()==R.id.rl_banben) {
			VersionInfoActivity.startNewActiity(mActivity);
		}else if (rl.getId()==R.id.rl_phone_compatibility) {

            // The dialog is dismissed only in the network callbacks of getCpuInfoStatus, which
            // both branches below call.
            showLoadDialog("正在加载中...");
            SharedPreferences spCompatibility = getSharedPreferences("status", 0);
            boolean isSaveStatus = spCompatibility.getBoolean("isSaveStatus", false); // 是否已保存兼容性状态
            // With a saved status, the compatibility screen opens immediately without the "code"
            // extra, and the request still runs to refresh the stored level; without one, the
            // screen waits for the server reply.
            if(isSaveStatus){
                Intent intent = new Intent(mActivity, PhoneCompatibilityActivity.class);
                mActivity.startActivity(intent);
                getCpuInfoStatus();
            }else {
               getCpuInfoStatus();
            }
        }
	}

    /**
     * Builds the request from getCpuInfo and getPhoneModel; the CPU value is null when no Hardware
     * line was read.
     */
    public void getCpuInfoStatus() {

        String cpuInfo = getCpuInfo();
        String phoneModel = getPhoneModel();
        ProTrainPlanLogic.getPhoneCpuInfoStaus2(cpuInfo, phoneModel, new CommOkhttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(ResultEntity<JSONObject> resultEntity, int requestCode) {
                dismissLoadDialog();
                // Any other code, or null data, only dismisses the dialog: no message is shown and
                // nothing is stored.
                if (resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                    try {
                        JSONObject jsonObject = resultEntity.getData();
                        // level arrives as a string; a missing or non-numeric value throws, and
                        // the catch below logs it, so nothing is stored or opened.
                        int status = Integer.valueOf(jsonObject.getString("level"));

                        Intent intent = new Intent(AboutActivity.this, PhoneCompatibilityActivity.class);
                        intent.putExtra("code", status);
                        SharedPreferences stepBean = getSharedPreferences(
                                "status", 0);
                        SharedPreferences.Editor stepBeanEditor = stepBean
                                .edit();
                        stepBeanEditor.putInt("code", status);
                        stepBeanEditor.putBoolean("isSaveStatus", true);

                        // 读取的是提交前的值
                        boolean isSaveStatus = stepBean.getBoolean(
                                "isSaveStatus", false);
                        // The edits are not committed yet, so this is the flag from before the
                        // request. True means onClick already opened the screen, so only the first
                        // successful check opens it here.
                        if (!isSaveStatus) {
                            startActivity(intent);
                        }
                        // commit writes synchronously, so the level and the flag are on disk for
                        // the next tap.
                        stepBeanEditor.commit();

                    }catch (Exception e){
                        Lg.e("", e);
                    }
                }
            }

            @Override
            public void onError() {
                dismissLoadDialog();
                SharedPreferences stepBean = getSharedPreferences("status", 0);

                boolean isSaveStatus = stepBean.getBoolean(
                        "isSaveStatus", false); // 是否已保存兼容性状态
                // When a status was saved, the screen is already open from the stored path, so the
                // network failure stays silent.
                if (!isSaveStatus) {
                    ToastUtil
                            .show(AboutActivity.this, "网络连接异常，请检查\n网络设置",
                                    R.drawable.inc_gps_upload_ffail);
                }
            }
        });
    }

    /**
     * 获取cpu硬件信息
     */

    public String getCpuInfo() {
        String str1 = "/proc/cpuinfo";
        String str2 = null;
        String[] cpuInfo;
        try {
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr);
            // Each line is split on ":". A line like "Hardware : X" gives ["Hardware ", " X"], and
            // the second part is returned untrimmed, keeping its leading space.
            while ((str2 = localBufferedReader.readLine()) != null) {
                cpuInfo = str2.split(":");
                if (cpuInfo[0].trim().equals("Hardware")) {
                    return cpuInfo[1];
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the file has no Hardware line or reading fails.
        return null;
    }

    /**
     * 获取手机型号
     * @return 型号
     */
    private String getPhoneModel() {
        // The device model as reported by the OS, sent alongside the CPU value.
        return android.os.Build.MODEL;
    }
}
