/*
 * Tests the Shoes tab's movement-status screen against a simulated insole. Once the app has sent
 * REAL to the insole, the wearer walks a number of strides and stands still, and the screen's
 * per-type counts are read. The same steps must also reach today's stored total and the Home tab.
 * measure is the shared cycle; the second test cuts the link in the middle of a measure and checks
 * that the count goes on.
 */
package com.jalmerel.shoespedometer.runningstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import android.widget.TextView;

import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Movement status (Shoes tab) counts the insole's real-time stream on the phone and adds the steps to today. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalMovementStatusTest {

	/**
	 * Count views for the five movement types; their sum is all the counted steps.
	 */
	private static final String[] TYPES = { "tv_slow_walk", "tv_fast_walk", "tv_running", "tv_up_stairs", "tv_down_stairs" };

	@Test
	public void twoWalksInOneVisitAddTheirStepsToToday() {
		Host host = Users.registered("13800002111", "abc123");
		Insole insole = Shoe.add(host, 102111);
		// Today's step count before any measure, read from the Home tab.
		int before = steps(host);

		host.tap("tab_shoes").tap("rl_normal_movements_status");
		// The measure only starts once the app has sent REAL to the insole.
		assertTrue(Shoe.sent(host, insole, "REAL", 20000));
		measure(host, insole, 12);
		host.shot();

		int byType = 0;
		for (String id : TYPES) {
			String n = host.text(id).replace("步", "");
			// An empty view counts as 0.
			byType += n.isEmpty() ? 0 : Integer.parseInt(n);
		}
		// 12 strides make 24 steps, all counted as slow walking.
		assertEquals(24, byType);
		assertEquals("24步", host.text("tv_slow_walk"));
		assertEquals(24, MyApp.deviceDBUtil.getDayStatisticsData(new Date(TimeUtils.dayMillSecond())).getDemoStepNum().intValue());
		// 再测一次: a second measure in the same visit adds its steps to the day as well
		host.tap("tv_button_bottom");
		measure(host, insole, 18);
		// 18 strides make 36 steps; the view shows only this measure's count.
		assertEquals("36步", host.text("tv_slow_walk"));
		// the screen reloads the days as it closes: the Home tab, shown again, counts them
		host.back();
		// 24 + 36 = 60 steps were added to today's total.
		assertEquals(before + 60, MyApp.loadManager.getDayDeviceData(0).getSteps());
		host.tap("tab_home");
		assertTrue(host.waitFor(5000, Shoe.shows(host, "textView_today_step: " + (before + 60))));
		insole.powerOff();
	}

	/** The shoe goes out of reach during the measure: a dialog says so; back in reach, the count goes on from where it was. */
	@Test
	public void theCountGoesOnAfterTheLinkIsBack() {
		final Host host = Users.registered("13800002115", "abc123");
		final Insole insole = Shoe.add(host, 102115);
		host.tap("tab_shoes").tap("rl_normal_movements_status");
		assertTrue(Shoe.sent(host, insole, "REAL", 20000));
		Shoe.pause(host, 1500);
		insole.motion().walk(12).still(6);
		assertTrue(Shoe.played(host, insole, 40000));
		insole.setInRange(false);
		assertTrue(host.waitFor(10000, Shoe.shows(host, "智能鞋连接断开，请重新连接")));
		insole.setInRange(true);
		assertTrue(host.waitFor(30000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return insole.isStreaming() && !host.shows("智能鞋连接断开，请重新连接");
			}
		}));
		measure(host, insole, 12);
		// 24 steps before the link broke plus 24 after it make 48.
		assertEquals("48步", host.text("tv_slow_walk"));
		insole.powerOff();
	}

	/** The wearer walks these strides, then stands still; the results are asked for and shown. */
	private static void measure(Host host, Insole insole, int strides) {
		// In these tests each stride counts as two steps, as the totals show.
		Shoe.pause(host, 1500);
		insole.motion().walk(strides).still(6);
		assertTrue(Shoe.played(host, insole, 40000));
		host.tap("tv_button_bottom");
		assertTrue(host.waitFor(10000, Shoe.shows(host, "再测一次")));
	}

	private static int steps(Host host) {
		// Throws if the view's text is not a plain number.
		return Integer.parseInt(host.text("textView_today_step"));
	}

}
