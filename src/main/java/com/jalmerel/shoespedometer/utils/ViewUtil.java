package com.jalmerel.shoespedometer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtil {

    private static LayoutInflater layoutInflater;

    /**
     * The inflater is taken from the first context and reused. Inflating with a null parent
     * ignores the layout's root layout params.
     */
    public static View createview(Context context, int layoutid) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(context);
        return layoutInflater.inflate(layoutid, null);
    }


}
