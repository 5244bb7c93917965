/*
 * Holds the State values shared by the step counter, wave voting and result callbacks.
 */
package com.jalmerel.shoespedometer.sensor;

/**
 * 状态基类
 */
public class RunOrWalkState {

	public enum State {
		UNKNOW, NORMAL, INSIDE, OUTSIDE, WALK, RUN, WALK_UPSTAIRS, WALK_DOWNSTAIRS, RUN_SOLE, RUN_HEEL, RUN_SOLE_BIG, RUN_HEEL_BIG, RUN_ALL, WALK_QUICK, WALK_INMACHINE, RUN_INMACHINE
	}

}
