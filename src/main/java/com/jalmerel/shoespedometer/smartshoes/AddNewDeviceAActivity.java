/*
 * Adds a shoe device by scanning a code, on top of a capture screen whose base class calls
 * handleDecode with each decoded result. A scanned serial of the form ICW plus digits is first
 * checked by the server through checkDevice, and the reply supplies the MAC and chip. A bare
 * 12-hex-digit code is turned into a colon-separated MAC locally. Both paths, and the
 * manual-pairing label, then open the AddNewDeviceUseBLEActivity of the app variant, found from
 * the package name by reflection. isDisConnect decides whether onDestroy drops the Bluetooth link,
 * and only a successful server check keeps it.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer_base.R;
import com.zxing.android.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNewDeviceAActivity extends CaptureActivity {

	/**
	 * Log tag, used when the manual-pairing label is tapped.
	 */
	protected static final String TAG = AddNewDeviceAActivity.class.getSimpleName();

	/**
	 * Manual-pairing label: its text depends on the package, and it becomes the entry to the
	 * Bluetooth pairing screen without a scanned code.
	 */
	TextView tv_artificial;

	/**
	 * Stays true on every path except a server-approved serial in checkDevice, so only that path
	 * hands a live connection on to the next screen.
	 */
	private boolean isDisConnect = true;// 判断退出项目时是否需要主动断开链接

	@Override
	protected void onStart() {
		// Set before super.onStart so the base class already sees the flag when its own start
		// logic runs.
		setIsConnect(false);// 禁止跳转到链接成功
		super.onStart();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The plain 12-hex-digit path in handleDecode does not clear the flag, so the connection
		// is dropped here after that path as well.
		if (isDisConnect) {
			getBleService().disConnectDevice();
		}
	}


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		tv_artificial = (TextView) findViewById(R.id.tv_artificial);
		// Only the two variant families named here get custom text; every other package keeps
		// whatever text the layout defines.
		if (getPackageName().equals("com.jalmerel.shoespedometer_grn")||getPackageName().equals("com.jalmerel.shoespedometer_grn_test")) {
			tv_artificial.setText("蓝牙配对小G");
		} else if (getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			tv_artificial.setText("蓝牙连接智能芯片");
		}
		tv_artificial.setVisibility(View.VISIBLE);
		tv_artificial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "开启手动配对");
				// Each branch pairs a release package with its "_test" twin and loads that
				// variant's pairing class by name, so this module needs no compile-time link to
				// it; the intent carries no MAC extras.
				if(getPackageName().equals("com.jalmerel.shoespedometer_grn")||getPackageName().equals("com.jalmerel.shoespedometer_grn_test")){
					try {
						Class<?> c = Class.forName("com.jalmerel.shoespedometer.grn.shoes.AddNewDeviceUseBLEActivity");
						Intent intent = new Intent(AddNewDeviceAActivity.this, c);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						// A missing class is only printed; the code after the if-chain still runs.
						e.printStackTrace();
					}
				} else if(getPackageName().equals("com.jalmerel.shoespedometer_slydu")||getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")){
					try {
						Class<?> c = Class.forName("com.jalmerel.shoespedometer.slydu.shoes.AddNewDeviceUseBLEActivity");
						Intent intent = new Intent(AddNewDeviceAActivity.this, c);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else if(getPackageName().equals("com.jalmerel.shoespedometer_qdzp")||getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
					try {
						Class<?> c = Class.forName("com.jalmerel.shoespedometer.qdzp.shoes.AddNewDeviceUseBLEActivity");
						Intent intent = new Intent(AddNewDeviceAActivity.this, c);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
					try {
						Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuxin.shoes.AddNewDeviceUseBLEActivity");
						Intent intent = new Intent(AddNewDeviceAActivity.this, c);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
					try {
						Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuertong.shoes.AddNewDeviceUseBLEActivity");
						Intent intent = new Intent(AddNewDeviceAActivity.this, c);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Runs for every tap, including when no package matches or the class lookup
				// failed, so the scanner always closes.
				finish();
			}
		});
	}


	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		super.handleDecode(result, barcode);
		String sn = result.getText();
		//demo sn ICW01-100046
		Pattern p1 = Pattern.compile("^ICW[0-9]{2}-[0-9]{6}$");
		Matcher m1 = p1.matcher(sn);
		// matches() tests the whole text, so extra characters before or after the serial send the
		// scan to the hex check instead.
		if (m1.matches()) {
			checkDevice(sn);
			return;
		}

		//demo sn cc30b4000004
		Pattern p2 = Pattern.compile("[a-fA-F\\d]{12}");
		Matcher m2 = p2.matcher(sn);
		if (m2.matches()) {
			// demo cc 30 b4 00 00 04
			String macId = sn.substring(0, 2) + ":" + sn.substring(2, 4)
					+ ":" + sn.substring(4, 6) + ":" + sn.substring(6, 8)
					+ ":" + sn.substring(8, 10) + ":" + sn.substring(10, 12);

			// Unlike the manual path, these intents carry the colon form as "macId" and the raw 12
			// characters as "macId_"; there is no "chip" extra because no server lookup was made.
			if(getPackageName().equals("com.jalmerel.shoespedometer_grn")||getPackageName().equals("com.jalmerel.shoespedometer_grn_test")){
				try {
					Class<?> c = Class.forName("com.jalmerel.shoespedometer.grn.shoes.AddNewDeviceUseBLEActivity");
					Intent intent = new Intent(this, c);
					intent.putExtra("macId", macId);
					intent.putExtra("macId_", sn);
					startActivity(intent);
					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					// finish() is called here too, so a missing variant class still closes the
					// scanner.
					finish();
				}
			} else if(getPackageName().equals("com.jalmerel.shoespedometer_slydu")||getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")){
				try {
					Class<?> c = Class.forName("com.jalmerel.shoespedometer.slydu.shoes.AddNewDeviceUseBLEActivity");
					Intent intent = new Intent(this, c);
					intent.putExtra("macId", macId);
					intent.putExtra("macId_", sn);
					startActivity(intent);
					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					finish();
				}
			} else if(getPackageName().equals("com.jalmerel.shoespedometer_qdzp")||getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
				try {
					Class<?> c = Class.forName("com.jalmerel.shoespedometer.qdzp.shoes.AddNewDeviceUseBLEActivity");
					Intent intent = new Intent(this, c);
					intent.putExtra("macId", macId);
					intent.putExtra("macId_", sn);
					startActivity(intent);
					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					finish();
				}
			} else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
				try {
					Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuxin.shoes.AddNewDeviceUseBLEActivity");
					Intent intent = new Intent(this, c);
					intent.putExtra("macId", macId);
					intent.putExtra("macId_", sn);
					startActivity(intent);
					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					finish();
				}
			} else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
				try {
					Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuertong.shoes.AddNewDeviceUseBLEActivity");
					Intent intent = new Intent(this, c);
					intent.putExtra("macId", macId);
					intent.putExtra("macId_", sn);
					startActivity(intent);
					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					finish();
				}
			}

		} else {
			final MessageDialogNew dialog = new MessageDialogNew(this);
			dialog.setTitleText("提示");
			dialog.setContentText("无法识别此设备");
			dialog.setIsOneButton(true);
			dialog.setSingleButtonText("确定");
			dialog.setOnSingleButtonClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// finish() is called before dismiss(), so the dialog is closed after the
					// activity has been asked to finish.
					finish();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}


	/**
	 * Sends the scanned serial to DeviceLogic.checkDevice3 with null as its second argument, and
	 * handles the answer asynchronously in the callback. Three kinds of outcome are possible. A
	 * code-200 reply with result 1 launches the pairing screen. Any other reply shows a dialog,
	 * and so does a network error. Every dialog's button finishes the activity.
	 */
	private void checkDevice(String sn) {
		DeviceLogic.checkDevice3(sn, null,
				new CommOkhttpCallBack<com.alibaba.fastjson.JSONObject>() {
					@Override
					public void onSuccess(
							ResultEntity<com.alibaba.fastjson.JSONObject> re,
							int reqCode) {
						// A transport-level code other than 200 is reported through re.getMsg() in
						// the outer else; a 200 reply can still refuse the serial through its own
						// "result" field.
						if (re.getCode() == 200) {
							com.alibaba.fastjson.JSONObject jsonObject = re
									.getData();
							if (jsonObject.getInteger("result") == 1) {// 判断sn是否符合要求
								// Relies on the server's macId having at least 12 characters; for
								// example, "cc30b4000004" becomes "cc:30:b4:00:00:04".
								String results = jsonObject.getString("macId");
								String chip = jsonObject.getString("chip");
								String macId = results.substring(0, 2) + ":"
										+ results.substring(2, 4) + ":"
										+ results.substring(4, 6) + ":"
										+ results.substring(6, 8) + ":"
										+ results.substring(8, 10) + ":"
										+ results.substring(10, 12);
								// Cleared before the package check and class lookup, so onDestroy
								// keeps the link even if no branch matches or the class is
								// missing.
								isDisConnect = false;
								// Same variant dispatch as handleDecode, plus the server-supplied
								// "chip" extra.
								if(getPackageName().equals("com.jalmerel.shoespedometer_grn")||getPackageName().equals("com.jalmerel.shoespedometer_grn_test")){
									try {
										Class<?> c = Class.forName("com.jalmerel.shoespedometer.grn.shoes.AddNewDeviceUseBLEActivity");
										Intent intent = new Intent(AddNewDeviceAActivity.this, c);
										intent.putExtra("macId", macId);
										intent.putExtra("macId_", results);
										intent.putExtra("chip", chip);
										startActivity(intent);
										finish();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
										// Finishes even on a lookup failure, and because
										// isDisConnect is already false, the Bluetooth link is not
										// dropped in onDestroy.
										finish();
									}
								} else if(getPackageName().equals("com.jalmerel.shoespedometer_slydu")||getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")){
									try {
										Class<?> c = Class.forName("com.jalmerel.shoespedometer.slydu.shoes.AddNewDeviceUseBLEActivity");
										Intent intent = new Intent(AddNewDeviceAActivity.this, c);
										intent.putExtra("macId", macId);
										intent.putExtra("macId_", results);
										intent.putExtra("chip", chip);
										startActivity(intent);
										finish();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
										finish();
									}
								} else if(getPackageName().equals("com.jalmerel.shoespedometer_qdzp")||getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
									try {
										Class<?> c = Class.forName("com.jalmerel.shoespedometer.qdzp.shoes.AddNewDeviceUseBLEActivity");
										Intent intent = new Intent(AddNewDeviceAActivity.this, c);
										intent.putExtra("macId", macId);
										intent.putExtra("macId_", results);
										intent.putExtra("chip", chip);
										startActivity(intent);
										finish();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
										finish();
									}
								} else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
									try {
										Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuxin.shoes.AddNewDeviceUseBLEActivity");
										Intent intent = new Intent(AddNewDeviceAActivity.this, c);
										intent.putExtra("macId", macId);
										intent.putExtra("macId_", results);
										intent.putExtra("chip", chip);
										startActivity(intent);
										finish();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
										finish();
									}
								} else if(getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
									try {
										Class<?> c = Class.forName("com.jalmerel.shoespedometer.tebuertong.shoes.AddNewDeviceUseBLEActivity");
										Intent intent = new Intent(AddNewDeviceAActivity.this, c);
										intent.putExtra("macId", macId);
										intent.putExtra("macId_", results);
										intent.putExtra("chip", chip);
										startActivity(intent);
										finish();
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
										finish();
									}
								}
							} else {
								// The server's own "msg" text is shown as-is when it refuses the
								// serial.
								String message = jsonObject.getString("msg");
								final MessageDialogNew dialog = new MessageDialogNew(
										AddNewDeviceAActivity.this);
								dialog.setTitleText("提示");
								dialog.setContentText(message);
								dialog.setIsOneButton(true);
								dialog.setSingleButtonText("确定");
								dialog.setOnSingleButtonClick(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										finish();
										dialog.dismiss();
									}
								});
								dialog.show();
							}
						} else {
							final MessageDialogNew dialog = new MessageDialogNew(
									AddNewDeviceAActivity.this);
							dialog.setTitleText("提示");
							dialog.setContentText(re.getMsg());
							dialog.setIsOneButton(true);
							dialog.setSingleButtonText("确定");
							dialog.setOnSingleButtonClick(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}

					@Override
					public void onError() {
						// Fixed network-failure message; like the other dialogs, its button
						// finishes the activity so the user starts scanning again from the calling
						// screen.
						final MessageDialogNew dialog = new MessageDialogNew(
								AddNewDeviceAActivity.this);
						dialog.setTitleText("提示");
						dialog.setContentText("网络异常，请检查网络连接");
						dialog.setIsOneButton(true);
						dialog.setSingleButtonText("确定");
						dialog.setOnSingleButtonClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
								dialog.dismiss();
							}
						});
						dialog.show();
					}

				});
	}


}
