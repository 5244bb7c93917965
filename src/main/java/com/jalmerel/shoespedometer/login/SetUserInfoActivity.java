/*
 * Profile setup screen where the user picks an avatar from a gallery and enters a nickname, both
 * prefilled from the stored user. On "next" a non-empty nickname is required; the choices are then
 * written into the stored UserInfoEntity, SetUserInfoFragment is added under its tag, and the
 * avatar widgets are hidden. A local "REGISTER_OVER" broadcast finishes the screen. The receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.jalmerel.shoespedometer.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.ImageGallery;
import com.jalmerel.shoespedometer.weight.ImageGalleryAdapter;
import com.jalmerel.shoespedometer_base.R;

public class SetUserInfoActivity extends BaseActivity {
	/**
	 * Intent extra keys used by both startNewActivity overloads.
	 */
	private static final String TAG_DATA = "data";
	public static final String TAG_PWD = "pwd";
	private EditText mNickName;
	/**
	 * Kept in a field so that onDestroy unregisters the same receiver instance.
	 */
	BroadcastReceiver br;

	public static void startNewActivity(Activity activity,
			UserInfoEntity entity, String password) {
		Intent intent = new Intent(activity, SetUserInfoActivity.class);
		intent.putExtra(TAG_DATA, entity);
		intent.putExtra(TAG_PWD, password);
		activity.startActivity(intent);
	}

	public static void startNewActivity(Activity activity, UserInfoEntity entity) {
		Intent intent = new Intent(activity, SetUserInfoActivity.class);
		intent.putExtra(TAG_DATA, entity);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.loginHistoryActivities.add(this);
		setContentLayout(R.layout.activity_set_userinfo);

		inintView();
		initData();
		
		LocalBroadcastManager lbm=LocalBroadcastManager.getInstance(mActivity);
		br = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// 注册成功结束本页面
				finish();
				
			}
		};
		lbm.registerReceiver(br, new IntentFilter("REGISTER_OVER"));
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(br);
	}

	private void initData() {
		setTitle("头像昵称");
	}

	private void inintView() {
		ImageGallery ig_avator = (ImageGallery) findView(com.jalmerel.shoespedometer_tebuxin.R.id.ig_avator);
		TextView next = (TextView) findView(R.id.next);
		mNickName = (EditText) findView(com.jalmerel.shoespedometer_tebuxin.R.id.nickname);
		ImageGalleryAdapter adapter= new ImageGalleryAdapter(this);
		// The screen is prefilled from the stored user, not from the intent extras.
		UserInfoEntity entity=UserInfoEntityManager.find();
		if(!MyTextUtils.isEmpty(entity.getNickName())){
			mNickName.setText(entity.getNickName());
		}else{
			// Default nickname when the stored user has none.
			mNickName.setText("爱跑酷");
		}
		String ssoAvator=entity.getImageUrl();
		if(!MyTextUtils.isEmpty(ssoAvator)){
			// A stored avatar URL is passed to the adapter, and the gallery opens on its position;
			// with no URL the position is looked up with an empty string.
			adapter.setWechatAvator(ssoAvator);
			ig_avator.setAdapter(adapter);
			ig_avator.setSelection(adapter.getSelectedPostion(ssoAvator));
		}else{
			ig_avator.setAdapter(adapter);
			ig_avator.setSelection(adapter.getSelectedPostion(""));
		}
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.next) {
			// Any nickname MyTextUtils treats as empty shows the toast and keeps the user on this
			// step.
			if (MyTextUtils.isEmpty(mNickName.getText().toString())) {
				mToast.showToast("昵称不能为空");
			} else {
				setUserInfo();
				FragmentManager manager = getSupportFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				SetUserInfoFragment fragment = new SetUserInfoFragment();
				// GenderFragment looks this fragment up by the same tag.
				ft.add(com.jalmerel.shoespedometer_tebuxin.R.id.container, fragment, "SetUserInfoFragment");
				ft.commit();
				// The layout is set again and its avatar gallery, label and info block are hidden,
				// so the gallery step is not shown with the fragment's pages.
				setContentView(R.layout.activity_set_userinfo);
				ImageGallery ig_avator = (ImageGallery) findView(com.jalmerel.shoespedometer_tebuxin.R.id.ig_avator);
				TextView tv_avator=(TextView) findView(R.id.tv_avator);
				RelativeLayout ly_info=(RelativeLayout) findView(R.id.ly_info);
				ig_avator.setVisibility(View.GONE);
				tv_avator.setVisibility(View.GONE);
				ly_info.setVisibility(View.GONE);
			}
		}
	}

	private void setUserInfo() {
		ImageGallery ig_avator = (ImageGallery) findView(com.jalmerel.shoespedometer_tebuxin.R.id.ig_avator);
		UserInfoEntity entity = UserInfoEntityManager.find();
		// The focused gallery item's tag holds either a remote avatar address or a local image
		// name.
		String image = ig_avator.focusView.getTag().toString();
		// A tag containing "http" is stored as the image URL and in CustomConfig; any other tag,
		// such as a built-in avatar name, is stored as the image name.
		if (!MyTextUtils.isEmpty(image)&&image.contains("http")) { // 是第三方头像
			entity.setImageUrl(image);
			CustomConfig.INSTANCE.setImageUrl(image);
		} else {
			entity.setImageName(image);
		}
		entity.setNickName(mNickName.getText().toString());
		// A failed save is only logged. onClick still goes on to add the fragment.
		try {
			UserInfoEntityManager.insertOrReplace(entity);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}
}
