// Stand-in for the Baidu map SDK: offline map packages. The stand-in map draws no tiles, so there are no packages: no city is found and nothing downloads.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

	public static final int TYPE_DOWNLOAD_UPDATE = 0;

	public static final int TYPE_NEW_OFFLINE = 6;

	public static final int TYPE_VER_UPDATE = 4;

	public boolean init(MKOfflineMapListener listener) {
		return true;
	}

	public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
		return new ArrayList<MKOLSearchRecord>();
	}

	public MKOLUpdateElement getUpdateInfo(int cityId) {
		return null;
	}

	public boolean start(int cityId) {
		return false;
	}

	public boolean pause(int cityId) {
		return false;
	}

	public void destroy() {
	}
}
