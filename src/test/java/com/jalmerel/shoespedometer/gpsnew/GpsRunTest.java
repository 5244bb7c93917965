/*
 * Runs whole GPS runs through the home map and checks each place a finished run reaches: the local
 * record and its detail row, the run service's notification, the share flow and the server's list.
 * A run stopped too short leaves no record, while a run of 1.2 km is stored as uploaded with one
 * pace entry. The second test seeds the server through HomeMainDataLogic and checks that the
 * history screen pulls those runs into the database and sums them by month. The helpers hold
 * asynchronous callback results in one-slot arrays that Host.waitFor polls.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * A free GPS run: recorded from the route, saved, uploaded, on the history list; a too short one is discarded.
 * The history of a user on a new phone, from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsRunTest {

	@Test
	public void aShortRunIsDiscardedAndA1200mRunIsSavedWithOnePacePerKm() throws Exception {
		Host host = Runs.gpsHome("13800001801");

		// 30 m, then stop: nothing may be kept
		Runs.start(host, Runs.north(new double[] { 6, 5 }));
		Runs.run(host, 20);
		Runs.pauseAndStop(host);
		assertTrue(host.shows("运动距离过短"));
		host.tap("tv_ok");
		assertTrue(host.top() instanceof HomeMainGpsActivity);
		// The discard leaves the record table empty, so the later count of 1 holds only the long
		// run.
		assertTrue(GPSRunningRecordEntityManager.findAll().isEmpty());

		// 1200 m at 12 km/h (6 2/3 m every 2 s)
		Runs.standAtStart();
		Runs.start(host, Runs.north(new double[] { 1200 / 180.0, 180 }));
		// 180 fixes at 2 s take 360 s; 370 leaves a margin so the last fix has been taken.
		Runs.run(host, 370);
		assertEquals(1.2, Double.parseDouble(host.text("tv_distance")), 0.02);
		// the run's service keeps the distance in its notification
		Notification shown = shadowOf((NotificationManager) host.top().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("运动距离：" + host.text("tv_distance") + "km", shown.extras.getString(Notification.EXTRA_TEXT));
		Runs.pauseAndStop(host);
		host.tap("tv_ok");
		assertEquals("跑步结束", host.text("tv_title_text"));
		host.tap("rl_button_bottom");
		host.waitFor(10000, host.showing("iv_share"));
		assertEquals("跑步详情", host.text("tv_title_text"));

		// the pace tab lists the kilometre
		host.tap("rl_peisu");
		// 1.2 km holds one whole kilometre, so the pace list has exactly one row, numbered 1.
		assertTrue(host.shows("tv_pace_number: 1"));

		// shared to WeChat Moments (a phone with WeChat)
		HashMap<String, String> wechat = new HashMap<String, String>();
		wechat.put("userID", "wx1801");
		// Setting the installed-app map makes WeChat appear present; the finally resets it to null
		// so later tests see no WeChat even when the share check fails.
		WXAPIFactory.setInstalledApp(wechat);
		try {
			host.tap("iv_share").tap("ll_shareWechatSpace");
			assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		} finally {
			WXAPIFactory.setInstalledApp(null);
		}

		List<GPSRunningRecordEntity> saved = GPSRunningRecordEntityManager.findAll();
		assertEquals(1, saved.size());
		GPSRunningRecordEntity run = saved.get(0);
		assertEquals(1.2, run.getMileage(), 0.02);
		// IsUpdate 1 means the server took the upload; type 1 is a normal run, where
		// GpsTrackRulesTest sees 0 for an abnormal one.
		assertEquals(1, run.getIsUpdate().intValue());
		assertEquals(1, run.getType().intValue());
		// Only a loose range is checked, 30 to 200 kcal for 1.2 km.
		assertTrue("kcal " + run.getCalorie(), run.getCalorie() > 30 && run.getCalorie() < 200);
		JSONArray paces = JSON.parseArray(GPSRunningDetailDataEntityManager.find(run.getGpsRecordId()).getPaceArrJson());
		assertEquals(1, paces.size());
		assertEquals(1, paces.getJSONObject(0).getIntValue("num"));

		// the history list (the back arrow leads there) shows it, as the server lists it
		host.tap("ll_back");
		host.waitMs(2000);
		assertTrue(host.top() instanceof GPSRunningRecordActivity_tebu);
		assertEquals(String.format("%.2f", run.getMileage()), host.text("tv_each_distance"));
		// Cross-checks the local record against the server's list entry with the same gpsRecordId.
		JSONObject listed = serverRun(host, run.getGpsRecordId());
		assertEquals(run.getMileage(), listed.getFloatValue("mileage"), 0.001);
		assertEquals(1, listed.getIntValue("type"));
	}

	/** A user on a new phone: the history lists the runs that the server keeps, grouped by month with its km. */
	@Test
	public void theHistoryListsTheRunsTheServerKeepsByMonth() throws Exception {
		final Host host = Runs.gpsHome("13800001808");
		// uploaded from another phone: 5 km in December, 3.5 and 2 km in January
		upload(host, "2025-12-20 08:00:00", "5.0");
		upload(host, "2026-01-05 07:30:00", "3.5");
		upload(host, "2026-01-12 07:30:00", "2.0");

		host.tap("rl_sport_log");
		assertTrue(host.waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// Waits for both the local copy, with all three records written from the server,
				// and the drawn list; 5.00 is the older month's only run.
				return GPSRunningRecordEntityManager.findAll().size() == 3 && host.shows("tv_each_distance: 5.00");
			}
		}));
		assertTrue(host.shows("tv_start_time: 01/12 07:30"));
		assertTrue(host.shows("tv_month_sum_distance: 5.50"));
		assertTrue(host.shows("tv_month_sum_distance: 5.00"));
		assertTrue(host.shows("tv_start_time: 12/20 08:00"));
	}

	/**
	 * Uploads one run with the given start time and km and fixed other values. Any answer, success
	 * or error, ends the wait, and the code is then asserted to be 200, so a failure is reported
	 * at once rather than by a timeout.
	 */
	private static void upload(Host host, String startTime, String km) {
		final int[] code = new int[1];
		HomeMainDataLogic.uploadGPSRunningRecordData3(startTime, "1260", km, "210", "360", "10.0", "[]", "[]", "0", "1", "0",
				new CommOkhttpCallBack<JSONObject>() {
					@Override
					public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {
						code[0] = re.getCode();
					}

					@Override
					public void onError() {
						code[0] = -1;
					}
				});
		host.waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return code[0] != 0;
			}
		});
		assertEquals(200, code[0]);
	}

	/** The run as the server lists it (the list the history screen loads). */
	static JSONObject serverRun(Host host, final int gpsRecordId) {
		final JSONObject[] found = new JSONObject[1];
		HomeMainDataLogic.getGPSRunningRecordData2("", new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				JSONArray runs = JSON.parseArray(re.getData().toString());
				for (int i = 0; i < runs.size(); i++) {
					if (runs.getJSONObject(i).getIntValue("gpsRecordId") == gpsRecordId) {
						found[0] = runs.getJSONObject(i);
					}
				}
				if (found[0] == null) {
					found[0] = new JSONObject();
				}
			}

			@Override
			public void onError() {
				found[0] = new JSONObject();
			}
		});
		host.waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return found[0] != null;
			}
		});
		assertFalse("the server lists run " + gpsRecordId, found[0].isEmpty());
		return found[0];
	}
}
