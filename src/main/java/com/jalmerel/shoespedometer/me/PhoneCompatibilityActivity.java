/*
 * Shows a read-only compatibility summary: the app version name, the Android release, a firmware
 * string built from MyApp.defDevice, the Hardware line of /proc/cpuinfo, and the current user's
 * number and nickname. onCreate first picks the compatibility code, then binds the views in
 * initView, and only then fills them in initData. Each getter is called once for the check and
 * again for the text. Any null or blank result is shown as "- -". The code affects only the
 * processor badge.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 手机兼容性
 */
public class PhoneCompatibilityActivity extends BaseActivity {

    private static final String TAG = PhoneCompatibilityActivity.class.getSimpleName();
    private TextView tvAppVision;
    private TextView tvAndroidVision;
    private TextView tvBios;
    private TextView tvProcessor;
    private ImageView ivProcessor;
    private TextView nickName;
    private TextView userId;
    private RelativeLayout rl;

    /**
     * Compatibility result picked in onCreate. Values 1 to 4 each select a badge in initData; any
     * other value leaves the badge's background untouched.
     */
    private int code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_phone_compatibility);
        Intent intent = getIntent();
        // A saved code takes priority when isSaveStatus is true. Otherwise the Intent extra is
        // used, and with no extra the default 4 selects the unknown-CPU badge.
        SharedPreferences sp = getSharedPreferences("status", 0);
        boolean flag = sp.getBoolean("isSaveStatus", false);
        if (flag == true) {
            code = sp.getInt("code", 4);
        } else {
            code = intent.getIntExtra("code", 4);
        }
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initEvent();
        initData();
    }


    public void initView() {
        setTitle("手机兼容性");
        tvAppVision = (TextView) findViewById(R.id.activity_phoneComp_Vision);
        tvAndroidVision = (TextView) findViewById(R.id.activity_phoneComp_android_Vision);
        tvBios = (TextView) findViewById(R.id.activity_phoneComp_Bios);
        tvProcessor = (TextView) findViewById(R.id.activity_phoneComp_processor);
        ivProcessor = (ImageView) findViewById(R.id.activity_phoneComp_ivProcessor);
        nickName = (TextView) findViewById(R.id.activity_phoneComp_userName);
        userId = (TextView) findViewById(R.id.activity_phoneComp_userId);
    }

    public void initEvent() {
    }

    public void initData() {
        UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
        // With no stored user, both fields are set to empty text rather than left as the layout
        // had them.
        if (userInfoEntity != null) {
            userId.setText("ID: " + userInfoEntity.getUserNum());
            nickName.setText(userInfoEntity.getNickName());
        } else {
            userId.setText("");
            nickName.setText("");
        }

        if (getAndroidVision() != null && !getAndroidVision().trim().equals("")) {
            tvAndroidVision.setText(getAndroidVision());
        } else {
            tvAndroidVision.setText("- -");
        }
        if (getLocalVersion() != null && !getLocalVersion().trim().equals("")) {
            tvAppVision.setText(getLocalVersion());
        } else {
            tvAppVision.setText("- -");
        }
        if (getBios() != null && !getBios().trim().equals("")) {
            tvBios.setText(getBios());
        } else {
            tvBios.setText("- -");
        }
        // The badge is only changed when a Hardware line was found. Otherwise the processor text
        // is "- -" and the image keeps its current background.
        if (getCpuInfo() != null && !getCpuInfo().trim().equals("")) {
            tvProcessor.setText(getCpuInfo());
            if (code == 1) {
                ivProcessor.setBackgroundResource(R.drawable.has_compability);
            } else if (code == 2) {
                ivProcessor.setBackgroundResource(R.drawable.bad_compability);
            } else if (code == 3) {
                ivProcessor.setBackgroundResource(R.drawable.no_compabilitity);
            } else if (code == 4) {
                ivProcessor.setBackgroundResource(R.drawable.unknow_cpuinfo);
            }
        } else {
            tvProcessor.setText("- -");
        }
    }

    /**
     * 获取Version
     */
    public String getLocalVersion() {
        // Stays null if the package manager does not know this package, which initData then shows
        // as "- -".
        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 移除字符串中所有空格
     */
    public String removeAllSpace(String str) {
        // Only the space character is removed; tabs and other whitespace stay.
        return str.replace(" ", "");
    }

    /**
     * 获取系统 android版本
     */
    private String getAndroidVision() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    private String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取系统版本号
     */
    private String getSDKVision() {
        return android.os.Build.VERSION.SDK;
    }

    /**
     * 获取硬件信息
     */
    public String getCpuInfo() {
        // Reads /proc/cpuinfo line by line and returns the text between the first and second colon
        // of the first line whose trimmed key is "Hardware". The value is not trimmed, so
        // "Hardware : X" yields " X". Returns null when no such line exists or reading fails.
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text;
            while ((text = br.readLine()) != null) {
                String[] array = text.split(":");
                String itemName = array[0].trim();
                if ("Hardware".equals(itemName)) {
                    return array[1];
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取BIOS信息
     **/
    private String getBios() {
        // Needs a default device with a non-empty version. The version is parsed as an integer and
        // split into tens and units, so platform P, manufacturer M and version 23 give "vP.M.2.3",
        // and version 123 gives "vP.M.12.3". No device or version gives null, and an exception
        // while building the string gives ""; initData shows both as "- -".
        if (MyApp.defDevice != null && !MyTextUtils.isEmpty(MyApp.defDevice.getVersion())) {
            int version = Integer.valueOf(MyApp.defDevice.getVersion());
            try {
                return "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + version / 10 + "." + version % 10;
            } catch (Exception e) {
                Lg.e("", e);
                return "";
            }
        }
        return null;
    }
}
