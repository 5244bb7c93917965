/*
 * Feeds routes of set speeds into a GPS run and checks the rules on the live map and on the saved
 * record. The first run's four 16 s legs each add segments, whose colours are sorted into the
 * bands by their red and green channels; its 250 m fix must mark the run abnormal. The second run
 * checks the sustained-speed rule through the unexpected-exit record, which reads 1 while the run
 * is still normal and 0 once it is not.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.GPSRunningUnexpectedExitEntityManager;
import com.jalmerel.host.Host;

/**
 * The rules of the live track: each segment is coloured by its speed in four bands (under 9 km/h a full green
 * channel, 9–12 yellow to orange, 12–20 red to orange, from 20 red), as the map shows it; a jump of 200 m or more within 20 s marks the run abnormal; so does a
 * speed held too long (37 km/h for 10 s), but not a shorter burst.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsTrackRulesTest {

	@Test
	public void segmentsAreColouredBySpeedAndJumpsAndSustainedSpeedMarkTheRunAbnormal() {
		Host host = Runs.gpsHome("13800001804");

		// 5.4, 10.8, 16.2 and 23.4 km/h, a jump of 250 m, then walking
		Runs.start(host, Runs.north(new double[] { 3, 8 }, new double[] { 6, 8 }, new double[] { 9, 8 },
				new double[] { 13, 8 }, new double[] { 250, 1 }, new double[] { 3, 3 }));
		// the track as the map shows it around the runner, leg by leg: a colour of each band
		boolean[] bands = new boolean[4];
		for (int leg = 0; leg < 4; leg++) {
			// Each leg is 8 fixes at 2 s, so 16 s moves the run onto the next speed.
			Runs.run(host, 16);
			for (int c : Runs.trackColours(host, "mapView_running")) {
				int red = (c >> 16) & 0xff, green = (c >> 8) & 0xff;
				// Red below full means band 0 (green); green at 0 means band 3 (red); green of at
				// least 0x7f, half scale, means band 1; anything else is band 2.
				bands[red < 0xff ? 0 : green == 0 ? 3 : green >= 0x7f ? 1 : 2] = true;
			}
		}
		assertTrue(java.util.Arrays.toString(bands), bands[0] && bands[1] && bands[2] && bands[3]);
		// 26 s covers the jump fix and the walk's three fixes with a margin.
		Runs.run(host, 26);
		GPSRunningRecordEntity run = stopAndSave(host);
		assertEquals("the jump marks the run abnormal", 0, run.getType().intValue());
		assertTrue(host.shows("数据异常"));
		host.tap("tv_zhidaole");

		// 45 km/h for 8 s, a walk, then 45 km/h for over 10 s
		host.tap("ll_back");
		host.waitFor(10000, host.on(GPSRunningRecordActivity_tebu.class));
		host.back();
		Runs.standAtStart();
		// {25, 5}: 25 m per 2 s is 45 km/h, and five fixes span 8 s; {25, 12} spans 22 s.
		Runs.start(host, Runs.north(new double[] { 25, 5 }, new double[] { 3, 4 }, new double[] { 25, 12 }));
		Runs.run(host, 20);
		assertEquals("a burst is no abnormal run", 1, GPSRunningUnexpectedExitEntityManager.find().getType().intValue());
		Runs.run(host, 30);
		assertEquals(0, GPSRunningUnexpectedExitEntityManager.find().getType().intValue());
		run = stopAndSave(host);
		assertEquals(0, run.getType().intValue());
		assertTrue(host.shows("数据异常"));
	}

	private static GPSRunningRecordEntity stopAndSave(Host host) {
		Runs.pauseAndStop(host);
		host.tap("tv_ok").tap("rl_button_bottom");
		assertTrue(host.waitFor(10000, host.showing("iv_share")));
		List<GPSRunningRecordEntity> all = GPSRunningRecordEntityManager.findAll();
		// The last record is the one just saved, since the first run's record is still stored.
		return all.get(all.size() - 1);
	}
}
