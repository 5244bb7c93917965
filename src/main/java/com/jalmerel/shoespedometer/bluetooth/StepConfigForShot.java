/*
 * Holds shot-counting thresholds with the same names and values as StepConfigForFootBall: history
 * length, peak height, Z swing and two sample spacings.
 */
package com.jalmerel.shoespedometer.bluetooth;

/**
 * 射门计步配置类
 */
public class StepConfigForShot {

	// 最大的历史记录数量
	public static final int MAX_HISTORY_SIZE = 50;

	// 前head 与back 是否有峰值定义
	public static final int STEP_STATE_HEAD = 400;

	// Z值波动
	public static final int HEAD_CM_Z = 300;

	// 两步相隔时间
	public static final int STEP_TIME = 10;

	// 最大峰值与最后一个值相隔时间
	public static final int STEP_TIME_CM_Z = 20;

	public static final int STEP_DIRECTION = 600;

}
