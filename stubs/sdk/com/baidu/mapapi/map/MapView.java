// Stand-in for the Baidu map SDK: a plain Android view (no map tiles) that draws the overlays and "my location" of its BaiduMap on a flat background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK's view, touches never pan or zoom the map: onTouchEvent only forwards each event
 * to the touch listener and consumes it. onResume, onPause and onSaveInstanceState do nothing, and
 * onDestroy only clears the overlays. The "my location" dot is never rotated by the fix's
 * direction. Nothing but the background is drawn until a status with a target has been set.
 */
public class MapView extends View {

	/** Size of the whole world at zoom 0, in pixels (web Mercator). */
	static final double TILE = 256;

	private final BaiduMap map = new BaiduMap(this);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean loaded;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The stand-in draws no zoom buttons. */
	public void showZoomControls(boolean show) {
	}

	/** The stand-in draws no scale bar. */
	public void showScaleControl(boolean show) {
	}

	/** The stand-in draws no logo. */
	public void setLogoPosition(LogoPosition position) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!loaded) {
			loaded = true;
			post(new Runnable() {
				@Override
				public void run() {
					BaiduMap.OnMapLoadedCallback callback = map.loadedCallback;
					if (callback != null) {
						callback.onMapLoaded();
					}
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		BaiduMap.OnMapTouchListener listener = map.touchListener;
		if (listener != null) {
			listener.onTouch(event);
		}
		return true;
	}

	static double mercatorX(double longitude) {
		return (longitude + 180) / 360;
	}

	static double mercatorY(double latitude) {
		double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
		return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? 0xff4b5d46 : 0xfff2efe9);
		MapStatus status = map.getMapStatus();
		if (status.target == null) {
			return;
		}
		double scale = TILE * Math.pow(2, status.zoom);
		for (Overlay overlay : map.overlaysToDraw()) {
			if (overlay.visible) {
				drawOverlay(canvas, overlay.options, status.target, scale);
			}
		}
		MyLocationData data = map.myLocationData;
		if (map.myLocationEnabled && data != null) {
			drawMyLocation(canvas, data, status.target, scale);
		}
	}

	private PointF toScreen(LatLng center, double scale, double latitude, double longitude) {
		float x = (float) ((mercatorX(longitude) - mercatorX(center.longitude)) * scale + getWidth() / 2.0);
		float y = (float) ((mercatorY(latitude) - mercatorY(center.latitude)) * scale + getHeight() / 2.0);
		// Far-away points are pulled in so that the floats stay exact enough to clip.
		return new PointF(clamp(x, getWidth()), clamp(y, getHeight()));
	}

	private static float clamp(float v, int size) {
		return Math.max(-4f * size - 1, Math.min(5f * size + 1, v));
	}

	private void drawOverlay(Canvas canvas, OverlayOptions options, LatLng center, double scale) {
		paint.reset();
		paint.setAntiAlias(true);
		if (options instanceof GroundOverlayOptions) {
			GroundOverlayOptions o = (GroundOverlayOptions) options;
			if (o.bounds == null || o.image == null) {
				return;
			}
			PointF ne = toScreen(center, scale, o.bounds.northeast.latitude, o.bounds.northeast.longitude);
			PointF sw = toScreen(center, scale, o.bounds.southwest.latitude, o.bounds.southwest.longitude);
			paint.setAlpha((int) (255 * Math.max(0, Math.min(1, o.transparency))));
			canvas.drawBitmap(o.image.bitmap, null, new RectF(sw.x, ne.y, ne.x, sw.y), paint);
		} else if (options instanceof PolylineOptions) {
			PolylineOptions o = (PolylineOptions) options;
			if (o.points.size() < 2) {
				return;
			}
			Path path = new Path();
			for (int i = 0; i < o.points.size(); i++) {
				LatLng p = o.points.get(i);
				PointF s = toScreen(center, scale, p.latitude, p.longitude);
				if (i == 0) {
					path.moveTo(s.x, s.y);
				} else {
					path.lineTo(s.x, s.y);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(o.color);
			paint.setStrokeWidth(o.width);
			if (o.dotted) {
				paint.setPathEffect(new DashPathEffect(new float[] { o.width * 2f, o.width * 2f }, 0));
			}
			canvas.drawPath(path, paint);
		} else if (options instanceof MarkerOptions) {
			MarkerOptions o = (MarkerOptions) options;
			if (o.position == null || o.icon == null) {
				return;
			}
			PointF s = toScreen(center, scale, o.position.latitude, o.position.longitude);
			canvas.drawBitmap(o.icon.bitmap, s.x - o.anchorX * o.icon.bitmap.getWidth(),
					s.y - o.anchorY * o.icon.bitmap.getHeight(), paint);
		}
	}

	private void drawMyLocation(Canvas canvas, MyLocationData data, LatLng center, double scale) {
		PointF s = toScreen(center, scale, data.latitude, data.longitude);
		MyLocationConfiguration config = map.myLocationConfiguration;
		// Metres per pixel at this latitude.
		double metresPerPixel = Math.cos(Math.toRadians(data.latitude)) * 2 * Math.PI * 6378137 / scale;
		float radius = (float) (data.accuracy / metresPerPixel);
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(config != null ? config.accuracyFillColor : 0x330000ff);
		canvas.drawCircle(s.x, s.y, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(config != null ? config.accuracyStrokeColor : 0xff0000ff);
		canvas.drawCircle(s.x, s.y, radius, paint);
		if (config != null && config.icon != null) {
			canvas.drawBitmap(config.icon.bitmap, s.x - config.icon.bitmap.getWidth() / 2f,
					s.y - config.icon.bitmap.getHeight() / 2f, null);
		} else {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xff2f7bff);
			canvas.drawCircle(s.x, s.y, 8, paint);
		}
	}
}
