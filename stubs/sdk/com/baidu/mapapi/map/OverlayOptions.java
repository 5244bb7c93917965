// Stand-in for the Baidu map SDK: what BaiduMap.addOverlay takes (markers, polylines, ground overlays).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	/** Makes the overlay that BaiduMap keeps for these options. */
	abstract Overlay newOverlay();
}
