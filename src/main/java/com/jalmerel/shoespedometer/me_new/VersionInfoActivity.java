/*
 * Shows app versions with their change notes, loaded once when the screen is created. onCreate
 * attaches an adapter that reads mList directly, then loadVersionInfo shows a loading dialog and
 * calls CheckVersionLogic.checkVersion2. Both callbacks dismiss the dialog, clear mList, fill it
 * if they can and end in showList. showList adds a single row for the installed version whenever
 * mList is still empty, then refreshes the adapter, so the list stays empty only if the installed
 * package info cannot be read.
 */
package com.jalmerel.shoespedometer.me_new;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.VersionInfoEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.CheckVersionLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本信息：各版本号及其更新内容，取自版本检测接口的 versionList（没有时只列最新版本）；
 * 取不到时显示当前安装的版本。
 */
public class VersionInfoActivity extends BaseActivity {
	/**
	 * Passed to checkVersion2 and handed back as requestCode in onSuccess, where it is not read.
	 */
	private static final int REQ_VERSION_INFO = 0x2002;
	private List<VersionInfoEntity> mList = new ArrayList<VersionInfoEntity>();
	private VersionInfoAdapter mAdapter;

	public static void startNewActiity(Activity activity) {
		Intent intent = new Intent(activity, VersionInfoActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_version_info);
		setTitle(R.string.acc_version_info);
		ListView listView = (ListView) findView(R.id.lv_version_info);
		mAdapter = new VersionInfoAdapter();
		listView.setAdapter(mAdapter);
		loadVersionInfo();
	}

	private void loadVersionInfo() {
		showLoadDialog(getString(R.string.loading));
		CheckVersionLogic.checkVersion2(new CommOkhttpCallBack<JSONObject>() {

			@Override
			public void onSuccess(ResultEntity<JSONObject> re, int requestCode) {
				dismissLoadDialog();
				mList.clear();
				// Any other code, or no data, skips parsing and leaves mList empty, so showList
				// falls back to the installed-version row.
				if (re.getCode() == 200 && re.getData() != null) {
					try {
						// The data is turned into text and parsed again. An exception part-way
						// through the loop below is only logged, and the entries already added
						// stay in the list.
						JSONObject data = JSON.parseObject(re.getData().toString());
						// versionList wins when present: each element becomes a row from its
						// VersionNumber and content keys. An empty array adds nothing, which again
						// leads to the installed-version row. The single versionName/content pair
						// is used only when versionList is absent and versionName is non-null.
						JSONArray versionList = data.getJSONArray("versionList");
						if (versionList != null) {
							for (int i = 0; i < versionList.size(); i++) {
								JSONObject obj = versionList.getJSONObject(i);
								mList.add(new VersionInfoEntity(obj.getString("VersionNumber"), obj.getString("content")));
							}
						} else if (data.getString("versionName") != null) {
							mList.add(new VersionInfoEntity(data.getString("versionName"), data.getString("content")));
						}
					} catch (Exception e) {
						Lg.e("", e);
					}
				}
				showList();
			}

			@Override
			public void onError() {
				dismissLoadDialog();
				// On a network error the toast is shown and the list falls back to the installed
				// version alone.
				mToast.showToast(getString(R.string.network_exception));
				mList.clear();
				showList();
			}
		}, REQ_VERSION_INFO);
	}

	private void showList() {
		if (mList.isEmpty()) {
			try {
				String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				// The installed version is shown with the Current_version string where change
				// notes would be.
				mList.add(new VersionInfoEntity(versionName, getString(R.string.Current_version)));
			} catch (PackageManager.NameNotFoundException e) {
				Lg.e("", e);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private class VersionInfoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// No view holder is kept, so both TextViews are looked up again on every bind.
				convertView = LayoutInflater.from(VersionInfoActivity.this).inflate(R.layout.list_version_info, parent, false);
			}
			VersionInfoEntity entity = mList.get(position);
			((TextView) convertView.findViewById(R.id.tv_version_number)).setText("V" + entity.VersionNumber);
			((TextView) convertView.findViewById(R.id.tv_version_content)).setText(entity.content);
			return convertView;
		}
	}
}
