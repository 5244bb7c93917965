// Stand-in for the Baidu map SDK: a marker (an image at a point).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

	public enum MarkerAnimateType {
		grow
	}

	float anchorX = 0.5f;
	float anchorY = 1f;
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;

	public MarkerOptions anchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		return this;
	}

	/** The stand-in map does not animate. */
	public MarkerOptions animateType(MarkerAnimateType type) {
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	@Override
	Overlay newOverlay() {
		return new Marker(this);
	}
}
