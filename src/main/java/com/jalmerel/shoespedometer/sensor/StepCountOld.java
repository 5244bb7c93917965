/*
 * Counts steps from one foot's x acceleration and labels them as walking or running, one sample
 * per stepClac call. Each sample is smoothed over four readings, run through a threshold state
 * machine that emits steps, and stored in 25-sample blocks. After each block the axis ranges
 * decide run or walk, and every fifth block the filter decides whether the activity is confirmed.
 * stepBegin must run first, since it creates that filter.
 */
package com.jalmerel.shoespedometer.sensor;

public class StepCountOld {

    int countNum = 0;

    /**
     * Position 0 to 24 of the current sample within its block.
     */
    private int sampleNum;          //采样点个数
    /**
     * Set to 1 when a window passes the filter, and back to 0 in stepBegin or when checkOver finds
     * the window still. It also picks each report's pose tag.
     */
    public short lastModeFlag;

    private short oddStepEnable;    /*奇数步发步使能，没有敲掉奇数步使能*/
    private short stepTime;         //走路的时长，至少为15，按1点为37ms的话，走路最多5帧步，跑步最多3帧步
    /**
     * Copy of stepTime at the last peak, capped at 25, so its half never exceeds 12.
     */
    private short lastStepTime;     /*一步的时长，理论值应该在5*30到6*30之间*/
    private short preRun;           /*诈尸，决策为跑之前*/
    private short runFlag;          /*奔跑状态标志*/

    private int time;		        /*该数据在第几组，组间点个数与sample_num保持一致，但是记录必须是处理好组的内的关系，一个sample_num数据进行一次处理 */
    /*存储采样点判断过程中的变化数据*/
    private double xyzSum;          /*采样点最大值点两侧各12个点之间(不包含)的x、y、z的最值之差和*/

    private short maxX;           /*过程中x的最大值*/
    private short minX;
    private short maxY;
    private short minY;
    private short maxZ;
    private short minZ;

    private short falseStepFlag;

    private short stepState;        /* 小峰谷循环状态 默认0 步点前 1步点后*/
    private short stepFlag;         /*步点判断标记, 每走一步该值置1，输出步数后该值清0*/
    protected int stepNum;          /*临时步数，未到判决点时采取连续现象步数不能超过5*/
    protected int stepNumWalk;      /*走步数量，判决后与之前的步数sum*/
    protected int stepNumRun;       /*跑步数量*/

    protected int oldStepNum;       /*输出或抹去不连续记步后的总数量*/
    protected int oldStepNumWalk;   /*输出总数量*/
    protected int oldStepNumRun;    /*输出总数量*/

    protected int lastStepNum;      /*上一次输出的数量*/
    protected int lastStepNumWalk;  /*上一次输出的数量*/
    protected int lastStepNumRun;   /*上一次输出的数量*/

    /***********************************************
     *************用于峰谷预处理，寻找******************
     *************step_state_head和step_state_back****
     **********************************************/

    private short[] xBuf = new short[4];
    /**
     * Like xBuf, the four newest raw readings, newest at index 0.
     */
    private short[] yBuf = new short[4];
    private short[] zBuf = new short[4];
    /*与accdata长度对应*/
    private short[] xDatas = new short[StepConfigOld.MAX_HISTORY_SIZE];
    /**
     * In xDatas and these, indices 0 to 24 hold the current block, its first sample at 24 and the
     * latest at 24 - sampleNum; 25 to 49 hold the previous block.
     */
    private short[] yDatas = new short[StepConfigOld.MAX_HISTORY_SIZE];
    private short[] zDatas = new short[StepConfigOld.MAX_HISTORY_SIZE];

    /******用于判断走或跑，长度为125，实时更新********/
    private short[] xHistory = new short[125];
    private short[] yHistory = new short[125];
    private short[] zHistory = new short[125];

    StepCountFilterOld stepCountFilter;

    IAnalysisResult analysisResult;

    /**
     * Set on the first smoothed sample with -x ≥ STEP_STATE_HEAD; until then samples are dropped
     * and sampleNum stays 0. Cleared only when the filter sees motion end.
     */
    private boolean isBegin = false;

    public StepCountOld(IAnalysisResult analysis_result) {
        this.analysisResult = analysis_result;
    }

    /*初始化*/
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

        oldStepcount = 0;
        sampleNum = 0;
        time = 0;
        stepState = 0;
        stepTime = 0;
        lastStepTime = 0;
        oddStepEnable = 0;
        stepFlag = 0;

        for (int i = 0; i < StepConfigOld.MAX_HISTORY_SIZE; i++) {
            xDatas[i] = 0;
            yDatas[i] = 0;
            zDatas[i] = 0;
        }

        for (int i = 0; i < 125; i++) {
            xHistory[i] = 0;
            yHistory[i] = 0;
            zHistory[i] = 0;
        }

        runFlag = 0;
        preRun = 0;
        lastModeFlag = 0;
        countNum = 0;

        stepCountFilter = new StepCountFilterOld(xHistory, yHistory, zHistory);

        return 0;
    }
    /**
     * stepNum at the end of the previous stepClac call, used to report only the increase.
     */
    protected int oldStepcount = 0;
    public int stepClac(short x, short y, short z) {
        short k = 0;
        for (k = 3; k > 0; k--) {/*除去桢内的多组数据波动*/
            xBuf[k] = xBuf[k - 1];
            yBuf[k] = yBuf[k - 1];
            zBuf[k] = zBuf[k - 1];
        }
        xBuf[0] = x;
        yBuf[0] = y;
        zBuf[0] = z;

        int filtNum = 24-sampleNum;

        int tmp0 = xBuf[0] + xBuf[1] + xBuf[2] + xBuf[3];
        // Arithmetic shift, so the mean rounds down: readings 100, 120, 140, 161 sum to 521 and
        // give 130; a sum of -5 gives -2.
        tmp0>>=2;
        xDatas[filtNum] = (short)tmp0;

        tmp0 = yBuf[0] + yBuf[1] + yBuf[2] + yBuf[3];
        tmp0>>=2;
        yDatas[filtNum] = (short)tmp0;

        tmp0 = zBuf[0] + zBuf[1] + zBuf[2] + zBuf[3];
        tmp0>>=2;
        zDatas[filtNum] = (short)tmp0;

        // 尚未起步且未达到起步阈值时不计步
        if(!isBegin&&xDatas[filtNum]*-1<StepConfigOld.STEP_STATE_HEAD){
            return 0;
        }

        // Reached only once -x ≥ 120 has been seen, so x ≤ -120 starts counting; the step flag is
        // cleared for this sample.
        isBegin = true;
        stepFlag = 0;
        if (stepTime < 10000) {/*stepTime小于10000认为走路未中断*/
            stepTime++;
        }

        saveHistory(xDatas[filtNum], yDatas[filtNum], zDatas[filtNum]);			/*保存原始数据*/

        countStep(filtNum);

        sampleNum++;
        // End of a 25-sample block: shift the block, update run mode, and every fifth block run
        // the filter.
        if (sampleNum == 25) {
            sampleNum = 0;
            time++;
            nextTurn(k);

            walkOrRun();
            
            passFilter();

        }

        // Includes steps flagged by countStep's extra count, but not steps added inside
        // passFilter.
        if (stepFlag == 1) {		//根据标志计算跑步和走步数量
            if (runFlag == 1) {
                stepNumRun++;
            } else {
                stepNumWalk++;
            }
        }

        if (analysisResult != null) {
            // Any increase counts, including a jump made inside passFilter; e.g. 40 after 37
            // reports 3.
            int currentStepNum = this.stepNum - oldStepcount;
            if (currentStepNum > 0) {
                analysisResult.onResulst(runFlag == 1 ? RunOrWalkState.State.RUN : RunOrWalkState.State.WALK, currentStepNum, 
            			lastModeFlag==0?RunOrWalkState.State.UNKNOW:RunOrWalkState.State.NORMAL);

            }
            oldStepcount = stepNum;
        }

        return stepNum;
    }
    private void saveHistory(short x, short y, short z) {			/*保存原始数据，用于判断多步或抖腿*/
        // Five blocks of 25 form the 125-sample window; when the filter runs, time % 5 is 0, so
        // the latest block sits at 100 to 124.
        xHistory[((time % 5) * 25 + sampleNum)] = x;
        yHistory[((time % 5) * 25 + sampleNum)] = y;
        zHistory[((time % 5) * 25 + sampleNum)] = z;
    }
    private void passFilter() {
        if ((time % StepConfigOld.IDENTIFY_TIME) == 0) {    //z轴数据滤波
            int currentStepNum = stepNum - oldStepNum;
            int currentStepNumWalk = stepNumWalk - oldStepNumWalk;
            int currentStepNumRun = stepNumRun - oldStepNumRun;

            // Checks run in order and stop at the first failure; if any fails, no field changes
            // here.
            if (stepCountFilter.checkStepNum(currentStepNum, lastModeFlag)
                    && stepCountFilter.checkZ()
                    && stepCountFilter.checkY()
                    && stepCountFilter.checkX()
                    && stepCountFilter.checkShakeLeg(-1)/******抖腿则不处理*****/
                 
                    ) {
                // On the first confirmed window after a start, the counts saved at the previous
                // confirmation of the same start are added once; they are cleared when it ends.
                if (lastModeFlag == 0) {

                    stepNum += lastStepNum;
                    stepNumWalk += lastStepNumWalk;/*默认是走步，如果是抖腿误判则不加上*/
                    stepNumRun += lastStepNumRun;
                }

                lastStepNum = currentStepNum;
                lastStepNumWalk = currentStepNumWalk;
                lastStepNumRun = currentStepNumRun;

                oldStepNum = stepNum;
                oldStepNumWalk = stepNumWalk;
                oldStepNumRun = stepNumRun;
                lastModeFlag = 1;
                

                /*在每个判决点，就先输出值*/
                stepNum = oldStepNum;
                stepNumWalk = oldStepNumWalk;
                stepNumRun = oldStepNumRun;

                // Looks at the newest 15 samples, indices 110 to 124; if all are still, counting
                // stops until -x again reaches STEP_STATE_HEAD.
                if (stepCountFilter.checkOver()) {/*抖腿结束，所有flag数据清零*/
                    isBegin = false;
                    // 跑或者走结束
                    lastModeFlag = 0;
                    lastStepNum = 0;
                    lastStepNumWalk = 0;
                    lastStepNumRun = 0;

                }
            }
        }

    }
    
    private void walkOrRun() {
        // Entering run needs PRERUN_TIME (2) blocks in a row with xyzSum ≥ 1200. Leaving needs 2
        // blocks in a row below 1000, because preRun is 2 on entry and any block at or above 1000
        // resets it to 2.
        if (runFlag == 0) {/*非跑模式*/
            if (xyzSum >= StepConfigOld.RUN_FLAG_IN) {    /*连续超过限度值则preRun自增*/
                preRun++;
                if (preRun >= StepConfigOld.PRERUN_TIME) {/*自增到2则认为进入跑模式，runFlag置1*/
                    runFlag = 1;
                }
            } else {
                preRun = 0;                 /*否则每点都将preRun清零*/
            }
        } else {                    /*跑模式*/
            if (xyzSum < StepConfigOld.RUN_FLAG_OUT) {    /*连续超过限度值则prerun自减*/
                preRun--;
                if (preRun == 0) {/*自减至0,则退出跑模式*/
                    runFlag = 0;
                }
            } else {
                preRun = 2;
            }
        }
    }
    private void nextTurn(short k) {
        maxX = xDatas[24];
        minX = xDatas[24];
        maxY = yDatas[24];
        minY = yDatas[24];
        maxZ = zDatas[24];
        minZ = zDatas[24];

        // Copies the finished block 0 to 24 into 25 to 49 and tracks each axis range over it.
        for (short i = 49; i > 24; i--) {
            xDatas[i] = xDatas[i - 25];
            yDatas[i] = yDatas[i - 25];
            zDatas[i] = zDatas[i - 25];
            if (xDatas[i] > maxX) {
                maxX = xDatas[i];
            } else if (xDatas[i] < minX) {
                minX = xDatas[i];
            }

            if (yDatas[i] > maxY) {
                maxY = yDatas[i];
            } else if (yDatas[i] < minY) {
                minY = yDatas[i];
            }

            if (zDatas[i] > maxZ) {
                maxZ = zDatas[i];
            } else if (zDatas[i] < minZ) {
                minZ = zDatas[i];
            }
        }
        // Length of the vector of per-axis ranges, e.g. ranges 800, 600 and 0 give 1000.
        xyzSum = Math.sqrt((maxX - minX) * (maxX - minX) + (maxY - minY)
                * (maxY - minY) + (maxZ - minZ) * (maxZ - minZ));
    }

    /**
     * Threshold state machine on -x. State 0 counts the first step at -x ≥ 120, and state 1 waits
     * for -x ≤ 50. State 2 counts the next peak at -x ≥ 120 only after more than 15 samples, with
     * no early peak since the last drop.
     */
    private void countStep(int filtNum) {
        //计数小峰谷循环次数，大于或等于STEP_STATE_HEAD+小于等于STEP_STATE_BACK为一次小峰谷励循环
        if (stepState == 0) {
            if (xDatas[filtNum] * -1 >= StepConfigOld.STEP_STATE_HEAD) {
                stepState = 1;
                stepNum++;
                stepFlag = 1;
                oddStepEnable = 1;
                stepTime = 0;
            }
        } else if (stepState == 1) {
            stepFlag = 0;
            if (xDatas[filtNum] * -1 <= StepConfigOld.STEP_STATE_BACK) {
                stepState = 2;
                falseStepFlag = 0;

            }

        } else if (stepState == 2) {
            if (xDatas[filtNum] * -1 >= StepConfigOld.STEP_STATE_HEAD) {
                if (stepTime > StepConfigOld.STEP_TIME && falseStepFlag == 0) {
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
                    // A peak too soon is ignored and blocks counting until -x drops to 50 or
                    // below.
                    falseStepFlag = 1;
                }
            }

            if (xDatas[filtNum] * -1 <= StepConfigOld.STEP_STATE_BACK) {
                falseStepFlag = 0;
            }
        } else {
            stepState = 0;
        }

        if (stepFlag == 0 && oddStepEnable == 1) {
            // After each counted peak this adds one more step once stepTime exceeds both 7 and
            // half of lastStepTime, e.g. at 11 when lastStepTime is 20. That half is at most 12
            // and the next peak needs more than 15, so this fires first.
            if (stepTime > 7 && stepTime > lastStepTime / 2) {        /*在连续两步的时间间隔内没有敲到峰谷，则认为第一步应该算，发奇数步，*/
                stepFlag = 1;
                stepNum++;
                oddStepEnable = 0;
            }
        }
    }

    public boolean isRun() {
        return runFlag == 1 ? true : false;
    }
}
