/*
 * Starts the AMap run screen directly by its class and gives LocationManagerProxy a straight
 * northward route. It runs, then stops through the slider, and checks that the run lands in
 * RecordActivity.curRunEntity and on DrawMapDetailActivity with its track drawn. Going back must
 * leave the run screen reset to zero.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;

import com.amap.api.location.LocationManagerProxy;
import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.home.RecordActivity;

/**
 * The old AMap run screen (nothing in the app opens it; started here by its class): a run on the AMap location
 * stand-in's route, stopped from its slider, saved into the day's data and shown by DrawMapDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class DrawMapByGpsTest {

	@Test
	public void aRunOnTheOldMapScreenIsSavedAndShownInItsDetail() throws Exception {
		final Host host = Runs.user("13800001806");
		// the start button reads "开始跑步" once the phone has moved and GPS is good
		LocationManagerProxy.setRoute(Runs.north(new double[] { 12, 80 }));
		host.launch(new Intent(RuntimeEnvironment.getApplication(), DrawMapByGpsActivity.class));
		host.waitMs(2000);
		assertTrue(host.shows("btn_start: 开始跑步"));
		host.tap("btn_start");
		host.waitMs(4000);
		Runs.run(host, 100);
		double km = Double.parseDouble(host.text("tv_distance"));
		// The distance is read before stopping so the saved record can be compared with it.
		assertTrue("km " + km, km > 0.4);

		// slide to pause, then the stop button of the opened slider
		host.swipe("drawRoundRectView");
		host.waitMs(1000);
		host.touch("drawRoundRectView", 0.25f);
		assertTrue(host.waitFor(5000, host.on(DrawMapDetailActivity.class)));
		// curRunEntity is a static on RecordActivity, so the detail screen's run can be read
		// without finding the screen; type 2 is what this screen saves.
		assertEquals(2, RecordActivity.curRunEntity.type);
		assertEquals(km, RecordActivity.curRunEntity.distance, 0.01);
		// The detail formats the same distance to two decimals, e.g. 0.61 from 0.6103.
		assertTrue(host.shows("tv_distance: " + String.format("%.2f", RecordActivity.curRunEntity.distance)));
		assertTrue(host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !Runs.trackColours(host, "mapView_detail").isEmpty();
			}
		}));
		// back: the run screen starts afresh
		host.back();
		assertTrue(host.waitFor(5000, host.on(DrawMapByGpsActivity.class)));
		assertTrue(host.shows("tv_distance: 0.00"));
	}
}
