/*
 * Declares a step counter that is fed raw byte packets through stepClac and reports walk, run and
 * total steps, distance, direction, a fixed flag, the step model and a gesture.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;

public interface IStepCount {

	void setDirection(int direction);

	int getStepNum();
	
	int getStepNumWalk();

	int getStepNumRun();

	double getDisance();

	String getXYZ();

	boolean isFixed();

	short getLastModeFlag();

	int getDirection();

	boolean isRun();

	StepModel getStepModel();

	RunGestureEntity getRunGestureEntity();
	
	public int stepClac(byte[] bytes);
	
	public int stepBegin();
}
