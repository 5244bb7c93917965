/*
 * Tests the running-analysis history against the server. Records built by run are uploaded through
 * RealTimeRunningModelLogic.saveDataToServer and then wiped from the phone. The history screen
 * fetches the server's copy, lists it, shows one record in detail, and shares it to WeChat through
 * an installed app registered on WXAPIFactory. The second test checks that loading the server's
 * records keeps a local run that was never uploaded, exactly once.
 */
package com.jalmerel.shoespedometer.runningstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.db.base.model.RealTimeRunningModelHistoryListEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.logic.RealTimeRunningModelLogic;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The running-analysis records that the server holds for the user (uploaded by the app earlier), listed from
 * the running-gesture history and shown in detail: totals, pace per km, gait percentages; shared to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeRunningModelHistoryTest {

	@After
	public void noWeChat() {
		// Clears the WeChat app registered during a test so later tests start without it.
		WXAPIFactory.setInstalledApp(null);
	}

	@Test
	public void theServersRecordsAreListedAndShown() {
		final Host host = Users.registered("13800002113", "abc123");
		Insole insole = Shoe.add(host, 102113);

		// the app's upload of two runs; then nothing of them is left on the phone
		RealTimeRunningModelHistoryListEntityManager.insertOrReplace(run("2024-05-18 07:30:00", 1800, 5200, 5.2f,
				"[160,172,175,168,170,171]", "[345,338,330,352,341]", "[10.2,10.6,10.9,10.4,10.5]",
				3100, 1600, 500, 1100, 3000, 1100));
		RealTimeRunningModelHistoryListEntityManager.insertOrReplace(run("2024-05-20 18:05:00", 1260, 3600, 3.1f,
				"[150,166,164]", "[402,395,410]", "[8.9,9.1,8.8]", 800, 2400, 400, 200, 3200, 200));
		RealTimeRunningModelLogic.saveDataToServer();
		// Waits until every local record is marked uploaded; deleting them earlier would lose runs
		// not yet sent.
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				for (RealTimeRunningModelHistoryListEntity e : RealTimeRunningModelHistoryListEntityManager.findAll()) {
					if (e.getIsUpload() != 1) {
						return false;
					}
				}
				return true;
			}
		}));
		// With the phone's copy gone, the list can only come from the server.
		RealTimeRunningModelHistoryListEntityManager.deleteAll();

		host.tap("tab_shoes").tap("rl_professional_movements_status").tap("rl_history").tap("tv_public_text");
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) host.find("listView")).getCount() == 2;
			}
		}));
		host.shot();
		List<String> rows = host.texts();
		// Start times show without leading zeros.
		assertTrue(rows.contains("tv_start_time: 5/20 18:5"));
		assertTrue(rows.contains("tv_ench_pace: 步数 5200"));

		// Index 1 is the older run: 1800 s, 5200 steps, 5.2 km.
		host.item("listView", 1);
		assertEquals("5200", host.text("tv_steps"));
		assertEquals("5.20", host.text("tv_distance"));
		// 1800 s reads 00:30:00.
		assertEquals("00:30:00", host.text("tv_time"));
		assertEquals(5, ((ListView) host.find("listView_pei")).getCount());
		// The fastest of the five paces, 330 s, reads 05'30". The average, (345 + 338 + 330 + 352
		// + 341) / 5 = 341.2 s, reads 05'41".
		assertEquals("05'30\"", host.text("tv_min_pei"));
		assertEquals("05'41\"", host.text("tv_avg_pei"));
		assertEquals("69", host.text("tv_qianfoot"));
		assertEquals("30", host.text("tv_quanfoot"));
		assertEquals("0", host.text("tv_houfoot"));
		assertEquals("21", host.text("tv_neiba"));
		assertEquals("57", host.text("tv_changgui"));
		assertEquals("21", host.text("tv_waiba"));

		HashMap<String, String> wechat = new HashMap<String, String>();
		wechat.put("userID", "wx2113");
		wechat.put("nickname", "u2113");
		// With an installed app registered, the share succeeds and shows its toast.
		WXAPIFactory.setInstalledApp(wechat);
		host.tap("rl_share").tap("ll_shareWecaht");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		insole.powerOff();
	}

	// loading the server's records into the history list keeps the runs on the phone not yet uploaded
	@Test
	public void aRunNotYetUploadedIsKeptWhenTheServersRecordsAreLoaded() {
		final Host host = Users.registered("13800002116", "abc123");
		Insole insole = Shoe.add(host, 102116);

		// one run uploaded by the app and then gone from the phone; a later run only on the phone
		RealTimeRunningModelHistoryListEntityManager.insertOrReplace(run("2024-06-03 06:40:00", 1500, 4300, 4.1f,
				"[158,168,170]", "[360,352,348]", "[9.8,10.1,10.3]", 2000, 1800, 500, 600, 3100, 600));
		RealTimeRunningModelLogic.saveDataToServer();
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return RealTimeRunningModelHistoryListEntityManager.findAll().get(0).getIsUpload() == 1;
			}
		}));
		// The uploaded run is now gone from the phone; the later run is inserted only locally and
		// is still marked not uploaded.
		RealTimeRunningModelHistoryListEntityManager.deleteAll();
		RealTimeRunningModelHistoryListEntityManager.insertOrReplace(run("2024-06-05 19:15:00", 900, 2600, 2.4f,
				"[155,162,160]", "[380,375,372]", "[9.2,9.4,9.5]", 1200, 1000, 400, 300, 2000, 300));

		host.tap("tab_shoes").tap("rl_professional_movements_status").tap("rl_history").tap("tv_public_text");
		assertTrue("the list shows the server's run and the one not yet uploaded", host.waitFor(10000,
				new Callable<Boolean>() {
					public Boolean call() {
						return ((ListView) host.find("listView")).getCount() == 2;
					}
				}));
		List<String> rows = host.texts();
		assertTrue(rows.contains("tv_start_time: 6/3 6:40"));
		assertTrue(rows.contains("tv_ench_pace: 步数 2600"));
		// Exactly one local copy of the later run must remain, still not uploaded.
		int kept = 0;
		for (RealTimeRunningModelHistoryListEntity e : RealTimeRunningModelHistoryListEntityManager.findAll()) {
			if (e.getStartTime().equals("2024-06-05 19:15:00")) {
				assertEquals(0, e.getIsUpload().intValue());
				kept++;
			}
		}
		assertEquals(1, kept);
		insole.powerOff();
	}

	private static RealTimeRunningModelHistoryListEntity run(String start, int seconds, int steps, float km,
			String cadence, String pace, String speed, int fore, int whole, int rear, int in, int straight, int out) {
		RealTimeRunningModelHistoryListEntity e = new RealTimeRunningModelHistoryListEntity();
		// nanoTime gives each record built here its own id.
		e.setRecordId(System.nanoTime());
		e.setStartTime(start);
		e.setDuration(seconds);
		e.setStep(steps);
		e.setDistance(km);
		// Step length in centimetres is km × 100000 / steps; for example, 5.2 km over 5200 steps
		// is about 100.
		e.setStepLength((int) (km * 100000 / steps));
		e.setBuPinArr(cadence);
		e.setPeisuArr(pace);
		e.setSpeedArr(speed);
		// Six equal parts of the totals; integer division drops the remainders, so 5200 / 6 is 866
		// each.
		StringBuilder five = new StringBuilder("[");
		for (int i = 0; i < 6; i++) {
			five.append(i == 0 ? "" : ",").append(String.format(
					"{\"font\":%d,\"all\":%d,\"back\":%d,\"inner\":%d,\"normal\":%d,\"outer\":%d,\"run\":%d,\"step\":%d}",
					fore / 6, whole / 6, rear / 6, in / 6, straight / 6, out / 6, steps / 6, steps / 6));
		}
		five.append("]");
		// The parts are nested as a JSON string inside stateDic, so their quotes are escaped.
		e.setStateDic(String.format(
				"{\"font\":%d,\"all\":%d,\"back\":%d,\"inner\":%d,\"normal\":%d,\"outer\":%d,\"run\":%d,\"five\":\"%s\"}",
				fore, whole, rear, in, straight, out, steps, five.toString().replace("\"", "\\\"")));
		// Marked not uploaded, so saveDataToServer picks it up.
		e.setIsUpload(0);
		return e;
	}

}
