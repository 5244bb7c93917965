/*
 * Runs an over-the-air firmware update to a connected BLE shoe device that holds two image slots,
 * A and B. Once the service is bound, a 100 ms poll waits for the link; it then either hands off
 * to OadNordicActivity or asks for the revision. The identify notification carries the device's
 * current image header, and onCharacteristicChanged answers it by loading the opposite-slot file
 * from assets and comparing versions. startProgramming writes the file header, then a chain of
 * one-shot 10 ms timers sends 16-byte blocks and waits for each write callback. After the last
 * block, the device reconnects and the version check runs again to confirm the new image. The
 * flags mProgramming, isConfirming, ifgo and isWriteSuccess/isWriteSuccessB are shared between BLE
 * callback threads, timer threads and the UI thread, which mHandler reaches.
 */
package com.jalmerel.shoespedometer.home;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.utils.Conversion;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.OadUpdateView;
import com.jalmerel.shoespedometer_base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class OadActivity extends BaseActivity{

    private static final String TAG = OadActivity.class.getSimpleName();

/* ------------------------------------------------------------------------------------------------
 *                                           Constants
 * ------------------------------------------------------------------------------------------------
 */
    // Max file size
    private static final int FILE_BUFFER_SIZE = 0x40000;

    // Flash
    private static final int HAL_FLASH_WORD_SIZE = 4;

    // OAD
    private static final int OAD_BLOCK_SIZE = 16;
    /**
     * Each block write is 18 bytes: a little-endian 2-byte block index followed by 16 bytes of
     * image data.
     */
    private static final int OAD_BUFFER_SIZE = 2 + OAD_BLOCK_SIZE;
    /**
     * The first 8 header bytes of the identify write hold the version, length and 4-byte uid taken
     * from the file.
     */
    private static final int OAD_IMG_HDR_SIZE = 8;
    private static String FW_FILE_SYLDU_A = "";
    private static String FW_FILE_SYLDU_B = "";
    private static final int TYPE_D = 0x0A ;
    /**
     * These are the `what` codes for mHandler; they let background threads hand state changes to
     * the UI thread.
     */
    private static final int MSG_UPDATE_COMPLETE = 0xC900 ;
    private static final int MSG_WRITE_COMPLETE = 0xC901 ;
    private static final int MSG_UPDATE_FAILED = 0xC902 ;
    /**
     * Holds the time of the previous block tick, so onBlockTimer can log the real gap between
     * ticks.
     */
    private long lastTime;
    /**
     * isWriteSuccess is set by onCharacteristicWrite for the block characteristic, and
     * isWriteSuccessB for the identify characteristic; each is cleared just before its own write
     * and then polled.
     */
    private boolean isWriteSuccess = false;
    private boolean isWriteSuccessB = false;
    private Handler mHandler;

    /**
     * mProgramming gates the block timer and the header wait thread; once it is cleared, any
     * pending tick or wait does nothing.
     */
    private boolean mProgramming = false;
    /**
     * ifgo becomes true when the link drops after every block was sent; the next identify that
     * still reports an older image then restarts the transfer instead of waiting for the button.
     */
    private boolean ifgo = false;
    private int mEstDuration = 0;
    /**
     * isConfirming is true between MSG_WRITE_COMPLETE and the result; during that time, identify
     * notifications decide between success and failure rather than offering an update.
     */
    private boolean isConfirming = false;

    OadUpdateView ouv_update;
    Button bt_oad_update;
    Button bt_init_device;
    TextView tv_state;
    TextView tv_targeImage;
    TextView tv_fileImage;
    TextView tv_progress;
    TextView tv_hint;
    /***********************************************************************************************
     *                                      Variables
     **********************************************************************************************/
    private final byte[] mFileBuffer = new byte[FILE_BUFFER_SIZE];
    private final byte[] mOadBuffer = new byte[OAD_BUFFER_SIZE];

    /* Application */
    private ImgHdr mFileImgHdr = new ImgHdr();
    private ImgHdr mTargImgHdr = new ImgHdr();
    private Timer mTimer = null;
    private OadActivity.ProgInfo mProgInfo = new OadActivity.ProgInfo();
    /**
     * These references are refreshed from the service on every notification; startProgramming and
     * onBlockTimer use them, so an identify notification must arrive before an update can start.
     */
    private BluetoothGattCharacteristic mCharIdentify = null;
    private BluetoothGattCharacteristic mCharBlock = null;
    private BluetoothGatt mBluetoothGatt = null;
    private MessageDialogNew dialog;

    /**
     * macId comes from the intent extra or from the default device, and is used to reconnect after
     * the device reboots into its new image.
     */
    private String macId = null;
    private Timer timerBleConnected;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        timerBleConnected = new Timer();
        timerBleConnected.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask fires every 100 ms on the Timer thread until the link is up, then
                // cancels itself so the check runs only once.
                if (getBleService().isBleConnected()){
                    if (timerBleConnected != null) {
                        timerBleConnected.cancel();
                        timerBleConnected = null;
                    }
                    // The other chip family is updated by OadNordicActivity, so this screen
                    // closes; otherwise the revision request makes the device notify the identify
                    // characteristic.
                    if (getBleService().isNordic()){
                        startActivity(new Intent(mActivity,OadNordicActivity.class));
                        finish();
                    } else {
                        getBleService().setCommandREVI_TI(isChangeToB);
                    }
                }
            }
        },0,100);

    }

    /**
     * Only identify notifications are handled here; other characteristics are just passed on to
     * the base class.
     */
    @Override
    protected void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(characteristic);
        mBluetoothGatt = getBleService().getBluetoothGatt();
        mCharIdentify = getBleService().getCharIdentify();
        mCharBlock = getBleService().getCharBlock();
        if (characteristic == mCharIdentify){
            // Get current target image information
            byte[] value = characteristic.getValue();
            // Bit 0 of the 16-bit version marks the slot, so shifting it out gives the firmware
            // number; for example 0x0043 means slot B, version 0x21 = 33.
            final int version_TI = Conversion.buildUint16(value[1], value[0]) >> 1;
            Log.e(TAG, "version_TI=" + version_TI);
            if (MyApp.defDevice != null) {
                MyApp.defDevice.setManufacturer(MyTextUtils.getPlatform());
                // The platform stored with the device depends on the manufacturer value: 2 maps to
                // platform 5, and anything else maps to 2.
                if (MyApp.defDevice.getManufacturer() == 2) {
                    MyApp.defDevice.setDevicePlatform(5);
                } else {
                    MyApp.defDevice.setDevicePlatform(2);
                }
                MyApp.defDevice.setVersion(String.valueOf(version_TI));
                MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_state.setText("获取智能芯片版本信息成功");
                }
            });
            // The identify value is little-endian: bytes 0–1 hold the version and bytes 2–3 the
            // length in 4-byte flash words.
            mTargImgHdr.ver = Conversion.buildUint16(value[1], value[0]);
            mTargImgHdr.imgType = (mTargImgHdr.ver & 0x0001) == 0x0001 ? 'B' : 'A';
            mTargImgHdr.len = Conversion.buildUint16(value[3], value[2]);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayImageInfo(tv_targeImage, mTargImgHdr);
                }
            });
            // Get available update file
            String filePath = "";
            // Only the slot that is not running can be written, so a device on A gets the B file
            // and a device on B gets the A file.
            if (mTargImgHdr.imgType == 'A') {
                filePath = FW_FILE_SYLDU_B;
            } else {
                filePath = FW_FILE_SYLDU_A;
            }
            Log.e(TAG, "filePath=" + filePath);
            if (loadFile(filePath, true)) { // Loads file and displays image type info
                // The serial defaults to 250001 and is replaced by the number after the first dash
                // of the nickname; for example "ABC-250123" gives 250123. With no dash, or with a
                // parse failure, the default is kept, and that default still passes the sn >=
                // 250000 test below.
                int sn = 250001;
                if (MyApp.defDevice != null && !MyTextUtils.isEmpty(MyApp.defDevice.getNickName())) {
                    Log.e(TAG, "设备序列号1=" + MyApp.defDevice.getNickName());
                    if (MyApp.defDevice.getNickName().indexOf("-") != -1) {
                        String[] parts = MyApp.defDevice.getNickName().split("-");
                        String sub = parts.length > 1 ? parts[1] : "";
                        Log.e(TAG, "设备序列号2=" + sub);
                        try {
                            sn = Integer.parseInt(sub);
                        } catch (NumberFormatException e) {
                            sn = 250001;
                            e.printStackTrace();
                        }
                    }
                }
                // For these two package names, a device on firmware 0x21 with a serial of 250000
                // or more is treated as current, and both labels show x.x.3.3, matching what 33
                // would display as.
                if ((MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test"))
                        && mTargImgHdr.ver >> 1 == 0x21 && sn >= 250000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_targeImage.setText("当前版本：v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + ".3.3");
                            tv_fileImage.setText("最新版本：v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + ".3.3");
                        }
                    });

                } else if (mTargImgHdr.ver >> 1 < mFileImgHdr.ver >> 1) {
                    // While not confirming, a first detection just shows the update button, while
                    // ifgo starts the transfer at once. While confirming without ifgo, a device
                    // that still reports an older image means the new one did not take over, so
                    // the update has failed.
                    if (!isConfirming || ifgo) {
                        if (ifgo) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startUpdate();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bt_oad_update.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else {
                        isConfirming = false;
                        Log.e(TAG, "aaaaaaaaaaaaa");
                        mHandler.sendEmptyMessage(MSG_UPDATE_FAILED);
                    }
                } else {
                    // 升级完成页面
                    if (isConfirming) {
                        // The device now runs a version at least as new as the file, which
                        // confirms that the slot switch worked.
                        mHandler.sendEmptyMessage(MSG_UPDATE_COMPLETE);
                    }
                }
            } else {
                Log.e(TAG, "加载最新版本失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_state.setText("加载最新版本失败");
                    }
                });
            }
        }
    }

    /**
     * stopProgramming runs first, so no block timer keeps writing to a closed link.
     */
    @Override
    protected void onBleDisconnected() {
        super.onBleDisconnected();
        stopProgramming();
        if (!isConfirming) {
            // A drop with blocks still unsent is a failure. A drop after all blocks were sent sets
            // ifgo, because MSG_WRITE_COMPLETE has only been queued and isConfirming is still
            // false at this point.
            if (mProgInfo.iBlocks < mProgInfo.nBlocks) {
                Log.e(TAG, "升级过程中蓝牙断开");
                Log.e(TAG, "bbbbbbbbbbbbbbbbbbbbb");
                mHandler.sendEmptyMessage(MSG_UPDATE_FAILED);
            } else if (mProgInfo.nBlocks > 0) {
                ifgo = true;
            }
        } else {
            // While confirming, the device restarts into the new slot and the link drops;
            // isReConnected limits this to a single reconnect attempt to macId.
            if (!isReConnected) {
                isReConnected = true;
                Log.e(TAG, "蓝牙升级之后的断开A");
                getBleService().disConnectDevice();
                getBleService().startConnect(macId);
            }
        }
    }

    /**
     * After the post-update reconnect, the revision is requested again, and the identify
     * notification decides the result.
     */
    @Override
    protected void onBleConnected() {
        super.onBleConnected();
        if (isConfirming) {
            Log.e(TAG, "蓝牙升级之后的连接成功");
            getBleService().setCommandREVI_TI(isChangeToB);
        }
    }

    /**
     * These flags are polled by checkIsSucc and by the header wait thread; comparison is by
     * reference, so it relies on the same characteristic objects fetched in
     * onCharacteristicChanged.
     */
    @Override
    protected void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicWrite(characteristic);
        if (characteristic == mCharBlock) {
            isWriteSuccess = true;
            Log.e(TAG, "isWriteSuccess=" + isWriteSuccess);
        } else if (characteristic == mCharIdentify){
            isWriteSuccessB = true;
            Log.e(TAG, "isWriteSuccessB=" + isWriteSuccessB);
        }
    }

    /**
     * isChangeToB is passed on each revision request and is never changed here, so it stays false.
     */
    private boolean isChangeToB = false;
    private boolean isReConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentLayout(R.layout.activity_oad);
        setIsBleCanCallback(true);
        setTitle("固件升级");
        isConfirming = false;
        // The firmware file names are chosen by the package name and stored in static fields,
        // which onCharacteristicChanged reads later.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            if (MyApp.isDebug) {
                FW_FILE_SYLDU_A = "tebuxin39A.bin";
                FW_FILE_SYLDU_B = "tebuxin39B.bin";
            } else {
                FW_FILE_SYLDU_A = "tebuxin39A.bin";
                FW_FILE_SYLDU_B = "tebuxin39B.bin";
            }
        } else {
            FW_FILE_SYLDU_A = "slydu38A.bin";
            FW_FILE_SYLDU_B = "slydu38B.bin";
        }

        // Without an intent extra or a default device, there is no address to reconnect to, so the
        // screen closes.
        macId = getIntent().getStringExtra("macId");
        if (MyTextUtils.isEmpty(macId)) {
            if (MyApp.defDevice != null) {
                macId = MyApp.defDevice.getMacId();
            } else {
                Log.e(TAG, "没有mac地址");
                finish();
            }
        }

        ouv_update = (OadUpdateView) findViewById(R.id.ouv_update);
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")){
            ouv_update.setImageResource(R.drawable.oad_done_slydu);
        }else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
            ouv_update.setImageResource(R.drawable.oad_done_qdzp);
        }else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
            ouv_update.setImageResource(R.drawable.oad_done_tebuxin);
        }else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
            ouv_update.setImageResource(R.drawable.oad_done_tebuxin);
        }else {
            ouv_update.setImageResource(R.drawable.oad_done);
        }
        bt_oad_update = (Button) findViewById(R.id.bt_oad_update);
        bt_init_device = (Button) findViewById(R.id.bt_init_device);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_targeImage = (TextView) findViewById(R.id.tv_targeImage);
        tv_fileImage = (TextView) findViewById(R.id.tv_fileImage);


        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_state.setText("正在检测...");

        // The handler is created on the main thread, so every message below runs on the UI thread
        // even when sent from BLE or timer threads.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE_COMPLETE: // 升级完成
                        tv_state.setText("升级完成");
                        displayImageInfo(tv_targeImage, mFileImgHdr);
                        if (MyApp.defDevice != null) {
                            MyApp.defDevice.setVersion(String.valueOf((mFileImgHdr.ver >> 1)));
                            MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                        }
                        tv_hint.setVisibility(View.GONE);
                        bt_init_device.setVisibility(View.VISIBLE);
                        bt_init_device.setText("完成");
                        break;
                    // The stored version is cleared until the device confirms the new image, so a
                    // failed switch never leaves the new version recorded.
                    case MSG_WRITE_COMPLETE: // 校验是否切换到另一个分区
                        isConfirming = true;
                        if (MyApp.defDevice != null) {
                            MyApp.defDevice.setVersion("");
                            MyApp.deviceDBUtil.saveDevice(MyApp.defDevice);
                        }
                        tv_state.setText("正在验证升级是否成功");
                        tv_hint.setVisibility(View.VISIBLE);
                        tv_hint.setText(R.string.oad_hint3);
                        break;
                    case MSG_UPDATE_FAILED: // 升级失败
                        Log.d(TAG, "升级失败");
                        if (isDestroyed()) {
                            break;
                        }
                        // A dialog is only built when none is showing, so repeated failure
                        // messages do not stack dialogs.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = new MessageDialogNew(mActivity);
                            dialog.setTitleText("提示");
                            dialog.setContentText("升级失败，请重试");
                            dialog.setIsOneButton(true);
                            dialog.setSingleButtonText("确定");
                            dialog.setOnSingleButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // On OK, the progress and all flags are reset and the revision
                                    // is requested again, which restarts detection from the
                                    // identify notification.
                                    mProgInfo.reset(); // Prepare progress bar
                                    displayStats();
                                    mProgramming = false;
                                    ifgo = false;
                                    isConfirming = false;
                                    getBleService().setCommandREVI_TI(isChangeToB);
                                }
                            });
                            dialog.show();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The screen only closes once the button shows the completion label set by
     * MSG_UPDATE_COMPLETE.
     */
    public void initDevice(View v) {
        if (bt_init_device.getText().toString().equals("完成")) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            finish();
        }
    }

    /**
     * Two entry points do the same work: the no-argument one is called for the automatic restart
     * after ifgo, and the View one has the signature of a click handler.
     */
    public void startUpdate() {
        Log.d(TAG, "开始升级");
        tv_state.setText("升级中");
        bt_oad_update.setVisibility(View.GONE);
        tv_progress.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);
        ouv_update.setImageBitmap(null);
        ouv_update.startUpdate();
        startProgramming();
    }

    public void startUpdate(View v) {
        Log.d(TAG, "开始升级");
        tv_state.setText("升级中");
        bt_oad_update.setVisibility(View.GONE);
        tv_progress.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);
        ouv_update.setImageBitmap(null);
        ouv_update.startUpdate();
        startProgramming();
    }

    // Start the programming procedure with the currently selected file
    private void startProgramming() {
        Log.d(TAG, "Programming started\n");

        mProgramming = true;
        // Send notification to peer device that firmware is ready.
        // This is the first out of two characteristic writes that are needed to start.
        byte[] buf = new byte[2 + 2 + OAD_IMG_HDR_SIZE];

        // The 12-byte identify write carries the version and length little-endian in bytes 0–3 and
        // the uid in bytes 4–7, while bytes 8–11 stay zero.
        buf[0] = Conversion.loUint16(mFileImgHdr.ver); // LSB
        buf[1] = Conversion.hiUint16(mFileImgHdr.ver); // MSB
        buf[2] = Conversion.loUint16(mFileImgHdr.len); // LSB
        buf[3] = Conversion.hiUint16(mFileImgHdr.len); // MSB
        System.arraycopy(mFileImgHdr.uid, 0, buf, 4, 4);
        mCharIdentify.setValue(buf);
        isWriteSuccessB = false;
        // If the write cannot even be queued, the transfer is abandoned before any block is sent.
        if (!mBluetoothGatt.writeCharacteristic(mCharIdentify)) {
            mProgramming = false;
            mHandler.sendEmptyMessage(MSG_UPDATE_FAILED);
            return;
        }

        // Initialize stats
        mProgInfo.reset(); // Prepare progress bar

        // Waits on a background thread until onCharacteristicWrite reports the identify write, so
        // the first block is never sent before the header write has completed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isWriteSuccessB && mProgramming) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mProgramming) {
                    updateStart();
                }
            }
        }).start();
    }

    /**
     * Each call cancels the previous timer and schedules a single tick 10 ms later, so at most one
     * block is in flight. onBlockTimer calls this again after each attempt, which keeps the chain
     * going.
     */
    private void updateStart() {
        Log.e(TAG, "=======updateStart=======");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        lastTime = System.currentTimeMillis();
        // Create stack update timer
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // mTick counts every tick, retries included, so the statistics refresh every tenth
                // tick rather than every tenth block.
                mProgInfo.mTick++;
                if (mProgramming) {
                    onBlockTimer();
                    // Display progress every tenth tick
                    if (mProgInfo.mTick % 10 == 0) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                displayStats();
                            }
                        });
                    }
                }
            }
        }, 10); // one-shot task, rescheduled after each block
    }

    // Stop programming at any time
    private void stopProgramming() {
        // Cancel stack update timer
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }

        // Update state
        mProgramming = false;
        // Completion is reported only when every block was acknowledged; the check nBlocks > 0
        // keeps an unloaded or reset transfer from counting as done.
        if (mProgInfo.nBlocks > 0 && mProgInfo.iBlocks == mProgInfo.nBlocks) {
            Log.d(TAG, "Programming complete!");
            mHandler.sendEmptyMessage(MSG_WRITE_COMPLETE);
        } else {
            Log.d(TAG, "Programming cancelled");
        }
    }

    /***********************************************************************************************
     * Private classes
     **********************************************************************************************/
    private class ProgInfo {
        /**
         * iBytes is always iBlocks × 16 and is the read offset into mFileBuffer for the next
         * block.
         */
        int iBytes = 0; // Number of bytes programmed
        short iBlocks = 0; // Number of blocks programmed
        short nBlocks = 0; // Total number of blocks
        int iTimeElapsed = 0; // Time elapsed in ms
        int mTick = 0;

        void reset() {
            iBytes = 0;
            iBlocks = 0;
            iTimeElapsed = 0;
            mTick = 0;
            // len is counted in 4-byte words and each block holds 16 bytes, that is 4 words, so
            // nBlocks = len / 4; for example len 8192 (32768 bytes) gives 2048 blocks. This
            // depends on mFileImgHdr, so it must run after loadFile.
            nBlocks = (short) (mFileImgHdr.len / (OAD_BLOCK_SIZE / HAL_FLASH_WORD_SIZE));
        }
    }

    /**
     * The progress is given in degrees out of 360 for the ring view and turned into a percentage
     * for the label; for example, 1024 of 2048 blocks gives 180, which is 50%.
     */
    private void updateProgress(final int lenth) {
        ouv_update.setLenth(lenth);
        ouv_update.postInvalidate();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_progress.setText((int) (lenth * 100 / 360.00) + "%");
            }
        });
    }


    /**
     * Returns false on a read error, or when the file targets the same slot the device is running.
     * In the second case the header is still parsed and displayed.
     */
    private boolean loadFile(String filepath, boolean isAsset) {
        boolean ready = true;

        // Read binary
        try {
            InputStream stream;
            if (isAsset) {
                stream = this.getAssets().open(filepath);
            } else {
                File f = new File(filepath);
                stream = new FileInputStream(f);
            }
            // Reads until FILE_BUFFER_SIZE bytes or the end of the stream. Anything beyond 256 KiB is ignored.
            int total = 0;
            int n;
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or read returns -1 at end of stream.
            while (total < mFileBuffer.length && (n = stream.read(mFileBuffer, total, mFileBuffer.length - total)) > 0) {
                total += n;
            }
            stream.close();
        } catch (IOException e) {
            Log.d(TAG, "File open failed: " + filepath + "\n");
            return false;
        }

        // The file header sits at offset 4: the version is in bytes 4–5, the length in bytes 6–7
        // and the uid in bytes 8–11, all little-endian.
        mFileImgHdr.ver = Conversion.buildUint16(mFileBuffer[5], mFileBuffer[4]);
        mFileImgHdr.len = Conversion.buildUint16(mFileBuffer[7], mFileBuffer[6]); // Note: Little Endian
        mFileImgHdr.imgType = (mFileImgHdr.ver & 0x0001) == 0x0001 ? 'B' : 'A';
        System.arraycopy(mFileBuffer, 8, mFileImgHdr.uid, 0, 4);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayImageInfo(tv_fileImage, mFileImgHdr);
            }
        });
        // Verify that the selected image is eligible for download
        if (mFileImgHdr.imgType == mTargImgHdr.imgType) {
            // Equal slot types mean the file would overwrite the running image, so the file is
            // rejected.
            ready = false;
        }

        // Estimate download duration
        mEstDuration = mFileImgHdr.len * 10 * HAL_FLASH_WORD_SIZE / OAD_BLOCK_SIZE / 1000;
        // The estimate assumes 10 ms per block: len × 40 / 16 / 1000 seconds, so len 8192 gives 20
        // seconds.
        displayStats();

        Log.d(TAG, "Image " + mFileImgHdr.imgType + " selected.\n");
        Log.d(TAG, ready ? "Ready to program device!\n" : "Incompatible image, select alternative!\n");

        return ready;
    }

    private void displayImageInfo(TextView v, ImgHdr h) {
        String s;
        // Firmware numbers are shown as tens.units after the platform and manufacturer, so 33 is
        // shown as v2.x.3.3 when the platform is 2.
        int imgVer = h.ver >> 1;
        int imgLen = h.len * HAL_FLASH_WORD_SIZE;
        if (v == tv_targeImage) {
            s = "当前版本：v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + (imgVer / 10) + "." + (imgVer % 10);
        } else {
            s = "最新版本：v" + MyApp.defDevice.getDevicePlatform() + "." + MyApp.defDevice.getManufacturer() + "." + (imgVer / 10) + "." + (imgVer % 10);
        }
        v.setText(s);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerBleConnected != null) {
            timerBleConnected.cancel();
            timerBleConnected = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private class ImgHdr {
        /**
         * ver is the raw 16-bit value with the slot bit in bit 0, len is in 4-byte words, and
         * imgType is 'A' or 'B' as derived from that bit.
         */
        short ver;
        short len;
        Character imgType;
        byte[] uid = new byte[4];
    }

    
    /**
     * Runs on the Timer thread. It sends the block at iBlocks, blocks for up to about 55 ms
     * waiting for the write callback, and only advances on success; every outcome either
     * reschedules the next tick or ends the transfer.
     */
    private void onBlockTimer() {
        long usedTime = System.currentTimeMillis() - lastTime;
        Log.e(TAG, "usedTime=" + usedTime);
        lastTime = System.currentTimeMillis();
        if (mProgInfo.iBlocks < mProgInfo.nBlocks) {
            mProgramming = true;
            // The block index is little-endian, so block 258 is sent as 0x02, 0x01.
            mOadBuffer[0] = Conversion.loUint16(mProgInfo.iBlocks);
            mOadBuffer[1] = Conversion.hiUint16(mProgInfo.iBlocks);
            System.arraycopy(mFileBuffer, mProgInfo.iBytes, mOadBuffer, 2,
                    OAD_BLOCK_SIZE);
            mCharBlock.setValue(mOadBuffer);
            isWriteSuccess = false;
            boolean writeSuccess = mBluetoothGatt.writeCharacteristic(mCharBlock);
            if (writeSuccess) {
                // If no callback arrives in time, the same block index is sent again on the next
                // tick instead of being skipped.
                boolean isSucc = checkIsSucc();
                if (isSucc) {
                    mProgInfo.iBlocks++;
                    mProgInfo.iBytes += OAD_BLOCK_SIZE;

                    // The progress is updated only after an acknowledged block, so it never gets
                    // ahead of the device.
                    updateProgress(mProgInfo.iBlocks * 360 / mProgInfo.nBlocks);
                    updateStart();
                } else {
                    updateStart();
                }
            } else {
                Log.e(TAG, "mBluetoothGatt=" + (mBluetoothGatt == null ? "null" : "not null"));
                // A refused write with a live GATT is simply retried. A missing GATT ends the
                // transfer as failed, and the rescheduled tick then finds mProgramming false and
                // does nothing.
                if (mBluetoothGatt == null) {
                    mProgramming = false;
                    Log.e(TAG, "dddddddddddddd");
                    mHandler.sendEmptyMessage(MSG_UPDATE_FAILED);
                }
                updateStart();
            }
        } else {
            mProgramming = false;
        }

        // The elapsed time grows by the nominal 10 ms per tick, not by the measured gap.
        mProgInfo.iTimeElapsed += 10;
        // Stop if done and show statistics
        if (!mProgramming) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayStats();
                    stopProgramming();
                }
            });
        }
    }

    /**
     * Polls isWriteSuccess every 5 ms. The time check sits after the sleep, so a missing callback
     * returns false after 11 sleeps, about 55 ms; an interrupt skips that sleep but still adds 5
     * ms.
     */
    private boolean checkIsSucc() {
        boolean isWait = true;
        boolean isSucc = false;
        int time = 0;
        while (isWait) {
            try {
                if (isWriteSuccess) {
                    isWait = false;
                    isSucc = true;
                } else {
                    Thread.sleep(5);
                    if (time >= 50) {
                        isWait = false;
                        isSucc = false;
                    }
                    time = time +5;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "isSucc=" + isSucc);
        return isSucc;
    }

    /**
     * The rate is bytes per whole second and is zero during the first second, which avoids
     * dividing by zero; for example 3200 bytes after 2000 ms gives 1600 bytes per second.
     */
    private void displayStats() {
        int sec = mProgInfo.iTimeElapsed / 1000;
        int rate;
        if (sec > 0)
            rate = mProgInfo.iBytes / sec;
        else
            rate = 0;

        String txt = String.format("Time: %d / %d sec", sec, mEstDuration);
        txt += String.format("    Bytes: %d (%d/sec)", mProgInfo.iBytes, rate);
    }


}
