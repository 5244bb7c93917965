/*
 * Helpers shared by the runningstance tests. add builds an insole from a number, binds it as the
 * default shoe and waits for its first sync. The other helpers wrap a check in Host.waitFor. That
 * call polls every 20 ms and idles the main looper between polls, so the app keeps running while a
 * test waits. Each waiting helper returns false on timeout and leaves the assert to the caller.
 */
package com.jalmerel.shoespedometer.runningstance;

import java.util.concurrent.Callable;

import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;

/** A stand-in insole of the test's own as the user's default shoe, and waiting on it (it moves in real time). */
public final class Shoe {

	private Shoe() {
	}

	/**
	 * A new insole with this number on its label (nothing recorded before; its foot played four times faster), added
	 * on the Shoes tab as the user's default shoe: the label scanned, the insole found, a shoe model bound; then the
	 * Home tab's first sync of it, until it has succeeded.
	 */
	public static Insole add(final Host host, int number) {
		// Worked example: 102112 is hex 018EE0, which gives the address CC:30:01:01:8E:E0 and the
		// label ICW01-102112. The number must stay under 16777216 so that it fits six hex digits
		// and the address keeps three two-digit groups.
		String hex = String.format("%06X", number);
		Insole insole = new Insole("CC:30:01:" + hex.substring(0, 2) + ":" + hex.substring(2, 4) + ":" + hex.substring(4),
				String.format("ICW01-%06d", number)).powerOn().setPace(4);
		// Clears the insole's history so that the first sync carries nothing recorded earlier.
		insole.history().clear();
		Users.bind(host, insole, false);
		Users.synced(host, 0);
		return insole;
	}

	public static Callable<Boolean> shows(final Host host, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Host.shows matches any part of the screen's "id: text" lines, so a text found
				// anywhere on screen counts.
				return host.shows(text);
			}
		};
	}

	/** Waits (at most ms) until the app has written this command to the insole. */
	public static boolean sent(Host host, final Insole insole, final String command, long ms) {
		return host.waitFor(ms, new Callable<Boolean>() {
			public Boolean call() {
				// Matches a command sent at any point so far, not only since this call.
				return insole.getCommands().contains(command);
			}
		});
	}

	/** Waits (at most ms) until the foot has played all that was queued. */
	public static boolean played(Host host, final Insole insole, long ms) {
		return host.waitFor(ms, new Callable<Boolean>() {
			public Boolean call() {
				// True as soon as nothing is queued, including when nothing was queued at all.
				return !insole.motion().isMoving();
			}
		});
	}

	/** Lets ms of real time pass, the app running meanwhile. */
	public static void pause(Host host, long ms) {
		host.waitFor(ms, new Callable<Boolean>() {
			public Boolean call() {
				// Never true, so waitFor always runs the full time, and its false result is
				// ignored on purpose.
				return false;
			}
		});
	}
}
