/*
 * Chooses and drives a step counting strategy for one device type and reports changes to an
 * Android Handler. The constructor stores the type and handler, init builds the counters for that
 * type, and countStep routes each raw packet to the matching method, so init must come before
 * countStep. The running-machine type and type 2 run two counters with directions 1 and -1 until
 * one reports isFixed, then follow the chosen one. The kick and shot types use a single counter in
 * stepCount0. Results leave only as Handler messages, compared against oldStepNum and oldStopTime
 * so each change is sent once.
 */
package com.jalmerel.shoespedometer.bluetooth;

import android.os.Handler;
import android.os.Message;

import com.jalmerel.shoespedometer.utils.Lg;

public class StepCountManager {
	IStepCount stepCount1;
	IStepCount stepCount2;
	/**
	 * The counter whose counts are reported; for the two-counter types it can be reassigned on
	 * every packet.
	 */
	public IStepCount stepCount0;

	int stepNum = 0;
	int stepNumWalk = 0;
	int stepNumRun = 0;
	/**
	 * Last step count sent, so a message goes out only when the count moves.
	 */
	int oldStepNum = 0;
	private long oldStopTime = 0;
	int mType;
	Handler handler;

	public StepCountManager(int type, Handler h) {
		mType = type;
		handler = h;
	}

	public void init() {
		switch (mType) {
		case BLEConfig.TYPE_RUNNING_MACHINE:
			initMachine();
			break;
		case 2:
			initUseFilter();
			break;
		case BLEConfig.TYPE_REAL_TIME_KICK_BALL:
			initForFootBall();
			break;
		case BLEConfig.TYPE_GAME_QUICKSHOT:
			initForShot();
			break;
		default:
			// Unknown types get no counters and no handler, and countStep ignores them as well.
			handler = null;
			break;
		}
	}

	public void initForFootBall() {
		stepCount0 = new StepCountForFootBall();
		stepCount0.stepBegin();
	}

	public void initForShot() {
		stepCount0 = new StepCountForShot();
		stepCount0.stepBegin();
	}

	public void initWithFixTime() {
		stepCount1 = new StepCountWithFixTime();
		stepCount2 = new StepCountWithFixTime();
		// Unlike the other two-counter setups, this picks stepCount1 at once, so stepCount0 is
		// usable before the first packet.
		stepCount0 = stepCount1;
		stepCount1.stepBegin();
		stepCount2.stepBegin();
		stepCount1.setDirection(1);
		stepCount2.setDirection(-1);
	}

	private void initUseFilter() {
		stepCount1 = new StepCountUseFilter();
		stepCount2 = new StepCountUseFilter();
		stepCount1.stepBegin();
		stepCount2.stepBegin();
		stepCount1.setDirection(1);
		stepCount2.setDirection(-1);
	}

	public void initMachine() {
		stepCount1 = new StepCountUseFilter();
		stepCount2 = new StepCountUseFilter();
		stepCount1.stepBegin();
		stepCount2.stepBegin();
		stepCount1.setDirection(1);
		stepCount2.setDirection(-1);
	}

	public void countStep(byte[] xyzBuffer) {
		switch (mType) {
		case BLEConfig.TYPE_RUNNING_MACHINE:
			countStepUserFilter(xyzBuffer);
			break;
		case 2:
			countStepUserFilter(xyzBuffer);
			break;
		case BLEConfig.TYPE_REAL_TIME_KICK_BALL:
			countStepForFootBall(xyzBuffer);
			break;
		case BLEConfig.TYPE_GAME_QUICKSHOT:
			countStepForShot(xyzBuffer);
			break;
		default:
			break;
		}
	}

	// 计步
	public void countStepWithFixTime(byte[] xyzBuffer) {
		if (stepCount1.isFixed()) {
			if (stepCount1.getDirection() == 1) {
				stepCount0 = stepCount1;
			} else {
				stepCount0 = stepCount2;
			}
			stepCount0.stepClac(xyzBuffer);
		} else {
			stepCount1.stepClac(xyzBuffer);
			stepCount2.stepClac(xyzBuffer);

			// Before a direction is fixed, both counters see every packet and the lower count is
			// reported; a tie keeps stepCount1.
			if (stepCount1.getStepNum() <= stepCount2.getStepNum()) {
				stepCount0 = stepCount1;
			} else {
				stepCount0 = stepCount2;
			}
		}

		stepNum = stepCount0.getStepNum();
		if (stepNum == oldStepNum) {
		} else {
			Message msg = Message.obtain();
			msg.what = 5;
			msg.arg1 = stepCount0.getStepNumWalk();
			msg.arg2 = stepCount0.getStepNumRun();
			handler.sendMessage(msg);
			oldStepNum = stepNum;
		}
	}

	// 运动设备步数统计
	public void countStepForFootBall(byte[] xyzBuffer) {
		stepCount0.stepClac(xyzBuffer);
		stepNum = stepCount0.getStepNum();
		// Any change, not only an increase, sends the empty message.
		if (stepNum != oldStepNum) {
			if (null != handler) {
				handler.sendEmptyMessage(53504);
			}
			oldStepNum = stepNum;
			Lg.d("countStepForFootBall stepNum: " + stepNum);
		}
	}

	public synchronized void countStepForShot(byte[] xyzBuffer) {
		stepCount0.stepClac(xyzBuffer);
		stepNum = stepCount0.getStepNum();
		// stepNum rises by at most one per packet here, so each counted shot sends one message
		// carrying that shot's x1,y,z string.
		if (stepNum > oldStepNum) {
			if (null != handler) {
				Message msgMessage = Message.obtain();
				msgMessage.what = 53256;
				msgMessage.obj = stepCount0.getXYZ();
				if (null != handler) {
					handler.sendMessage(msgMessage);
				}
			}
			oldStepNum = stepNum;
		}
	}

	// 计步
	public void countStepUserFilter(byte[] xyzBuffer) {
		if (stepCount1.isFixed() || stepCount2.isFixed()) {
			if (stepCount1.isFixed()) {
				if (stepCount1.getDirection() == 1) {
					stepCount0 = stepCount1;
				} else {
					stepCount0 = stepCount2;
				}
			}
			// Runs after the stepCount1 check, so if both counters are fixed, stepCount2's choice
			// wins.
			if (stepCount2.isFixed()) {
				if (stepCount2.getDirection() == -1) {
					stepCount0 = stepCount2;
				} else {
					stepCount0 = stepCount1;
				}
			}
			stepCount0.stepClac(xyzBuffer);
			// Stop time goes out as message 11 whenever it changes while currentType is 5;
			// updating oldStopTime here keeps the later check in the else branch from sending the
			// same value again.
			if (stepCount0.getStepModel().currentType == 5) {
				if (oldStopTime != stepCount0.getStepModel().allStopTime) {
					Message msg = Message.obtain();
					msg.what = 11;
					msg.obj = stepCount0.getStepModel().allStopTime;
					handler.sendMessage(msg);
					oldStopTime = stepCount0.getStepModel().allStopTime;
				}
			}

			short lastModeFlag = stepCount0.getLastModeFlag();
			// Messages 5 and 7 are only sent while the last mode flag is 1; otherwise message 6
			// goes out unless the model is in type 5.
			if (lastModeFlag == 1) {
				stepNum = stepCount0.getStepNum();
				if (stepNum != oldStepNum) {
					Message msg = Message.obtain();
					msg.what = 5;
					msg.arg1 = stepCount0.getStepNumWalk();
					msg.arg2 = stepCount0.getStepNumRun();
					msg.obj = stepCount0.getRunGestureEntity();
					handler.sendMessage(msg);
					Message msg1 = Message.obtain();
					msg1.what = 7;
					msg1.obj = stepCount0.getStepModel();
					handler.sendMessage(msg1);
					oldStepNum = stepNum;
				}
			} else {
				if (stepCount0.getStepModel().currentType == 5) {
					if (oldStopTime != stepCount0.getStepModel().allStopTime) {
						Message msg = Message.obtain();
						msg.what = 11;
						msg.obj = stepCount0.getStepModel().allStopTime;
						handler.sendMessage(msg);
						oldStopTime = stepCount0.getStepModel().allStopTime;
					}
				} else {
					if (handler != null) {
						handler.sendEmptyMessage(6);
					}
				}
			}

		} else {

			// Until either counter fixes its direction, both keep counting and message 6 is sent
			// for every packet.
			stepCount1.stepClac(xyzBuffer);
			stepCount2.stepClac(xyzBuffer);
			if (handler != null) {
				handler.sendEmptyMessage(6);
			}
		}
	}

	public void show() {
		if (stepCount0 == stepCount1) {
			Lg.d("stepcount0 is 1");
		} else {
			Lg.d("stepcount0 is 2");
		}
		int stepNum0 = stepCount0.getStepNum();
		int stepNum0Walk = stepCount0.getStepNumWalk();
		int stepNum0Run = stepCount0.getStepNumRun();

		Lg.d("走的步数：" + stepNum0Walk);
		Lg.d("跑的步数：" + stepNum0Run);
		Lg.d("总步数：" + stepNum0);

		Message msg = Message.obtain();
		msg.arg1 = stepNum0Walk;
		msg.arg2 = stepNum0Run;
		// Carries only the walk and run counts in arg1 and arg2, with what left unset.
		handler.sendMessage(msg);
	}

	public void clear() {
		// After this the kick and shot paths keep counting but send nothing, since they check
		// handler for null.
		handler = null;
	}
}
