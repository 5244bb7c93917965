/*
 * Shows a firmware-upgrade screen for Nordic-platform shoes and runs the Nordic DFU library to
 * flash a zip firmware package chosen by the app's package name. Once the BLE service connects, a
 * timer polls every 100 ms until a link exists. It then either hands off to OadActivity for
 * non-Nordic devices or asks the device for its version. The version reply in
 * onCharacteristicChanged stores the device address and decides whether to show the upgrade
 * button. A click copies the asset zip to internal storage and starts DfuService, whose progress
 * callbacks drive the ring view, the percentage text (through the handler) and the saved device
 * version.
 */
package com.jalmerel.shoespedometer.home;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalmerel.ruizuo.ble.BleCommand;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.smartshoes.DfuService;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.OadUpdateView;
import com.jalmerel.shoespedometer_base.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * ble固件升级界面,nordic平台
 *
 */
public class OadNordicActivity extends BaseActivity {

    /**
     * Asset file name of the firmware zip, set in onCreate before any update can start; it is also
     * the file name of the copy made in getFilesDir().
     */
    private String FILE_PATH = "";
    public static final int Current_version = R.string.default_task;
    private static final String TAG = OadNordicActivity.class.getSimpleName();

    private TextView tv_state;
    private TextView tv_progress;
    private TextView tv_targeImage;
    private TextView tv_fileImage;
    private Button bt_oad_update;
    private TextView tv_hint;
    /**
     * Filled only by the version-reply branch that finds a newer firmware, so it is set before the
     * upgrade button can appear and startUpdateDFU uses it.
     */
    private String macId;//目标蓝牙的mac地址
    /**
     * Fixed name handed to the DFU initiator for every update, whatever the connected device is
     * called.
     */
    private String deviceName = "icom0006";//目标蓝牙的名称
    private OadUpdateView ouv_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole screen lifetime, so the display does not sleep during
        // a transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentLayout(R.layout.activity_oad);
        this.setIsBleCanCallback(true);

        // Package names fall into three pairs (each release build and its test build), and any
        // other package gets the default zip.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            FILE_PATH = "NordicV15.zip";
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            FILE_PATH = "QiaodanV20.zip";
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
            FILE_PATH = "ChildV10.zip";
        } else {
            FILE_PATH = "NordicV6.zip";
        }

        // Built on the UI thread before initData registers the DFU listener, because the progress
        // callbacks post through it. A message with what 100 writes arg1 as a percent, e.g. arg1
        // 42 shows "42%".
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    tv_progress.setText(msg.arg1 + "%");
                }
                return false;
            }
        });

        this.setTitle(R.string.Firmware_Upgrade);
        initView();
        initData();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Polls every 100 ms, starting at once, until the service reports a connection. The timer
        // is then cancelled and nulled so the version request is sent only once per connection.
        timerBleConnected = new Timer();
        timerBleConnected.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getBleService().isBleConnected()) {
                    if (timerBleConnected != null) {
                        timerBleConnected.cancel();
                        timerBleConnected = null;
                    }
                    // Non-Nordic devices are sent to OadActivity and this screen closes. Nordic
                    // devices are asked for their version, and the reply arrives in
                    // onCharacteristicChanged.
                    if (!getBleService().isNordic()) {
                        startActivity(new Intent(mActivity, OadActivity.class));
                        finish();
                    } else {
                        //主动获取版本
                        getBleService().setCommand(BleConfig.REVI);
                    }
                }
            }
        }, 0, 100);
    }

    private Handler handler;

    @Override
    protected void onCharacteristicChanged(final BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(characteristic);
        // The notification is handled on the UI thread, because every branch updates views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] message = characteristic.getValue();
                String data = BleCommand.bytes2HexString(message);

                // Only notifications whose hex text starts with this prefix count as a version
                // reply. Any other notification triggers another version request in the else
                // branch below.
                if (data.startsWith("52455649")) {
                    Lg.e(TAG, "检测版本返回成功");
                    // The current version is read big-endian and unsigned from bytes 8 and 9. For
                    // example, 0x00 0x0F gives 15, shown below as "…1.5" via /10 and %10.
                    int currentVersion = (message[8] & 0xFF) * 256 + (message[9] & 0xFF);
                    // Stays 0 if the app's target version string does not parse, so the comparison
                    // below then takes the no-upgrade branch.
                    int targeVersion = 0;
                    try {
                        targeVersion = Integer.parseInt(MyApp.appDeviceVersionNordic);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (MyApp.defDevice != null) {
                        MyApp.defDevice.setVersion(String.valueOf(currentVersion));

                        // Platform and manufacturer come from bytes 10 and 11, taken as signed
                        // byte values.
                        int plateform = message[10];
                        int manuFactory = message[11];
                        // If either byte is 0, both are derived from MyTextUtils.getPlatform().
                        // Platform 2 maps to platform 5 and any other value to 3, and the
                        // manufacturer takes the raw getPlatform value.
                        if (plateform == 0 || manuFactory == 0) {
                            int platform = MyTextUtils.getPlatform();
                            if (platform == 2) {
                                plateform = 5;
                            } else {
                                plateform = 3;
                            }
                            manuFactory = platform;
                        }

                        MyApp.defDevice.setDevicePlatform(plateform);
                        MyApp.defDevice.setManufacturer(manuFactory);
                        // Persists the version, platform and manufacturer read from the device
                        // before the screen decides whether to upgrade.
                        MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                        Lg.e(TAG, "检测版本成功");
                    }

                    if (targeVersion > currentVersion) {
                        Lg.e(TAG, "检测版本：设备需要升级！");
                        // Keeps the address of the connected device as the DFU target for
                        // startUpdateDFU.
                        macId = getBleService().getBluetoothDevice().getAddress();
                        tv_state.setText(R.string.getVision_success);
                        // Version labels read "v<platform>.<manufacturer>.<tens>.<units>". For
                        // example, platform 3, manufacturer 2 and version 15 give v3.2.1.5.
                        tv_targeImage.setText(getString(R.string.Current_version) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + currentVersion / 10 + "." + currentVersion % 10);
                        tv_fileImage.setText(getString(R.string.new_vision) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) / 10 + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) % 10);

                        // The upgrade button appears only when the app's target version is above
                        // the device's version. It then replaces the hint.
                        if (Integer.parseInt(MyApp.appDeviceVersionNordic) > currentVersion) {
                            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                                bt_oad_update.setVisibility(View.VISIBLE);
                            } else {
                                bt_oad_update.setVisibility(View.VISIBLE);
                            }
                            tv_hint.setVisibility(View.GONE);
                        }
                    } else {
                        Lg.e(TAG, "检测版本：设备不需要升级！");
                        // Same labels as the upgrade branch, but macId is left untouched here.
                        tv_state.setText(R.string.getVision_success);
                        tv_targeImage.setText(getString(R.string.Current_version) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + currentVersion / 10 + "." + currentVersion % 10);
                        tv_fileImage.setText(getString(R.string.new_vision) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) / 10 + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) % 10);

                        if (Integer.parseInt(MyApp.appDeviceVersionNordic) > currentVersion) {
                            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                                bt_oad_update.setVisibility(View.VISIBLE);
                            } else {
                                bt_oad_update.setVisibility(View.VISIBLE);
                            }
                            tv_hint.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Lg.e(TAG, "检测版本返回失败，重新发送检测版本命令。");
                    // Re-sends the version request for any notification that is not a version
                    // reply, so polling continues until a reply arrives.
                    getBleService().setCommand(BleConfig.REVI);
                }
            }
        });
    }

    private Timer timerBleConnected;

    /**
     * 初始化。
     */
    private void initView() {
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_targeImage = (TextView) findViewById(R.id.tv_targeImage);
        tv_fileImage = (TextView) findViewById(R.id.tv_fileImage);
        bt_oad_update = (Button) findViewById(R.id.bt_oad_update);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        bt_oad_update.setOnClickListener(this);
        // The button and hint start hidden. Only a version reply showing a newer target reveals
        // the button.
        bt_oad_update.setVisibility(View.GONE);
        tv_hint.setVisibility(View.GONE);

        ouv_update = (OadUpdateView) findViewById(R.id.ouv_update);

        // Picks the finished-state image for the ring view by package name. Both tebuxin and
        // tebuertong builds share one image, and any other package gets the default.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            ouv_update.setImageResource(R.drawable.oad_done_slydu);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            ouv_update.setImageResource(R.drawable.oad_done_qdzp);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            ouv_update.setImageResource(R.drawable.oad_done_tebuxin);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
            ouv_update.setImageResource(R.drawable.oad_done_tebuxin);
        } else {
            ouv_update.setImageResource(R.drawable.oad_done);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Registers the progress listener for the whole screen lifetime. It is unregistered in
        // onDestroy, and its callbacks use the views and handler set up earlier in onCreate.
        DfuServiceListenerHelper.registerProgressListener(mActivity, listener);

        tv_state.setText(R.string.checking);
        tv_targeImage.setText(getString(R.string.Current_version) + "v?");
        // The target version label can be filled before the device answers, because it comes from
        // app data. MyApp.defDevice must be non-null here.
        tv_fileImage.setText(getString(R.string.new_vision) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) / 10 + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) % 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the connection poll if the screen closes before a connection was seen.
        if (timerBleConnected != null) {
            timerBleConnected.cancel();
            timerBleConnected = null;
        }
        DfuServiceListenerHelper.unregisterProgressListener(mActivity, listener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_oad_update) {
            // The button text doubles as state. After onDfuCompleted sets it to the finished
            // string, a click closes the screen; otherwise a click starts or retries the update.
            if (bt_oad_update.getText().toString().equals(getString(R.string.achievement))) {
                finish();
            } else {
                // Hides the button during the transfer, so the update cannot be started twice.
                // onError and onDfuCompleted show it again.
                bt_oad_update.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                tv_state.setText(R.string.contacting);
                //同意升级
                startUpdateDFU();
            }
        }
    }

    /**
     * 开始升级
     */
    private void startUpdateDFU() {
        Lg.e("NORDIC_OAD", "macId=" + macId);
        // Targets the address saved from the version reply. It keeps no bond after the update.
        final DfuServiceInitiator starter = new DfuServiceInitiator(macId);
        starter.setDeviceName(deviceName);
        starter.setKeepBond(false);
        // 固件包在assets里，DFU库按文件路径打开，先复制到应用目录再传绝对路径
        File zipFile = new File(getFilesDir(), FILE_PATH);
        try {
            InputStream in = getAssets().open(FILE_PATH);
            OutputStream out = new FileOutputStream(zipFile);
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns 0 or -1 (end of stream).
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // An IOException is only logged, and the DFU start below still runs with this path.
            Lg.e("", e);
        }
        // Passes no Uri, so the library reads the zip from the absolute file path alone.
        starter.setZip(null, zipFile.getAbsolutePath());
        Lg.e("NORDIC_OAD", "FILE_PATH=" + FILE_PATH);
        // Starts DfuService, and progress comes back through the listener registered in initData.
        starter.start(this, DfuService.class);
    }

    private DfuProgressListener listener = new DfuProgressListenerAdapter() {

        /**
         * DFU 过程出错时调用。
         */
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e("DfuProgressListener", "onError");
            if (!MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") && !MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                // Shows the button again with its text unchanged, so the next click retries the
                // update. The state text reports failure.
                bt_oad_update.setVisibility(View.VISIBLE);
            } else {
                bt_oad_update.setVisibility(View.VISIBLE);
            }
            tv_hint.setVisibility(View.GONE);
            tv_state.setText(R.string.update_failed);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.e("DfuProgressListener", "onEnablingDfuMode");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("DfuProgressListener", "onDfuProcessStarting");
        }

        /**
         * DFU 服务启动时调用，显示升级进度。
         */
        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.e("DfuProgressListener", "onDfuProcessStarted");
            // Clears the finished image and starts the ring animation. The progress text is made
            // visible for the handler's percent updates.
            tv_state.setText(R.string.updating);
            tv_progress.setVisibility(View.VISIBLE);
            ouv_update.setImageBitmap(null);
            ouv_update.startUpdate();
        }

        /**
         * DFU 操作完成时调用，保存新版本号。
         */
        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e("DfuProgressListener", "onDfuCompleted");
            tv_state.setText(R.string.update_successful);
            // Shows the target version as current, because a completed transfer is taken to mean
            // the device now runs the bundled firmware.
            tv_targeImage.setText(getString(R.string.Current_version) + "v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) / 10 + "." + Integer.parseInt(MyApp.appDeviceVersionNordic) % 10);

            // 360 is the ring length for a full transfer, matching 3.6 × 100 in onProgressChanged.
            ouv_update.setLenth(360);
            ouv_update.postInvalidate();
            //发送message
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.arg1 = 100;
            handler.sendMessage(msg);

            // Switches the button to its finished text, so the next click in onClick closes the
            // screen.
            bt_oad_update.setText(R.string.achievement);
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")) {
                bt_oad_update.setVisibility(View.VISIBLE);
            } else {
                bt_oad_update.setVisibility(View.VISIBLE);
            }
            tv_hint.setVisibility(View.GONE);

            // Saves the target version as the device version without asking the device again.
            MyApp.defDevice.setVersion(MyApp.appDeviceVersionNordic);
            MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);

        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e("DfuProgressListener", "onDfuAborted");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.e("DfuProgressListener", "onProgressChanged");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.e("DfuProgressListener", "onDeviceDisconnected");
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e("DfuProgressListener", "onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e("DfuProgressListener", "onDeviceConnected");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.e("DfuProgressListener", "onFirmwareValidating");
        }

        /**
         * DFU 进度改变时调用，更新进度圈和百分比。
         */
        @Override
        public void onProgressChanged(String deviceAddress,
                                      int percent, float speed, float avgSpeed,
                                      int currentPart, int partsTotal) {
            Log.e("DfuProgressListener", "onProgressChanged");
            Log.e("DfuProgressListener", "percent=" + percent);
            // Scales percent to ring length: 50% gives 180 and 100% gives 360. The percent text
            // goes through the handler as a what-100 message.
            ouv_update.setLenth(3.6f * percent);
            ouv_update.postInvalidate();
            //发送message
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.arg1 = percent;
            handler.sendMessage(msg);
        }
    };
}
