/*
 * Holds fixed numeric settings as public static final constants; the class has no methods, so
 * their meaning lies in the code that reads them.
 */
package com.jalmerel.shoespedometer.utils;

public class SportConfig {

    public final static double CAL_WALK = 0.0625;
    public final static double CAL_RUN = 0.1605;
    public final static double KM_WALK = 0.4;
    public final static double KM_RUN = 0.57;
    public final static int STILL_TIME_BEGIN = 8;
    public final static int STILL_TIME_END = 18;
    public final static int STILL_TIME_LIMIT = 2;
    public final static int MIN_STEP_FILTER = 10;
    public final static int VIGOR_LOAD_DAY = 7;
    public final static int WALK_FRAG_LAST = 5;
    public final static int RUN_FRAG_LAST = 3;

}
