/*
 * Pairs a day's step count with a walking flag. The constructor sets both fields.
 */
package com.jalmerel.shoespedometer.entity;

public class DayStepsSummary {
	public boolean isWalk = true;
	public int stepNum = 0;
	public DayStepsSummary(boolean isWalk,int stepNum) {
		this.isWalk=isWalk;
		this.stepNum=stepNum;
	}

}
