/*
 * Maps an exercise intensity value to a localized description string from the app resources.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;

import com.jalmerel.shoespedometer_base.R;

/**
 * 提供对运动强度的文字描述
 */
public class ExerciseIntensityUtil {
    /**
     * Each band includes its lower bound: under 0.5, 0.5 to under 0.8, 0.8 to under 1.1, 1.1 to
     * under 1.3, and 1.3 or more. For example, 1.0 returns Intensity_adapter. NaN fails every
     * comparison and falls into the last band.
     */
    public static String getIntensityLevelMsg(double intensity, Context context) {
        if (intensity < 0.5) {
            return context.getString(R.string.Intensity_too_small);
        } else if (intensity < 0.8) {
            return context.getString(R.string.Intensity_little_small);
        } else if (intensity < 1.1) {
            return context.getString(R.string.Intensity_adapter);
        } else if (intensity < 1.3) {
            return context.getString(R.string.Intensity_little_big);
        } else {
            return context.getString(R.string.Intensity_too_big);
        }
    }
}
