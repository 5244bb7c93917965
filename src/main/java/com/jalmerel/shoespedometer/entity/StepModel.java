/*
 * Tracks steps split by movement type. currentType chooses which of the five counters receives new
 * steps. getAllNum sums those counters, which lets addCurrentSteps turn a cumulative total into an
 * increment. Callers therefore set currentType before passing each new total.
 */
package com.jalmerel.shoespedometer.entity;

public class StepModel {
    public final static int MONOTONE_FIX = 2;
    public final static int TYPE_WALK = 0;
    public final static int TYPE_UPSTAIRS = 1;
    public final static int TYPE_DOWNSTAIRS = 2;
    public final static int TYPE_RUN = 3;//跑步
    public final static int TYPE_FAST_WALK = 4;//快走类型
    public final static int TYPE_STOP = 5;//停止
    public final static int Z_STAIRS = 15;
    public final static int Z_FIX = 20;
    public final static int FAST_WALK_Limit = 12;
    public final static int FAST_WALK_FIX = 10;
    public final static int Z_DOWNSTAIRS_LIMIT = 21;
    public final static int Z_DOWNSTAIRS_LIMIT_FIX = 2;
    public final static int X_UPSTAIRS_VALUE = 11000;
    public final static int STANDARD_G = 250;
    public final static int SUM_XZ = 65000;
    public final static int RUN_LINE = 150;


    public int currentType = 0;
    public int walkNum = 0;
    public int upNum = 0;
    public int downNum = 0;
    public int runNum = 0;
    public int fastWalkNum = 0;
    public long allStopTime = 0;


    public int getAllNum() {
        return walkNum + upNum + downNum + runNum + fastWalkNum;
    }

    public void addCurrentSteps(int all) {
        // The increment is the new total minus what is already counted. For example, with walkNum
        // 10, runNum 5, currentType TYPE_RUN and all 20, tmp is 5 and runNum becomes 10. A total
        // below the recorded sum makes tmp negative and lowers that counter.
        int tmp = all - this.getAllNum();
        // TYPE_STOP, or any other unmatched value, adds nothing. Those steps stay outside every
        // counter and are folded into the next call's difference instead.
        switch (currentType) {
            case TYPE_DOWNSTAIRS:
                downNum += tmp;
                break;
            case TYPE_UPSTAIRS:
                upNum += tmp;
                break;
            case TYPE_WALK:
                walkNum += tmp;
                break;
            case TYPE_RUN:
                runNum += tmp;
                break;
            case TYPE_FAST_WALK:
                fastWalkNum += tmp;
                break;
        }
    }
}
