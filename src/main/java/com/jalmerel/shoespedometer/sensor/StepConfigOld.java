package com.jalmerel.shoespedometer.sensor;

/**
 * Thresholds in the units of the samples passed to stepClac, shared by StepCountOld and
 * StepCountFilterOld.
 */
public class StepConfigOld {

	/**
	 * Run hysteresis on xyzSum: run mode is entered at 1200 or more and left below 1000. These
	 * fields are not final.
	 */
	public static double RUN_FLAG_IN = 1200;
	public static double RUN_FLAG_OUT = 1000;

	/**
	 * Step thresholds on negated x: a step peak needs -x of 120 or more, and a return needs -x of
	 * 50 or less.
	 */
	public static int STEP_STATE_HEAD = 120;
	public static int STEP_STATE_BACK = 50;

	// 走路整形条件
	// 走路跨X轴次数限值
	public static final int XDIRECTION_COUNT_TIME = 3;
	// 稳定QUEUE_SIZE s 左右，稳定首次探测走路的滑动方差阀值
	public static final int IDENTIFY_TIME = 5;

	// 走路整形第一条件，LINE_X，单位时间窗内x方向滑动方差
	public static final int LINE_X = 180;
	// 第二条件，LINE_Y，LINE_Y_TIMES，单位时间窗内y方向，大于LINE_Y有LINE_Y_TIMES次
	public static final int LINE_Y = 250;
	/**
	 * checkY fails once this many samples reach LINE_Y. After each hit the next 12 samples are
	 * skipped, so at most 10 hits fit in 125 samples.
	 */
	public static final int LINE_Y_TIMES = 9;
	// 第三条件，GAP_Z，单位时间窗内z方向滑动方差
	public static final int GAP_Z = 200;
	// 第三条件之二，AVG_Z,单位时间窗内z方向滑动方差
	public static final int AVG_Z = 220;
	// 第四条件 ZXGAP z与x做减法后z方向滑动方差
	public static final int Z_X_GAP = 35000;

	// 走路输出条件
	/// 走路首次稳定 走一步的小峰大小
	public static final int MAX_SMALL_PEAK_VALUE = 500;
	// 走路首次稳定 走一步小峰向前
	public static final double WALK_FLAG = 250.0;
	// 走路首次稳定 走一步小峰个数
	public static final int SMALL_PEAK_NUM = 1;
	// 走路首次稳定 走一步最后发5步
	public static final int MIN_STEP_NUM = 5;
	// 走路首次稳定 小峰回落范围
	public static final int MAX_HOU_LAND = 140;

	// new 走路
	// 峰值间隔，以此间隔计作峰值一次
	public static final int PEAK_GAP = -250;
	// 第一次峰值的峰值间隔，发5步
	public static final int PEAK_GAP_AFTER_FIXED = -100;
	// 前后平均x较前点小值幅度
	public static final int PEAK_ADDON = 50;
	// 峰值判断，左3个点必须小于峰值
	public static final int PEAK_NUM_LELF = 3;
	// 峰值判断，右6个点必须小于峰值
	public static final int PEAK_NUM_RIGHT = 6;



	// 脚离地，无频率，数据说的也是同一点数据
	public static final int XYZ_FIX = 10;
	// 区分瘦子胖子的阈值
	public static final int TYPE_LEG_HEAD_VALUE = 200;

	public static final int TYPE_LEG_FULL_VALUE = 100;

	public static final int TYPE_LEG_HEAD_VALUE2 = 2000;
	public static final int TYPE_LEG_FULL_VALUE2 = 1600;


	// 走路一步至少峰谷点查找时间
	public static final int STEP_TIME = 15; // 至少有15点
	// 走路小峰后连续发步的最大次数限制
	public static final int STOP_NUM = 15;

	// 跑和走步准备数目
	public static final int PRERUN_TIME = 2;
	// 窗口最大个数
	public static final int MAX_HISTORY_SIZE = 50;
}
