/*
 * Classifies motion from three x/y/z sample buffers of 125 entries that the caller passes in and
 * keeps filling; the filter only reads them. Each check method scans the window and returns a
 * yes/no gate: enough Z level and swing, few large Y bursts, any large X, a drop between X peaks,
 * a Z-against-X residual, or recent stillness. checkSmallPeak also records where qualifying X
 * peaks sit, and distinguishGesture averages those peaks into a gait type in a RunGestureEntity
 * that getRunGestureEntity hands out once. distinguishStepModel and distinguishStepModelNew credit
 * each batch of steps to one StepModel counter, and stopJudge adds idle time when the step count
 * stalls.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.ArrayList;

public class StepCountFilter {

	private final static String TAG = StepCountFilter.class.getSimpleName();
	/**
	 * 125 samples (50*2+1+24); every scan indexes 0..124, so each array given to the constructor
	 * needs at least this length.
	 */
	private final int HISTORY_SIZE = 50 * 2 + 1 + 24;

	private short[] xHistory = new short[HISTORY_SIZE];
	private short[] yHistory = new short[HISTORY_SIZE];
	private short[] zHistory = new short[HISTORY_SIZE];
	/**
	 * Replaced by a fresh entity on every distinguishGesture or distinguishGestureNew call;
	 * distinguishGesture2 only sets mType2 on the current entity.
	 */
	RunGestureEntity mRunGestureEntity = new RunGestureEntity();

	/**
	 * Sign applied to each X sample before the peak tests. With -1, a trough of -300 is handled as
	 * a peak of 300.
	 */
	private int xDirection = 1;

	/**
	 * Not reset between scans, so the first peak of a scan is compared with the last peak of the
	 * previous scan.
	 */
	private int lastPeakValue = 0;
	private short smallPeakNum = 0;

	/**
	 * Indices of the small peaks from the latest checkSmallPeak scan, read by the gesture methods.
	 */
	private ArrayList<Integer> smallPeakPosition = new ArrayList<Integer>();

	private int smallPeakHouLand = 0;
	private int tempHouLand = 0;

	/**
	 * stopTime grows by 5 on each stopJudge call whose count matches oldStep, the count from the
	 * previous call.
	 */
	private long stopTime = 0;
	private int oldStep = 0;

	private StepModel mStepModel;

	/**
	 * Keeps references to the caller's arrays, so later writes by the caller are seen by every
	 * check.
	 */
	StepCountFilter(short[] xHistory, short[] yHistory, short[] zHistory) {
		this.xHistory = xHistory;
		this.yHistory = yHistory;
		this.zHistory = zHistory;
		mStepModel = new StepModel();
	}

	/**
	 * A walk needs at least MIN_STEP_NUM (5) steps; run == 1 accepts any count. Example: num 4
	 * gives false with run 0 and true with run 1.
	 */
	public boolean checkStepNum(int num, int run) {
		if (run != 1) {
			Lg.d("检查步数：" + num);
			if (num < StepConfigUseFilter.MIN_STEP_NUM) {
				return false;
			}
		}
		return true;
	}

	// 检查Z轴的均值与波动幅度
	public boolean checkZ() {
		// sumZ stays within int: 125 samples of at most 32767 total about 4.1 million.
		int sumZ = 0;
		int max = Integer.MIN_VALUE;
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			sumZ += zHistory[i];
			if (zHistory[i] > max) {
				max = zHistory[i];
			}
			if (zHistory[i] < min) {
				min = zHistory[i];
			}
		}

		// Integer mean with the sign dropped, so -230 passes like +230. Both the mean (>= 220) and
		// the max-min swing (>= 200) must hold; a steady 250 fails on a swing of 0.
		if (Math.abs(sumZ / HISTORY_SIZE) < StepConfigUseFilter.AVG_Z) {
			return false;
		}

		if (max - min < StepConfigUseFilter.GAP_Z) {
			return false;
		}
		return true;
	}

	public boolean checkY() {
		int bigPeakNum = 0;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			if (Math.abs(yHistory[i]) >= StepConfigUseFilter.LINE_Y) {
				// Skips the next 12 samples so that one burst counts once. The next test lands 13
				// samples later, so 125 samples hold at most 10 bursts, and only 9 or 10 bursts
				// make the result false.
				i += 12;
				bigPeakNum++;
			}
		}
		if (bigPeakNum < StepConfigUseFilter.LINE_Y_TIMES) {
			// 单位时间随指定峰值个数
			return true;
		}
		return false;
	}

	public boolean checkSmallPeak(boolean isFixedSuccess) {
		int tempX0;
		int tempX1;
		// A peak must beat the 3 samples before it and the 6 after it. The index limits keep i-3
		// and i+6 inside the array, so i runs from 4 to 118.
		int lineX = 3;
		int peakGap;
		if (isFixedSuccess) {
			peakGap = StepConfigUseFilter.PEAK_GAP_AFTER_FIXED;
		} else {
			peakGap = StepConfigUseFilter.PEAK_GAP;
		}

		// Per-scan state is cleared here, so the gesture methods see only this scan's peaks.
		smallPeakNum = 0;
		smallPeakPosition.clear();
		tempHouLand = 0;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			if (i > lineX && i < HISTORY_SIZE - 2 * lineX) {
				boolean isMax = true;

				tempX0 = xDirection * xHistory[i];
				// PEAK_ADDON loosens only the left-side test: an earlier sample up to 49 above the
				// candidate still lets it count, while all 6 later samples must be strictly lower.
				tempX1 = xDirection * xHistory[i] + StepConfigUseFilter.PEAK_ADDON;

				for (int j = 0; j < lineX; j++) {
					if (tempX1 <= xDirection * xHistory[i - j - 1]) {
						isMax = false;
						break;
					}
				}

				if (isMax == true) {
					for (int j = 0; j < 2 * lineX; j++) {
						if (tempX0 <= xDirection * xHistory[i + j + 1]) {
							isMax = false;
							break;
						}

					}
				}

				if (isMax == true) {
					// Example: a previous peak of 400 and a current peak of 100 give -300, small
					// in both modes; a current peak of 250 gives -150, small only when
					// isFixedSuccess is true.
					if (tempX0 - lastPeakValue <= peakGap) {
						smallPeakNum++;
						smallPeakPosition.add(i);
					}
					// Every peak, small or not, becomes the reference for the next one.
					lastPeakValue = tempX0;
				}
			}
		}
		// SMALL_PEAK_NUM is 1, so one small peak is enough.
		if (smallPeakNum < StepConfigUseFilter.SMALL_PEAK_NUM) {
			return false;
		}
		return true;
	}

	public void printX() {
	}

	public void setXDirection(int direction) {
		xDirection = direction;
	}

	public boolean checkX() {
		for (int i = 0; i < HISTORY_SIZE; i++) {
			if (Math.abs(xHistory[i]) >= StepConfigUseFilter.LINE_X) {
				return true;
			}
		}
		return false;
	}

	public boolean checkShakeLeg(int xTempSum) {
		int value = 0;
		long sum = 0;
		int times = 0;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			// Still samples, and index 0, are left out of both the sum and the count.
			if (isStop(i)) {
				continue;
			}
			value = zHistory[i] - xHistory[i] * xTempSum;
			sum += value * value;
			times++;
		}
		// When every sample is still, times is 0, sum stays 0 and the result is false.
		if (times != 0) {
			sum /= times;
		}
		if (sum < StepConfigUseFilter.Z_X_GAP) {
			return false;
		}
		return true;
	}

	private boolean isStop(int index) {
		// Index 0 has no predecessor and is treated as still.
		if (index == 0) {
			return true;
		}
		if (Math.abs(xHistory[index] - xHistory[index - 1]) > StepConfigUseFilter.XYZ_FIX
				|| Math.abs(yHistory[index] - yHistory[index - 1]) > StepConfigUseFilter.XYZ_FIX
				|| Math.abs(zHistory[index] - zHistory[index - 1]) > StepConfigUseFilter.XYZ_FIX) {
			return false;
		}
		return true;
	}

	public boolean checkOver() {
		// Compares neighbours across the last 15 samples (indices 110..124, 14 pairs). The result
		// is true only if no axis changes by more than XYZ_FIX (10) in any pair.
		for (int i = HISTORY_SIZE - StepConfigUseFilter.STOP_NUM; i < HISTORY_SIZE - 1; i++) {
			if (Math.abs(xHistory[i] - xHistory[i + 1]) > StepConfigUseFilter.XYZ_FIX
					|| Math.abs(yHistory[i] - yHistory[i + 1]) > StepConfigUseFilter.XYZ_FIX
					|| Math.abs(zHistory[i] - zHistory[i + 1]) > StepConfigUseFilter.XYZ_FIX) {
				return false;
			}
		}
		return true;
	}

	// 暂无作用
	public boolean checkXDirection(int tempSum, boolean isFixedSuccess, int xTempSum) {
		// True when fixed; otherwise true unless tempSum is 0.
		if (isFixedSuccess) {
			return true;
		}
		if (tempSum == 0) {
			return false;
		}
		return true;
	}

	public void addHouLand() {
		// Accumulates across calls; checkSmallPeak zeroes tempHouLand at the start of each scan.
		smallPeakHouLand += tempHouLand;
	}

	public int getHouLandPeak() {
		return smallPeakHouLand;
	}

	/**
	 * 判断跑步姿态
	 */
	public void distinguishGestureNew(int stepNumWalk_ajust, int stepNumRun_ajust) {
		// 抬腿高度阈值
		int legHeadValue = StepConfigUseFilter.TYPE_LEG_HEAD_VALUE;
		// Must be read before the entity is replaced. After a RUN_GESTURE_1 result the bar drops
		// to 180, so an average of 180..199 keeps RUN_GESTURE_1.
		if (mRunGestureEntity != null && mRunGestureEntity.mType == RunGestureEntity.RUN_GESTURE_1) {
			legHeadValue -= 20;
		}
		// The new entity replaces the old one even on the early returns below, so
		// getRunGestureEntity hands out a new entity every time.
		mRunGestureEntity = new RunGestureEntity();

		// 此時此刻不是跑步即是走路
		if (stepNumWalk_ajust > stepNumRun_ajust) {
			Log.d(TAG, "走路的步数大于跑步，不计算跑步姿态");
			return;
		}

		// Depends on checkSmallPeak having run first; with no recorded peaks, no type is set.
		if (MyTextUtils.isEmpty(smallPeakPosition)) {
			Log.e(TAG, "小峰的位置数列为空，发生异常");
			return;
		}
		// 计算x峰值的平均值
		int xPeakSum = 0;
		int xPeakNum = 0;
		// 按走跑處理
		for (int i = 0; i < smallPeakPosition.size(); i++) {
			int xIndex = smallPeakPosition.get(i);

			int xPeak = xDirection * xHistory[xIndex];
			// A single peak below 30 decides RUN_GESTURE_3 at once, before any averaging.
			if (xPeak < 30) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_3;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			// Peaks of 500 or more are left out of the average.
			if (xPeak < StepConfigUseFilter.MAX_SMALL_PEAK_VALUE) {
				xPeakSum += xPeak;
				xPeakNum++;
			}

		}

		// The loop returns whenever it assigns mType, so mType here still holds the fresh entity's
		// initial value, and classification continues only if that value is -1.
		if (mRunGestureEntity.mType == -1) {
			if (xPeakNum == 0) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_2;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			// Example: peaks of 250, 150 and 600 drop the 600 and average 200, giving
			// RUN_GESTURE_1. An average of 120 gives RUN_GESTURE_2 (>= 100), and 80 gives
			// RUN_GESTURE_3.
			int avg = xPeakSum / xPeakNum;
			if (avg >= legHeadValue) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_1;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			if (avg >= StepConfigUseFilter.TYPE_LEG_FULL_VALUE) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_2;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}
			mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_3;
			mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);

		}

	}

	/**
	 * 判断跑步姿态
	 */
	public void distinguishGesture(int stepNumWalk_ajust, int stepNumRun_ajust) {
		// 抬腿高度阈值
		int legHeadValue = StepConfigUseFilter.TYPE_LEG_HEAD_VALUE;

		// Same steps as distinguishGestureNew; the lowered 180 bar applies only when the entity
		// being replaced was RUN_GESTURE_1.
		if (mRunGestureEntity != null && mRunGestureEntity.mType == RunGestureEntity.RUN_GESTURE_1) {
			legHeadValue -= 20;
		}

		mRunGestureEntity = new RunGestureEntity();

		// 此時此刻不是跑步即是走路
		if (stepNumWalk_ajust > stepNumRun_ajust) {
			Log.d(TAG, "走路的步数大于跑步，不计算跑步姿态");
			return;
		}

		if (MyTextUtils.isEmpty(smallPeakPosition)) {
			Log.e(TAG, "小峰的位置数列为空，发生异常");
			return;
		}
		// 计算x峰值的平均值
		int xPeakSum = 0;
		int xPeakNum = 0;
		// 按走跑处理
		for (int i = 0; i < smallPeakPosition.size(); i++) {
			int xIndex = smallPeakPosition.get(i);

			int xPeak = xDirection * xHistory[xIndex];
			if (xPeak < 30) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_3;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			if (xPeak < StepConfigUseFilter.MAX_SMALL_PEAK_VALUE) {
				xPeakSum += xPeak;
				xPeakNum++;
			}

		}

		if (mRunGestureEntity.mType == -1) {
			if (xPeakNum == 0) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_2;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			int avg = xPeakSum / xPeakNum;
			if (avg >= legHeadValue) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_1;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}

			if (avg >= StepConfigUseFilter.TYPE_LEG_FULL_VALUE) {
				mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_2;
				mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);
				return;
			}
			mRunGestureEntity.mType = RunGestureEntity.RUN_GESTURE_3;
			mRunGestureEntity.mStepNum = (stepNumRun_ajust + stepNumWalk_ajust);

		}

	}

	/**
	 * 判断跑步姿态
	 */
	public void distinguishGesture2(int stepNumWalk_ajust, int stepNumRun_ajust) {

		// Measures the spread of the whole window as the Euclidean length of the three per-axis
		// max-min ranges.
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int maxZ = Integer.MIN_VALUE;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			// Because of the else-if, a sample that raises the max is not also tested against the
			// min.
			if (xHistory[i] > maxX) {
				maxX = xHistory[i];
			} else if (xHistory[i] < minX) {
				minX = xHistory[i];
			}

			if (yHistory[i] > maxY) {
				maxY = yHistory[i];
			} else if (yHistory[i] < minY) {
				minY = yHistory[i];
			}

			if (zHistory[i] > maxZ) {
				maxZ = zHistory[i];
			} else if (zHistory[i] < minZ) {
				minZ = zHistory[i];
			}

		}
		double xyzSum = Math.sqrt((maxX - minX) * (maxX - minX) + (maxY - minY) * (maxY - minY) + (maxZ - minZ) * (maxZ - minZ));
		Log.d(TAG, "区分跑步姿态的xyzSum：" + xyzSum);
		// Sets only mType2 on the current entity without replacing it. Example: ranges of 1200,
		// 800 and 1200 give sqrt(3,520,000) ≈ 1876, between 1600 and 2000, so RUN_GESTURE_2.
		if (mRunGestureEntity != null) {
			if (xyzSum >= StepConfigUseFilter.TYPE_LEG_HEAD_VALUE2) {
				mRunGestureEntity.mType2 = RunGestureEntity.RUN_GESTURE_1;
			} else if (xyzSum >= StepConfigUseFilter.TYPE_LEG_FULL_VALUE2) {
				mRunGestureEntity.mType2 = RunGestureEntity.RUN_GESTURE_2;
			} else {
				mRunGestureEntity.mType2 = RunGestureEntity.RUN_GESTURE_3;

			}
		}

	}

	public RunGestureEntity getRunGestureEntity() {
		// Hands out each entity once: the first call sets isDone and returns it, and later calls
		// return null until a distinguishGesture call creates a new entity.
		if (mRunGestureEntity != null && (!mRunGestureEntity.isDone)) {
			mRunGestureEntity.isDone = true;
			return mRunGestureEntity;
		}
		return null;
	}

	public void distinguishStepModelNew(int stepCount) {
		int sumZ = 0;
		// X的绝对值之和
		int sumX = 0;
		// 全局波动激烈
		int sumXZ = 0;
		// 快速走的定性
		int sumFastZ = 0;
		// 波动跳跃
		int typeNum = 0;
		// 1上升2下降
		int lastType = 0;
		// Keeps the previous type to bias the up/down threshold, then starts this window at type 0
		// (walk).
		int typeNow = mStepModel.currentType;
		mStepModel.currentType = 0;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			// sumZ counts samples, not values: the number with |z| <= 230.
			if (Math.abs(zHistory[i]) <= 230) {
				sumZ++;
			}

			if (i != 0) {
				// Follows Z direction with a 2-unit dead band, so typeNum is 1 for the first
				// direction plus 1 per reversal. Example: z 0,5,10,3,1,4 counts rising, falling at
				// 3, ignores the -2 step, and rising at 4, for typeNum 3.
				if (lastType == 2) {
					if (zHistory[i] - zHistory[i - 1] - 2 > 0) {
						lastType = 1;
						typeNum++;
					}
				} else {
					if (zHistory[i] - zHistory[i - 1] + 2 >= 0) {
						if (lastType == 0) {
							typeNum++;
						}
						lastType = 1;
					} else {
						lastType = 2;
						typeNum++;
					}
				}
			}

			sumX += Math.abs(xHistory[i]);

			sumXZ += Math.abs(xHistory[i]) + Math.abs(zHistory[i]);

			// Z值集中在250附近时，可能存在快速行走
			if (Math.abs(zHistory[i]) <= 260 && Math.abs(zHistory[i]) >= 240) {
				sumFastZ++;
			}

		}
		Lg.d("sumZ为：" + sumZ + "  sumX为：" + sumX + "  sumXZ为：" + sumXZ + "  sumFastZ为：" + sumFastZ + "  monotoneNum为：" + typeNum);
		// 65000 over 125 samples is a mean |x|+|z| of 520. Above that, fewer than 12 Z samples
		// near 250 mean run (3) rather than fast walk (4).
		if (sumXZ >= 65000) {
			// 快走
			mStepModel.currentType = 4;
			if (sumFastZ < 12) {
				// 跑步
				mStepModel.currentType = 3;
			}

		} else {

			// With 15 or fewer low-Z samples and low motion, the type stays 0.
			if (sumZ > 15) {

				int typeZ = 21;
				// Leaving the up state (1) needs more than 23 reversals instead of 21, so the
				// previous type holds near the boundary; typeNow 2 keeps the default of 21.
				if (typeNow == 2) {
					typeZ = 21;
				} else if (typeNow == 1) {
					typeZ = 23;
				}

				if (typeNum > typeZ) {
					// 下行状态
					mStepModel.currentType = 2;

				} else {
					// 上行状态
					mStepModel.currentType = 1;
				}
			}

		}

		// 走路类型的计数
		int walkType = StepDistinguish.result[0] + StepDistinguish.result[1] + StepDistinguish.result[2] + StepDistinguish.result[3];
		// 跑步类型的计数
		int runType = StepDistinguish.result[4] + StepDistinguish.result[5] + StepDistinguish.result[6];

		// StepDistinguish counts override the Z-based result. Walk-heavy windows may switch to
		// down (2) or fast walk (4); otherwise the gesture is classified with a walk count of 0,
		// so its walk > run early return cannot fire for a non-negative stepCount.
		if (walkType > 0 || runType > 0) {
			if (walkType > runType) {
				if (StepDistinguish.result[2] > 0 && StepDistinguish.result[2] > StepDistinguish.result[3]) {
					mStepModel.currentType = 2;
				}

				if (StepDistinguish.result[3] > 0 && StepDistinguish.result[3] > StepDistinguish.result[2] && StepDistinguish.result[3] > StepDistinguish.result[1]) {
					mStepModel.currentType = 4;
				}

			} else {
				distinguishGesture(0, stepCount);
			}

		}

		// Comes after every read of StepDistinguish.result in this method.
		StepDistinguish.initForNext();

		// currentType is always 0..4 here, so stepCount goes to exactly one counter.
		switch (mStepModel.currentType) {
		case 0:
			mStepModel.walkNum += stepCount;
			break;
		case 1:
			mStepModel.upNum += stepCount;
			break;
		case 2:
			mStepModel.downNum += stepCount;
			break;
		case 3:
			mStepModel.runNum += stepCount;
			break;
		case 4:
			mStepModel.fastWalkNum += stepCount;
			break;
		}

	}

	/**
	 * Runs the same Z-based classification as distinguishStepModelNew without StepDistinguish,
	 * then credits stepCount + middleCount to the chosen counter.
	 */
	public void distinguishStepModel(int stepCount, int middleCount) {
		int sumZ = 0;
		int sumX = 0;
		int sumXZ = 0;
		int sumFastZ = 0;
		// 波动跳跃
		int typeNum = 0;
		// 1上升2下降
		int lastType = 0;
		int typeNow = mStepModel.currentType;
		mStepModel.currentType = 0;
		for (int i = 0; i < HISTORY_SIZE; i++) {
			if (Math.abs(zHistory[i]) <= 230) {
				sumZ++;
			}

			if (i != 0) {
				if (lastType == 2) {
					if (zHistory[i] - zHistory[i - 1] - 2 > 0) {
						lastType = 1;
						typeNum++;
					}
				} else {
					if (zHistory[i] - zHistory[i - 1] + 2 >= 0) {
						if (lastType == 0) {
							typeNum++;
						}
						lastType = 1;
					} else {
						lastType = 2;
						typeNum++;
					}
				}
			}

			sumX += Math.abs(xHistory[i]);

			sumXZ += Math.abs(xHistory[i]) + Math.abs(zHistory[i]);

			// Z值集中在250附近时，可能存在快速行走
			if (Math.abs(zHistory[i]) <= 260 && Math.abs(zHistory[i]) >= 240) {
				sumFastZ++;
			}

		}
		Lg.d("sumZ为：" + sumZ + "  sumX为：" + sumX + "  sumXZ为：" + sumXZ + "  sumFastZ为：" + sumFastZ + "  monotoneNum为：" + typeNum);

		if (sumXZ >= 65000) {
			// 快走
			mStepModel.currentType = 4;
			if (sumFastZ < 12) {
				// 跑步
				mStepModel.currentType = 3;
			}

		} else {

			if (sumZ > 15) {

				int typeZ = 21;
				if (typeNow == 2) {
					typeZ = 21;
				} else if (typeNow == 1) {
					typeZ = 23;
				}

				if (typeNum > typeZ) {
					// 下行状态
					mStepModel.currentType = 2;

				} else {
					// 上行状态
					mStepModel.currentType = 1;
				}
			}

		}

		// Example: a middleCount of 3 forces type 4 whatever the Z tests gave; a middleCount of 2
		// leaves their result.
		if (middleCount > 2) {
			mStepModel.currentType = 4;

		}

		switch (mStepModel.currentType) {
		case 0:
			mStepModel.walkNum += stepCount + middleCount;
			break;
		case 1:
			mStepModel.upNum += stepCount + middleCount;
			break;
		case 2:
			mStepModel.downNum += stepCount + middleCount;
			break;
		case 3:
			mStepModel.runNum += stepCount + middleCount;
			break;
		case 4:
			mStepModel.fastWalkNum += stepCount + middleCount;
			break;
		}

	}

	public StepModel getStepModel() {
		return mStepModel;
	}

	/**
	 * Compares stepCount with the value from the previous call, starting from 0. An unchanged
	 * count adds 5 and marks the model still (5) until the next distinguishStepModel call resets
	 * the type to 0.
	 */
	public void stopJudge(int stepCount) {
		if (stepCount == oldStep) {
			stopTime += 5;
			// 静止
			mStepModel.currentType = 5;
			mStepModel.allStopTime = stopTime;
		}
		oldStep = stepCount;
	}
}
