/*
 * Requests the mall, gift and community links from the server and stores them as the only
 * OfficialUrlEntity row. It reports the outcome to an optional Handler through one of three
 * message codes. The private overload sets the url field inherited from BaseLogic and sends it
 * with the inherited params through getB. The public overload supplies the callback that parses
 * and stores the reply.
 */
package com.jalmerel.shoespedometer.logic;

import android.os.Handler;

import com.jalmerel.db.base.bean.OfficialUrlEntity;
import com.jalmerel.db.base.model.OfficialUrlEntityManager;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;

import org.json.JSONObject;

public class OfficialUrlTebuxinLogic extends BaseLogic {

	private static final String TAG = OfficialUrlTebuxinLogic.class.getSimpleName();

	/**
	 * These are the what values sent to the caller's Handler: success, bad reply (a code other
	 * than 200 or a mismatched request code), and network failure.
	 */
	public static final int getOfficialUrlSuccWhat = 2000;
	public static final int getOfficialUrlDataErrorWhat = 2001;
	public static final int getOfficialUrlNetworkErrorWhat = 2002;
	/**
	 * onSuccess treats a reply carrying any other request code as a data error.
	 */
	private static final int getOfficialUrlReqCode = 1000;

	private static void getOfficialUrl(BaseCallBack<String> call, int requestId) {
		// url is a static field inherited from BaseLogic, so it is overwritten here just before
		// getB reads it.
		url = "app-pages/tebuxin-mall/getOfficialUrl.json";
		getB(url, params, call, requestId);
	}

	public static void getOfficialUrl(final Handler handler) {
		getOfficialUrl(new BaseCallBack<String>() {

			@Override
			public void onFailure(ResultError err, int reqCode) {
				Log.e(TAG, "获取示例商城链接，网络错误");
				if (handler != null) {
					handler.sendEmptyMessage(getOfficialUrlNetworkErrorWhat);
				}
			}

			@Override
			public boolean onSuccess(ResultEntity re, int reqCode) {
				if (re.code == 200 && reqCode == getOfficialUrlReqCode) {
					Log.e(TAG, "获取示例商城链接，成功");
					try {
						JSONObject jsonObj;
						jsonObj = new JSONObject(re.data);
						String url1 = "";
						// A missing key leaves its link as an empty string instead of failing the
						// whole parse.
						if (jsonObj.has("mallUrl")) {
							url1 = jsonObj.getString("mallUrl");
						}
						String url2 = "";
						if (jsonObj.has("giftUrl")) {
							url2 = jsonObj.getString("giftUrl");
						}
						String url3 = "";
						if (jsonObj.has("communityUrl")) {
							url3 = jsonObj.getString("communityUrl");
						}
						OfficialUrlEntity entity = new OfficialUrlEntity(url1, url2, url3);
						// Clearing the table first leaves only the latest set of links stored.
						OfficialUrlEntityManager.deleteAll();
						OfficialUrlEntityManager.insertOrReplace(entity);
						if (handler != null) {
							handler.sendEmptyMessage(getOfficialUrlSuccWhat);
						}
					} catch (Exception e) {
						// A JSON or database failure is only logged, and the handler receives no
						// message in that case.
						Lg.e("", e);
					}
				} else {
					Log.e(TAG, "获取示例商城链接，数据错误");
					if (handler != null) {
						handler.sendEmptyMessage(getOfficialUrlDataErrorWhat);
					}
				}
				return false;
			}

		}, getOfficialUrlReqCode);
	}
}
