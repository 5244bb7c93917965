/*
 * Holds fixed thresholds for a step detector: history length, peak heights before and after a
 * step, minimum sample spacing between peaks, per-axis stop-entry counts, and run-state entry and
 * exit levels in mg. The entry level sits 100 mg above the exit level as a debounce gap.
 */
package com.jalmerel.shoespedometer.bluetooth;

public class StepConfig {
	
	// 最大的历史记录数量
	public static final int MAX_HISTORY_SIZE = 50;

	public static final int PRECISION = 12;

	public static final double WALK_FLAG = 250;

	// 进入跑步状态，去抖时间
	public static final int PRERUN_TIME = 2;
	// 进入跑步状态，去抖flag 单位：mg
	public static final double RUN_FLAG_IN = 1100;
	// 跳出跑步状态，去抖flag 单位：mg
	public static final double RUN_FLAG_OUT = 1000;

	// 跑步最后几步自然计算结束
	public static final int RUN_LAST_STEPS = 4;

	// 走平路最简单的步态探测
	// 前head 与back 是否有峰值定义
	public static final int STEP_STATE_HEAD = 120;
	// 后back
	public static final int STEP_STATE_BACK = 50;

	// 最后一个正值，下一个负值 且在25个值内
	public static final int STEP_STATE_FLAG = 25;

	// 两波峰直接的时间间隔不能小于15个数
	public static final int STEP_TIME = 15;

	/**
	 * Twice STEP_TIME (15).
	 */
	public static final int RUN_STEP_TIME = 30;

	// 左右换向判定方向的时间间隔
	public static final int XDIRECTION_COUNT_TIME = 4;

	// 准备开始状态计步，计数次数
	public static final int ENTER_STOP_X = 50;
	public static final int ENTER_STOP_Y = 50;
	public static final int ENTER_STOP_Z = 50;

	public static final int ENTER_STOP_NEED_TIME = 3;

}
