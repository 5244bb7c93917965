/*
 * Counts kicks from a stream of 6-byte accelerometer packets. stepClac decodes three signed 16-bit
 * axes and smooths each with a four-sample moving average. It passes the smoothed z value to
 * kickCount, which sets stepFlag when |z| reaches 300 and at least 20 samples have passed since
 * the previous kick. stepClac then adds one to stepNum and returns 1 for a counted packet, else 0.
 * stepBegin must run first, since it resets the buffers and creates the FileUtil that stepClac
 * appends raw packets to while FileUtil.isRecording is set.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.entity.RunGestureEntity;
import com.jalmerel.shoespedometer.entity.StepModel;
import com.jalmerel.shoespedometer.utils.Lg;

public class StepCountForFootBall implements IStepCount {
    private int xDirection;
    /**
     * Last four decoded samples per axis, newest at index 0; they start at zero, so the first
     * three averages after stepBegin are pulled toward zero.
     */
    private short xBuf[] = new short[4];
    private short yBuf[] = new short[4];
    private short zBuf[] = new short[4];
    // 定义计算数据缓冲区
    private short xDatas[] = new short[50];
    private short yDatas[] = new short[50];
    private short zDatas[] = new short[50];
    /**
     * Only ever set to 0 in stepBegin, so stepClac writes every average to index 24 of the data
     * arrays.
     */
    private int sampleNum;
    // 计算得到的步数
    protected int stepNum;
    /**
     * Samples since the last kick, capped at 20; stepBegin sets it to 100 so the first qualifying
     * sample counts without any wait.
     */
    private short stepTime;

    // 计步标记，1——计一步
    private short stepFlag;

    private boolean isFixed = false;

    FileUtil fileUtil;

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
        for (k = 0; k < 4; k++) {
            xBuf[k] = 0;
            yBuf[k] = 0;
            zBuf[k] = 0;
        }

        fileUtil = new FileUtil();
        return 0;
    }

    @Override
    public int stepClac(byte[] xyzBuffer) {
        // 滑动窗口
        int returnValue = 1;
        short k = 0;
        if (FileUtil.isRecording) {
            // Cloned so the recorded packet stays unchanged if the caller reuses its buffer.
            byte[] temp = xyzBuffer.clone();
            fileUtil.bytesList.add(temp);
        }
        for (k = 3; k > 0; k--) {// 将最后一数据滚出缓冲区
            xBuf[k] = xBuf[k - 1];
            yBuf[k] = yBuf[k - 1];
            zBuf[k] = zBuf[k - 1];
        }

        // Little-endian decode: the low byte is masked to stop sign extension and the high byte
        // carries the sign, so bytes 0x2C,0x01 give 300; the packet needs at least six bytes.
        xBuf[0] = (short) (((xyzBuffer[1] << 8) | (xyzBuffer[0] & 0xff)));
        yBuf[0] = (short) (((xyzBuffer[3] << 8) | (xyzBuffer[2] & 0xff)));
        zBuf[0] = (short) (((xyzBuffer[5] << 8) | (xyzBuffer[4] & 0xff)));
        // counting
        {
            int i = 24 - sampleNum;
            // The arithmetic shift divides by four, rounding toward negative infinity; right after
            // stepBegin, a first z of 1200 averages to 300 and triggers a kick.
            xDatas[i] = (short) ((xBuf[0] + xBuf[1] + xBuf[2] + xBuf[3]) >> 2);
            yDatas[i] = (short) ((yBuf[0] + yBuf[1] + yBuf[2] + yBuf[3]) >> 2);
            zDatas[i] = (short) ((zBuf[0] + zBuf[1] + zBuf[2] + zBuf[3]) >> 2);

            kickCount(i);

            if (stepFlag == 1) {
                stepNum++;
                returnValue = 1;
            } else {
                returnValue = 0;
            }
        }

        return returnValue;
    }

    private void kickCount(int i) {

        int threshold = 300;
        int countTime = 20;

        if (stepTime < countTime) {
            stepTime++;
        }
        // Both conditions are needed: a strong z with stepTime at 20 counts and resets the gap,
        // while another strong sample within the next 20 packets is ignored.
        if (Math.abs(zDatas[i]) >= threshold && stepTime >= countTime) {
            Lg.d("zDatas[" + i + "]的值：" + zDatas[i]);
            stepFlag = 1;
            stepTime = 0;
        } else {
            stepFlag = 0;
        }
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
        return null;
    }


}
