/*
 * Shows a two-button dialog whose picture is picked from the running application's package name.
 * The constructor inflates the layout and looks up the views at once, so callers can attach the
 * two button listeners right after construction, before showing it. No button is given a default
 * action here. Whatever the listeners do, including dismissing the dialog, is up to the caller.
 */
package com.jalmerel.shoespedometer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer_base.R;

public class DeviceHasFoundDialog extends Dialog {

	private TextView tv_ok;

	private TextView tv_no;

	private ImageView iv_img;

	public DeviceHasFoundDialog(Context context) {
		super(context, R.style.healthHintDialog);
		this.setContentView(R.layout.dialog_device_has_found);
		// initView must follow setContentView, because findViewById only searches the layout that
		// is already set.
		initView();
	}

	/**
	 * 描述: 初始化view，按应用包名选择图片
	 */
	private void initView() {
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_no = (TextView) findViewById(R.id.tv_no);
		iv_img = (ImageView) findViewById(R.id.iv_img);
		// Each branch accepts a release package name and its "_test" counterpart. The grn pair and
		// any unmatched name both end on the default image, and tebuxin and tebuertong share one
		// drawable.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {

			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img_slydu)));
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){

			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img_qdzp)));
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_grn") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_grn_test")){

			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img)));
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){

			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img_tebuxin)));
		} else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){

			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img_tebuxin)));
		} else {
			iv_img.setBackground((MyApp.getContext().getResources().getDrawable(R.drawable.dialog_device_has_found_img)));
		}
	}

	/**
	 * Binds the caller's listener to the tv_ok view. Calling it again replaces the earlier
	 * listener.
	 */
	public void setOnDoubleOneButtonClick(View.OnClickListener onclick) {
		tv_ok.setOnClickListener(onclick);
	}

	/**
	 * Binds the caller's listener to the tv_no view. It works the same way as the first setter.
	 */
	public void setOnDoubleTwoButtonClick(View.OnClickListener onclick) {
		tv_no.setOnClickListener(onclick);
	}

}
