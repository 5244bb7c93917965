/*
 * Binds an insole by scanning its label from the Shoes tab, then starts a run from the GPS home
 * with the shoe model chosen. GpsAndSmartshoesRunningActivity then connects to the insole and
 * records its steps beside a LocationClient route. StubServer makes the first upload fail once;
 * the retry must leave a single record marked uploaded, with runType 2 both on the phone and on
 * the server. The same detail screen must open again from the history list. The insole's command
 * log shows what the screen sent it: GAIT once connected and REOF by the time the detail opens.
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

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningDetailDataEntityManager;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.ChooseRunningModelActivity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.GpsAndSmartshoesRunningActivity;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.GpsAndSmartshoesRunningDetailActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer_tebuxin.R;
import com.jalmerel.stubserver.StubServer;

/**
 * The run with the smart shoe: the run-model choice shows the bound shoe; the run connects to the insole
 * (gait mode), counts its steps beside the GPS track, uploads both (again after a failed try, keeping one record) and
 * opens the run's detail, also from the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class GpsShoesRunTest {

	@Test
	public void aRunWithTheShoeCountsItsStepsAndUploadsThemWithTheTrack() throws Exception {
		final Host host = Runs.user("13800001805");
		// the shoe: Shoes tab → add → the insole's label → bind
		host.tap("tab_shoes").tap("rl_add").scan(host.insole().label(360));
		assertTrue(host.waitFor(20000, host.showing("tv_ok")));
		host.tap("tv_ok");
		assertTrue(host.waitFor(10000, host.showing("tv_start_binding")));
		host.waitMs(1500);
		host.tap("tv_start_binding");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));

		host.tap("tab_home").tap("iv_goto_gps_running");
		host.waitMs(2000);
		host.tap("iv_run_button");
		assertTrue(host.on(ChooseRunningModelActivity.class).call());
		assertTrue(host.shows("tv_shoes_name: 智能跑鞋 轻风"));
		host.tap("fl_use_shoes");
		assertTrue(host.on(GpsAndSmartshoesRunningActivity.class).call());
		// connected (the insole is told to stream its gait counters), then the countdown
		assertTrue(host.waitFor(30000, new Callable<Boolean>() {
			public Boolean call() {
				return host.top().findViewById(R.id.view_background).getVisibility() == View.GONE;
			}
		}));
		assertTrue(host.insole().getCommands().toString(), host.insole().getCommands().contains("GAIT"));
		host.waitMs(1000);

		// 640 m at 14.4 km/h, running all the way
		LocationClient.setRoute(Runs.north(new double[] { 8, 80 }), "上海市", "上海市", "黄浦区");
		host.insole().motion().run(100000);
		// 17 × 10 s of route time covers the 160 s of the 80 fixes; the 200 ms real sleeps let the
		// insole's real-time motion deliver strides between advances of the clock.
		for (int i = 0; i < 17; i++) {
			Runs.run(host, 10);
			Thread.sleep(200);
		}
		// the foot moves in real time: its first strides may come after the route's last fix
		assertTrue(host.waitFor(30000, () -> Integer.parseInt(host.text("tv_sum_steps")) > 0));
		// Captured as a lower bound: strides may still arrive after this point, so the saved count
		// is checked with at least.
		final int steps = Integer.parseInt(host.text("tv_sum_steps"));
		host.insole().motion().stop();

		// the upload fails once: kept, then "retry" uploads it
		Runs.pauseAndStop(host);
		assertTrue(host.shows("确定您已经尽力了？"));
		// Armed only after the stop dialog, so that its one failure hits the upload the tv_ok tap
		// starts.
		StubServer.outage("/gpsRun/uploadGpsRecordV2.htm", 1);
		host.tap("tv_ok");
		assertTrue(host.waitFor(10000, host.showing("tv_no")));
		assertTrue(host.shows("上传失败，当前网络不佳"));
		// findAll(0) holds runs not yet uploaded; the failed one is there with isUpdate 0 before
		// the retry.
		assertEquals(0, GPSRunningRecordEntityManager.findAll(0).get(0).getIsUpdate().intValue());
		host.tap("tv_no");
		assertTrue(host.waitFor(15000, host.on(GpsAndSmartshoesRunningDetailActivity.class)));
		// Still one record after the retry: the retry uploads the kept run rather than saving a
		// second one.
		assertEquals(1, GPSRunningRecordEntityManager.findAll().size());
		assertTrue(host.insole().getCommands().toString(), host.insole().getCommands().contains("REOF"));
		GPSRunningRecordEntity run = GPSRunningRecordEntityManager.findAll().get(0);
		assertEquals(2, run.getRunType().intValue());
		assertEquals(1, run.getIsUpdate().intValue());
		assertEquals(0.64, run.getMileage(), 0.02);
		GPSRunningDetailDataEntity detail = GPSRunningDetailDataEntityManager.find(run.getGpsRecordId());
		assertTrue("steps " + detail.getStep() + " after " + steps, detail.getStep() >= steps);
		host.waitMs(1000);
		assertTrue(host.shows("tv_sum_steps: " + detail.getStep()));
		JSONObject listed = GpsRunTest.serverRun(host, run.getGpsRecordId());
		assertEquals(2, listed.getIntValue("runType"));

		// the history opens the same detail screen for it
		host.back();
		host.tap("rl_sport_log");
		host.waitMs(1500);
		host.item("listView", 1);
		assertTrue(host.waitFor(10000, host.on(GpsAndSmartshoesRunningDetailActivity.class)));
		assertTrue(host.shows("tv_sum_steps: " + detail.getStep()));
	}
}
