/*
 * Shows a loading dialog with an animated image and an optional tip text. Callers set the image
 * resource and the tip before the first show, because onCreate reads both through initData. The
 * dialog registers itself as its own dismiss listener. When the dialog is dismissed after being
 * shown, it stops the animation and hands the bitmap it built to BitmapUtil.destroyBitmap.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.utils.BitmapUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

public class LoadingDialog extends Dialog implements
		DialogInterface.OnDismissListener {

	private ImageView iv_loading;

	private TextView tv_tips;

	/**
	 * -1 means no custom image, so initData uses R.drawable.img_loading.
	 */
	private int loadingImgID = -1;

	private Bitmap bitmap;

	private Context context;

	private String tips;

	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialog);
		this.context = context;
		setOnDismissListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		initView();
		initData();
	}

	/**
	 * 描述: 初始化view
	 */
	private void initView() {
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		tv_tips = (TextView) findViewById(R.id.tv_tips);
	}

	/**
	 * 描述: 初始化数据
	 */
	private void initData() {
		// The thumbnail is square, with both sides taken from one dimension resource.
		int width = (int) context.getResources().getDimension(
				R.dimen.dialog_loading_img_width_and_height);
		int height = width;
		if (loadingImgID != -1) {
			bitmap = BitmapUtil.createImageThumbnail(context, loadingImgID,
					width, height);
			iv_loading.setImageBitmap(bitmap);
		} else {
			bitmap = BitmapUtil.createImageThumbnail(context,
					R.drawable.img_loading, width, height);
			iv_loading.setImageBitmap(bitmap);
		}
		Animation anim1 = AnimationUtils.loadAnimation(context,
				R.anim.anim_dialog_loading);
		iv_loading.startAnimation(anim1);
		// When the tip is empty, the text from the layout stays as it is.
		if(!MyTextUtils.isEmpty(tips)){
			tv_tips.setText(tips);
		}
	}

	/**
	 * 描述: 设置提示
	 * 
	 * @param tips
	 */
	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setLoadingImgID(int id) {
		loadingImgID = id;
	}

	/**
	 * Clears the animation before destroying the bitmap, so the view stops animating before its
	 * bitmap is released.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		iv_loading.clearAnimation();
		BitmapUtil.destroyBitmap(bitmap);
	}

}
