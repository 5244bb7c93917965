/*
 * Checks the new Points tab end to end for one registered user. Missions and a zero balance load
 * from the server, and a synced day of walking and running sets a step mission's percentage. The
 * rules and my-points web pages open, and two missions are claimed, one on its detail page and one
 * from the list. The balance is then fetched again from the server after the local copy is wiped.
 * Rows are found by mission type through Plans.row, so the list's order doesn't matter.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.me.MyPointsInfoActivity;

/**
 * The Points tab's missions and points from the server; their progress after a day synced on the Home tab
 * (the insole holds the first 20 minutes of today: the test waits for a clock past 00:20); claims; the two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

	@Test
	public void missionsFromTheServerProgressAfterASyncedDayClaimsAndPages() {
		final Host host = Plans.pointsTab("13800001912");
		assertTrue(host.shows("日行八千"));
		assertEquals("0", host.text("tv_integral"));

		// the shoe holds 10 minutes of walking (100 steps each) and 10 of running (160 each); the Home tab syncs it
		host.tap("tab_home");
		// 10 × 100 + 10 × 160 = 2600 steps for today; syncedDay works on the Home tab, hence the
		// tab taps around it.
		Plans.syncedDay(host, 10, 100, 10, 160);
		host.tap("tab_points");

		// the rules page and my points page (the way back refreshes the tab)
		host.tap("ll_gold_coin_help");
		assertTrue(loaded(host).endsWith("/app-pages/tebuxin-mall/integral-rule.html"));
		host.back();
		host.tap("ll_my_integral");
		host.top(MyPointsInfoActivity.class);
		assertTrue(loaded(host).endsWith("/app-pages/tebuxin-mall/integral-my.htm"));
		host.back();

		// 8000 steps a day: 2600 done
		host.item("listView", Plans.row(host, "13"));
		// 2600 of 8000 steps is 32.5%, shown as 32%.
		assertEquals("进行中 32%", host.text("tv_normal_plan_playing"));
		host.back();

		// the daily sign-in, claimed on its detail page
		host.item("listView", Plans.row(host, "01"));
		host.tap("tv_normal_plan_finish_plan");
		assertTrue(host.waitFor(10000, host.showing("ll_normal_plan_has_finish")));
		host.back();
		// The sign-in claim adds 5 to the zero balance.
		assertEquals("5", host.text("tv_integral"));

		// "get moving", done by the synced day, claimed on the list: the user is among its participants
		host.tap("tv_finish_plan_button");
		// The list claim adds 10 more, 5 + 10 = 15, and its answer comes asynchronously, hence the
		// wait.
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return host.text("tv_integral").equals("15");
			}
		}));
		host.item("listView", Plans.row(host, "12"));
		assertTrue(host.waitFor(10000, host.showing("tv_cnt")));
		assertTrue(host.shows("u1912"));
		host.back();

		// the server counts the same points
		MyPointsEntityManager.deleteAll();
		PlanIntegralNewLogic.getPlanIntegralNewMyPoints(new Handler(Looper.getMainLooper()));
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return MyPointsEntityManager.find().getMyPoints() == 15;
			}
		}));
	}

	/**
	 * Reads the URL last loaded into the page's webView through Robolectric's shadow.
	 */
	static String loaded(Host host) {
		return shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
	}
}
