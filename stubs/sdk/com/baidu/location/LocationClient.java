// Stand-in for the Baidu location SDK: a location client that delivers, on the main thread, GPS fixes (type 61, radius 5 m, with an address) walking along a route that the host or a test hands over with setRoute.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Unlike the SDK's client, which positions the device itself, this one takes its fixes only from
 * the static route set by setRoute, a method the SDK lacks, and it ignores the Context. Every fix
 * is type 61 with a 5 m radius, and its heading is the bearing from the previous route point. With
 * no route nothing is delivered, and a one-fix client retries each second until a route appears.
 */
public final class LocationClient {

	/** Type of a GPS fix. */
	private static final int TYPE_GPS = 61;

	/** Accuracy radius of the fixes, in metres. */
	private static final float RADIUS = 5f;

	private static volatile Route route;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	private LocationClientOption option = new LocationClientOption();

	private boolean started;

	private Route walking;

	private int next;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			} else if (walking == null) {
				// One fix was asked for: wait until a route is there.
				handler.postDelayed(this, 1000);
			}
		}
	};

	private static final class Route {
		final List<double[]> points;
		final String province;
		final String city;
		final String district;

		Route(List<double[]> points, String province, String city, String district) {
			this.points = points;
			this.province = province;
			this.city = city;
			this.district = district;
		}
	}

	/**
	 * The hand-over of the host or a test: the way the phone goes, as {latitude, longitude} points in gcj02, and the
	 * address it lies in. A started client reports the points in turn, one every scan span, then stays at the last one.
	 * A new route starts every client from its first point; null takes the fixes away (no signal).
	 */
	public static void setRoute(List<double[]> points, String province, String city, String district) {
		route = points == null || points.isEmpty() ? null
				: new Route(new ArrayList<double[]>(points), province, city, district);
	}

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** The first fix comes at once (posted to the main thread), the next ones every scan span. */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		walking = null;
		handler.post(tick);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(tick);
	}

	public boolean isStarted() {
		return started;
	}

	private void deliver() {
		Route current = route;
		if (current == null) {
			walking = null;
			return;
		}
		if (current != walking) {
			walking = current;
			next = 0;
		}
		int i = Math.min(next, current.points.size() - 1);
		next = i + 1;
		double[] point = current.points.get(i);
		double[] previous = current.points.get(i > 0 ? i - 1 : i);
		BDLocation location = new BDLocation();
		if ("bd09ll".equalsIgnoreCase(option.coorType)) {
			LatLng bd = CoordinateConverter.gcj02ToBd09(point[0], point[1]);
			location.setLatitude(bd.latitude);
			location.setLongitude(bd.longitude);
		} else {
			location.setLatitude(point[0]);
			location.setLongitude(point[1]);
		}
		location.locType = TYPE_GPS;
		location.radius = RADIUS;
		location.hasRadius = true;
		location.direction = bearing(previous, point);
		if (option.needAddress) {
			location.province = current.province;
			location.city = current.city;
			location.district = current.district;
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	/** Initial bearing from a to b in degrees [0, 360); 0 when they are the same point. */
	private static float bearing(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]);
		double lat2 = Math.toRadians(b[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double y = Math.sin(dLng) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
		if (x == 0 && y == 0) {
			return 0;
		}
		return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
	}
}
