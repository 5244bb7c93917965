/*
 * Stores and reads single typed values in one private SharedPreferences file, named by FILE_NAME
 * and shared by every caller. Each getter opens that file and returns defValue when the key is
 * absent. saveValue picks the editor call from the runtime type of value and commits it
 * synchronously.
 */
package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE_NAME = "FILE_NAME";

    /**
     * Reading a key that was stored under another type throws ClassCastException from
     * SharedPreferences rather than returning defValue.
     */
    public static boolean getValue(Context activity, String key, boolean defValue) {
        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static float getValue(Context activity, String key, float defValue) {
        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    public static int getValue(Context activity, String key, int defValue) {
        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static long getValue(Context activity, String key, long defValue) {
        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static String getValue(Context activity, String key, String defValue) {
        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * Only String, Integer, Boolean, Float and Long are accepted. A null value or any other type,
     * such as Double, reaches the else branch and throws before anything is written.
     */
    public static void saveValue(Context activity, String key, Object value) {

        SharedPreferences sp = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, String.valueOf(value));

        } else if (value instanceof Integer) {
            editor.putInt(key, Integer.parseInt(value.toString()));

        } else if (value instanceof Boolean) {
            editor.putBoolean(key, Boolean.parseBoolean(value.toString()));

        } else if (value instanceof Float) {
            editor.putFloat(key, Float.parseFloat(value.toString()));

        } else if (value instanceof Long) {
            editor.putLong(key, Long.parseLong(value.toString()));

        } else {
            throw new RuntimeException("没有匹配的类型");
        }

        // commit blocks until the write finishes and returns a success flag, which is not checked
        // here.
        editor.commit();
    }
}
