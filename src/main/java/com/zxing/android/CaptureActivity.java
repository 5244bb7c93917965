/*
 * Screen that shows each camera frame handed to decodePicture and looks for a barcode or QR code
 * in it with zxing. A frame's pixels go through a luminance source and a binarizer to
 * MultiFormatReader. On a hit, handleDecode is called with the result and the frame, and then the
 * result is returned.
 */
package com.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码/条码的界面基类。子类重写 handleDecode 处理扫到的内容（记得先调用父类）。
 * 相机是设备：宿主把相机看到的画面通过 decodePicture 交给这里，用 zxing 识别，识别出来就调用 handleDecode。
 */
public class CaptureActivity extends BaseActivity {
	private static final String TAG = "CaptureActivity";

	private ImageView iv_capture_preview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		iv_capture_preview = (ImageView) findViewById(R.id.iv_capture_preview);
	}

	/**
	 * 相机拍到一帧画面：显示它，并识别其中的二维码或条码
	 * 
	 * @return 识别结果；画面里没有可识别的码时为 null
	 */
	public Result decodePicture(Bitmap picture) {
		// The frame is shown even when no code is found in it.
		iv_capture_preview.setImageBitmap(picture);
		int width = picture.getWidth();
		int height = picture.getHeight();
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		// RGBLuminanceSource turns the ARGB pixels into grey levels; HybridBinarizer thresholds
		// them by local blocks into black and white.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER lets the reader spend more time for accuracy.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		Result result;
		try {
			result = new MultiFormatReader().decode(bitmap, hints);
		} catch (NotFoundException e) {
			Lg.d(TAG, "画面中没有识别到二维码/条码");
			// Only NotFoundException is caught. A frame with no code gives null, and handleDecode
			// is not called.
			return null;
		}
		handleDecode(result, picture);
		return result;
	}

	/**
	 * 扫描成功
	 * 
	 * @param result 识别结果，result.getText() 是码的内容
	 * @param barcode 识别出码的画面
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		Lg.d(TAG, "扫描结果(" + result.getBarcodeFormat() + "): " + result.getText());
	}
}
