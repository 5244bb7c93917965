/*
 * Detects one shot per swing of the x axis from 6-byte packets and records its strength. stepClac
 * decodes three signed 16-bit axes and opens a capture window once x rises above 260. It stores
 * every sample while the window is open and closes it when x drops below -500; that closing sample
 * triggers kickCount, raises stepNum and makes stepClac return 1. kickCount reduces the window to
 * an "x1,y,z" string kept for getXYZ. A window that reaches 49 samples without the drop is
 * discarded uncounted.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;

public class StepCountForShot implements IStepCount {
    private int xDirection;
    // 定义计算数据缓冲区
    private short xDatas[] = new short[50];
    private short yDatas[] = new short[50];
    private short zDatas[] = new short[50];
    private int sampleNum;
    // 计算得到的步数
    protected int stepNum;
    private short stepTime;

    // 计步标记，1——计一步
    private short stepFlag;

    private boolean isFixed = false;

    FileUtil fileUtil;

    /**
     * x threshold that opens a capture window.
     */
    private short baseValue = 260;

    /**
     * x threshold that closes a window and counts a shot.
     */
    private short minValue = -500;

    private Boolean isStart = false;
    /**
     * Result of the last counted shot; stays empty until the first one.
     */
    private String xyz = "";

    @Override
    public int stepBegin() {
        stepNum = 0;
        sampleNum = 0;
        stepTime = 100;
        stepFlag = 0;
        isFixed = false;
        xDirection = 0;
        short k = 0;
        for (k = 0; k < 50; k++) {
            xDatas[k] = 0;
            yDatas[k] = 0;
            zDatas[k] = 0;
        }

        fileUtil = new FileUtil();
        return 0;
    }

    @Override
    public int stepClac(byte[] xyzBuffer) {
        int returnValue = 1;
        short x = (short) (((xyzBuffer[1] << 8) | (xyzBuffer[0] & 0xff)));
        short y = (short) (((xyzBuffer[3] << 8) | (xyzBuffer[2] & 0xff)));
        short z = (short) (((xyzBuffer[5] << 8) | (xyzBuffer[4] & 0xff)));
        //短值判断
        if (!isStart && x > baseValue) {
            isStart = true;
        }
        stepFlag = 0;
        if (isStart) {
            xDatas[sampleNum] = x;
            yDatas[sampleNum] = y;
            zDatas[sampleNum] = z;
            sampleNum++;
        }
        if (isStart && x < minValue) {
            kickCount();
            isStart = false;
            stepFlag = 1;
            short k = 0;
            for (k = 0; k < 50; k++) {
                xDatas[k] = 0;
                yDatas[k] = 0;
                zDatas[k] = 0;
            }
            sampleNum = 0;
        }
        // Checked after the increment, so sampleNum never passes 49 and writes stay inside the
        // 50-slot arrays.
        if (sampleNum == 49) {
            isStart = false;
            short k = 0;
            for (k = 0; k < 50; k++) {
                xDatas[k] = 0;
                yDatas[k] = 0;
                zDatas[k] = 0;
            }
            sampleNum = 0;
        }
        if (stepFlag == 1) {
            stepNum++;
            returnValue = 1;
        } else {
            returnValue = 0;
        }
        return returnValue;
    }

    private void kickCount() {
        short maxNumber = -9999;
        int kickNumber = 0;
        //求出最大值
        for (int i = 0; i < sampleNum; i++) {
            if (maxNumber < xDatas[i]) {
                maxNumber = xDatas[i];
                kickNumber = i;
            }
        }
        float y = 0;
        float z = 0;

        // y and z come from the peak sample and its neighbours, dropping a neighbour outside the
        // stored window; with at least two samples, at most one side is dropped.
        if ((kickNumber - 1) < 0) {
            y = getValue(new short[]{yDatas[kickNumber], yDatas[kickNumber + 1]});
            z = getValue(new short[]{zDatas[kickNumber], zDatas[kickNumber + 1]});
        } else if ((kickNumber + 1) >= sampleNum) {
            y = getValue(new short[]{yDatas[kickNumber - 1], yDatas[kickNumber]});
            z = getValue(new short[]{zDatas[kickNumber - 1], zDatas[kickNumber]});
        } else {
            y = getValue(new short[]{yDatas[kickNumber - 1], yDatas[kickNumber], yDatas[kickNumber + 1]});
            z = getValue(new short[]{zDatas[kickNumber - 1], zDatas[kickNumber], zDatas[kickNumber + 1]});
        }
        z = z - 255;
        // Treats peak x, y and the offset z as a vector, then weights the result 30% peak x and
        // 70% vector length.
        float x1 = (float) Math.sqrt(maxNumber * maxNumber + y * y + z * z);
        x1 = maxNumber * 0.3F + 0.7F * x1;
        // Below 900, z is read as degrees times 20 and mapped through a sine: z of 300 gives
        // sin(15°)*650+50 ≈ 218.2, and z of 0 gives 50.
        if (z < 900) {
            // 2*Pi/360=PI/180.
            z = (float) Math.sin(0.017453292519943295 * z / 20.0) * 650.0F + 50.0F;
        }

        xyz = x1 + "," + y + "," + z;

    }

    /**
     * Returns the signed value with the largest magnitude, the first one winning ties, so {-400,
     * 300} gives -400.
     */
    private int getValue(short[] list) {
        int absValue = -9999;
        int value = 0;
        for (int i = 0; i < list.length; i++) {
            if (absValue < Math.abs((int) list[i])) {
                absValue = Math.abs((int) list[i]);
                value = (int) list[i];
            }
        }
        return value;
    }

    @Override
    public int getStepNum() {
        return stepNum;
    }

    @Override
    public int getStepNumWalk() {
        return 0;
    }

    @Override
    public int getStepNumRun() {
        return 0;
    }

    @Override
    public boolean isRun() {
        return false;
    }

    @Override
    public short getLastModeFlag() {
        return 0;
    }

    @Override
    public int getDirection() {
        return xDirection;
    }

    @Override
    public double getDisance() {
        return 0;
    }

    @Override
    public void setDirection(int direction) {

    }

    @Override
    public boolean isFixed() {
        return isFixed;
    }

    @Override
    public StepModel getStepModel() {
        return null;
    }

    @Override
    public RunGestureEntity getRunGestureEntity() {
        return null;
    }

    @Override
    public String getXYZ() {
        return xyz;
    }


}
