// Stand-in for the Baidu map SDK: the overlay that BaiduMap.addOverlay makes for MarkerOptions.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

	Marker(MarkerOptions options) {
		super(options);
	}
}
