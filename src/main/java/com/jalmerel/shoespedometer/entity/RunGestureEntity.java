package com.jalmerel.shoespedometer.entity;

/**
 * 跑姿实体
 */
public class RunGestureEntity {
	/** 跑姿动作1， 上一个*/
	public static final int RUN_GESTURE_1 =1;
	/** 跑姿动作2， 上一个是1*/
	public static final int RUN_GESTURE_2 =2 ;
	/** 跑姿动作3， 上一个是2*/
	public static final int RUN_GESTURE_3 =3 ;
	
	/** 跑姿动作类型 */
	public int mType=-1;
	/**
	 * Starts at -1, outside the RUN_GESTURE values 1 to 3.
	 */
	public int mType2=-1;
	/** 跑步步数 */
	public int mStepNum=0;
	/** 是否完成 */
	public boolean isDone=false;
	
}
