// Stand-in for the Baidu map SDK: the map state behind a MapView (type, centre and zoom, overlays, "my location" layer, listeners).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the SDK, which renders through its native map engine, this map only keeps state: each
 * setter stores its value and posts an invalidate to the owning MapView, which draws the overlays
 * and location layer from these fields.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public static final int MAP_TYPE_SATELLITE = 2;

	static final float MIN_ZOOM = 3f;

	static final float MAX_ZOOM = 21f;

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	private final MapView view;

	volatile int mapType = MAP_TYPE_NORMAL;

	private volatile MapStatus status = new MapStatus(null, 12f);

	/** The overlays in the order they were added; guarded by itself (the code adds overlays from timer threads too). */
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	volatile boolean myLocationEnabled;

	volatile MyLocationConfiguration myLocationConfiguration;

	volatile MyLocationData myLocationData;

	volatile OnMapTouchListener touchListener;

	volatile OnMapLoadedCallback loadedCallback;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		redraw();
	}

	public int getMapType() {
		return mapType;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
		redraw();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
		redraw();
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
		redraw();
	}

	/** The stand-in does not animate: the new status holds at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		MapStatus old = status;
		LatLng target = old.target;
		float zoom = old.zoom;
		if (update.status != null) {
			if (update.status.target != null) {
				target = update.status.target;
			}
			if (!Float.isNaN(update.status.zoom)) {
				zoom = update.status.zoom;
			}
		}
		if (update.bounds != null) {
			LatLngBounds b = update.bounds;
			target = new LatLng((b.northeast.latitude + b.southwest.latitude) / 2,
					(b.northeast.longitude + b.southwest.longitude) / 2);
			zoom = fitZoom(b, zoom);
		}
		status = new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
		redraw();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		synchronized (overlays) {
			overlays.add(overlay);
		}
		redraw();
		return overlay;
	}

	/** Removes every overlay (the "my location" layer stays). */
	public void clear() {
		synchronized (overlays) {
			for (Overlay overlay : overlays) {
				overlay.map = null;
			}
			overlays.clear();
		}
		redraw();
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		this.touchListener = listener;
	}

	/** The callback runs once, on the main thread, when the view is first shown in a window. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		this.loadedCallback = callback;
	}

	void redraw() {
		view.postInvalidate();
	}

	/** Ground overlays first, then lines, then markers; within a kind by zIndex, then in the order added. */
	List<Overlay> overlaysToDraw() {
		List<Overlay> list;
		synchronized (overlays) {
			list = new ArrayList<Overlay>(overlays);
		}
		Collections.sort(list, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				int ka = kind(a.options);
				int kb = kind(b.options);
				if (ka != kb) {
					return ka < kb ? -1 : 1;
				}
				int za = zIndex(a.options);
				int zb = zIndex(b.options);
				return za < zb ? -1 : (za == zb ? 0 : 1);
			}
		});
		return list;
	}

	private static int kind(OverlayOptions o) {
		if (o instanceof GroundOverlayOptions) {
			return 0;
		}
		return o instanceof PolylineOptions ? 1 : 2;
	}

	private static int zIndex(OverlayOptions o) {
		if (o instanceof PolylineOptions) {
			return ((PolylineOptions) o).zIndex;
		}
		if (o instanceof MarkerOptions) {
			return ((MarkerOptions) o).zIndex;
		}
		return 0;
	}

	/** The largest zoom at which the box fits in the view (the screen's size while the view has none yet). */
	private float fitZoom(LatLngBounds b, float current) {
		int w = view.getWidth();
		int h = view.getHeight();
		if (w <= 0 || h <= 0) {
			DisplayMetrics dm = view.getResources().getDisplayMetrics();
			w = dm.widthPixels;
			h = dm.heightPixels;
		}
		double xSpan = MapView.mercatorX(b.northeast.longitude) - MapView.mercatorX(b.southwest.longitude);
		double ySpan = MapView.mercatorY(b.southwest.latitude) - MapView.mercatorY(b.northeast.latitude);
		if (xSpan <= 0 && ySpan <= 0) {
			return current;
		}
		double zx = xSpan > 0 ? log2(w / (MapView.TILE * xSpan)) : Double.MAX_VALUE;
		double zy = ySpan > 0 ? log2(h / (MapView.TILE * ySpan)) : Double.MAX_VALUE;
		return (float) Math.min(zx, zy);
	}

	private static double log2(double v) {
		return Math.log(v) / Math.log(2);
	}
}
