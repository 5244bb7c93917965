/*
 * Runs one scenario with Robolectric through a Host: a registered user gets an insole from
 * Shoe.add, and then starts a run twice on the Shoes tab. The first start has the insole out of
 * reach and must fail without sending GAIT. The retry must send GAIT, and the test then plays 20
 * strides. After the stop, the one saved record is read back from the database. The same on-screen
 * percentages are checked twice through assertPercentages: on the result screen, then on the
 * history detail page. Each Shoe wait idles the main looper and sleeps in real time, so the steps
 * must keep this order.
 */
package com.jalmerel.shoespedometer.runningstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.widget.TextView;

import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;
import com.jalmerel.db.base.model.RunningGestureDetectionEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Running-gesture detection (Shoes tab) on the insole's GAIT counters: with the shoe out of reach the
 * connection fails after 25 s; in reach again, a run of 20 strides counts 40 steps, split by toe direction and
 * foot strike, is saved, and shows again from the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunningGestureDetectionTest {

	@Test
	public void aRunOfFortyStepsIsCountedSavedAndShownAgain() {
		Host host = Users.registered("13800002112", "abc123");
		// The insole is bound as the default shoe and synced once before the Shoes tab opens, so
		// the start below talks to a known shoe.
		Insole insole = Shoe.add(host, 102112);
		host.tap("tab_shoes");

		// no data: the shoe out of reach, the 25 s connection check fails
		insole.setInRange(false);
		// Gives the app 3 s of looper and real time with the insole out of reach before the start
		// is tapped.
		Shoe.pause(host, 3000);
		host.tap("rl_professional_movements_status").tap("iv_start");
		// Allows 35 s, more than the 25 s check, so the failure text has time to show; a false
		// result fails the test.
		assertTrue(host.waitFor(35000, Shoe.shows(host, "连接失败，请重试")));
		host.shot();
		// The insole's command log must hold no GAIT, because no command reached it while it was
		// unreachable.
		assertFalse(insole.getCommands().contains("GAIT"));

		// in reach again: retry
		insole.setInRange(true);
		// This tap starts the retry, and the app must then write GAIT to the insole within 30 s.
		host.tap("tv_no");
		assertTrue(Shoe.sent(host, insole, "GAIT", 30000));
		Shoe.pause(host, 1500);
		// 20 strides at 2 steps each make the 40 steps asserted below.
		insole.motion().run(20);
		assertTrue(Shoe.played(host, insole, 30000));
		// The extra 1.5 s after the foot stops lets the last counters reach the app before the
		// stop is tapped.
		Shoe.pause(host, 1500);
		host.tap("iv_stop_a");
		host.shot();

		List<RunningGestureDetectionEntity> saved = RunningGestureDetectionEntityManager.findAll();
		// Exactly one record: the failed first attempt saved nothing.
		assertEquals(1, saved.size());
		RunningGestureDetectionEntity run = saved.get(0);
		assertEquals(40, run.getSumStepCount().intValue());
		// Every step falls into exactly one of these three counters, so they add up to the total
		// of 40.
		assertEquals(40, run.getNepaqzyCount() + run.getNormal() + run.getNgapaqzyCount());
		// The other split of the same 40 steps, again one counter per step.
		assertEquals(40, run.getForefootCount() + run.getZhongzu() + run.getRearwardfootCount());
		assertPercentages(host);

		host.tap("rl_history");
		assertEquals("40", host.text("tv_each_distance"));
		host.item("listView", 0);
		assertEquals("跑步详情", host.text("tv_title"));
		// The cadence on screen must match the stored value exactly as String.valueOf prints it.
		assertEquals(String.valueOf(run.getAvgBupin()), host.text("tv_avg_bupin"));
		assertPercentages(host);

		insole.powerOff();
	}

	/** 30 forefoot, 10 whole-foot strikes; 4 in-toe, 30 straight, 6 out-toe steps (parts under 20% fold into another) */
	private static void assertPercentages(Host host) {
		// 30 of 40 steps is 75 and 10 of 40 is 25; no rear-foot strikes give 0.
		assertEquals("75", host.text("tv_qian"));
		assertEquals("25", host.text("tv_zhong"));
		assertEquals("0", host.text("tv_hou"));
		// In-toe 4/40 = 10% and out-toe 6/40 = 15% are both under 20%, so both fold into straight,
		// which shows 100, and both show 0.
		assertEquals("100", host.text("tv_zhengchang"));
		assertEquals("0", host.text("tv_neiba"));
		assertEquals("0", host.text("tv_waiba"));
	}

}
