/*
 * Lets the user bind a device, passed in through the intent extras "deviceId" and "macId", to a
 * shoe model chosen from a server-supplied list. initData fetches the shoe list, and getImages
 * loads each shoe image into my_gallery one at a time. The start-binding click binds the gallery's
 * selected entry. On success, local devices are deleted and queryDevice reloads them from the
 * server, then sends message 1 to handler, which marks macId as default and finishes. isClick
 * blocks a second bind while one is pending, and isBinding tells onDestroy whether to keep the BLE
 * connection.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.ShoesEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.MyGalleryView;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BindingSmartShoeActivity extends BaseActivity {
    private static final String TAG = BindingSmartShoeActivity.class
            .getSimpleName();
    private RelativeLayout rl_main_background;
    private ImageView iv_img_device;
    private TextView tv_start_binding;
    private TextView tv_todo;
    private MyGalleryView my_gallery;
    /**
     * -1 means no "deviceId" extra was passed; initData then requests no shoe list, so the gallery
     * stays empty and the bind button only shows the loading toast.
     */
    int deviceId = -1;
    /**
     * Overwritten in initData by the "macId" extra, which is null when the extra is absent; the
     * handler later passes it to setDefDevice.
     */
    String macId = "";
    /**
     * Posts from queryDevice arrive here only after the server device list has been saved locally,
     * and only message 1 is acted on.
     */
    public Handler handler = new Handler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(
                        Message msg) {
                    if (msg.what == 1) {
                        // Must be set before finish(), because onDestroy checks it to decide
                        // whether to disconnect the BLE device.
                        isBinding = true;
                        // Marks the just-bound device, identified by the mac address from the
                        // intent, as the default device in the local device store.
                        MyApp.deviceDBUtil
                                .setDefDevice(macId);
                        MyApp.deviceDBUtil
                                .getDefDevice();
                        Toast
                                .makeText(
                                        BindingSmartShoeActivity.this,
                                        R.string.add_success,
                                        Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    }
                    return false;
                }
            });
    /**
     * Position in shoesEntityList of the next image getImages will request; reset to 0 when the
     * list arrives.
     */
    int index = 0;
    /**
     * Binding reads the entry at my_gallery.index from this list, and getImages adds gallery
     * images in this same list order.
     */
    private List<ShoesEntity> shoesEntityList = new ArrayList<ShoesEntity>();
    /**
     * Becomes true only when the handler has processed a completed bind, so onDestroy leaves the
     * connection open.
     */
    private boolean isBinding = false;
    private ImageLoaderConfiguration config;
    /**
     * True from the bind request until its callback returns, in either outcome.
     */
    private boolean isClick = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen without a finished bind disconnects the device held by the BLE
        // service.
        if (!isBinding) {
            getBleService().disConnectDevice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsConnect(false);// 绑定时不连接原来的默认鞋
        setContentView(R.layout.activity_binding_smart_shoe);
        initView();
        initData();
    }

    private void initData() {
        // Picks the device image by app package name, with release and "_test" packages sharing an
        // image; any unlisted package falls back to conn_smart_succ.
        if (getPackageName().equals("com.jalmerel.shoespedometer_grn")
                || getPackageName().equals(
                "com.jalmerel.shoespedometer_grn_test")) {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ_grn);
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_slydu")
                || getPackageName().equals(
                "com.jalmerel.shoespedometer_slydu_test")) {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ_slydu);
        } else if (getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
                || getPackageName().equals(
                "com.jalmerel.shoespedometer_qdzp_test")) {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ_qdzp);
        } else if (getPackageName().equals(
                "com.jalmerel.shoespedometer_tebuxin")
                || getPackageName().equals(
                "com.jalmerel.shoespedometer_tebuxin_test")) {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ_tebuxin);
        }else if (getPackageName().equals(
                "com.jalmerel.shoespedometer_tebuertong")
                || getPackageName().equals(
                "com.jalmerel.shoespedometer_tebuertong_test")) {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ_tebuxin);
        } else {
            iv_img_device
                    .setBackgroundResource(R.drawable.conn_smart_succ);
        }
        // Both extras are read after the image is set; a missing "deviceId" gives -1 and a missing
        // "macId" gives null.
        deviceId = getIntent().getIntExtra("deviceId", -1);
        macId = getIntent().getStringExtra("macId");
        if (deviceId != -1) {
            showLoadDialog(getString(R.string.loading));
            DeviceLogic.loadShoesList2(
                    deviceId,
                    new CommOkhttpCallBack<Object>() {
                        @Override
                        public void onSuccess(
                                ResultEntity<Object> re,
                                int reqCode) {
                            dismissLoadDialog();
                            // On a non-200 code or null data, the dialog is already dismissed, but
                            // no toast appears and the list stays empty.
                            if (re
                                    .getCode() == 200) {
                                if (re.getData() != null) {
                                    String data = re
                                            .getData()
                                            .toString();
                                    // fastjson parses the data's string form into ShoesEntity
                                    // objects.
                                    List<ShoesEntity> shoesEntities = JSONArray
                                            .parseArray(
                                                    data,
                                                    ShoesEntity.class);
                                    // model
                                    // 数组 解析结果
                                    ShoesEntity[] shiesArray = new ShoesEntity[shoesEntities
                                            .size()];
                                    shiesArray = shoesEntities
                                            .toArray(shiesArray);
                                    if (shiesArray != null) {
                                        for (int i = 0; i < shiesArray.length; i++) {
                                            shoesEntityList
                                                    .add(shiesArray[i]);
                                        }
                                        // Restarts the image chain at the first entry.
                                        index = 0;
                                        // With an empty response, getImages is not started and the
                                        // gallery stays empty.
                                        if (shoesEntityList
                                                .size() > 0) {
                                            getImages();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // The failure toast is the only feedback; shoesEntityList stays empty,
                            // so a bind click shows the loading toast.
                            dismissLoadDialog();
                            Toast
                                    .makeText(
                                            BindingSmartShoeActivity.this,
                                            R.string.loading_failure,
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
        }
    }

    private void initView() {
        setTitle(R.string.bindShoes);
        getLeftBackImg().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        rl_main_background = (RelativeLayout) findViewById(R.id.rl_main_background);
        // Chooses the background colour by package name; every branch currently sets
        // theme_color_i.
        if (MyApp
                .getContext()
                .getPackageName()
                .equals("com.jalmerel.shoespedometer_slydu")
                || MyApp.getContext()
                .getPackageName()
                .equals(
                        "com.jalmerel.shoespedometer_slydu_test")) {
            rl_main_background
                    .setBackgroundColor(getResources().getColor(
                            R.color.theme_color_i));
        } else if (MyApp
                .getContext()
                .getPackageName()
                .equals("com.jalmerel.shoespedometer_qdzp")
                || MyApp.getContext()
                .getPackageName()
                .equals(
                        "com.jalmerel.shoespedometer_qdzp_test")) {
            rl_main_background
                    .setBackgroundColor(getResources().getColor(
                            R.color.theme_color_i));
        } else {
            rl_main_background.setBackgroundColor(getResources().getColor(
                    R.color.theme_color_i));
        }
        iv_img_device = (ImageView) findViewById(R.id.iv_img_device);
        tv_start_binding = (TextView) findViewById(R.id.tv_start_binding);
        tv_start_binding.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks binding until the shoe list has arrived, showing the loading
                        // text.
                        if (shoesEntityList.size() == 0) {
                            Toast.makeText(BindingSmartShoeActivity.this, R.string.loading, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A second tap while a bind request is pending only shows the "binding"
                        // toast.
                        if (isClick) {
                            Toast.makeText(
                                    BindingSmartShoeActivity.this,
                                    R.string.binding,
                                    Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        isClick = true;
                        // Takes the entry at the gallery's current index, so the gallery and
                        // shoesEntityList must hold entries in the same order.
                        ShoesEntity shiesEntity = shoesEntityList
                                .get(my_gallery.index);
                        DeviceLogic.bindDevice2(
                                deviceId,
                                shiesEntity.shoesId,
                                new CommOkhttpCallBack<Object>() {
                                    @Override
                                    public void onSuccess(
                                            ResultEntity<Object> re,
                                            int reqCode) {
                                        // Reset on both success and error so the user can try
                                        // again.
                                        isClick = false;
                                        if (re.getCode() == 200) {
                                            try {
                                                // Local device rows are removed first, then refilled
                                                // from the server by queryDevice; an exception from
                                                // either call is only logged.
                                                MyDeviceManager
                                                        .deleteAll();
                                                queryDevice();
                                            } catch (Exception e) {
                                                Lg.e(
                                                        "",
                                                        e);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        isClick = false;
                                    }
                                });
                    }
                });
        tv_todo = (TextView) findViewById(R.id.tv_todo);
        tv_todo.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
        my_gallery = (MyGalleryView) findViewById(R.id.my_gallery);
        // The memory cache keeps one size per image URI, and load tasks run first-in, first-out.
        // init runs here in initView, before initData can reach getImages.
        config = new ImageLoaderConfiguration.Builder(
                MyApp.getContext())
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(
                        QueueProcessingType.FIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    // Loads the shoe images one after another into the gallery
    private void getImages() {
        // Loads run one after another, never in parallel. Each finished load adds its bitmap,
        // advances index and calls getImages again. With 3 entries, indices 0, 1 and 2 are loaded
        // in turn, and the chain stops when index reaches 3. Only onLoadingComplete advances
        // index, so the chain also stops at the first image whose load does not complete.
        if (index < shoesEntityList.size()) {
            ImageLoader
                    .getInstance()
                    .loadImage(
                            shoesEntityList
                                    .get(index).shoesImage,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(
                                        String imageUri,
                                        View view,
                                        Bitmap loadedImage) {
                                    super.onLoadingComplete(
                                            imageUri,
                                            view,
                                            loadedImage);
                                    // get(index) is read before the increment, so the bitmap is
                                    // paired with the entry that was requested.
                                    my_gallery
                                            .addShoesImage(
                                                    shoesEntityList
                                                            .get(index),
                                                    loadedImage);
                                    index++;
                                    getImages();
                                }
                            });
        }
    }

    public void queryDevice() {
        // Requests every device for the current session; its callback replaces the local store
        // that the bind click just emptied.
        DeviceLogic.queryDeviceInfo2(
                CustomConfig.INSTANCE.getSessionId(),
                new CommOkhttpCallBack<Object>() {
                    @Override
                    public void onSuccess(
                            ResultEntity<Object> re,
                            int reqCode) {
                        if (re.getCode() == 200) {
                            try {
                                // The data's string form must be a JSON array; anything else
                                // throws into the outer catch, which shows the failure toast.
                                org.json.JSONArray arrays = new org.json.JSONArray(
                                        re.getData()
                                                .toString());
                                int count = arrays
                                        .length();
                                ArrayList<MyDevice> devices = new ArrayList<MyDevice>();
                                JSONObject temp;
                                MyDevice device;
                                for (int i = 0; i < count; i++) {
                                    temp = arrays
                                            .getJSONObject(i);
                                    device = new MyDevice();
                                    // deviceId, macId, chip, sn and defaultFlag are required. If
                                    // any is missing, an exception reaches the outer catch,
                                    // nothing is saved, no message is sent, and the activity stays
                                    // open.
                                    device.setDeviceId(temp
                                            .getInt("deviceId"));
                                    device.setMacId(MyDevice.formatMacId(temp
                                            .getString("macId")));
                                    device.setChip(temp
                                            .getString("chip"));
                                    // The server's "sn" is stored as the nickname; the log line
                                    // only records whether it is empty.
                                    device.setNickName(temp
                                            .getString("sn"));
                                    if (MyTextUtils
                                            .isEmpty(device
                                                    .getNickName())) {
                                        Log.e(TAG,
                                                "sn=空");
                                    } else {
                                        Log.e(TAG,
                                                "sn="
                                                        + device.getNickName());
                                    }
                                    // Only a defaultFlag of exactly 1 marks the device as default.
                                    device.setIsDefault(temp
                                            .getInt("defaultFlag") == 1);
                                    // One Date instance is shared by the update, upload and
                                    // device-upload times.
                                    device.setUpdateTime(new Date());
                                    device.setUploadTime(device
                                            .getUpdateTime());
                                    device.setDeviceUploadTime(device
                                            .getUpdateTime());
                                    // Optional fields stop at the first one missing, but the
                                    // device is still added. For example, if shoesId and shoesName
                                    // are present but shoesImage is absent, activateTime, useTime
                                    // and lifeTime are left unset.
                                    try {
                                        device.setShoesId(temp
                                                .getInt("shoesId"));
                                        device.setShoesName(temp
                                                .getString("shoesName"));
                                        device.setShoesImage(temp
                                                .getString("shoesImage"));
                                        device.setActivateTime(temp
                                                .getString("activateTime"));
                                        try {
                                            // A missing or non-integer useTime becomes 0, and the
                                            // remaining lifeTime is still read.
                                            device.setUseTime(temp
                                                    .getInt("useTime"));
                                        } catch (Exception e) {
                                            device.setUseTime(0);
                                            Lg.e(
                                                    "",
                                                    e);
                                        }
                                        device.setLifeTime(temp
                                                .getInt("lifeTime"));
                                    } catch (Exception e) {
                                        Lg.e("", e);
                                    }
                                    devices.add(device);
                                }
                                // All devices are saved before the handler is signalled, so the
                                // handler's setDefDevice runs against the refreshed store.
                                MyApp.deviceDBUtil
                                        .saveDevices(devices);
                                handler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(BindingSmartShoeActivity.this, R.string.loading_failure, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // On a request error, isBinding stays false, so leaving the screen
                        // disconnects the device.
                        Toast.makeText(BindingSmartShoeActivity.this, R.string.loading_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
