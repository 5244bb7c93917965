// Stand-in for the Baidu location SDK: the options of a LocationClient (the coordinate type and the interval are used).
package com.baidu.location;

/**
 * Only coorType, scanSpan and needAddress are kept; the SDK's other settings are ignored here.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	String coorType = "gcj02";

	int scanSpan;

	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	/** "gcj02" or "bd09ll". */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; under 1000 means one fix only. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
