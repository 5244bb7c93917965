package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.GPSRunningUnexpectedExitEntityManager;
import com.jalmerel.host.Host;

/**
 * 1.5 the rules of the live track: each segment is coloured by its speed in four bands (under 9 km/h a full green
 * channel, 9–12 yellow to orange, 12–20 red to orange, from 20 red); a jump of 200 m or more within 20 s is dotted and marks the run abnormal; so does a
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
		Runs.run(host, 90);
		GPSRunningRecordEntity run = stopAndSave(host);
		List<PolylineOptions> lines = new ArrayList<PolylineOptions>();
		for (Object o : ((MapView) host.find("mapView_running")).getMap().getOverlayOptions()) {
			if (o instanceof PolylineOptions) {
				lines.add((PolylineOptions) o);
			}
		}
		JSONArray points = JSON.parseArray(GPSRunningDetailDataEntityManager.find(run.getGpsRecordId()).getLocationArrJson());
		assertEquals(points.size(), lines.size());
		boolean[] bands = new boolean[4];
		int dotted = 0;
		for (int i = 0; i < lines.size(); i++) {
			float speed = points.getJSONObject(i).getFloatValue("speed");
			int c = lines.get(i).getColor();
			int alpha = c >>> 24, red = (c >> 16) & 0xff, green = (c >> 8) & 0xff, blue = c & 0xff;
			String seg = "segment " + i + " at " + speed + " km/h: " + Integer.toHexString(c);
			if (points.getJSONObject(i).getFloatValue("distance") >= 200) {
				assertTrue(seg, lines.get(i).isDottedLine());
				assertEquals(seg, 0x002fb700, c);
				dotted++;
				continue;
			}
			assertFalse(seg, lines.get(i).isDottedLine());
			assertEquals(seg, 0xff, alpha);
			assertEquals(seg, 0, blue);
			if (speed < 9) {
				assertEquals(seg, 0xff, green);
				bands[0] = true;
			} else if (speed < 12) {
				assertTrue(seg, red == 0xff && green >= 0x7f);
				bands[1] = true;
			} else if (speed < 20) {
				assertTrue(seg, red == 0xff && green <= 0x7f);
				bands[2] = true;
			} else {
				assertEquals(seg, 0xffff0000, c);
				bands[3] = true;
			}
		}
		assertTrue(bands[0] && bands[1] && bands[2] && bands[3]);
		assertEquals(1, dotted);
		assertEquals("the jump marks the run abnormal", 0, run.getType().intValue());
		assertTrue(host.shows("数据异常"));
		host.tap("tv_zhidaole");

		// 45 km/h for 8 s, a walk, then 45 km/h for over 10 s
		host.tap("ll_back");
		host.waitFor(10000, host.on(GPSRunningRecordActivity_tebu.class));
		host.back();
		Runs.standAtStart();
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
		return all.get(all.size() - 1);
	}
}
