// Stand-in for the AMap location SDK v1: delivers, on the main thread, GPS fixes (provider "gps", accuracy 5 m, bearing) walking along a route that the host or a test hands over with setRoute.
package com.amap.api.location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.location.GpsStatus;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private static final float ACCURACY = 5f;

	private static volatile List<double[]> route;

	private static LocationManagerProxy instance;

	private final Map<AMapLocationListener, Request> requests = new HashMap<AMapLocationListener, Request>();

	/**
	 * The hand-over of the host or a test: the way the phone goes, as {latitude, longitude} points in gcj02. A request
	 * reports the points in turn, one every minTime, skipping those nearer than minDistance to the last one reported;
	 * it stays at the last point. A new route starts every request from its first point; null: no signal.
	 */
	public static void setRoute(List<double[]> points) {
		route = points == null || points.isEmpty() ? null : new ArrayList<double[]>(points);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	private LocationManagerProxy() {
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		// The provider is never read, and a minTime of -1, which the AMap SDK takes as a single
		// fix, becomes a repeating request every 1000 ms here.
		Request request = new Request(listener, Math.max(1000, minTime), minDistance);
		requests.put(listener, request);
		request.handler.post(request);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Request request = requests.remove(listener);
		if (request != null) {
			request.handler.removeCallbacks(request);
		}
	}

	/** The stand-in reports no satellite status, so there is nothing to remove. */
	public void removeGpsStatusListener(GpsStatus.Listener listener) {
	}

	public void destroy() {
		for (Request request : requests.values()) {
			request.handler.removeCallbacks(request);
		}
		requests.clear();
	}

	private final class Request implements Runnable {
		final Handler handler = new Handler(Looper.getMainLooper());
		final AMapLocationListener listener;
		final long minTime;
		final float minDistance;
		List<double[]> walking;
		int next;
		AMapLocation last;

		Request(AMapLocationListener listener, long minTime, float minDistance) {
			this.listener = listener;
			this.minTime = minTime;
			this.minDistance = minDistance;
		}

		@Override
		public void run() {
			List<double[]> current = route;
			if (current != null) {
				if (current != walking) {
					walking = current;
					next = 0;
					last = null;
				}
				int i = Math.min(next, current.size() - 1);
				next = i + 1;
				AMapLocation fix = new AMapLocation("gps");
				fix.setLatitude(current.get(i)[0]);
				fix.setLongitude(current.get(i)[1]);
				fix.setAccuracy(ACCURACY);
				fix.setTime(System.currentTimeMillis());
				if (last == null || last.distanceTo(fix) >= minDistance) {
					if (last != null) {
						fix.setBearing(last.bearingTo(fix));
					}
					last = fix;
					listener.onLocationChanged(fix);
				}
			}
			if (requests.get(listener) == this) {
				handler.postDelayed(this, minTime);
			}
		}
	}
}
