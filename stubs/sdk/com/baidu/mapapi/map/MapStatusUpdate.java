// Stand-in for the Baidu map SDK: a change of the map's centre and zoom, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

	/** A new status (its parts may be unset), or null. */
	final MapStatus status;

	/** Bounds to fit in the view, or null. */
	final LatLngBounds bounds;

	MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
		this.status = status;
		this.bounds = bounds;
	}
}
