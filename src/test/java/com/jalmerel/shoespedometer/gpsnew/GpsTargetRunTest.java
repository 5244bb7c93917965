/*
 * Sets voice, map style and target on the settings screen and reads each choice back from its
 * store: MapShowAndVoiceTipsEntityManager, SPUtils and SportsMovementPlanEntityManager. The
 * following run must use the satellite map, count the distance down from the target and freeze its
 * clock at the target while fixes keep coming. The saved record keeps map type 1, and the home map
 * afterwards still shows the target next to the last run.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.MapShowAndVoiceTipsEntityManager;
import com.jalmerel.db.base.model.SportsMovementPlanEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.utils.SPUtils;

/** The sports settings (voice, map style, voice gender) and a target; a run with that target ends at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsTargetRunTest {

	@Test
	public void aDistanceTargetSetInTheSettingsEndsTheRunAtIt() {
		Host host = Runs.gpsHome("13800001802");

		// settings: voice prompts off, satellite map, male voice, then a target of 1.0 km (the first the picker offers)
		host.tap("iv_setting_button");
		host.tap("switch_voice").waitMs(500);
		assertFalse(MapShowAndVoiceTipsEntityManager.find().getVoiceSwitchState());
		host.tap("inc_plane_map").tap("inc_satellite_voice_man");
		assertEquals(1, MapShowAndVoiceTipsEntityManager.find().getMapState().intValue());
		// The default passed is true, so false proves the male voice choice was written.
		assertFalse(SPUtils.getValue(host.top(), "voice_select_woman", true));
		host.tap("inc_by_distance");
		host.pick("numberPicker", 0).tap("tv_button_bottom");
		assertTrue(host.top() instanceof HomeMainGpsActivity);
		assertEquals(1.0f, SportsMovementPlanEntityManager.find().getNumber(), 0f);
		assertTrue(host.shows("tv_sum_distance_text: 目标距离(km)"));
		assertTrue(host.shows("tv_sum_distance: 1.00"));

		// the run counts down the distance left and ends at 1 km, though the runner goes on to 1.2 km
		Runs.start(host, Runs.north(new double[] { 8, 150 }));
		assertEquals(BaiduMap.MAP_TYPE_SATELLITE, ((MapView) host.find("mapView_running")).getMap().getMapType());
		assertTrue(host.shows("tv_hint_target_text: 剩余距离(km)"));
		Runs.run(host, 120);
		double left = Double.parseDouble(host.text("tv_distance"));
		// After 120 s, 60 fixes × 8 m = 0.48 km are run, leaving 0.52 km of the 1.0 km target.
		assertTrue("left " + left, left > 0.4 && left < 0.6);
		// 190 s more reach 310 s; the target falls at fix 125, 250 s in, well before the route
		// ends.
		Runs.run(host, 190);
		assertTrue(host.shows("tv_target_text: 目标完成"));
		String time = host.text("tv_time");
		Runs.run(host, 20);
		assertEquals("the run's clock stops at the target", time, host.text("tv_time"));

		Runs.pauseAndStop(host);
		host.tap("tv_ok").tap("rl_button_bottom");
		assertTrue(host.waitFor(10000, host.showing("iv_share")));
		GPSRunningRecordEntity run = GPSRunningRecordEntityManager.findAll().get(0);
		// Map type 1 is the satellite style set above, stored with the run.
		assertEquals(1, run.getMapType().intValue());

		// back on the GPS home map: the target and the last run in its unit
		host.back();
		host.waitFor(10000, host.on(GPSRunningRecordActivity_tebu.class));
		host.back();
		assertTrue(host.top() instanceof HomeMainGpsActivity);
		assertTrue(host.shows("tv_sum_distance: 1.00"));
		assertTrue(host.shows("tv_last_distance: " + String.format("%.2f", run.getMileage())));
		assertTrue(host.shows("tv_movement_count: 1"));
	}
}
