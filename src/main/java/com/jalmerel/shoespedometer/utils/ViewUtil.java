package com.jalmerel.shoespedometer.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

    /**
     * For a WebView that carries the app's script bridge: a link to another host than that of pageUrl (the page
     * the screen opened) goes to the phone's browser and true is returned, so the WebView does not load it; a
     * link on that host returns false.
     */
    public static boolean openOffHost(Context context, String pageUrl, String url) {
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }


}
