package com.jalmerel.shoespedometer.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jalmerel.host.Host;
import com.jalmerel.host.insole.Insole;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

/** Test fixture of the home area: the user's shoe (bound as the app's binding stores it) and the day it holds. */
final class Shoe {

	private Shoe() {
	}

	/**
	 * A new insole of this test's own (the server, one for all tests, keeps each insole bound to the user who bound it):
	 * switched on within reach, nothing recorded before it was made.
	 */
	static Insole insole(int n) {
		Insole insole = new Insole(String.format("CC:30:01:0F:16:%02X", n), "ICW01").powerOn();
		insole.history().clear();
		return insole;
	}

	/** Binds the insole on the Shoes tab (its label scanned, a shoe model chosen), then goes back to the Home tab. */
	static void bind(Host host, Insole insole) {
		banners(host);
		host.tap("tab_shoes").tap("rl_add").scan(insole.label(360));
		check(host.waitFor(20000, host.showing("tv_ok")), "insole found");
		host.tap("tv_ok");
		check(host.waitFor(20000, host.showing("tv_start_binding")), "shoe models listed");
		host.tap("tv_start_binding");
		check(host.waitFor(20000, host.showing("rl_normal_movements_status")), "shoe bound");
		host.tap("tab_home");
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
		return minutes(insole, 0, walkMinutes, walkSteps, 0) + minutes(insole, walkMinutes, runMinutes, 0, runSteps);
	}

	/** From minute {@code from} of today on, {@code count} minutes of these walking and running steps each. */
	static int minutes(Insole insole, int from, int count, int walk, int run) {
		Calendar c = Calendar.getInstance();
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
		int from = banners(host).size();
		host.tap("stepCircleVie");
		synced(host, from);
	}

	/**
	 * Waits until the Home tab's banner has said that the sync succeeded (after it had said {@code from} things), then
	 * until the Home tab is on top again: a page that the sync opened over it (an achievement) is closed with back.
	 */
	static void synced(Host host, final int from) {
		final List<String> said = banners(host);
		if (!host.waitFor(90000, new Callable<Boolean>() {
			public Boolean call() {
				synchronized (said) {
					return said.subList(from, said.size()).contains("同步成功");
				}
			}
		})) {
			throw new AssertionError("no sync: " + said);
		}
		home(host);
	}

	/** The first sync, which starts on its own once the shoe is bound. */
	static void synced(Host host) {
		synced(host, 0);
	}

	/** Back on the Home tab: a page that a sync opened over it closes by itself after a while, or with back. */
	static void home(Host host) {
		host.waitMs(1500);
		if (host.top() instanceof HomePromptActivity) {
			host.back();
		}
		check(host.top() instanceof com.jalmerel.shoespedometer.main.MainActivity, "Home tab on top");
	}

	private static final Map<TextView, List<String>> BANNERS = new WeakHashMap<TextView, List<String>>();

	/** All that the Home tab's banner has said since this was first asked (bind asks it, before the first sync). */
	static List<String> banners(Host host) {
		TextView banner = (TextView) host.find("textView_top");
		List<String> said = BANNERS.get(banner);
		if (said == null) {
			final List<String> list = Collections.synchronizedList(new ArrayList<String>());
			banner.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					list.add(s.toString());
				}
			});
			BANNERS.put(banner, list);
			said = list;
		}
		return said;
	}

	/** Waits until the view shows this text (step counts count up for 1.5 s). */
	static boolean shows(final Host host, final String id, final String text) {
		return host.waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return host.text(id).equals(text);
			}
		});
	}


	static Date today() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
