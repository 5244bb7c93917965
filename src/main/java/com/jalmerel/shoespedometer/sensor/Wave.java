/*
 * Holds one window of three-axis samples for a single step and classifies it. The constructor
 * splits each sample into x, y and z lists and finds the X minimum and X maximum. When the maximum
 * comes after the minimum, it searches for the maximum again among samples before the minimum.
 * Those two indices feed every later angle. The state, pose and step-count getters share one lazy
 * analysis that counts steps first and picks state and pose only for a nonzero count. callback
 * separately reports raw angles to a listener.
 */
package com.jalmerel.shoespedometer.sensor;

import java.util.ArrayList;

import com.jalmerel.shoespedometer.sensor.RunOrWalkState.State;

public class Wave {
	// 波的状态 几个分界线
	public float daqian = 3, qian = -10, quan = -15, hou = -25, dahou = 0;
	// 左右脚的曲线数据 放在波中用来判断状态和步态
	private ArrayList<Float> xList = new ArrayList<Float>();
	private ArrayList<Float> yList = new ArrayList<Float>();
	private ArrayList<Float> zList = new ArrayList<Float>();

	// 波的状态
	private State curState = State.UNKNOW;

	// 波的步态
	private State curPose = State.UNKNOW;

	// 波的大小
	private int size = 0;

	// 计步
	private int stepCount = 0;

	// 是否已经分析过
	private boolean isAnalysis = false;

	// X加速度的最大值和最小值的下标
	private int maxXIndex = 0, minXIndex = 0;

	/**
	 * maxX starts at Double.MIN_VALUE, the smallest positive double, so only X readings above zero
	 * can replace it.
	 */
	private double maxX = Double.MIN_VALUE, minX = Double.MAX_VALUE;

	public Wave(ArrayList<Float[]> listdata) {
		size = listdata.size();
		for (int i = 0; i < size; i++) {
			// Each sample needs at least three elements: index 0 is X, 1 is Y, 2 is Z.
			Float[] oneData = listdata.get(i).clone();
			xList.add(new Float(oneData[0]));
			yList.add(new Float(oneData[1]));
			zList.add(new Float(oneData[2]));
		}

		for (int i = 0; i < xList.size(); i++) {
			if (maxX < xList.get(i)) {
				maxX = xList.get(i);
				maxXIndex = i;
			}
			if (minX > xList.get(i)) {
				minX = xList.get(i);
				minXIndex = i;
			}
		}

		// 最大值出现在最小值之后时 只在最小值之前重新找最大值
		if (minXIndex < maxXIndex) {
			// Example: X of 10, 80, -130, 90 puts the minimum at index 2 and the maximum at 3, so
			// the search reruns over indices 0 and 1 and keeps 80 at index 1.
			maxX = Double.MIN_VALUE;
			for (int i = 0; i < minXIndex; i++) {
				if (maxX < xList.get(i)) {
					maxX = xList.get(i);
					maxXIndex = i;
				}
			}
		}
		isAnalysis = false;
	}

	/**
	 * Sends six angles in degrees to onWaveAngles and does nothing for a null result; it neither
	 * needs nor changes the lazy analysis.
	 */
	public void callback(IAnalysisResult result) {
		if (result != null) {
			double angle_z_s = -999.0, temp1, temp2;

			// 求出脚接触地面时 X轴的角度
			temp1 = 255 - zList.get(minXIndex);
			// At the X-minimum sample the vertical term is 255 minus Z, and each tilt is atan2 of
			// one axis against the magnitude of the other two.
			temp2 = yList.get(minXIndex);
			float angle_x_s = (float) (Math.atan2(minX,
					Math.sqrt(temp1 * temp1 + temp2 * temp2)) * 180 / Math.PI);

			// 求出脚接触地面时 Y轴的角度
			float angle_y_s = (float) (Math.atan2(temp2, Math.sqrt(minX * minX
					+ temp1 * temp1))
					* 180 / Math.PI);

			// 初始化各个变量
			temp1 = yList.get(maxXIndex);
			temp2 = 255 - zList.get(maxXIndex);
			float angle_x_t = (float) (Math.atan2(maxX,
					Math.sqrt(temp2 * temp2 + temp1 * temp1)) * 180 / Math.PI);
			float angle_y_t = (float) (Math.atan2(temp1,
					Math.sqrt(maxX * maxX + temp2 * temp2)) * 180 / Math.PI);
			float angle_z_t = (float) (Math.atan2(temp2,
					Math.sqrt(maxX * maxX + temp1 * temp1)) * 180 / Math.PI);

			// 求出落脚时 Z轴角度的最大值
			for (int i = 0; i < size; i++) {
				temp1 = zList.get(i);
				temp2 = xList.get(i) * xList.get(i) + yList.get(i)
						* yList.get(i);
				double angle_z = Math.atan2(temp1, Math.sqrt(temp2))
						* 180 / Math.PI;
				if (angle_z > angle_z_s) {
					angle_z_s = angle_z;
				}
			}

			result.onWaveAngles(angle_x_t, angle_y_t, angle_z_t, angle_x_s, angle_y_s,
					(float) angle_z_s);
		}
	}

	/**
	 * Returns the list held by this wave, not a copy, so caller edits reach later analysis while
	 * the extreme indices stay as computed.
	 */
	public ArrayList<Float> getxList() {
		return xList;
	}

	public ArrayList<Float> getyList() {
		return yList;
	}

	public ArrayList<Float> getzList() {
		return zList;
	}

	public int getSize() {
		return size;
	}

	/**
	 * 区分此步的状态
	 * 
	 */
	public State getState() {
		analysis();
		return curState;
	}

	/**
	 * 区分此步的姿态
	 * 
	 */
	public State getPose() {
		analysis();
		return curPose;
	}

	/* 返回步数 */
	public int getStepCount() {
		analysis();
		return stepCount;
	}

	/**
	 * Runs at most once per wave because isAnalysis is set afterwards; with a zero step count,
	 * state and pose stay UNKNOW.
	 */
	private void analysis() {
		if (!isAnalysis) {
			calcStepCount();
			if (stepCount != 0) { // 至少是一步 才去区分步态和姿势
				distinguishState();
				distinguishPose();
			}
			isAnalysis = true;
		}
	}

	// 区分状态
	private void distinguishState() {
		// 求出最大角度 区分状态
		double angle_z_s = -999.0, temp1, temp2;
		for (int i = 0; i < size; i++) {
			temp1 = zList.get(i);
			temp2 = xList.get(i) * xList.get(i) + yList.get(i) * yList.get(i);
			double angle_z = Math.atan2(temp1, Math.sqrt(temp2))
					* 180 / Math.PI;
			if (angle_z > angle_z_s) {
				angle_z_s = angle_z;
			}
		}

		// Example: a largest angle of -12 fails the 3 and -10 checks but exceeds -15, giving
		// RUN_ALL; a value exactly on a threshold falls to the next lower state.
		if (angle_z_s > daqian) {
			curState = State.RUN_SOLE_BIG;
		} else if (angle_z_s > qian) {
			curState = State.RUN_SOLE;
		} else if (angle_z_s > quan) {
			curState = State.RUN_ALL;
		} else if (angle_z_s > hou) {
			curState = State.RUN_HEEL;
		} else {
			curState = State.RUN_HEEL_BIG;
		}
	}

	// 区分步态
	private void distinguishPose() {
		// Y轴加速度
		double accY = yList.get(maxXIndex);
		// X轴加速度
		double accX = maxX;
		// Z轴加速度
		float accZ = 255 - zList.get(maxXIndex);
		// 开始求角度
		double angle_y = (Math.atan2(accY,
				Math.sqrt(accX * accX + accZ * accZ)) * 180 / Math.PI);

		// Z轴_陷阵时 角度小 Y轴的角度大 步态为内八
		if (angle_y > -6) {
			// The Y tilt uses the X-maximum sample, as angle_y_t does in callback; for example -10
			// is not above -6 but is above -17, so NORMAL.
			curPose = State.INSIDE;
		} else if (angle_y > -17) {
			curPose = State.NORMAL;
		} else {
			curPose = State.OUTSIDE;
		}

	}

	/* 计算本段数据的步数 */
	private void calcStepCount() {

		// Example: 12 samples with maxX 60 and minX -130 pass both checks; any passing window
		// counts as exactly 2 steps, any failing one as 0.
		if (size < 10) {// 这么短的数据 肯定不是走路
			stepCount = 0;
			return;
		}

		if (maxX < 50 || minX > -120) {
			stepCount = 0;// 最大值或最小值不满足要求
			return;
		}
		stepCount = 2;
	}

}
