/*
 * Makes each run's upload fail once through StubServer and walks the three ways the run is
 * uploaded later. These are the retry button on the failure dialog, the upload button on the
 * detail reached from the history, and the history opening a detail from the server once local
 * detail data is deleted. findAll(0) and findAll(1) split the records into not uploaded and
 * uploaded, which is how each step is checked.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.stubserver.StubServer;

/** A run whose upload fails is kept and uploaded again: at once (retry), or later from the history and its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsUploadRetryTest {

	private static final String UPLOAD = "/gpsRun/uploadGpsRecordV2.htm";

	@Test
	public void aRunWhoseUploadFailsIsKeptAndUploadedAgain() throws Exception {
		final Host host = Runs.gpsHome("13800001803");

		// the upload fails: the run is kept on the phone, not uploaded; "retry" uploads it
		runAndSave(host, 40);
		assertTrue(host.shows("上传失败，当前网络不佳"));
		// 40 fixes of 8 m give 0.32 km.
		GPSRunningRecordEntity kept = GPSRunningRecordEntityManager.findAll(0).get(0);
		assertEquals(0.32, kept.getMileage(), 0.02);
		host.tap("tv_no");
		assertTrue(host.waitFor(10000, host.showing("iv_share")));
		assertTrue(GPSRunningRecordEntityManager.findAll(0).isEmpty());
		GPSRunningRecordEntity first = GPSRunningRecordEntityManager.findAll(1).get(0);
		GpsRunTest.serverRun(host, first.getGpsRecordId());

		// the next one fails too; "later" leads to the history, which marks it; its detail uploads it
		host.back().tap("tv_ok");
		assertTrue(host.waitFor(10000, host.on(GPSRunningRecordActivity_tebu.class)));
		host.back();
		Runs.standAtStart();
		runAndSave(host, 60);
		host.tap("tv_ok");
		assertTrue(host.waitFor(10000, host.on(GPSRunningRecordActivity_tebu.class)));
		host.waitMs(1000);
		// 60 fixes of 8 m give 0.48 km; this row and its not-uploaded marks identify the failed
		// run.
		assertTrue(host.shows("tv_each_distance: 0.48"));
		assertTrue(host.find("rl_unupdate").isShown());
		assertTrue(host.find("iv_unupdate_item").isShown());
		// Position 1 is this newer run and position 2 the first one, as the distance checked on
		// each shows.
		host.item("listView", 1);
		assertTrue(host.on(GPSRunningActivity.class).call());
		assertTrue(host.shows("tv_distance: 0.48"));
		assertTrue(host.waitFor(5000, trackDrawn(host)));
		host.tap("ll_upload");
		assertTrue(host.waitFor(10000, host.showing("iv_share")));
		assertTrue(GPSRunningRecordEntityManager.findAll(0).isEmpty());
		GPSRunningRecordEntity second = null;
		for (GPSRunningRecordEntity r : GPSRunningRecordEntityManager.findAll(1)) {
			if (!r.getGpsRecordId().equals(first.getGpsRecordId())) {
				second = r;
			}
		}
		assertEquals(0.48, GpsRunTest.serverRun(host, second.getGpsRecordId()).getFloatValue("mileage"), 0.01);

		// the same runs on a phone without their details: the detail comes from the server
		GPSRunningDetailDataEntityManager.deleteAll(first.getGpsRecordId());
		host.back();
		host.item("listView", 2);
		assertTrue(host.waitFor(10000, trackDrawn(host)));
		assertTrue(host.shows("tv_distance: 0.32"));
		assertEquals(first.getGpsRecordId(), GPSRunningDetailDataEntityManager.find(first.getGpsRecordId()).getGpsRecordId());
	}

	/** Runs {@code fixes} × 8 m, stops and saves, while the upload fails once. */
	private static void runAndSave(Host host, int fixes) {
		Runs.start(host, Runs.north(new double[] { 8, fixes }));
		// One fix every 2 s takes fixes × 2 s; 10 s more lets the last fix arrive before stopping.
		Runs.run(host, fixes * 2 + 10);
		Runs.pauseAndStop(host);
		host.tap("tv_ok");
		// The outage is armed after the first dialog and before the button that uploads, so the
		// single failure hits that upload; the awaited tv_no belongs to the failure dialog.
		StubServer.outage(UPLOAD, 1);
		host.tap("rl_button_bottom");
		host.waitFor(10000, host.showing("tv_no"));
	}

	/** The detail map shows the track: speed-coloured lines. */
	private static Callable<Boolean> trackDrawn(final Host host) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return !Runs.trackColours(host, "mapView_detail").isEmpty();
			}
		};
	}
}
