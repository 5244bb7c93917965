// Stand-in for the Baidu map SDK: where the map logo sits (the stand-in map draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition {
	logoPostionRightTop
}
