/*
 * Splits the accelerometer stream into single foot-swing waves with a four-state machine on the x
 * reading. A swing opens when x reaches walkThreshold. It closes after x falls below the
 * threshold, x passes a local minimum, and then the total magnitude passes one. addData returns
 * true on the closing sample, after which getWave yields the stored samples.
 */
package com.jalmerel.shoespedometer.sensor;

import java.util.ArrayList;

//角度法检测波形
public class DataCut {
    private enum FootState {Stop, KickOut, Back, Pause, ;}      //脚的状态--停->踢出->缩回->仰角

    /**
     * Samples of the open swing, each {x, y, z, magnitude}; the two newest drive the minimum tests
     * below.
     */
    private ArrayList<Float[]> dataList = new ArrayList<Float[]>();
    /**
     * Replaced by a copy at each closed swing; init leaves it untouched.
     */
    public ArrayList<Float[]> wave;
    private boolean isBegin = false;    //起脚标识
    private int walkThreshold = 50;     //走路角度
    private FootState curFootState = FootState.Stop;    //脚的状态
    public boolean isHaveWave = false;  //是否有Wave

    public void init() {        //初始化
        dataList.clear();
        isHaveWave = false;
        curFootState = FootState.Stop;
        isBegin = false;
    }

    //添加数据
    public boolean addData(int x, int y, int z) {
        boolean isBreak = false;
        //合力
        float a = (float) Math.sqrt(x * x + y * y + z * z);
        //x轴前一个
        float oldX = 0;
        //总加速度前一个
        float oldA = 0;
        //x轴前两个
        float oldOldX = 0;
        //总加速度前两个
        float oldOldA = 0;
        int size = dataList.size();
        // Both neighbours stay 0 until two samples are stored; the minimum tests also require size
        // > 2.
        if (size > 1) {
            oldOldX = dataList.get(size - 2)[0];
            oldOldA = dataList.get(size - 2)[3];
            oldX = dataList.get(size - 1)[0];
            oldA = dataList.get(size - 1)[3];
        }
        switch (curFootState) {
            case Stop:
                if (!isBegin) {
                    if (x >= walkThreshold) {       //斜率大于上升角度
                        isBegin = true;
                        curFootState = FootState.KickOut;  //踢出
                    }
                }
                break;
            case KickOut:
                if (isBegin) {                      //起脚后，斜率小于上升角度
                    if (x < walkThreshold) {
                        curFootState = FootState.Back;
                    }
                }
                break;
            case Back:
                if (isBegin && size > 2) {
                    // The previous x is a local minimum, e.g. 30, 10, 20.
                    if (oldOldX > oldX && x > oldX) {     //下坡
                        curFootState = FootState.Pause;
                    }
                }
                break;
            case Pause:
                if (isBegin && size > 2) {
                    if (oldOldA > oldA && a > oldA) {//下坡后上坡，结束
                        curFootState = FootState.Stop;
                        isBegin = false;            //起脚标识
                        isHaveWave = true;
                        // Copied before the clear so the closed wave survives.
                        wave = new ArrayList<>(dataList);   //保存波形数据
                        dataList.clear();                   //清空波形数据
                        isBreak = true;
                    }
                }
                break;
        }
        // Appending after the switch keeps the opening sample in the wave and leaves the closing
        // one out.
        if (isBegin) {
            dataList.add(new Float[]{Float.valueOf(x), Float.valueOf(y), Float.valueOf(z), a});
        }
        return isBreak;
    }

    public ArrayList<Float[]> getWave() {
        if (wave != null)
            return (ArrayList<Float[]>) wave.clone();
        else
            return null;
    }
}
