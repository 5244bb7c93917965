// Stand-in for the Baidu map SDK: an image laid over a latitude/longitude box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {

	LatLngBounds bounds;
	BitmapDescriptor image;
	/** 1 is opaque, 0 invisible. */
	float transparency = 1f;

	public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
		this.bounds = bounds;
		return this;
	}

	public GroundOverlayOptions image(BitmapDescriptor image) {
		this.image = image;
		return this;
	}

	public GroundOverlayOptions transparency(float transparency) {
		this.transparency = transparency;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Overlay(this);
	}
}
