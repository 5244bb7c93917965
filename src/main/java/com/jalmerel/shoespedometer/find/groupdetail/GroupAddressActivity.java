/*
 * Lets the user pick a group's location and returns it to the caller. The activity starts a Baidu
 * location client once and fills the empty city and address fields from the first usable fix. On
 * Done it returns a GroupEntity with city, address and coordinates. If the caller passed an entity
 * with both coordinates, those coordinates are kept and the fix only fills empty text. The client
 * is stopped on the first non-null callback and again in onDestroy.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

/**
 * 圈子据点：定位当前位置填入城市和地址(可修改)，确定后以结果码101、"gEntity"返回。
 * 由 startNewActivity 以请求码102打开。
 */
public class GroupAddressActivity extends BaseActivity implements BDLocationListener {

	/**
	 * GroupDataActivity checks these same request and result values in onActivityResult.
	 */
	private static final int REQ_ADDRESS = 102;
	private static final int RESULT_ADDRESS = 101;
	private static final String TAG_GROUP_ENTITY = "entity";

	private TextView tv_location_state;
	private EditText et_city;
	private EditText et_address;
	private LocationClient mLocationClient;
	private float mLon;
	private float mLat;
	/**
	 * True only when the passed entity had both longitude and latitude. In that case a fix never
	 * replaces them.
	 */
	private boolean mHasSavedPoint;

	/**
	 * @param entity 已有的据点(修改时)，可为null
	 */
	public static void startNewActivity(Activity activity, GroupEntity entity) {
		Intent intent = new Intent(activity, GroupAddressActivity.class);
		if (entity != null) {
			intent.putExtra(TAG_GROUP_ENTITY, entity);
		}
		activity.startActivityForResult(intent, REQ_ADDRESS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_group_address);
		setTitle(R.string.choose_group_location);
		getRightText().setVisibility(View.VISIBLE);
		getRightText().setText(R.string.done);
		getRightText().setOnClickListener(this);
		tv_location_state = (TextView) findViewById(R.id.tv_location_state);
		et_city = (EditText) findViewById(R.id.et_city);
		et_address = (EditText) findViewById(R.id.et_address);

		GroupEntity entity = (GroupEntity) getIntent().getSerializableExtra(TAG_GROUP_ENTITY);
		if (entity != null) {
			et_city.setText(entity.getCity());
			et_address.setText(entity.getAddress());
			// Missing coordinates start as 0.
			mLon = entity.getAddrLon() == null ? 0 : entity.getAddrLon();
			mLat = entity.getAddrLat() == null ? 0 : entity.getAddrLat();
			mHasSavedPoint = entity.getAddrLon() != null && entity.getAddrLat() != null;
		}

		tv_location_state.setText(R.string.locating);
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		// Coordinates are returned in gcj02. Requesting the address makes the callback carry
		// province, city and district.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stop();
	}

	/**
	 * 定到一次就停止；用户已填的地址不覆盖
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null callback leaves the client running and waiting for another.
		if (location == null) {
			return;
		}
		// Locating stops after the first non-null callback, whatever type of fix it carries.
		mLocationClient.stop();
		int type = location.getLocType();
		// Only GPS, network and offline fixes are used.
		if (type != BDLocation.TypeGPSLocation && type != BDLocation.TypeNetWorkLocation
				&& type != BDLocation.TypeOffLineLocation) {
			return;
		}
		if (!mHasSavedPoint) {
			mLon = (float) location.getLongitude();
			mLat = (float) location.getLatitude();
		}
		tv_location_state.setText(R.string.soc_located);
		// Text the user typed, or that came from the passed entity, is never overwritten.
		if (MyTextUtils.isEmpty(et_city.getText().toString()) && location.getCity() != null) {
			et_city.setText(location.getCity());
		}
		if (MyTextUtils.isEmpty(et_address.getText().toString()) && location.getCity() != null) {
			// The address is built as province + city + district, with missing parts treated as
			// empty. For example, province P, city C and no district give "PC".
			et_address.setText(nullToEmpty(location.getProvince()) + location.getCity()
					+ nullToEmpty(location.getDistrict()));
		}
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// tv_public_text is the title bar's right text, set up as Done in onCreate.
		if (v.getId() == R.id.tv_public_text) {
			String address = et_address.getText().toString().trim();
			// The address is required. The city may be empty.
			if (MyTextUtils.isEmpty(address)) {
				mToast.showToast(getString(R.string.choose_group_location));
				return;
			}
			GroupEntity gEntity = new GroupEntity();
			gEntity.setCity(et_city.getText().toString().trim());
			gEntity.setAddress(address);
			// The coordinates are 0 if there was neither a saved point nor an accepted fix.
			gEntity.setAddrLon(mLon);
			gEntity.setAddrLat(mLat);
			Intent data = new Intent();
			data.putExtra("gEntity", gEntity);
			setResult(RESULT_ADDRESS, data);
			finish();
		}
	}
}
