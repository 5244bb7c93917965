/*
 * Feeds each raw sample to both a block-based step counter and the swing splitter, and merges
 * their output for the caller's callback. Step reports made before the counter confirms walking
 * are buffered, then flushed once a confirmed report arrives. Each split wave that yields steps
 * adds its pose and gait to three-slot arrays. Every third such wave, a majority vote sets the
 * pose and state attached to later reports.
 */
package com.jalmerel.shoespedometer.sensor;

import com.jalmerel.shoespedometer.utils.Log;

import java.util.ArrayList;

/**
 * new 计步算法 管理类
 *
 */
public class SensorManager {
    /**
     * Latest run/walk value reported by the step counter; decides how a wave's state enters
     * runStates.
     */
    RunOrWalkState.State runOrWalk = RunOrWalkState.State.UNKNOW;
    RunOrWalkState.State curState = RunOrWalkState.State.UNKNOW;
    RunOrWalkState.State curPose = RunOrWalkState.State.UNKNOW;
    /**
     * These three lists are parallel: entry i is one unconfirmed report, flushed or back-filled
     * together.
     */
    ArrayList<RunOrWalkState.State> oldState = new ArrayList<RunOrWalkState.State>();
    ArrayList<Integer> oldStepcount = new ArrayList<Integer>();
    ArrayList<RunOrWalkState.State> oldPose = new ArrayList<RunOrWalkState.State>();
    /**
     * Next slot in runStates and poseStates, cycling 0, 1, 2.
     */
    int curStep = 0;
    RunOrWalkState.State[] runStates = new RunOrWalkState.State[3];
    RunOrWalkState.State[] poseStates = new RunOrWalkState.State[3];
    /**
     * 是否是波形 数据截断器
     */
    private DataCut dataCut = new DataCut();

    /**
     * 计步器
     */
    private StepCountOld stepCountOld = new StepCountOld(new IAnalysisResult() {

        @Override
        public void onResulst(RunOrWalkState.State state, int singleStep,
                              RunOrWalkState.State pose) {
            // 设置 跑或者走
            runOrWalk = state;
            if (analysisResult != null) {
                // NORMAL marks a report made after the counter confirmed walking, so earlier
                // buffered reports are released first, skipping zero counts.
                if (pose == RunOrWalkState.State.NORMAL) {
                    for (int i = 0; i < oldState.size(); i++) {
                        int step = oldStepcount.get(i);
                        if(step > 0){
                            analysisResult.onResulst(oldState.get(i), step, oldPose.get(i));
                        }
                    }
                    oldState.clear();
                    oldStepcount.clear();
                    oldPose.clear();
                    if (singleStep > 0) {
                        analysisResult.onResulst(curState, singleStep, curPose);
                    }
                }
                // UNKNOW reports are held; once a voted pose exists, every buffered unknown pose
                // and state is filled in.
                if (pose == RunOrWalkState.State.UNKNOW) {
                    oldState.add(state);
                    oldStepcount.add(singleStep);
                    oldPose.add(curPose);
                    if (curPose != RunOrWalkState.State.UNKNOW) {
                        for (int i = 0; i < oldState.size(); i++) {
                            if (oldPose.get(i) == RunOrWalkState.State.UNKNOW) {
                                oldPose.set(i, curPose);
                            }
                            if (oldState.get(i) == RunOrWalkState.State.UNKNOW) {
                                oldState.set(i, state);
                            }
                        }
                    }
                }
            }
        }


        @Override
        public void onWaveAngles(float angleXT, float angleYT, float angleZT,
                                 float angleXS, float angleYS, float angleZS) {

        }

        @Override
        public void getDataList(ArrayList<Float[]> dataList) {

        }
    });

    IAnalysisResult analysisResult;

    public SensorManager(IAnalysisResult result) {
        this.analysisResult = result;
    }

    /**
     * 初始化
     */
    public void init() {
        // Buffers, vote slots and voted values are not reset here.
        dataCut.init();
        stepCountOld.stepBegin();
    }

    /**
     * 添加xyz
     */
    public void addSensorData(short x, short y, short z) {
        // The counter sees every sample first, so its callback can update runOrWalk before a wave
        // closing on this same sample is voted.
        stepCountOld.stepClac(x, y, z);
        if (dataCut.addData(x, y, z)) {
            ArrayList<Float[]> waveData = dataCut.getWave();
            Wave wave = new Wave(new ArrayList<Float[]>(waveData));
            //解析波形成功
            if (analysisResult != null&& wave.getStepCount() > 0) {
                poseStates[curStep] = wave.getPose();
                // With runOrWalk neither RUN nor WALK the slot keeps its older value, null before
                // its first write, and null takes part in the vote like any state.
                if (runOrWalk == RunOrWalkState.State.RUN) {
                    runStates[curStep] = wave.getState();
                }
                if (runOrWalk == RunOrWalkState.State.WALK) {
                    runStates[curStep] = RunOrWalkState.State.WALK;
                }
                curStep++;
                // Example: poses NORMAL, INSIDE, NORMAL vote NORMAL.
                if (curStep == 3) {
                    curStep = 0;
                    curPose = getState(poseStates);
                    curState = getState(runStates);
                }
                // The caller gets the raw samples before wave.callback runs.
                analysisResult.getDataList(waveData);
                wave.callback(analysisResult);
            }
        }
    }

    /**
     * 获取状态（根据投票法）
     */
    private RunOrWalkState.State getState(RunOrWalkState.State[] states) {
        // Counts how often each entry occurs and returns the first entry with the highest count;
        // e.g. [WALK, RUN, RUN] gives counts [1, 2, 2] and returns RUN, while three different
        // values return the first.
        RunOrWalkState.State returnStates = null;
        int count = states.length;
        if (count < 1) {
            returnStates = RunOrWalkState.State.UNKNOW;
        } else {
            int[] index = new int[count];
            for (int i = 0; i < count; i++) {
                Log.e("11111", "" + states[i]);
                index[i] = 0;
                for (int j = 0; j < count; j++) {
                    if (states[i] == states[j]) {
                        // 当第一个数据出现则加1
                        index[i]++;
                    }
                }
            }
            Log.e("11111", "" + "       ");
            int maxindex = count - 1;
            // Starting max at -1 makes index 0 the first candidate, since every count is at least
            // 1.
            int max = -1;
            for (int i = 0; i < count; i++) {
                if (max < index[i]) {
                    // 获取出现次数最多的数据
                    max = index[i];
                    maxindex = i;
                }
            }
            returnStates = states[maxindex];

        }
        return returnStates;
    }
}
