/*
 * Counts steps from 6-byte accelerometer packets, one per stepClac call, and keeps separate walk
 * and run totals. Each packet is decoded and smoothed into a 50-slot window, and countStep runs a
 * per-sample state machine on x. Every 25 samples, nextTurn shifts the window and measures its
 * swing, and walkOrRun updates the mode. Every fifth block, passFilter has StepCountFilter accept
 * or roll back the steps counted since the last accepted block. stepBegin must run first, because
 * it creates the StepCountFilter that passFilter uses without a null check.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;

import java.util.ArrayList;

public class StepCountUseFilter implements IStepCount {

	private static final String TAG = StepConfigUseFilter.class.getSimpleName();

	/**
	 * Live totals. Every 125 samples passFilter sets them back to the old* values, so steps stay
	 * provisional until a block passes.
	 */
	protected int stepNum = 0;
	protected int stepNumWalk = 0;
	protected int stepNumRun = 0;

	/**
	 * Totals as of the last block that passed the filter, which is the point a rollback returns
	 * to.
	 */
	protected int oldStepNum = 0;
	protected int oldStepNumWalk = 0;
	protected int oldStepNumRun = 0;

	/**
	 * Steps counted in the most recent 125-sample block, set whether or not that block passed.
	 */
	protected int lastStepNum = 0;
	protected int lastStepNumWalk = 0;
	protected int lastStepNumRun = 0;

	/**
	 * Position of the next sample within the current 25-sample block, from 0 to 24.
	 */
	private int sampleNum = 0;
	/**
	 * Count of completed 25-sample blocks. time % 5 picks the history slice, and passFilter acts
	 * only when it returns to 0.
	 */
	private int time = 0;
	/**
	 * stepState is the countStep phase (0 waiting, 1 after a head peak, 2 after a back swing).
	 * stepTime counts samples since the last counted step, and lastStepTime is the previous gap
	 * capped at 25.
	 */
	private short stepState = 0, stepTime = 0, lastStepTime = 0;
	private short oddStepEnable = 0;
	private short stepFlag = 0;
	private short falseStepFlag;
	StepCountFilter stepCountFilter;
	int countNum = 0;
	long xCount = 0;
	/**
	 * Every smoothed x value since counting began, summed by getDisance; it grows until stepBegin
	 * clears it.
	 */
	ArrayList<Short> xHistoryList = new ArrayList<Short>();

	/**
	 * The last 125 smoothed samples (five blocks), handed to StepCountFilter in stepBegin for its
	 * checks.
	 */
	private short xHistory[] = new short[125];
	private short yHistory[] = new short[125];
	private short zHistory[] = new short[125];

	/**
	 * Slots 0-24 hold the block being filled, with the newest sample at the lowest index, and
	 * slots 25-49 hold the previous block.
	 */
	private short xDatas[] = new short[50];
	private short yDatas[] = new short[50];
	private short zDatas[] = new short[50];

	/**
	 * The last four raw readings per axis for a 4-point moving average; index 0 is the newest.
	 */
	private short xBuf[] = new short[4];
	private short yBuf[] = new short[4];
	private short zBuf[] = new short[4];

	private short maxX = 0, minX = 0, maxY = 0, minY = 0, maxZ = 0, minZ = 0;

	/**
	 * isBegin gates all counting in stepClac. isFixed records that a passing block has settled the
	 * x direction.
	 */
	private boolean isBegin = false, isFixed = false;
	private int xDirection; // 当前方向
	private int xInitDirection; // 抬腿方向
	/**
	 * xTempSum adds up x over blocks with a large swing, and its sign gives the direction.
	 * xCountTime counts those blocks.
	 */
	private int xTempSum = 0, xCountTime = 0;

	/**
	 * runFlag is the current mode (1 means running), and preRun is the hysteresis counter used by
	 * walkOrRun.
	 */
	private short runFlag = 0, preRun = 0;
	protected short lastModeFlag = 0; // 最近一次过滤通过为1，否则为0

	private int stepModelWalk;
	private int stepModelRun;
	private double xyzSum;

	int judgeTimes = 0;
	/**
	 * 判断停止
	 */
	Boolean stopStart = false;
	/**
	 * Wall-clock start and latest time of the current 5-second stop-check window.
	 */
	long startTime = 0;
	long endTime = 0;

	/**
	 * Resets counters, windows and history, then builds a fresh StepCountFilter over the history
	 * arrays. isBegin, isFixed, xDirection, xTempSum, xCountTime and the raw averaging buffers
	 * keep their values.
	 */
	@Override
	public int stepBegin() {
		stepNum = 0;
		stepNumWalk = 0;
		stepNumRun = 0;
		oldStepNum = 0;
		oldStepNumWalk = 0;
		oldStepNumRun = 0;
		lastStepNum = 0;
		lastStepNumWalk = 0;
		lastStepNumRun = 0;
		sampleNum = 0;
		time = 0;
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

		for (k = 0; k < 125; k++) {
			xHistory[k] = 0;
			yHistory[k] = 0;
			zHistory[k] = 0;
		}

		runFlag = 0;
		preRun = 0;
		lastModeFlag = 0;
		xHistoryList.clear();
		xCount = 0;
		countNum = 0;
		stepCountFilter = new StepCountFilter(xHistory, yHistory, zHistory);
		return 0;
	}

    /**
     * Processes one packet and returns the provisional step total, or 0 while counting has not
     * begun. values needs at least six bytes: x, y and z as little-endian signed 16-bit pairs.
     */
    @Override
    public synchronized int stepClac(byte[] values) {
        short i;
        int returnValue = 0;
        long curtime = System.currentTimeMillis();
        // shift input samples
        for (i = 3; i > 0; i--) {
            xBuf[i] = xBuf[i - 1];
            yBuf[i] = yBuf[i - 1];
            zBuf[i] = zBuf[i - 1];
        }

        // 16bits
        xBuf[0] = (short) (((values[1] << 8) | (values[0] & 0xff)));
        // The high byte keeps its sign when promoted and the low byte is masked, so bytes 0x10,
        // 0xFF give 0xFF10, which is -240.
        yBuf[0] = (short) (((values[3] << 8) | (values[2] & 0xff)));
        zBuf[0] = (short) (((values[5] << 8) | (values[4] & 0xff)));

        int filtNum = 24 - sampleNum; // 当前采样点在buffer中的位置
        // Averages the last four readings; >> 2 floors, so 100, 101, 102 and 103 sum to 406 and
        // store 101.
        xDatas[filtNum] = (short) ((xBuf[0] + xBuf[1] + xBuf[2] + xBuf[3]) >> 2);
        yDatas[filtNum] = (short) ((yBuf[0] + yBuf[1] + yBuf[2] + yBuf[3]) >> 2);
        zDatas[filtNum] = (short) ((zBuf[0] + zBuf[1] + zBuf[2] + zBuf[3]) >> 2);

        // Runs before the isBegin check, so the 5-second stop check happens even while counting is
        // paused.
        stopJudge();
        // Counting starts once x, signed by xInitDirection, reaches the head threshold. It
        // continues until checkOver in passFilter clears isBegin.
        if (isBegin || (xDatas[filtNum] * xInitDirection) >= StepConfigUseFilter.STEP_STATE_HEAD) {
            isBegin = true;
            if (FileUtil.isRecording) {
            }
            saveDistanceHistory(xDatas[filtNum]);
            stepFlag = 0;
            // The cap keeps the short counter from overflowing during long pauses.
            if (stepTime < 10000) {
                stepTime++;
            }

            StepDistinguish.kalmanFilter(0 - xDatas[filtNum], yDatas[filtNum], zDatas[filtNum]);
            // Uses sampleNum before the increment below, so the write lands at (time % 5) * 25 +
            // sampleNum.
            saveHistory(xDatas[filtNum], yDatas[filtNum], zDatas[filtNum]);
            this.countStep(filtNum);

            sampleNum++;

            // At the end of a block, time is incremented first so passFilter acts at time 5, 10
            // and so on. nextTurn must run before walkOrRun, which reads the xyzSum it computes.
            if (sampleNum == 25) {
                sampleNum = 0;
                time++;
                nextTurn(i);
                walkOrRun();
                passFilter();
            }

            // countStep sets stepFlag for a head-peak step or an inserted odd step, and the mode
            // at this moment decides which total gets it.
            if (stepFlag == 1) {
                if (runFlag == 1) {
                    stepNumRun++;
                } else {
                    stepNumWalk++;
                }
            }

            returnValue = stepNum;

            long gaptime = (System.currentTimeMillis() - curtime);

        }

        return returnValue;

    }

	private void preCountWalkModel() {
		stepModelWalk = 0;
		stepModelRun = 0;
		int sumZ = 0;
		int sumX = 0;
		for (short n = 0; n <= 49; n++) {
			if (Math.abs(zDatas[n]) >= 270) {
				sumZ = sumZ + Math.abs(zDatas[n]);
			}
			sumX = sumX + Math.abs(xDatas[n]);

			if (Math.abs(zDatas[n]) <= 150) {
				stepModelRun = 3;
			}
			if (Math.abs(zDatas[n]) <= 260 && Math.abs(zDatas[n]) >= 240 && stepModelRun != 3) {
				stepModelRun = 4;
			}
		}
		if (sumZ <= 15)
			stepModelWalk = 2;
		if (sumX <= 11000)
			stepModelWalk = 1;
	}

	private void afterCountWalkModel() {
		if (runFlag == 1) {
			if (stepModelRun != 4)
				stepModelRun = 3;
		} else {
			stepModelRun = 0;
		}
	}

	private void saveDistanceHistory(short s) {
		xHistoryList.add(s);
		xCount++;
	}

	/**
	 * Sums every recorded x value and scales it by / 240 * 9.8 * 0.04 * 0.04. A sum of 2400 gives
	 * 10 * 0.01568 = 0.1568, and an empty list gives 0.
	 */
	@Override
	public double getDisance() {
		double x = 0;
		if (xHistoryList.size() != 0) {
			long xg = 0;
			for (short x1 : xHistoryList) {
				xg += x1;
			}
			Lg.d("xg : " + xg);
			x = ((double) xg / 240) * 9.8 * 0.04 * 0.04;
		}
		return x;
	}

	/**
	 * Writes into a 125-slot ring indexed by block and sample. For example, time 7 and sampleNum 3
	 * give 2 * 25 + 3 = 53.
	 */
	private void saveHistory(short x, short y, short z) {
		xHistory[(time % 5) * 25 + sampleNum] = x;
		yHistory[(time % 5) * 25 + sampleNum] = y;
		zHistory[(time % 5) * 25 + sampleNum] = z;
	}

	/**
	 * 过滤计步结果，每125个采样点执行一次。
	 */
	private void passFilter() {

		if (time % 5 == 0) {
			int currentStepNum = 0, currentStepNumWalk = 0, currentStepNumRun = 0;
			stepCountFilter.setXDirection(xInitDirection);
			// Steps counted since the last accepted block. For example, stepNum 40 and oldStepNum
			// 31 leave 9 to check.
			currentStepNum = stepNum - oldStepNum;
			currentStepNumWalk = stepNumWalk - oldStepNumWalk;
			currentStepNumRun = stepNumRun - oldStepNumRun;

			// Every check must pass, and && skips the later checks after the first failure. On
			// success, the current totals become the new commit point.
			if ((stepCountFilter.checkStepNum(currentStepNum, lastModeFlag)) && (stepCountFilter.checkZ())
					&& (stepCountFilter.checkY()) && (stepCountFilter.checkX())
					&& stepCountFilter.checkShakeLeg(xInitDirection)
					&& stepCountFilter.checkXDirection(xTempSum, isFixed, xInitDirection)) {
				if (currentStepNumRun > currentStepNumWalk) {
					stepCountFilter.checkSmallPeak(isFixed);
				}
				stepCountFilter.distinguishStepModelNew(currentStepNum);
				lastStepNum = currentStepNum;
				lastStepNumWalk = currentStepNumWalk;
				lastStepNumRun = currentStepNumRun;
				oldStepNum = stepNum;
				oldStepNumWalk = stepNumWalk;
				oldStepNumRun = stepNumRun;
				lastModeFlag = 1;
				// The first passing block fixes the direction from the sign of xTempSum; a zero
				// sum leaves xDirection unchanged.
				if (!isFixed) {
					if (xTempSum > 0) {
						xDirection = 1;
					} else if (xTempSum < 0) {
						xDirection = -1;
					}
					isFixed = true;
				}
			} else {
				// On failure the block's steps are dropped and the direction tally starts over.
				lastStepNum = currentStepNum;
				lastStepNumWalk = currentStepNumWalk;
				lastStepNumRun = currentStepNumRun;
				lastModeFlag = 0;
				reCountXDirection();
			}
			// Sets the live totals back to the commit point. After a pass nothing changes, and
			// after a failure this is the rollback.
			stepNum = oldStepNum;
			stepNumWalk = oldStepNumWalk;
			stepNumRun = oldStepNumRun;
			// When the filter reports the activity is over, counting pauses until x crosses the
			// head threshold again.
			if (stepCountFilter.checkOver()) {
				isBegin = false;
				lastModeFlag = 0;
			}
		}
	}

	/**
	 * Applies hysteresis on the block swing xyzSum. Two consecutive blocks at or above RUN_FLAG_IN
	 * switch to running, which leaves preRun at 2. Two consecutive blocks below RUN_FLAG_OUT then
	 * switch back, and any block at or above it restores preRun to 2.
	 */
	private void walkOrRun() {
		if (runFlag == 0) {
			if (xyzSum >= StepConfigUseFilter.RUN_FLAG_IN) {
				Log.e("StepConfigUseFilter.RUN_FLAG_IN==================>", StepConfigUseFilter.RUN_FLAG_IN + "");

				preRun++;
				if (preRun >= 2) {
					runFlag = 1;
				}
			} else {
				preRun = 0;
			}
		} else {
			if (xyzSum < (StepConfigUseFilter.RUN_FLAG_OUT)) {
				Log.e("StepConfigUseFilter.RUN_FLAG_OUT==================>", StepConfigUseFilter.RUN_FLAG_OUT + "");
				preRun--;
				if (preRun == 0) {
					runFlag = 0;
				}
			} else {
				preRun = 2;
			}
		}
	}

	/**
	 * Copies the finished block from slots 0-24 into 25-49 and measures its range per axis. Min
	 * and max start from slot 24, which becomes slot 49, so the range covers exactly that block.
	 * xyzSum is the length of the range vector; ranges of 300, 400 and 0 give 500.
	 */
	private void nextTurn(short k) {
		{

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
			xyzSum = Math.sqrt((maxX - minX) * (maxX - minX) + (maxY - minY) * (maxY - minY)
					+ (maxZ - minZ) * (maxZ - minZ));
			// Large-swing blocks feed the direction tally only until a passing block sets isFixed.
			if (!isFixed && xyzSum >= 250)
				fixXDirection();

		}
	}

	/**
	 * Adds the block's x sum to xTempSum. From the third qualifying block on, the sign of the
	 * running sum sets xDirection.
	 */
	private void fixXDirection() {
		int m;
		for (m = 25; m < 50; m++) {
			xTempSum += xDatas[m];
		}
		xCountTime++;
		if (xCountTime >= 3) {
			if (xTempSum > 0) {
				xDirection = 1;
			} else if (xTempSum < 0) {
				xDirection = -1;
			}
		}
	}

	private void reCountXDirection() {
		xCountTime = 0;
		xTempSum = 0;
	}

	/**
	 * Runs a three-phase detector on x times xInitDirection. A rise to STEP_STATE_HEAD counts a
	 * step, and a drop to STEP_STATE_BACK re-arms it. The next rise counts only after more than 15
	 * samples. A rise that comes too early sets falseStepFlag, so another drop is needed before a
	 * rise is accepted.
	 */
	private void countStep(int filtNum) {
		if (stepState == 0) {
			if (xInitDirection * xDatas[filtNum] >= StepConfigUseFilter.STEP_STATE_HEAD) {
				stepState = 1;
				stepNum++;
				stepFlag = 1;
				oddStepEnable = 1;
				stepTime = 0;
			}
		} else if (stepState == 1) {
			stepFlag = 0;
			if (xInitDirection * xDatas[filtNum] <= StepConfigUseFilter.STEP_STATE_BACK) {
				stepState = 2;
				falseStepFlag = 0;
			}
		} else if (stepState == 2) {
			if (xInitDirection * xDatas[filtNum] >= StepConfigUseFilter.STEP_STATE_HEAD) {
				if ((stepTime > 15) && (falseStepFlag == 0)) {
					stepState = 1;
					stepNum++;
					stepFlag = 1;
					oddStepEnable = 1;
					lastStepTime = stepTime;
					// With this cap, the odd-step wait below never needs more than 13 samples.
					if (lastStepTime > 25) {
						lastStepTime = 25;
					}
					stepTime = 0;
				} else {
					falseStepFlag = 1;
				}
			}
			if (xInitDirection * xDatas[filtNum] <= StepConfigUseFilter.STEP_STATE_BACK) {
				falseStepFlag = 0;
			}
		} else {
			stepState = 0;
		}

		// Inserts one extra step per counted step, partway through the gap. With lastStepTime 20
		// it fires at stepTime 11 (more than 7 and more than 10). After the first step,
		// lastStepTime is 0 and it fires at 8.
		if ((stepFlag == 0) && (oddStepEnable == 1) && (stepTime > 7) && (stepTime > lastStepTime / 2)) {
			stepFlag = 1;
			stepNum++;
			oddStepEnable = 0;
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
		xInitDirection = x;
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

	@Override
	public short getLastModeFlag() {
		return lastModeFlag;
	}

	@Override
	public boolean isFixed() {
		return isFixed;
	}

	/**
	 * Returns null until stepBegin has created the filter.
	 */
	@Override
	public RunGestureEntity getRunGestureEntity() {
		return stepCountFilter != null ? stepCountFilter.getRunGestureEntity() : null;
	}

	@Override
	public StepModel getStepModel() {
		return stepCountFilter != null ? stepCountFilter.getStepModel() : null;
	}

	/**
	 * Measures time only when packets arrive. Once 5000 ms have passed since the window started,
	 * it passes the walk plus run total to StepCountFilter.stopJudge, and the next call opens a
	 * new window.
	 */
	private void stopJudge() {
		endTime = System.currentTimeMillis();
		if (!stopStart) {
			stopStart = true;
			startTime = System.currentTimeMillis();
		}
		if (stopStart) {
			if ((endTime - startTime) >= 5000) {
				// 执行判断
				if (stepCountFilter != null) {
					stepCountFilter.stopJudge(stepNumWalk + stepNumRun);
				}
				stopStart = false;
			}
		}
	}

	@Override
	public String getXYZ() {
		return null;
	}
}
