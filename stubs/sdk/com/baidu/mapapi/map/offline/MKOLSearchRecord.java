// Stand-in for the Baidu map SDK: a city found by MKOfflineMap.searchCity.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {

	public String cityName;

	public int cityID;

	/** Size of the city's offline package in bytes. */
	public int size;
}
