/*
 * Plausibility checks over the 125-sample x, y and z histories, which the step counter shares with
 * this object by array reference, so each check sees the counter's latest writes. Each check scans
 * the full window and returns a boolean. checkSmallPeak also carries lastPeakValue from one call
 * to the next.
 */
package com.jalmerel.shoespedometer.sensor;

import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;

public class StepCountFilterOld {
	private static final String TAG = StepCountFilterOld.class.getSimpleName();

	/** 数组长度 */
	private final int HISTORY_SIZE = 125;
	/**
	 * Multiplies x in checkSmallPeak, so -1 turns troughs of x into peaks.
	 */
	private int xDirection = 1; //x轴正负方向 为1
	
	/**
	 * Height of the previous peak found, kept across checkSmallPeak calls.
	 */
	private int lastPeakValue = 0;
	private short smallPeakNum = 0;				//小峰个数
	private ArrayList<Integer> smallPeakPosition = new ArrayList<Integer>();//记录小峰位置
	private int smallPeakHouLand = 0;           //峰值小峰回落值
	private int tempHouLand = 0;                //最后一个小峰的回落值累加值
	
	private short[] xHistory;
	private short[] yHistory;
	private short[] zHistory;
	
	StepCountFilterOld(short[] xh, short[] yh, short[] zh){
		xHistory = xh;
		yHistory = yh;
		zHistory = zh;
	}
	
	//检查步数
	public boolean checkStepNum(int stepNum,int mLastModeFlag) {
        // Before walking is confirmed (mode flag not 1), at least MIN_STEP_NUM (five) steps are
        // needed; once it is confirmed, any count passes.
        boolean isCheckSuc = true;
        // 连续走步
        if (mLastModeFlag != 1) {
            // 首次探测走，至少5步
        	Lg.d( "检查步数：" + stepNum);
            if (stepNum < StepConfigOld.MIN_STEP_NUM) {
                // 首次检测走无效
                isCheckSuc = false;
            }
        }


        return isCheckSuc;
    }
	
	//检查Z轴
	public boolean checkZ() {
        // 第三条件
        boolean isCheckSuc = false;
        int sumZ = 0;
        // The average is truncated toward zero before abs.
        int maxZ = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE;
        for (int i = 0; i < HISTORY_SIZE; i++) {
            sumZ += zHistory[i];
            if (zHistory[i] > maxZ) {
                maxZ = zHistory[i];
            }
            if (zHistory[i] < minZ) {
                minZ = zHistory[i];
            }
        }
        // Z轴条件
        boolean zTimes = Math.abs(sumZ / HISTORY_SIZE) >= StepConfigOld.AVG_Z;
        // Z轴条件之二
        boolean zEnough = (maxZ - minZ) >= StepConfigOld.GAP_Z;
        // Example: mean -250 with range 210 passes, as 250 ≥ 220 and 210 ≥ 200.
        if (zTimes && zEnough) {
            isCheckSuc = true;
        }
        return isCheckSuc;
    }
	
	//检查Y轴
	public boolean checkY() {
        int yTimes = 0;
        for (int i = 0; i < HISTORY_SIZE; i++) {
            if (Math.abs(yHistory[i]) >= StepConfigOld.LINE_Y) {
                yTimes++;
                // Together with the loop increment this skips 12 samples after each hit, so at
                // most 10 hits fit in 125 samples and reaching 9 needs hits spread over 105 of
                // them.
                i += 12;
            }
        }

        boolean isCheckSuc = true;
        // Y轴是否不稳定
        if (yTimes >= StepConfigOld.LINE_Y_TIMES) {
            // Many large y readings mark the window as unstable.
            isCheckSuc = false;
        }

        return isCheckSuc;
    }
	
	//检查小峰
    public boolean checkSmallPeak(boolean fixed){
    	boolean isCheckSuc = true;
    	int PEAK_GAP ;  
    	if(fixed){
    		PEAK_GAP = StepConfigOld.PEAK_GAP_AFTER_FIXED;
    	}
    	else{
    		PEAK_GAP = StepConfigOld.PEAK_GAP;
    	}
		smallPeakNum = 0;
		smallPeakPosition.clear();
		tempHouLand = 0;
		int i;
		for(i = 0; i < HISTORY_SIZE; i++){
			// Leaves room for 3 samples on the left and 6 on the right, so i runs 4 to 118.
			if(i<=StepConfigOld.PEAK_NUM_LELF || i>(HISTORY_SIZE-1)-StepConfigOld.PEAK_NUM_RIGHT){
				continue;
			}
			boolean isPeak = true;
			int tempX0 = xDirection * xHistory[i];
			int tempX1 = xDirection * xHistory[i] + StepConfigOld.PEAK_ADDON;
			// Each of the 3 left neighbours must be below the candidate plus PEAK_ADDON, each of
			// the 6 right ones strictly below the candidate.
			for(int j = 0; j < StepConfigOld.PEAK_NUM_LELF; j++){
				if(tempX1 <= xDirection * xHistory[i-j-1]){
					isPeak = false;
					break;
				}
			}
			if(isPeak){
				for(int k = 0; k < StepConfigOld.PEAK_NUM_RIGHT; k++){
					if(tempX0 <= xDirection * xHistory[i+k+1]){
						isPeak = false;
						break;
					}
				}
			}
		
			
			if(isPeak){
				// Only a peak at least |PEAK_GAP| below the previous one counts: 250 below with
				// the default gap, or 100 below when fixed is set. Every peak still becomes the
				// new reference.
				if(tempX0 - lastPeakValue <= PEAK_GAP){
					smallPeakNum++;
					smallPeakPosition.add(i);
				}
				lastPeakValue = tempX0;	
			}
		}
		if(smallPeakNum < StepConfigOld.SMALL_PEAK_NUM){
			isCheckSuc = false;
		}
		return isCheckSuc;
    }
    
    public void printX(){
    }
    
    public void setXDirection(int direction)
    {
    	xDirection = direction;
    }
    
    //检查X轴，最大值必须大于180
    public boolean checkX() {
        boolean result = false;
        // X高于180有一次
        for (int i = 0; i < HISTORY_SIZE; i++) {
            if (Math.abs(xHistory[i]) >= StepConfigOld.LINE_X) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    //检查是否是抖腿，跨X轴次数
  	public boolean checkShakeLeg(int X_DIRECTION) {
        long zxSum = 0;
        int effectSize = 0;
        for(int i = 0;i<HISTORY_SIZE;i++){
    		// Samples that barely changed from the previous one (see isStop) are left out of the
    		// mean.
    		if(!isStop(i)){
    			zxSum += (zHistory[i]-xHistory[i]*X_DIRECTION)*(zHistory[i]-xHistory[i]*X_DIRECTION);
    			effectSize++;
    		}	
    	}
       // If every sample is still, the mean stays 0 and the check fails.
       if(effectSize != 0){
    	   zxSum /= effectSize;
       }
      
	   // Example: with X_DIRECTION -1 and z + x = 200 on every moving sample, the mean is 40000 ≥
	   // 35000, so true.
	   boolean result = false;
	   //抖腿阈值
       if (zxSum >= StepConfigOld.Z_X_GAP) {
           result = true;
       }
    	return result;
    }
    
    private boolean isStop(int i){
    	// Index 0 has no predecessor and always counts as still; otherwise all three axes must
    	// change by at most XYZ_FIX.
    	return ((i == 0) || 
    			((Math.abs(xHistory[i]-xHistory[i-1]) <= StepConfigOld.XYZ_FIX)
    				&& (Math.abs(yHistory[i]-yHistory[i-1]) <= StepConfigOld.XYZ_FIX)
    				&& (Math.abs(zHistory[i]-zHistory[i-1]) <= StepConfigOld.XYZ_FIX)));
    }
    
    //检查抖腿结束
    public boolean checkOver() {
        boolean result = true;
        // Compares each neighbour pair in indices 110 to 124; any jump above XYZ_FIX on any axis
        // means movement has not ended.
        for (int i = HISTORY_SIZE - 15; i < HISTORY_SIZE - 1; i++) {
            if ((Math.abs(xHistory[i] - xHistory[i + 1]) > StepConfigOld.XYZ_FIX)
                    || (Math.abs(yHistory[i] - yHistory[i + 1]) > StepConfigOld.XYZ_FIX)
                    || (Math.abs(zHistory[i] - zHistory[i + 1]) > StepConfigOld.XYZ_FIX)) {
                result = false;
                break;
            }
        }
        return result;
    }
    
    //检查X轴方向
    public boolean checkXDirection(int xTempSum, boolean fixed,
    		int X_DIRECTION) {
		return fixed || xTempSum != 0 ?  true:false;
	}
    
  	//获取峰值回落值
  	public void addHouLand()
  	{
  		smallPeakHouLand += tempHouLand;
  	}
  	
  	//返回峰值回落值累计值
  	public int getHouLandPeak()
  	{
  		return  smallPeakHouLand;
  	}
}
