/*
 * Shows the user's QR code image with their nickname and ID, all taken from the launching intent.
 * The image is read from a per-user JPEG cache file when one exists. Otherwise it is fetched from
 * the intent's URL with Universal Image Loader. The fetched bitmap is shown and, when external
 * storage is mounted, written to that cache file so the next visit reads it from disk.
 */
package com.jalmerel.shoespedometer.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码
 */
public class MyQRCodeActivity extends BaseActivity {

	private static int QR_WIDTH = 300;
	private static int QR_HEIGHT = 300;

	private ImageView imageView_QRCode;
	private TextView textView_nickName, textView_userNum;
	private String userId;
	private String nickName;
	private String userNum, qrCodeUrl2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_qr_code);
		initView();
	}

	private void initView() {
		setTitle(R.string.My_QR_code);
		// The cache path below is built from CustomConfig's user id, not from the userId extra
		// read here.
		userNum = getIntent().getStringExtra("userNum");
		nickName = getIntent().getStringExtra("nickName");
		qrCodeUrl2 = getIntent().getStringExtra("qrCodeUrl2");
		userId = getIntent().getStringExtra("userId");
		textView_nickName = (TextView) findViewById(R.id.textView_nickName);
		textView_userNum = (TextView) findViewById(R.id.textView_userNum);
		textView_nickName.setText(nickName);
		textView_userNum.setText("ID:" + userNum);
		imageView_QRCode = (ImageView) findViewById(R.id.imageView_QR_Code_Pic);
		showMyQRCode();
	}

	private void showMyQRCode() {
		// 显示二维码，本地有缓存则直接使用
		Log.e("二维码的URL=======》", qrCodeUrl2==null?"null":qrCodeUrl2);
		// The path is IMAGE_PATH, then the user id, then "MyQRCode.jpg", with nothing between
		// them. For id "42" the name ends in "42MyQRCode.jpg", so any directory separator must
		// already end IMAGE_PATH.
		File file = new File(MyApp.IMAGE_PATH+CustomConfig.INSTANCE.getUserId()+
				"MyQRCode.jpg");
		Log.e("二维码显示的名字", MyApp.IMAGE_PATH+CustomConfig.INSTANCE.getUserId()+
				"MyQRCode.jpg");
		if (file.exists()){ 
			Log.e("二维码已经存在了","二维码已经存在了");
			imageView_QRCode.setImageBitmap(BitmapFactory.decodeFile(MyApp.IMAGE_PATH+CustomConfig.INSTANCE.getUserId()+
					"MyQRCode.jpg"));
		}else{ //不存在则下载保存--查看保存的路径添加 文件夹
			Log.e("二维码没找到","二维码没找到");
			// loadImage runs asynchronously, so the ImageView stays empty until onLoadingComplete
			// delivers the bitmap.
			ImageLoader.getInstance().loadImage(qrCodeUrl2, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					// A null bitmap is only logged: nothing is shown and no cache file is written.
					if(loadedImage!=null){
						Log.e("二维码请求加载回来了", "二维码请求加载回来了");
						imageView_QRCode.setImageBitmap(loadedImage);
						//存储图片
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {// 假如是挂载在
							// mkdirs creates the image directory if needed. Without a mounted card
							// the image is still shown but not cached, so the next visit downloads
							// it again.
							File file = new File(MyApp.IMAGE_PATH);
							file.mkdirs();
							FileOutputStream fOut = null;
							String path = MyApp.IMAGE_PATH+CustomConfig.INSTANCE.getUserId()+
									"MyQRCode.jpg";
							Log.e("二维码保存的路径为", path);
							try {
								fOut = new FileOutputStream(path);
								// JPEG at quality 100 is written to exactly the path that
								// file.exists() checks above.
								loadedImage.compress(Bitmap.CompressFormat.JPEG, 100,
										fOut);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} finally {
								// flush and close run in finally so the stream is released even
								// when opening the file failed.
								try {
									if (fOut != null) {
										fOut.flush();
										fOut.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}else{
						Log.e("二维码请求加载失败了","二维码图片为null");
					}
					
				}
			});
			
		}
	}
}
