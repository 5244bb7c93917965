// Stand-in for the Baidu map SDK: a line through points.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class PolylineOptions extends OverlayOptions {

	boolean dotted;
	int color = 0xff000000;
	List<LatLng> points = new ArrayList<LatLng>();
	int width = 5;
	int zIndex;

	public PolylineOptions dottedLine(boolean dotted) {
		this.dotted = dotted;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	/**
	 * Lists of fewer than two points are kept here; the Baidu SDK throws for them.
	 */
	public PolylineOptions points(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Overlay(this);
	}
}
