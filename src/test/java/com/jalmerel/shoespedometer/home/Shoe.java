/*
 * Helpers for the home tests that prepare an insole and drive the Home tab. insole builds a
 * powered insole with an empty history, and wear and minutes fill today's history with one live
 * sample per minute. syncAgain first calls home to get the main screen on top, then taps the step
 * ring and waits for a new banner. shows polls a view's text.
 */
package com.jalmerel.shoespedometer.home;

import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

/** Test fixture of the home area: the user's insole and the day it holds. */
final class Shoe {

	private Shoe() {
	}

	/**
	 * A new insole of this test's own (the server, one for all tests, keeps each insole bound to the user who bound it):
	 * switched on within reach, nothing recorded before it was made.
	 */
	static Insole insole(int n) {
		// The last address byte is n as two uppercase hex digits, so n=10 ends in ":0A".
		Insole insole = new Insole(String.format("CC:30:01:0F:16:%02X", n), "ICW01").powerOn();
		// Clearing the history means only the samples that wear or minutes add are counted.
		insole.history().clear();
		return insole;
	}

	private static void check(boolean ok, String what) {
		if (!ok) {
			throw new AssertionError("no " + what);
		}
	}

	/**
	 * The insole holds, from 00:00 of today, walkMinutes minutes of walkSteps steps each, then runMinutes minutes of
	 * runSteps steps each. Returns the steps added.
	 */
	static int wear(Insole insole, int walkMinutes, int walkSteps, int runMinutes, int runSteps) {
		// The run block starts right after the walk block, so wear(i, 10, 80, 5, 150) adds 800
		// walk steps from 00:00 and 750 run steps from 00:10, and returns 1550.
		return minutes(insole, 0, walkMinutes, walkSteps, 0) + minutes(insole, walkMinutes, runMinutes, 0, runSteps);
	}

	/** From minute {@code from} of today on, {@code count} minutes of these walking and running steps each. */
	static int minutes(Insole insole, int from, int count, int walk, int run) {
		Calendar c = Calendar.getInstance();
		// Only the hour and minute are set, so each sample keeps the current second and
		// millisecond, and a from of 90 rolls over to 01:30.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, from);
		for (int i = 0; i < count; i++) {
			insole.history().addLive(c.getTime(), walk, run);
			c.add(Calendar.MINUTE, 1);
		}
		return count * (walk + run);
	}

	/** Taps the step ring on the Home tab: a new sync; waits until it has succeeded. */
	static void syncAgain(Host host) {
		home(host);
		// The banner count is taken before the tap so that Users.synced waits for a banner past
		// it.
		int from = Users.banners(host).size();
		host.tap("stepCircleVie");
		Users.synced(host, from);
	}

	/** Back on the Home tab: a page that a sync opened over it closes by itself after a while, or with back. */
	static void home(Host host) {
		host.waitMs(1500);
		if (host.top() instanceof HomePromptActivity) {
			host.back();
		}
		check(host.top() instanceof com.jalmerel.shoespedometer.main.MainActivity, "Home tab on top");
	}

	/** Waits until the view shows this text (step counts count up for 1.5 s). */
	static boolean shows(final Host host, final String id, final String text) {
		return host.waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				// waitFor polls this for up to 5 s and returns false on a timeout instead of
				// throwing.
				return host.text(id).equals(text);
			}
		});
	}


	/**
	 * Gives midnight of today in the default time zone.
	 */
	static Date today() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
