/*
 * Sets up the GPS run tests: a route of points running north from a fixed start line, a registered
 * user standing at that line, the way to the GPS home map, a run started through the countdown,
 * quickened phone time, and a scan of the drawn track's pixels. A test calls them in order: user
 * or gpsHome, then start with a route, then run, then trackColours or pauseAndStop. Two pieces of
 * state are shared: LocationClient's current route and the main looper's shadow clock. start swaps
 * the route in only after the countdown ends, so every fix before GO reports the start line.
 */
package com.jalmerel.shoespedometer.gpsnew;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import com.baidu.location.LocationClient;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer_tebuxin.R;

/**
 * Test fixture of the GPS runs: a runner on the location stand-in's route, driven through the start.
 * <p>
 * The run tests instrument com.jalmerel.shoespedometer.gpsnew (Config instrumentedPackages), so that the clock the
 * run screens read (System.currentTimeMillis) is the host's looper clock, the clock the location fixes come by, set
 * to the wall-clock time when the test begins: a run of minutes then passes in seconds, and speeds, times and paces
 * agree with the route.
 */
final class Runs {

	/** Start line of every test route (gcj02). */
	static final double LAT = 31.2300, LON = 121.4700;

	/** Metres per degree of latitude. */
	private static final double M_PER_DEG = 111195;

	private Runs() {
	}

	/** A route that leaves (lat, lon) northwards: for each leg {metres per fix, fixes}. */
	static List<double[]> north(double[]... legs) {
		// The route's first point is the start line itself, so the legs add their fix counts on
		// top of it. For example, north(new double[] { 5, 3 }) gives 4 points, each 5 / 111195 ≈
		// 0.000045° north of the one before.
		List<double[]> route = new ArrayList<double[]>();
		double lat = LAT;
		route.add(new double[] { lat, LON });
		for (double[] leg : legs) {
			// The fix count is cut to an int, and a count of zero or less adds no points.
			for (int i = 0; i < (int) leg[1]; i++) {
				// Only the latitude moves and the longitude stays at LON, so each step is exactly
				// leg[0] metres at M_PER_DEG.
				lat += leg[0] / M_PER_DEG;
				route.add(new double[] { lat, LON });
			}
		}
		return route;
	}

	/** The phone stands at the start line. */
	static void standAtStart() {
		// With a one-point route, every fix reports the start line until start sets the real
		// route.
		List<double[]> here = new ArrayList<double[]>();
		here.add(new double[] { LAT, LON });
		LocationClient.setRoute(here, "上海市", "上海市", "黄浦区");
	}

	/** A new user, on the GPS home map (Home tab → the GPS button). */
	static Host gpsHome(String phone) {
		Host host = user(phone);
		host.tap("iv_goto_gps_running");
		host.waitMs(2500);
		return host;
	}

	/** A new user on the app's main screen, the phone's clock at the wall-clock time, standing at the start line. */
	static Host user(String phone) {
		// Moves the shadow clock forward by the gap between wall-clock time and uptime, so the
		// looper clock reads the wall-clock time. This has to happen before registration so that
		// everything stamped later agrees with it.
		ShadowSystemClock.advanceBy(Duration.ofMillis(new Date().getTime() - SystemClock.uptimeMillis()));
		standAtStart();
		return Users.registered(phone, "gps123");
	}

	/** From the GPS home map: the run button, "no shoes", the 3-2-1-GO countdown; then the runner sets off on the route. */
	static void start(final Host host, List<double[]> route) {
		host.tap("iv_run_button");
		host.tap("fl_not_use_shoes");
		// Polls for up to 30 s until GPSRunningActivity is on top and its countdown circle is no
		// longer visible; if that never happens the test fails here.
		if (!host.waitFor(30000, new Callable<Boolean>() {
			public Boolean call() {
				return host.top() instanceof GPSRunningActivity
						&& host.top().findViewById(R.id.backgroundDrawCircleView).getVisibility() != View.VISIBLE;
			}
		})) {
			throw new AssertionError("the countdown did not end");
		}
		// The route is set only now, so the runner stands still through the countdown and sets off
		// at GO.
		LocationClient.setRoute(route, "上海市", "上海市", "黄浦区");
	}

	/**
	 * Lets {@code seconds} of the phone's time pass quickly (the location fixes come every 2 s of it; the run's
	 * one-second timer, a java.util.Timer, ticks in real time, so every 30 s of the phone's time or so).
	 */
	static void run(Host host, int seconds) {
		// Takes two 500 ms steps of looper time per second. For example, run(host, 60) makes 120
		// steps, about 1.2 s of real sleep, which lets the real-time Timer thread get a few ticks
		// in.
		for (int i = 0; i < seconds * 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Puts the interrupt flag back so the caller can still see it, then carries on
				// idling.
				Thread.currentThread().interrupt();
			}
		}
		host.settle();
	}

	/** The colours of the track on the shown map with this id name, as drawn: opaque pixels of no blue (green to red). */
	static Set<Integer> trackColours(Host host, String mapId) {
		View map = host.find(mapId);
		// Draws the map off screen at its laid-out size, so the map must already be measured and
		// laid out.
		Bitmap b = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(b));
		// The TreeSet keeps each colour once and in ascending order.
		Set<Integer> colours = new TreeSet<Integer>();
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int c = b.getPixel(x, y);
				// A pixel counts only if its alpha is 0xff, its blue is 0, and its red or its
				// green is 0xff. For example, 0xFFFF8000 passes, while 0xFF808000 fails because it
				// has neither channel at full.
				if (c >>> 24 == 0xff && (c & 0xff) == 0 && ((c >> 16 & 0xff) == 0xff || (c >> 8 & 0xff) == 0xff)) {
					colours.add(c);
				}
			}
		}
		return colours;
	}

	/** Slides the button to pause, then its left half (stop): the stop dialog shows. */
	static void pauseAndStop(Host host) {
		host.swipe("scrollButton");
		host.waitMs(1000);
		// Touches at a quarter of the button's width, which is inside its left half.
		host.touch("scrollButton", 0.25f);
	}

}
