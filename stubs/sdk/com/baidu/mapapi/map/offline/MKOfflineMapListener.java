// Stand-in for the Baidu map SDK: told of offline map downloads (the stand-in has none).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
