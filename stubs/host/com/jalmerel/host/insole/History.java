package com.jalmerel.host.insole;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in insole, part 2 of 4: the step memory of the insole (a stand-in for test and host use;
 * not app code).
 *
 * The firmware keeps a byte a minute for the last days: the steps of the minute halved in bits
 * 0-6, bit 7 set for a running minute, 0x80 alone for a minute in which the insole was not worn;
 * an hour in which it never woke up has no data. SEND asks which hours of a day have data, SENT
 * fetches them 20 minutes at a time.
 * <p>
 * Here the days before today replay the {@link RecordedDay} (each day a little more or less
 * active, by a factor taken from its date); today replays it up to the moment the insole was made
 * and then holds what the wearer really does ({@link Motion}: two steps a stride, into the minute
 * of the device clock). The memory reaches {@link #setDays} days back, today included.
 */
public class History {

	private final int[] recorded = RecordedDay.minutes();
	private final long madeAt = System.currentTimeMillis();
	private final int[] liveWalk = new int[1440];
	private final int[] liveRun = new int[1440];
	private long liveDay = -1;
	private int days = 7;
	private boolean recordedToday = true;

	/** how many days the memory reaches back, today included (at least 1) */
	public synchronized History setDays(int days) {
		this.days = Math.max(1, days);
		return this;
	}

	/** a new insole: nothing recorded before it was made, today included */
	public synchronized History clear() {
		days = 1;
		recordedToday = false;
		return this;
	}

	/** the steps the insole holds for each minute of that day (running or not), as the app will read them: the halved byte times two */
	public synchronized int[] steps(Date day) {
		Calendar d = Calendar.getInstance();
		d.setTime(day);
		Calendar today = Calendar.getInstance();
		byte[] b = minutes(d, today);
		int[] s = new int[1440];
		for (int i = 0; i < 1440; i++) {
			s[i] = (b[i] & 0x7F) * 2;
		}
		return s;
	}

	/** the day SEND means: the last date up to today with that month and day (both 0-based) */
	static Calendar dayOf(Calendar today, int month0, int day0) {
		Calendar d = startOfDay(today);
		d.set(Calendar.MONTH, month0);
		d.set(Calendar.DAY_OF_MONTH, day0 + 1);
		if (d.after(today)) {
			d.add(Calendar.YEAR, -1);
		}
		return d;
	}

	/** the hours of that day that have data */
	synchronized boolean[] hours(Calendar day, Calendar today) {
		byte[] m = minutes(day, today);
		boolean[] h = new boolean[24];
		for (int i = 0; i < 1440; i++) {
			if (m[i] != 0) {
				h[i / 60] = true;
			}
		}
		return h;
	}

	/** the 1440 minute bytes of that day, as of today (later minutes of today are not there yet) */
	synchronized byte[] minutes(Calendar day, Calendar today) {
		byte[] b = new byte[1440];
		Calendar d = startOfDay(day);
		Calendar t = startOfDay(today);
		long back = Math.round((t.getTimeInMillis() - d.getTimeInMillis()) / 86400000.0);
		if (back < 0 || back >= days) {
			return b;
		}
		int nowMinute = back == 0 ? today.get(Calendar.HOUR_OF_DAY) * 60 + today.get(Calendar.MINUTE) : 1439;
		Calendar made = Calendar.getInstance();
		made.setTimeInMillis(madeAt);
		int madeMinute = back > 0 || !sameDay(made, today) ? 1440 : made.get(Calendar.HOUR_OF_DAY) * 60 + made.get(Calendar.MINUTE);
		if (back == 0 && !recordedToday) {
			madeMinute = 0;
		}
		int factor = back == 0 ? 100 : 85 + (d.get(Calendar.DAY_OF_YEAR) * 37) % 31;
		boolean live = back == 0 && liveDay == t.getTimeInMillis();
		for (int i = 0; i <= nowMinute; i++) {
			if (i < madeMinute) {
				int v = recorded[i];
				if (v < 0) {
					b[i] = (byte) 0x80;
				} else if (v >= 1000) {
					b[i] = (byte) (0x80 | Math.min(126, (v - 1000) * factor / 100 / 2));
				} else {
					b[i] = (byte) Math.min(127, v * factor / 100 / 2);
				}
			}
			if (live && liveWalk[i] + liveRun[i] > 0) {
				int steps = Math.min(252, liveWalk[i] + liveRun[i] + (b[i] & 0x7F) * 2);
				b[i] = (byte) ((liveRun[i] > liveWalk[i] ? 0x80 : 0) | steps / 2);
			}
		}
		for (int p = 0; p < 1440; p += 20) {
			// a package that looks like the TIME reply would be taken for it by the app
			boolean same = true;
			for (int k = 0; k < 20 && same; k++) {
				same = b[p + k] == Insole.TIME_REPLY[k];
			}
			if (same) {
				b[p + 19] = 1;
			}
		}
		return b;
	}

	/** steps the wearer made just now (the insole counts two steps a stride); tests may give an earlier minute of today */
	public synchronized void addLive(Date now, int walkSteps, int runSteps) {
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		long day = startOfDay(c).getTimeInMillis();
		if (day != liveDay) {
			liveDay = day;
			java.util.Arrays.fill(liveWalk, 0);
			java.util.Arrays.fill(liveRun, 0);
		}
		int i = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		liveWalk[i] += walkSteps;
		liveRun[i] += runSteps;
	}

	private static Calendar startOfDay(Calendar c) {
		Calendar d = (Calendar) c.clone();
		d.set(Calendar.HOUR_OF_DAY, 0);
		d.set(Calendar.MINUTE, 0);
		d.set(Calendar.SECOND, 0);
		d.set(Calendar.MILLISECOND, 0);
		return d;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
