/*
 * Connects directly to a shoe chip over BLE and then asks the server whether that chip can be
 * bound. When the BLE service is ready, it connects to a MAC passed in the intent or, without one,
 * scans and keeps the strongest device seen. onChanged collects scan results, and onStopScan
 * either connects to the best one or shows a retry dialog. onBleConnected calls checkBanding,
 * whose server reply leads to the binding screen or to a message and finish. macId, deviceName and
 * bestDeviceEntity are shared across these callbacks, and onDestroy disconnects while isBanded is
 * false.
 */
package com.jalmerel.shoespedometer.tebuxin.shoes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.DeviceHasFoundDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.smartshoes.AddNewDeviceAActivity;
import com.jalmerel.shoespedometer.smartshoes.BindingSmartShoeActivity;
import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_tebuxin.R;

/**
 * 说明：直接使用蓝牙连接
 */
public class AddNewDeviceUseBLEActivity extends BaseActivity  {

	private TextView tv_title;
	private TextView tv_ongoing_tips;
	private TextView tv_button_scan;
	private ImageView iv_middle;
	private ImageView iv_top;
	/**
	 * Not read anywhere in this class.
	 */
	private int power = 100;
	private String deviceName = "";
	private MyDevice scanDevice;
	private BluetoothDeviceEntity bestDeviceEntity;
	private boolean isBanded = false;
	private String macId;
	private Bitmap tebuBack;
	private RelativeLayout rl_main_background;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_device_use_ble);
		rl_main_background = (RelativeLayout) findViewById(R.id.rl_main_background);
		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		iv_top = (ImageView) findViewById(R.id.iv_top);
		// Only the two tebuxin package names get the branded background and images; other packages
		// keep the layout defaults.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 decodes at half width and half height, a quarter of the pixels,
			// keeping the full-screen bitmap smaller; onDestroy releases it through BitmapUtil.
			options.inSampleSize = 2;
			tebuBack = BitmapFactory.decodeResource(this.getResources(), R.drawable.tebuxin_background_new_img,options);
			BitmapDrawable mainBgDrawable = new BitmapDrawable(getResources(),tebuBack);
			rl_main_background.setBackground(mainBgDrawable);
			iv_middle.setImageResource(R.drawable.add_new_device_middle_tebuxin);
			iv_top.setBackgroundResource(R.drawable.add_new_device_top_tebuxin);
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_ongoing_tips = (TextView) findViewById(com.jalmerel.shoespedometer_base.R.id.tv_ongoing_tips);
		tv_button_scan = (TextView) findViewById(R.id.tv_button_scan);
		tv_button_scan.setOnClickListener(this);
		Intent intent = getIntent();
		// Both extras are optional; without macId, onServiceConnected falls back to scanning, and
		// deviceName stays empty unless "chip" is given or a scan fills it.
		if (intent.hasExtra("macId")) {
			macId = intent.getStringExtra("macId");
		}
		if (intent.hasExtra("chip")) {
			deviceName = intent.getStringExtra("chip");
		}
		tv_title.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_button_scan) {
			getBleService().disConnectDevice();
			// The scan button abandons this flow: it drops any BLE link and opens
			// AddNewDeviceAActivity in place of this screen.
			startActivity(new Intent(mActivity, AddNewDeviceAActivity.class));
			finish();
		}
	}

	@Override
	protected void onStart() {
		setIsConnect(false);
		super.onStart();
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// Posting to the view runs the text change on the UI thread, whatever thread delivers the
		// service callback.
		tv_ongoing_tips.post(new Runnable() {

			@Override
			public void run() {
				tv_ongoing_tips.setText("拼命连接中");
			}
		});
		// Clears any earlier link before connecting, so the following connected callback belongs
		// to this attempt.
		getBleService().disConnectDevice();
		if (!MyTextUtils.isEmpty(macId)) {
			getBleService().startConnect(false, macId);
		}else{
			// Resets the best candidate so results from an earlier scan cannot win this one.
			bestDeviceEntity = null;
			getBleService().startScan();
		}
	}

	@Override
	protected void onBleConnected() {
		super.onBleConnected();
		tv_ongoing_tips.post(new Runnable() {
			@Override
			public void run() {
				tv_ongoing_tips.setText("连接成功");
			}
		});
		// Only a live BLE connection triggers the server check, so macId is set by then, either
		// from the intent or from the scan.
		checkBanding();
	}

	@Override
	protected void onChanged(BluetoothDeviceEntity deviceEntity) {
		super.onChanged(deviceEntity);
		if(bestDeviceEntity != null){
			// Keeps the device with the higher RSSI: a device at -60 replaces one at -75, while
			// one at -80 is ignored. Equal values keep the first device seen.
			if(bestDeviceEntity.rssi < deviceEntity.rssi){
				bestDeviceEntity = deviceEntity;
			}
		}else{
			bestDeviceEntity = deviceEntity;
		}
	}
	@Override
	protected void onStopScan() {
		super.onStopScan();
		if(bestDeviceEntity != null){
			// The scanned device's address and name replace the fields, so checkBanding and any
			// retry use this device.
			macId = bestDeviceEntity.device.getAddress();
			deviceName = bestDeviceEntity.device.getName();
			getBleService().startConnect(macId);
		}else {
			// An empty scan result is reported on the UI thread, because this callback may come
			// from the BLE side.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					tv_ongoing_tips.setText("未找到智能芯");
					showConnectShoesFaildDia();
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(!isBanded){
			getBleService().disConnectDevice();
		}
		//清空图片
		BitmapUtil.destroyBitmap(tebuBack);
	}
	protected void checkBanding() {
		// The server receives the MAC without colons, e.g. "12:34:56:78:9A:BC" becomes
		// "123456789ABC"; the second argument is passed as null.
		DeviceLogic.checkDevice3(deviceName, null, macId.replace(":", ""),
				new CommOkhttpCallBack<JSONObject>() {
					@Override
					public void onSuccess(ResultEntity<JSONObject> re,
							int reqCode) {
						// The reply can arrive after the user has left; returning here avoids
						// building dialogs on a destroyed activity.
						if (isDestroyed()) {
							return;
						}
						// A 200 code with data means the server answered; its "result" field then
						// selects the path, and 1 is the only value that leads to the bind dialog.
						if (re.getCode() == 200 && re.getData() != null) {
							JSONObject jsonObject = re.getData();
							int result = jsonObject.getInteger("result");
							if (result == 1) {
								final int deviceId = jsonObject
										.getInteger("deviceId");
								// Not cancelable, so the user must pick one of the two buttons:
								// bind or give up.
								final DeviceHasFoundDialog dialog = new DeviceHasFoundDialog(
										AddNewDeviceUseBLEActivity.this);
								dialog.setCancelable(false);
								dialog.setOnDoubleOneButtonClick(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												dialog.dismiss();
												isBanded = false;
												Intent intent = new Intent(
														AddNewDeviceUseBLEActivity.this,
														BindingSmartShoeActivity.class);
												// The binding screen gets the server's deviceId and
												// the MAC that is still connected, then this
												// activity finishes.
												intent.putExtra("deviceId",
														deviceId);
												intent.putExtra("macId", macId);
												startActivity(intent);
												finish();
											}
										});
								dialog.setOnDoubleTwoButtonClick(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												dialog.dismiss();
												getBleService().disConnectDevice();
												finish();
											}
										});
								dialog.show();
							} else {
								// Any other result shows the server's own "msg" text; confirming
								// disconnects and closes the screen.
								String msg = jsonObject.getString("msg");
								final MessageDialogNew messageDialog = new MessageDialogNew(
										AddNewDeviceUseBLEActivity.this);
								messageDialog.setTitleText("提示");
								messageDialog.setContentText(msg);
								messageDialog.setIsOneButton(true);
								messageDialog.setSingleButtonText("确定");
								messageDialog
										.setOnSingleButtonClick(new View.OnClickListener() {
											@SuppressWarnings("deprecation")
											@Override
											public void onClick(View v) {
												messageDialog.dismiss();
												getBleService().disConnectDevice();
												finish();
											}
										});
								messageDialog.show();
							}
						} else {
							// A non-200 code or missing data shows the envelope message from
							// ResultEntity, with the same disconnect-and-finish exit.
							final MessageDialogNew messageDialog = new MessageDialogNew(
									AddNewDeviceUseBLEActivity.this);
							messageDialog.setTitleText("提示");
							messageDialog.setContentText(re.getMsg());
							messageDialog.setIsOneButton(true);
							messageDialog.setSingleButtonText("确定");
							messageDialog
									.setOnSingleButtonClick(new View.OnClickListener() {
										@SuppressWarnings("deprecation")
										@Override
										public void onClick(View v) {
											messageDialog.dismiss();
											getBleService().disConnectDevice();
											finish();
										}
									});
							messageDialog.show();
						}
					}
					@Override
					public void onError() {
						// A network failure ends the same way, with a fixed bind-failed message.
						showNetNotWorkMsg();
					}
				});
	}
	private void showNetNotWorkMsg() {
		final MessageDialogNew networkErrorDialog = new MessageDialogNew(mActivity);
		networkErrorDialog.setTitleText("提示");
		networkErrorDialog.setContentText("绑定失败，请检查网络连接是否可用");
		networkErrorDialog.setIsOneButton(true);
		networkErrorDialog.setSingleButtonText("确定");
		networkErrorDialog
				.setOnSingleButtonClick(new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						networkErrorDialog.dismiss();
						getBleService().disConnectDevice();
						finish();
					}
				});
		networkErrorDialog.show();
	}
	/**
	 * 显示连接失败弹框
	 */
	private void showConnectShoesFaildDia() {
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText("连接失败");
		mdn.setContentText("请确认智能芯片已靠近手机\n如多次连接失败，可尝试以下方法\n"
				+ "1.关闭手机蓝牙，再打开后重试\n"
				+ "2.给智能芯片更换新电池后重试");
		mdn.setIsTwoButton(true);
		// Not cancelable, so the dialog ends only through its buttons: the first finishes, the
		// second retries.
		mdn.setCancelable(false);
		mdn.setDoubleButtonText("取消", "重试");
		mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
				mActivity.finish();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
				tv_ongoing_tips.setText("拼命连接中");
				getBleService().disConnectDevice();
				// Retry repeats the onServiceConnected logic; after a successful scan macId is
				// already set, so the retry connects directly instead of scanning again.
				if (!MyTextUtils.isEmpty(macId)) {
					getBleService().startConnect(false, macId);
				}else{
					bestDeviceEntity = null;
					getBleService().startScan();
				}
			}
		});
		mdn.show();
	}
}
