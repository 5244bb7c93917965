// Stand-in for the Baidu map SDK: the download state of a city's offline map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

	public static final int DOWNLOADING = 1;

	public int status;

	/** Percent downloaded. */
	public int ratio;

	public boolean update;
}
