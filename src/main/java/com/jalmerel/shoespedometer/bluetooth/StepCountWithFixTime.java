/*
 * Counts steps from 6-byte accelerometer packets using fixed thresholds and no acceptance filter,
 * and keeps separate walk and run totals. Each stepClac call decodes and smooths a sample into a
 * 50-slot window and runs countStep on x. nextTurn and walkOrRun then act on every 25th sample:
 * nextTurn shifts the window, measures its swing and may settle the x direction, while walkOrRun
 * updates the mode and resets the block counter. Counting starts with the first packet.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;
import com.jalmerel.shoespedometer.utils.Lg;

/**
 * 固定方向的计步算法,基于bluetooth 传输过来的加速度去分析
 */
public class StepCountWithFixTime implements IStepCount {

	private int stepNum;
	private int stepNumWalk;
	private int stepNumRun;
	private int sampleNum;

	/**
	 * stepTime counts samples since the last counted step, and lastStepTime holds the previous gap
	 * capped at 25.
	 */
	private short stepState, stepTime, lastStepTime, oddStepEnable, stepFlag,
			falseStepFlag;
	private short xThreshold, yThreshold, zThreshold;
	private short xPrecision, yPrecision, zPrecision;
	private short runFlag, preRun;
	private short modeFlag, runWalkSwitch;

	private int returnValue;
	private double xyzSum;

	private short xDatas[] = new short[50];
	private short yDatas[] = new short[50];
	private short zDatas[] = new short[50];

	private short xBuf[] = new short[4];
	private short yBuf[] = new short[4];
	private short zBuf[] = new short[4];

	private short zWalkFlag[] = new short[5];
	private short maxX, minX, maxY, minY, maxZ, minZ;
	private boolean isFixed = false;
	/**
	 * The sign applied to x before thresholding. It starts at 1 and can be replaced by
	 * setDirection, or by fixXDirection until isFixed is set.
	 */
	private int xDirection = 1;
	private int xTempSum = 0, xCountTime = 0;

	/**
	 * Resets counters and buffers. isFixed, xDirection, xTempSum, xCountTime and xyzSum keep their
	 * values.
	 */
	@Override
	public int stepBegin() {
		stepNum = 0;
		stepNumWalk = 0;
		stepNumRun = 0;
		sampleNum = 0;
		stepState = 0;
		stepTime = 0;
		lastStepTime = 0;
		oddStepEnable = 0;
		stepFlag = 0;
		int k;
		for (k = 0; k < 50; k++) {
			xDatas[k] = 0;
			yDatas[k] = 0;
			zDatas[k] = 0;
		}
		for (k = 0; k < 4; k++) {
			xBuf[k] = 0;
			yBuf[k] = 0;
			zBuf[k] = 0;
			zWalkFlag[k] = 1;
		}
		zWalkFlag[4] = 1;
		runFlag = 0;
		preRun = 0;
		return 0;
	}

	@Override
	public synchronized int stepClac(byte[] values) {
		short i;
		// 顺序采集 buf，0 是最近采集的，3 是最早采集的
		for (i = 3; i > 0; i--) {
			xBuf[i] = xBuf[i - 1];
			yBuf[i] = yBuf[i - 1];
			zBuf[i] = zBuf[i - 1];
		}

		// Each axis is little-endian signed 16-bit, and the high byte keeps its sign on promotion.
		xBuf[0] = (short) ((values[1] << 8) | (values[0] & 0xff));
		yBuf[0] = (short) ((values[3] << 8) | (values[2] & 0xff));
		zBuf[0] = (short) ((values[5] << 8) | (values[4] & 0xff));

		int filtNum = 24 - sampleNum; // 当前采样点在buffer中的位置
		// Averages the last four readings; >> 2 floors, so a sum of -406 stores -102.
		xDatas[filtNum] = (short) ((xBuf[0] + xBuf[1] + xBuf[2] + xBuf[3]) >> 2);
		yDatas[filtNum] = (short) ((yBuf[0] + yBuf[1] + yBuf[2] + yBuf[3]) >> 2);
		zDatas[filtNum] = (short) ((zBuf[0] + zBuf[1] + zBuf[2] + zBuf[3]) >> 2);

		// Cleared every sample so that stepFlag marks only a step detected in this call.
		stepFlag = 0;
		runWalkSwitch = 0;
		if (stepTime < 10000) {
			stepTime++;
		}

		countStep(filtNum);

		// nextTurn increments sampleNum and must come before walkOrRun, which resets it to 0 after
		// acting on the 25th sample.
		nextTurn(i);
		walkOrRun();

		if (stepFlag == 1) {
			if (runFlag == 1) {
				stepNumRun++;
			} else {
				stepNumWalk++;
			}
		}

		returnValue = stepNum;

		return returnValue;
	}

	private void walkOrRun() {

		if (sampleNum == 25) {

			sampleNum = 0;
			if (runFlag == 0) {
				// Two consecutive blocks with a swing of at least 1100 switch to running. Once
				// running, two consecutive blocks below 1000 switch back.
				if (xyzSum >= 1100) {
					preRun++;
					if (preRun >= 2) {
						runFlag = 1;
					}
				} else {
					preRun = 0;
				}
			} else {
				if (xyzSum < 1000) {
					preRun--;
					if (preRun == 0) {
						runFlag = 0;
					}
				} else {
					preRun = 2;
				}
			}
		}
	}

	/**
	 * On the 25th sample, copies slots 0-24 into 25-49 and sets xyzSum to the length of that
	 * block's per-axis range vector.
	 */
	private void nextTurn(short k) {
		sampleNum++;
		if (sampleNum == 25) {
			maxX = xDatas[24];
			minX = xDatas[24];
			maxY = yDatas[24];
			minY = yDatas[24];
			maxZ = zDatas[24];
			minZ = zDatas[24];

			for (k = 49; k > 24; k--) {
				xDatas[k] = xDatas[k - 25];
				yDatas[k] = yDatas[k - 25];
				zDatas[k] = zDatas[k - 25];
				if (xDatas[k] > maxX) {
					maxX = xDatas[k];
				} else if (xDatas[k] < minX) {
					minX = xDatas[k];
				}
				if (yDatas[k] > maxY) {
					maxY = yDatas[k];
				} else if (yDatas[k] < minY) {
					minY = yDatas[k];
				}
				if (zDatas[k] > maxZ) {
					maxZ = zDatas[k];
				} else if (zDatas[k] < minZ) {
					minZ = zDatas[k];
				}
			}

			// 保存波动变化模值
			xyzSum = Math.sqrt((maxX - minX) * (maxX - minX) + (maxY - minY)
					* (maxY - minY) + (maxZ - minZ) * (maxZ - minZ));
			Lg.d("xyzSum: " + xyzSum);
			if (!isFixed && xyzSum >= 250)
				fixXDirection();

		}
	}

	private void fixXDirection() {
		int m;
		for (m = 25; m < 50; m++) {
			xTempSum += xDatas[m];
		}
		xCountTime++;
		// After four large-swing blocks, the sign of the running sum sets xDirection and isFixed.
		// A zero sum keeps the tally going.
		if (xCountTime >= 4) {
			if (xTempSum > 0) {
				xDirection = 1;
				isFixed = true;
			} else if (xTempSum < 0) {
				xDirection = -1;
				isFixed = true;
			}
		}
	}

	/**
	 * Runs a three-phase detector with fixed thresholds. A rise of signed x to 120 counts a step,
	 * and a drop to 50 re-arms it. The next rise counts only after more than 15 samples.
	 */
	private void countStep(int filtNum) {
		if (stepState == 0) {
			if (xDirection * xDatas[filtNum] >= 120) {

				stepState = 1;
				stepNum++;
				stepFlag = 1;
				oddStepEnable = 1;
				stepTime = 0;

			}

		} else if (stepState == 1) {

			stepFlag = 0;

			if (xDirection * xDatas[filtNum] <= 50) {
				stepState = 2;
				falseStepFlag = 0;
			}

		} else if (stepState == 2) {

			if (xDirection * xDatas[filtNum] >= 120) {
				if ((stepTime > 15) && (falseStepFlag == 0)) {
					stepState = 1;
					stepNum++;
					stepFlag = 1;
					oddStepEnable = 1;
					lastStepTime = stepTime;
					if (lastStepTime > 25) {
						lastStepTime = 25;
					}
					stepTime = 0;
				} else {
					falseStepFlag = 1;
				}
			}

			if (xDirection * xDatas[filtNum] <= 50) {
				falseStepFlag = 0;
			}

		} else {
			stepState = 0;
		}

		// The inserted step needs more than 7 samples and more than half the last gap. With
		// lastStepTime 20 it fires at stepTime 11.
		if ((stepFlag == 0) && (oddStepEnable == 1) && (stepTime > 7)) {

			if (stepTime > (lastStepTime / 2)) {
				stepFlag = 1;
				stepNum++;
				oddStepEnable = 0;
			}

		}

	}

	@Override
	public boolean isRun() {
		return (runFlag != 0);
	}

	public int getStepState() {
		return stepState;
	}

	@Override
	public int getDirection() {
		return xDirection;
	}

	@Override
	public void setDirection(int x) {
		xDirection = x;
	}

	@Override
	public boolean isFixed() {
		return isFixed;
	}

	@Override
	public int getStepNum() {
		return stepNum;
	}

	@Override
	public int getStepNumWalk() {
		return stepNumWalk;
	}

	@Override
	public int getStepNumRun() {
		return stepNumRun;
	}

	/**
	 * This counter produces no distance, mode flag, gesture, XYZ or step model, so these methods
	 * return 0 or null.
	 */
	@Override
	public double getDisance() {
		return 0;
	}

	@Override
	public short getLastModeFlag() {
		return 0;
	}

	@Override
	public RunGestureEntity getRunGestureEntity() {
		return null;
	}

	@Override
	public String getXYZ() {
		return null;
	}

	@Override
	public StepModel getStepModel() {
		return null;
	}
}
