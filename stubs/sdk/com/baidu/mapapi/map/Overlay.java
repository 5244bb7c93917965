// Stand-in for the Baidu map SDK: an overlay kept by a BaiduMap, drawn by its MapView.
package com.baidu.mapapi.map;

public class Overlay {

	final OverlayOptions options;

	volatile boolean visible = true;

	BaiduMap map;

	Overlay(OverlayOptions options) {
		this.options = options;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (map != null) {
			map.redraw();
		}
	}
}
