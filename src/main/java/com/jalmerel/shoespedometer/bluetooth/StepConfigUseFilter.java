/*
 * Holds the thresholds that StepCountFilter reads for its window checks, peak search, stillness
 * tests and gait classification. RUN_FLAG_IN, RUN_FLAG_OUT, STEP_STATE_HEAD and STEP_STATE_BACK
 * are non-final statics, so they can change at run time. The underscore-suffixed finals keep their
 * starting values, and the RUNNING_MACHINE constants hold a lower set.
 */
package com.jalmerel.shoespedometer.bluetooth;

public class StepConfigUseFilter {


	public static double RUN_FLAG_IN = 1100;
	public static double RUN_FLAG_OUT = 1000;

	// 最大的历史记录数量
	public static final int MAX_HISTORY_SIZE = 50;


	public static final double WALK_FLAG = 250;

	// 跑步机模式下进入跑步状态的flag
	public static final double RUN_FLAG_IN_RUNNING_MACHINE = 1000;

	// 跑步机模式下跳出跑步状态的flag
	public static final double RUN_FLAG_OUT_RUNNING_MACHINE = 900;

	// 进入跑步状态，去抖时间
	public static final int PRERUN_TIME = 2;
	// 进入跑步状态，去抖flag 单位：mg
	public static final double RUN_FLAG_IN_ = 1100;
	// 跳出跑步状态，去抖flag 单位：mg
	public static final double RUN_FLAG_OUT_ = 1000;

	// 判断跑步是否结束，连续n个值
	public static final int STOP_NUM = 15;

	public static final int LINE_Y = 250;

	// 单位时间随指定峰值个数
	public static final int LINE_Y_TIMES = 9;

	public static final int LINE_X = 200;


	public static final int AVG_Z = 220;
	public static final int GAP_Z = 200;

	public static final int STEP_STATE_HEAD_ = 120;

	public static final int STEP_STATE_BACK_ = 50;
	public static final int STEP_STATE_HEAD_RUNNING_MACHINE =50;
	public static final int STEP_STATE_BACK_RUNNING_MACHINE =-10;

	/**
	 * checkShakeLeg compares the mean squared Z-minus-scaled-X residual with this value, which is
	 * about 187 squared.
	 */
	public static final int Z_X_GAP = 35000;
	// 走平路最简单的步态探测
	public static int STEP_STATE_HEAD = 120;
	public static int STEP_STATE_BACK = 50;

	public static final int MAX_SMALL_PEAK_VALUE = 500;

	public static final int MAX_HOU_LAND = 140;

	public static final int PEAK_ADDON = 50;

	/**
	 * checkSmallPeak treats a peak as small when it lies at least 250 below the previous peak, or
	 * 100 below it once fixed.
	 */
	public static final int PEAK_GAP = -250;

	public static final  int PEAK_GAP_AFTER_FIXED = -100;


	public static final int TYPE_LEG_HEAD_VALUE = 200;
	public static final int TYPE_LEG_FULL_VALUE = 100;


	public static final int TYPE_LEG_HEAD_VALUE2 = 2000;
	public static final int TYPE_LEG_FULL_VALUE2 = 1600;


	// 左右换向判定方向的时间间隔
	public static final int XDIRECTION_COUNT_TIME = 3;

	// 判断静止时xyz相邻值允许的最大变化
	public static final int XYZ_FIX = 10;

	// 判断峰值时向左、向右比较的点数
	public static final int PEAK_NUM_LELF = 3;
	/**
	 * checkSmallPeak uses the same window of 3 samples before and 6 after, through its own lineX.
	 */
	public static final int PEAK_NUM_RIGHT = 6;

	public static final int SMALL_PEAK_NUM = 1;
	public static final int STEP_TIME = 15;

	public static final int MIN_STEP_NUM = 5;

	public static final int IDENTIFY_TIME =5;


}
