/*
 * Hosts an HTML game in a WebView and drives it from shoe sensor packets received over BLE. The
 * static entity set by startActivity picks the game URL, the loading image and the data mode. Once
 * the BLE service connects, a timer waits for the link and sends a version check command. The
 * reply is saved to the device record and either raises an update dialog or switches the shoe to
 * GAME streaming. Streamed packets go to FunctionUtil, which posts messages to mHandler, and
 * mHandler calls JavaScript functions in the page.
 */
package com.jalmerel.shoespedometer.find;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.ruizuo.util.Utils;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.bluetooth.BLEConfig;
import com.jalmerel.shoespedometer.bluetooth.FunctionUtil;
import com.jalmerel.shoespedometer.bluetooth.StepCountManager;
import com.jalmerel.shoespedometer.entity.KinectEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * android与html交互 游戏踢球
 */

public class GameKickBallAcivity extends BaseActivity {
    private static final String TAG = GameKickBallAcivity.class.getSimpleName();
    /**
     * Static so that startActivity can hand it to the new instance. onCreate and the other methods
     * read it without a null check.
     */
    private static KinectEntity entity;
    public Handler mHandler;
    ProgressDialog mProgressDialog;
    private WebView mWebView;
    private WebInvoke webInvoke;
    private boolean isRealTimeStarted = false;
    private FunctionUtil functionUtil;
    private Timer timerBleConnected;
    /**
     * Tracks which command reply is expected: REVI or REVI_TI while checking the version, then
     * GAME while streaming. It starts at 0 and is set by the connection timer.
     */
    private int commandType = 0;
    private ImageView iv_loading;

    /**
     * The entity is assigned after startActivity returns, but before onCreate reads it, because
     * the launch happens later on the main thread.
     */
    public static void startActivity(Activity activity, KinectEntity kinect) {
        Intent intent = new Intent(activity, GameKickBallAcivity.class);
        activity.startActivity(intent);
        entity = kinect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_game_kickball);

        setIsBleCanCallback(true);

        mWebView = (WebView) findViewById(R.id.game_kickball);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // A redcap game keeps the WebView hidden and shows the loading image until onPageFinished
        // swaps them. Other games drop the image at once.
        if (entity.gameCode.equals("redcap")) {
            mWebView.setVisibility(View.INVISIBLE);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader
                    .displayImage(entity.loadingImageUrl, iv_loading,
                            new ImageUtils().getWholeOptions(
                                    R.drawable.default_avatar_a,
                                    R.drawable.default_avatar_a, 50));
            iv_loading.setTag(entity.loadingImageUrl);
        } else {
            iv_loading.setVisibility(View.GONE);
        }
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置可以使用localStorage
        webSetting.setDomStorageEnabled(true);
        String dir = this.getApplicationContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        // 设置缓存路径
        webSetting.setAppCachePath(dir);
        // 开启 Application Caches 功能
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        webInvoke = new WebInvoke(mWebView, mActivity);
        // Page scripts reach the WebInvoke object as window.AndroidMethod.
        mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.loadUrl(entity.gameUrl);

        // The isDestroyed check keeps late messages from touching the WebView after teardown.
        // Returning false lets the Handler's own handleMessage run too.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isDestroyed()) {
                    // A redcap game reacts to this message with jump(), and other games call
                    // kickBall() with no argument.
                    if (msg.what == 53504) {
                        if (entity.gameCode.equals("redcap")) {
                            mWebView.loadUrl("javascript:jump()");
                        } else {
                            mWebView.loadUrl("javascript:kickBall()");
                        }
                    } else if (msg.what == 53249) {
                        // This code is sent by onCharacteristicChanged on the first GAME packet,
                        // which ends the connecting dialog.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    } else if (msg.what == 53256) {
                        String values = (String) msg.obj;
                        // msg.obj is pasted into the script text as is, so it must already be a
                        // valid JavaScript argument list.
                        mWebView.loadUrl("javascript:kickBall(" + values + ")");
                    }
                }
                return false;
            }
        });

        // Pressing back on the dialog also closes the activity, so the user is never left on a
        // game with no connection. Touches outside the dialog do not dismiss it.
        mProgressDialog = new ProgressDialog(this) {

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                finish();
            }

        };
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.contacting));
        mProgressDialog.show();
    }

    @Override
    protected void onCharacteristicChanged(BluetoothGattCharacteristic data) {
        super.onCharacteristicChanged(data);
        byte[] value = data.getValue();
        String valueStr = BleCommand.bytes2HexString(value);

        // Packets exactly equal to this value are dropped before any state handling.
        if (valueStr.equals("0000000300000001000000000000000000000000")) {
            return;
        }

        // Brings the expected reply in line with the connected module: Nordic modules answer REVI,
        // other modules answer REVI_TI.
        if (commandType == BleConfig.REVI
                && !getBleService().isNordic()) {// 先判断连接的是哪个蓝牙模块
            commandType = BleConfig.REVI_TI;
        }
        if (commandType == BleConfig.REVI_TI
                && getBleService().isNordic()) {
            commandType = BleConfig.REVI;
        }

        if (commandType == BleConfig.REVI_TI) {
            int req = 0;
            req = Conversion.buildUint16(value[1], value[0]);// mcu的返回的是高字节在0下标

            // 转化为真实的版本号
            req >>= 1;
            Log.e(TAG, "version_TI=" + req);
            if (MyApp.defDevice != null) {
                MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());
                // With manufacturer 2 the platform is set to 5, and otherwise to 2.
                if (MyApp.defDevice.getManufacturer().intValue() == 2) {
                    MyApp.defDevice
                            .setDevicePlatform(5);
                } else {
                    MyApp.defDevice
                            .setDevicePlatform(2);
                }
                MyApp.defDevice.setVersion(String.valueOf(req));

                MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
            }
            // The device version is compared with the firmware version the app expects. A higher
            // app value shows the update dialog on the UI thread, and the shoe is then never
            // switched to GAME.
            int appDeviceVersion = Integer.parseInt(MyApp.appDeviceVersion);
            if (appDeviceVersion > req) {
                Lg.e(TAG, "检测版本_TI：设备需要升级！");
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showUpdateDeviceVersionDialog();
                    }
                });
            } else {
                Lg.e(TAG, "检测版本_TI：设备不需要升级！");
                commandType = BleConfig.GAME;
                getBleService()
                        .setCommand(BleConfig.GAME);
            }

        } else if (commandType == BleConfig.REVI) {
            if (valueStr.startsWith("52455649")) {
                Lg.e(TAG, "检测版本返回成功");
                // The version is read big-endian from bytes 8 and 9. Example: 0x01 and 0x10 give
                // 256 + 16 = 272.
                int version = ((value[8] & 0xFF) * 256) + (value[9] & 0xFF);
                // If the expected Nordic version cannot be parsed, it stays 0, so no update is
                // ever requested.
                int appDeviceVersion = 0;
                try {
                    appDeviceVersion = Integer
                            .parseInt(MyApp.appDeviceVersionNordic);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (MyApp.defDevice != null) {
                    MyApp.defDevice.setVersion(String.valueOf(version));

                    // Java bytes are signed, so values above 127 come through negative here.
                    int platForm = value[10];
                    int manufacturer = value[11];

                    // If either byte is zero, the platform settings decide instead. Manufacturer 2
                    // maps to platform 5, and any other value maps to 3.
                    if (platForm == 0 || manufacturer == 0) {
                        manufacturer = MyTextUtils.getPlatform();
                        if (manufacturer == 2) {
                            platForm = 5;
                        } else {
                            platForm = 3;
                        }
                    }

                    MyApp.defDevice.setDevicePlatform(platForm);
                    MyApp.defDevice.setManufacturer(manufacturer);

                    MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                    Lg.e(TAG, "检测版本成功");
                }
                if (appDeviceVersion > version) {
                    Lg.e(TAG, "检测版本：设备需要升级！");
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showUpdateDeviceVersionDialog();
                        }
                    });
                } else {
                    Lg.e(TAG, "检测版本：设备不需要升级！");
                    commandType = BleConfig.GAME;
                    getBleService().setCommand(
                            BleConfig.GAME);
                }
                return;
            } else {
                // Any reply without the prefix resends REVI, so the check repeats until a valid
                // reply arrives.
                Lg.e(TAG, "检测版本返回失败，重新发送检测版本命令。");
                commandType = BleConfig.REVI;
                getBleService().setCommand(BleConfig.REVI);
            }
            return;
        } else if (commandType == BleConfig.GAME) {
            // Direction conversion always applies on Nordic modules. On other modules it applies
            // only from firmware 16 upward, read from the version saved during the check.
            if (getBleService().isNordic()) {
                value = Utils.convertDirections(value);// parse data
            } else {
                if (Integer.parseInt(MyApp.defDevice
                        .getVersion()) >= 16) {
                    value = Utils.convertDirections(value);// parse data
                }
            }
            // Only the first streamed packet dismisses the dialog and starts the processing
            // thread. Every packet, including the first, is queued after that.
            if (!isRealTimeStarted) {
                isRealTimeStarted = true;
                mHandler.sendEmptyMessage(53249);
                functionUtil.startHandleThread();
            }
            functionUtil.addDatas(value);
        }

    }

    /**
     * Chooses the processing mode by the ending of the game code: kickup and redcap use real-time
     * kick-ball, and quickshot uses the quickshot mode. The shared static manager is cleared and
     * replaced so that no state carries over from an earlier game. For an unmatched code,
     * functionUtil stays null.
     */
    private void initFunctionUril() {
        if (entity.gameCode.endsWith("kickup")) {
            functionUtil = new FunctionUtil(BLEConfig.TYPE_REAL_TIME_KICK_BALL, mHandler);
            if (FunctionUtil.manager != null) {
                FunctionUtil.manager.clear();
                FunctionUtil.manager = null;
            }
            FunctionUtil.manager = new StepCountManager(BLEConfig.TYPE_REAL_TIME_KICK_BALL,
                    mHandler);
            FunctionUtil.manager.init();
        } else if (entity.gameCode.endsWith("quickshot")) {
            functionUtil = new FunctionUtil(BLEConfig.TYPE_GAME_QUICKSHOT, mHandler);
            if (FunctionUtil.manager != null) {
                FunctionUtil.manager.clear();
                FunctionUtil.manager = null;
            }
            FunctionUtil.manager = new StepCountManager(
                    BLEConfig.TYPE_GAME_QUICKSHOT, mHandler);
            FunctionUtil.manager.init();
        } else if (entity.gameCode.endsWith("redcap")) {
            functionUtil = new FunctionUtil(BLEConfig.TYPE_REAL_TIME_KICK_BALL, mHandler);
            if (FunctionUtil.manager != null) {
                FunctionUtil.manager.clear();
                FunctionUtil.manager = null;
            }
            FunctionUtil.manager = new StepCountManager(BLEConfig.TYPE_REAL_TIME_KICK_BALL,
                    mHandler);
            FunctionUtil.manager.init();
        }
    }

    @Override
    protected void onSendCommandFailed(int commandType) {
        super.onSendCommandFailed(commandType);
        // Only a failed GAME command is retried. Failed version commands rely on the reply
        // handling instead.
        if (commandType == BleConfig.GAME) {
            getBleService().setCommand(BleConfig.GAME);
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        initFunctionUril();
        // Polls every 100 ms, starting at once, on the timer's background thread. It cancels
        // itself on the first tick that finds the link up, so the version command is sent only
        // once.
        timerBleConnected = new Timer();
        timerBleConnected.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getBleService().isBleConnected()) {
                    if (timerBleConnected != null) {
                        timerBleConnected.cancel();
                        timerBleConnected = null;
                    }
                    if (getBleService().isNordic()) {
                        commandType = BleConfig.REVI;
                        getBleService().setCommand(
                                BleConfig.REVI);
                    } else {
                        commandType = BleConfig.REVI_TI;
                        // TI modules use a dedicated command call instead of setCommand.
                        getBleService().setCommandREVI_TI(false);
                    }
                }
            }
        }, 0, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Sends REOF before teardown.
        getBleService().setCommand(BleConfig.REOF);
        if (timerBleConnected != null) {
            timerBleConnected.cancel();
            timerBleConnected = null;
        }
        // Clearing the handler drops the activity's reference to it. Messages already queued are
        // still screened by the isDestroyed check.
        mHandler = null;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that openOffHost accepts are handled there. Every other link loads inside this
            // WebView instead of an external browser.
            if (ViewUtil.openOffHost(mActivity, entity.gameUrl, url)) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the redcap loading-image phase. For other games the image is already gone and
            // the WebView already visible.
            iv_loading.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }

    }

}
