/*
 * Counts step types from three-axis accelerometer samples. addHistory buffers raw samples, and
 * analysis replays the whole buffer through kalmanFilter. kalmanFilter adds a magnitude channel,
 * filters all four channels and hands them to waveCut. waveCut follows the turning points of
 * filtered x to cut the stream into step windows. Each window goes to distinguish, which returns a
 * class 0..6 or -1, and result counts the classes. All state is static and shared, so the methods
 * must run in order from one thread.
 */
package com.jalmerel.shoespedometer.bluetooth;

import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;

public class StepDistinguish {

    /**
     * Indexed by distinguish's return codes 0..6, so its length must stay 7 to match those codes.
     */
    public static int[] result = new int[7];

    /**
     * One filter per channel; init never recreates these, so filter state carries over between
     * analysis runs.
     */
    static Kalman kalmanX = new Kalman();
    static Kalman kalmanY = new Kalman();
    static Kalman kalmanZ = new Kalman();
    static Kalman kalmanA = new Kalman();
    /**
     * Filtered {x, y, z, a} samples, appended only after the first trough; waveCut trims it from
     * the front as steps are taken out.
     */
    static ArrayList<Double[]> dataList = new ArrayList<Double[]>();//所有数据
    /**
     * Raw samples kept until init, so each analysis call replays every sample added since then.
     */
    private static ArrayList<Short[]> historyDatasArrayList = new ArrayList<Short[]>();
    /**
     * 0 means no direction is known yet, 1 means x is rising and 2 means x is falling.
     */
    private static int state = 0;// 上坡-1，下坡-2
    /**
     * Double.MIN_VALUE is the smallest positive double, so the first x marks a rise when it is
     * above that value and a fall otherwise.
     */
    private static double oldX = Double.MIN_VALUE;
    /**
     * Stays 0 until the first qualifying peak and is 1 after that; only peaks seen while it is
     * above 0 produce a classified window.
     */
    private static int okLowPeakCount = 0;
    /**
     * Filtered x at the most recent trough, used as the base of each peak's rise.
     */
    private static double lowPeakValue = 0;
    /**
     * Set at a trough and cleared at every peak, so a peak can only qualify against a trough that
     * came after the previous peak.
     */
    private static Boolean isHaveLowPeeak = false;
    /**
     * Samples recorded since the latest trough; these form the rising edge that is kept for the
     * next window.
     */
    private static int dataCount = 0;
    private static Boolean isStart = false;//第一次找到低谷

    /**
     * 初始化
     */
    public static void init() {
        // Clears raw history and counts only; filters, dataList and the turning-point state keep
        // their values.
        historyDatasArrayList.clear();
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
        }
    }

    /**
     * Zeroes only the counts, keeping history, so a later analysis re-counts the same samples.
     */
    public static void initForNext() {
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
        }
    }

    public static void addHistory(short x, short y, short z) {
        historyDatasArrayList.add(new Short[]{x, y, z});
    }

    /**
     * 传进来所有的数据，分析
     */
    public static void analysis() {
        for (int i = 0; i < historyDatasArrayList.size(); i++) {
            Short[] dataShorts = historyDatasArrayList.get(i);
            // Short components widen to float; samples are processed in insertion order.
            kalmanFilter(dataShorts[0], dataShorts[1], dataShorts[2]);

        }

    }

    /**
     * 加速度卡尔曼滤波
     */
    public static void kalmanFilter(float x, float y, float z) {

        // Magnitude comes from the raw components before filtering, e.g. (300, 400, 0) gives 500.
        double a = Math.sqrt(x * x + y * y + z * z);
        double xKalman = kalmanX.filter(x);
        double yKalman = kalmanY.filter(y);
        double zKalman = kalmanZ.filter(z);
        double aKalman = kalmanA.filter(a);

        waveCut(xKalman, yKalman, zKalman, aKalman);
    }

    /**
     * 削波，该函数传进来的数据是一个步伐。
     */
    private static void waveCut(double x, double y, double z, double a) {
        //初始化
        if (0 == state) {
            if (oldX < x) {
                state = 1;//上坡
            } else {
                state = 2;//下坡
            }
        } else {
            //上坡拐点,步伐结束点
            if (state == 1 && oldX > x) {
                // A rising-to-falling turn in x is a peak, so the previous sample, oldX, is the
                // peak value.
                state = 2; //下坡
                double baseLineX;
                // The required rise depends on the filtered magnitude at the peak: a = 400 gives
                // (400 - 210) * 0.65 = 123.5, and a = 600 gives (600 - 200) * 0.3 = 120.
                if (a < 500) {
                    baseLineX = (a - 210) * 0.65;
                } else {
                    baseLineX = (a - 200) * 0.3;
                }

                // A peak qualifies only if recording has started, a trough precedes it, x rose
                // more than the baseline since that trough, and more than two samples were
                // recorded since the trough.
                if (isStart && isHaveLowPeeak && (oldX - lowPeakValue) > baseLineX && dataCount > 2) {
                    if (okLowPeakCount > 0) {
                        //制作一个步伐数据列表
                        ArrayList<Double[]> wave = new ArrayList<Double[]>();
                        // The window is everything before the latest trough, e.g. 30 stored
                        // samples with dataCount 8 give a 22-sample window; the last 8 stay for
                        // the next step.
                        for (int i = 0; i < dataList.size() - dataCount; i++) {
                            wave.add(dataList.get(i).clone());
                        }

                        //将步伐分类，每个类型加一下。
                        int mode = distinguish(wave);
                        // -1 means the window fitted no class, and it is dropped without counting.
                        if (mode != -1) {
                            // Each classified window adds 2 to its class.
                            result[mode] += 2;
                        }

                        //清除步伐数据列表
                        for (int i = 0, length = dataList.size() - dataCount; i < length; i++) {
                            // Repeated removal at index 0 shifts the list each time, leaving
                            // exactly the last dataCount samples.
                            dataList.remove(0);
                        }
                        // Keeps the counter at 1, so every later qualifying peak classifies a
                        // window.
                        okLowPeakCount = 1;
                    } else {
                        if (!isStart) {
                            dataList.clear();
                        } else {
                            // The first qualifying peak only discards the samples before its
                            // trough, so classification starts with the next window.
                            okLowPeakCount++;
                            for (int i = 0, length = dataList.size() - dataCount; i < length; i++) {
                                dataList.remove(0);
                            }
                        }

                    }
                }
                // Cleared whether or not the peak qualified, so the next peak needs a fresh
                // trough.
                isHaveLowPeeak = false;
            } else if (state == 2 && oldX < x) {
                //下坡拐点,步伐开始点
                state = 1;//上坡
                // The first trough switches recording on; before that nothing is stored in
                // dataList.
                isStart = true;
                dataCount = 0;
                // The previous sample was the lowest point, so it becomes the trough value.
                lowPeakValue = oldX;
                isHaveLowPeeak = true;
            }
            //开始记录有效数据（第一次下坡）
            if (isStart) {
                // Turn samples are stored too, so the trough sample itself starts the new
                // dataCount.
                dataList.add(new Double[]{x, y, z, a});
                dataCount++;
            }
        }
        // Updated on every call, including the first one that only sets the direction.
        oldX = x;
    }

    /**
     * 分类器，传入历史数据组织好的一个步伐数据，分析步伐类别
     *
     * @return 0：平路
     * 1：缓坡上升
     * 2：缓坡下降
     * 3：陡坡上升
     * 4：陡坡下降
     * 5：上台阶
     * 6：下台阶
     */
    private static int distinguish(ArrayList<Double[]> wave) {
        int re = -1;
        // Windows shorter than 10 samples are never classified; this also keeps the chord slope
        // helpers from dividing by zero.
        if (wave.size() < 10) return re;

        Lg.d("" + wave.size());
        // y is not used by any classification rule.
        double[] xList = new double[wave.size()];
        double[] zList = new double[wave.size()];
        double[] aList = new double[wave.size()];

        for (int i = 0; i < wave.size(); i++) {
            Double[] doubles = wave.get(i);
            // waveCut always stores four values, so every slot gets filled.
            if (doubles.length == 4) {
                xList[i] = doubles[0];
                zList[i] = doubles[2];
                aList[i] = doubles[3];
            }
        }


        double aAvg = getArrayAvg(aList);
        double zAvg = getArrayAvg(zList);
        double[] aPeaks = getPeaksValue(aList, true);
        // An empty trough list makes aLowestPeaks Double.MAX_VALUE, so the rule that uses it
        // checks the list length first.
        double[] aLowPeaks = getPeaksValue(aList, false);
        //最小的那个低谷
        double aLowestPeaks = getArrayMinValue(aLowPeaks);

        double xPeaks[] =getPeaksValue(xList,true);
        // With no x troughs, xHighestPeak becomes Double.MIN_VALUE and xLowestPeak becomes
        // Double.MAX_VALUE.
        double xLowPeaks[] = getPeaksValue(xList,false);
        //多个样本最大的那个x低谷
        double xHighestPeak = getArrayMaxValue(xLowPeaks);
        //多个样本最小的那个lowxpeak
        double xLowestPeak = getArrayMinValue(xLowPeaks);

        double xMax = getArrayMaxValue(xList);
        double xMin = getArrayMinValue(xList);

        double arrayMaxValue = getArrayMaxValue(aList);
        double arrayMinValue = getArrayMinValue(aList);

        // These count samples after the magnitude maximum that lie above or below the straight
        // line from that maximum to the last sample.
        int upPeakAndEndLine = getUpOrDownPeakAndEndLinePointCount(aList, true);
        int downPeakAndEndLine = getUpOrDownPeakAndEndLinePointCount(aList, false);
        int downStartAndEndLine = getUpOrDownStartToEndLinePointCount(aList, false);
        // The lower of the first and last magnitudes; downPoint counts samples that dip under it.
        double baseLine = ((aList[0] > aList[aList.length - 1]) ? aList[aList.length - 1] : aList[0]);
        int downPoint = 0;
        for (int i = 0; i < aList.length; i++) {
            if (aList[i] < baseLine) {
                downPoint++;
            }
        }
        //X也会有一定上扬现象
        int upPoint = 0;
        // Counts consecutive x drops larger than 0 and smaller than 10.
        for (int i = 0; i < xList.length - 1; i++) {
            if (((xList[i] - xList[i + 1]) > 0) && ((xList[i] - xList[i + 1]) < 10))
                upPoint++;
        }

        //1极大峰值
        if (aAvg > 750) {
            //2尖端峰度是否大于1
            //实际中这里的判断力不够
            if (xPeaks.length > 1 || (xPeaks.length == 1 && upPoint > 1) || downPoint > 2
                    ||downStartAndEndLine > 1) {
                // Above an average magnitude of 750, any of these signs of extra x peaks or dips
                // gives 4; otherwise the chord counts choose 6 or 5, and anything else stays -1.
                re = 4;
            }
            //3标准情况：上升点过底盘和线，下降点过底盘的线，确定是上升还是下降步伐
            else if (upPeakAndEndLine < 4 && downPeakAndEndLine > 3) {
                re = 6;
            } else if (upPeakAndEndLine > 3) {
                re = 5;
            }
        }
        //2上升或下坡
        else if (aAvg > 450) {
            //1触地补偿不足，可能是下坡；上升在补偿区，也可能是下坡
            if (aLowPeaks.length > 0 && (aLowestPeaks < zList[zList.length - 1])) {
                // A magnitude trough below the last z sample decides class 3 before any x-peak
                // rule is tried.
                re = 3;
            } else if (xPeaks.length > 1) {
                //2上升，第二峰值在前半阶段
                if (xHighestPeak < (xMax + xMin) / 2) {
                    // Class 3 when the highest x trough is below the midpoint of x's range; with
                    // xMin 100 and xMax 300, a trough under 200 qualifies.
                    return 3;
                }
                //3下降，梯度下降非线性
                else if (downPoint > 2)
                    //下降起始点与底盘值平均超过1.5倍是陡坡
                    if ((arrayMaxValue - (aList[0] + aList[aList.length - 1]) / 2) > 1.5 * ((aList[0] + aList[aList.length - 1]) / 2 - arrayMinValue)) {
                        // Compares the peak's height above the mean of the end magnitudes with the
                        // dip below it, e.g. ends 600 and 500 give a mean of 550; max 800 and min
                        // 450 give 250 > 1.5 * 100, so 3.
                        return 3;
                    } else
                        return 4;
                else if (wave.size() < 20) {
                    //5标准情况：上升点过底盘和线，下降点过底盘的线，确定是上升还是下降步伐
                    if (upPeakAndEndLine < 4 && downPeakAndEndLine > 3) {
                        return 6;
                    } else if (upPeakAndEndLine > 3) {
                        return 5;
                    } else
                        return -1;
                }
            } else if (xPeaks.length > 0) {
                // Windows of 20 or more samples fall through to return -1.
                if (wave.size() < 20) {
                    //5标准情况：上升点过底盘和线，下降点过底盘的线，确定是上升还是下降步伐
                    if (upPeakAndEndLine < 4 && downPeakAndEndLine > 3) {
                        return 6;
                    } else if (upPeakAndEndLine > 3) {
                        return 5;
                    } else
                        return -1;

                }
            } else
                return -1;
        }
        //3无焦点或平坡,下坡，上坡，直走
        else if (aAvg > 300) {

            // isDown is tested first, so a window that passes both tests counts as 2.
            Boolean isDown = isDown(xList, zList, aList);
            Boolean isUp = isUp(xList, aList);
            return isDown ? 2 : isUp ? 1 : 0;
        }

        return re;
    }

    /*
    中间函数3,单调递减部分非线性程度，如果超过三个点表示上，缓，陡
     */
    private static int getUpOrDownPeakAndEndLinePointCount(double[] aList, Boolean isUp) {

        // The maximum is taken at its first occurrence; if it is the last sample, the loop does
        // not run and the count is 0.
        int count = 0;

        int max_a_p_pos = 0;
        double max_a_p = Double.MIN_VALUE;
        for (int i = 0; i < aList.length; i++) {
            if (max_a_p < aList[i]) {
                max_a_p = aList[i];
                max_a_p_pos = i;
            }
        }
        // Slope of the chord, e.g. max 900 at index 4 of 10 samples and last value 400 give k =
        // (400 - 900) / 5 = -100.
        double k = (aList[aList.length - 1] - max_a_p) / (aList.length - max_a_p_pos - 1);
        double temp = max_a_p;
        for (int i = max_a_p_pos + 1; i < aList.length; i++) {
            // temp walks along the chord, so each sample is compared with the chord value at its
            // own index.
            temp = temp + k;
            if (isUp) {
                if (aList[i] > temp)
                    count++;
            } else {
                if (aList[i] < temp)
                    count++;
            }

        }

        return count;
    }

    private static int getUpOrDownStartToEndLinePointCount(double[] aList, Boolean isUp) {

        int count = 0;
        // Same test as above, but along the chord from the first sample to the last; length 1
        // would divide by zero, and distinguish rules that out.
        double k = (aList[aList.length - 1] - aList[0]) / (aList.length - 1);
        double temp = aList[0];
        for (int i = 1; i < aList.length; i++) {
            temp = temp + k;
            if (isUp) {
                if (aList[i] > temp)
                    count++;
            } else {
                if (aList[i] < temp)
                    count++;
            }

        }

        return count;
    }

    //上坡区分
    private static Boolean isUp(double[] xList, double[] aList) {
        Boolean re = false;
        int count = 0;
        //低谷存在，陡坡，低谷不存在
        double lowPeak = 0;
        //0低点初始值
        Boolean isStartPeak = false;
        double[] xPeaks = getPeaksValue(xList, true);
        double[] xLowPeaks = getPeaksValue(xList, false);
        int upPeakAndEndLine = 0;
        // This count runs only when x has more than two peaks, and true needs at least two peaks
        // whose rise over the previous trough stays under the same baseline waveCut uses.
        if (xPeaks.length > 2)
            for (int i = 1; i < xList.length - 1; i++) {
                //高
                if (xList[i - 1] < xList[i]
                        && xList[i] > xList[i + 1]) {
                    double highPeak = xList[i];
                    //超过开始低点
                    if (isStartPeak && (highPeak - lowPeak) < ((aList[i] < 500) ? (aList[i] - 210) * 0.65 : (aList[i] - 200) * 0.3)) {
                        count++;
                    }

                }
                //低
                if (xList[i - 1] > xList[i]
                        && xList[i] < xList[i + 1]) {
                    lowPeak = xList[i];
                    isStartPeak = true;
                }

            }
        if (count > 1) {
            re = true;
            return re;
        }
        upPeakAndEndLine = 0;
        // With exactly two x peaks and one trough, true needs a rise of more than 15 from that
        // trough to the second peak and more than 12 samples lying between those two values.
        if (xPeaks.length == 2 && xLowPeaks.length == 1) {
            for (int i = 0; i < xList.length; i++) {
                if (xList[i] >= xLowPeaks[0]
                        && xList[i] <= xPeaks[1]) {
                    upPeakAndEndLine++;
                }
            }
            //第二峰要小心
            if ((xPeaks[1] - xLowPeaks[0]) > 15 && upPeakAndEndLine > 12) {
                re = true;
            }
        }

        return re;
    }

    //下坡区分
    private static Boolean isDown(double[] xList, double[] zList, double[] aList) {
        Boolean re = false;
        // An empty list gives false; distinguish only passes lists of at least 10 samples.
        if (zList.length < 1) return re;
        int zMaxPos = 0;
        int zMinPos = 0;
        // All three maxima start at the smallest positive double, so their positions stay 0 when
        // no value exceeds it.
        double zMax = Double.MIN_VALUE;
        double zMin = Double.MAX_VALUE;
        int xMaxPos = 0;
        double xMax = Double.MIN_VALUE;

        for (int i = 0; i < zList.length; i++) {
            if (zList[i] > zMax) {
                zMax = zList[i];
                zMaxPos = i;
            }
            if (xList[i] > xMax) {
                xMax = xList[i];
                xMaxPos = i;
            }
            if (zList[i] < zMin) {
                zMin = zList[i];
                zMinPos = i;
            }
        }
        Boolean isDownFirst = false;
        // True when the magnitude just before the z minimum is no higher than the magnitude at it.
        if (zMinPos > 0 && aList[zMinPos - 1] <= aList[zMinPos])
            isDownFirst = true;
        //去除起始和结束
        re = (zMaxPos != 0 && zMaxPos != zList.length - 1 && zMinPos != 0 &&
                zMinPos != zList.length - 1 && zMaxPos > zMinPos && isDownFirst && Math.abs(zMinPos - xMaxPos) < 3);
        // True only when both z extremes are inside the window, the minimum comes before the
        // maximum, isDownFirst holds, and the z minimum lies within two samples of the x maximum.
        return re;
    }

    private static double getArrayMaxValue(double[] array) {
        // An empty array, or one with no positive values, returns Double.MIN_VALUE.
        double max = Double.MIN_VALUE;
        for (int i = 0; i < array.length; i++) {
            if (max < array[i]) {
                max = array[i];
            }
        }
        return max;
    }

    private static double getArrayMinValue(double[] array) {
        // An empty array returns Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < array.length; i++) {
            if (min > array[i]) {
                min = array[i];
            }
        }
        return min;
    }

    private static double getArraySum(double[] array) {
        double sum = 0;
        for (int i = 0; i < array.length; i++)
            sum += array[i];
        return sum;
    }

    private static double getArrayAvg(double[] array) {
        // An empty array averages to 0 instead of dividing by zero.
        return (array.length == 0) ? 0 : getArraySum(array) / array.length;
    }

    /*
    中间函数3,返回峰值或低谷
     */
    private static double[] getPeaksValue(double[] array, Boolean isHighPeaks) {

        ArrayList<Double> arrayPeak = new ArrayList<Double>();

        // Only strict interior extremes count: endpoints are skipped, and a plateau such as [1, 3,
        // 3, 1] yields nothing; the results keep their order in the array.
        for (int i = 1; i < array.length - 1; i++) {
            if (isHighPeaks) {
                if (array[i - 1] < array[i]
                        && array[i + 1] < array[i]) {
                    arrayPeak.add(array[i]);
                }
            } else {
                if (array[i - 1] > array[i]
                        && array[i + 1] > array[i]) {
                    arrayPeak.add(array[i]);
                }
            }
        }

        double[] byArrays = new double[arrayPeak.size()];
        for (int i = 0; i < byArrays.length; i++) {
            byArrays[i] = arrayPeak.get(i);
        }
        return byArrays;
    }

    /*
    中间函数3,isMin为true，表示排序从小到大
    排序好的
     */
    private static double[] sortArray(double[] array, Boolean isMin) {

        // Selection sort in place: each pass scans from the end for the smallest (isMin) or
        // largest remaining value and swaps it into position i, so the returned array is the input
        // itself.
        int i, j, k;
        double t;
        int length = array.length;
        for (i = 0; i < length; i++) {

            k = i;
            for (j = length - 1; j > i; j--) {
                if (isMin) {
                    if (array[j] < array[k])
                        k = j;
                } else {
                    if (array[j] > array[k])
                        k = j;
                }


            }

            //交换
            t = array[i];
            array[i] = array[k];
            array[k] = t;

        }

        return array;
    }
}
