/*
 * Checks the GPS home map in two states after seeding the server with one uploaded run. With
 * LocationClient given no route, the first signal bar shows its off drawable and the run button
 * warns, while the overview already shows the seeded run. After standing at the route start and
 * locating again, all five bars show the on drawable and the city's weather fills in. The bar
 * helper tells on from off by the resource a view's background was made from.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.jalmerel.host.Host;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer_tebuxin.R;

/**
 * The GPS home map: without a fix the signal bars are off and the run button warns; with fixes the bars, the
 * weather of the phone's city and the overview the server keeps of the user's runs show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsHomeTest {

	@Test
	public void theGpsHomeShowsSignalWeatherAndTheServersOverview() throws Exception {
		final Host host = Runs.user("13800001807");
		// a run of 3.5 km that the user uploaded from another phone
		final int[] uploaded = new int[1];
		HomeMainDataLogic.uploadGPSRunningRecordData3("2026-01-05 07:30:00", "1260", "3.5", "210", "360", "10.0", "[]",
				"[]", "0", "1", "0", new CommOkhttpCallBack<JSONObject>() {
					@Override
					public void onSuccess(ResultEntity<JSONObject> re, int reqCode) {
						uploaded[0] = re.getCode();
					}

					@Override
					public void onError() {
						uploaded[0] = -1;
					}
				});
		assertTrue(host.waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return uploaded[0] == 200;
			}
		}));

		// indoors: no fix
		LocationClient.setRoute(null, null, null, null);
		host.tap("iv_goto_gps_running");
		host.waitMs(3000);
		assertEquals(R.drawable.gps_sign_b, bar(host, "iv_gps_a"));
		// Sum and last distance are both 3.50 because the seeded 3.5 km run is the only one, hence
		// the count of 1.
		assertTrue(host.shows("tv_sum_distance: 3.50"));
		assertTrue(host.shows("tv_last_distance: 3.50"));
		assertTrue(host.shows("tv_movement_count: 1"));
		host.tap("iv_run_button");
		assertTrue(host.shows("GPS信号弱，可能无法记录轨迹"));
		host.tap("tv_no");

		// outdoors: fixes of 5 m
		Runs.standAtStart();
		host.tap("iv_location_button");
		host.waitMs(3000);
		for (String bar : new String[] { "iv_gps_a", "iv_gps_b", "iv_gps_c", "iv_gps_d", "iv_gps_e" }) {
			assertEquals(bar, R.drawable.gps_sign_a, bar(host, bar));
		}
		assertTrue(host.shows("tv_city_name: 上海"));
		// Only the shape is checked: digits, a space, then one of six level words.
		assertTrue(host.text("tv_pm25").matches("\\d+ (优|良|轻度污染|中度污染|重度污染|严重污染)"));
		assertTrue(host.text("tv_city_temperature_num").matches("-?\\d+"));

		host.tap("rl_back_shoes_home");
		assertTrue(host.on(MainActivity.class).call());
	}

	/**
	 * Robolectric's shadow of the background drawable records the resource id it was inflated
	 * from, which tells gps_sign_a from gps_sign_b.
	 */
	private static int bar(Host host, String idName) {
		return shadowOf(host.find(idName).getBackground()).getCreatedFromResId();
	}
}
