// Stand-in for the Baidu map SDK (com.baidu.mapapi): start-up keeps the application context; no native library is loaded.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	/** The map stand-in draws with plain Android views, so nothing but the context is needed. */
	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** The context given to initialize (BitmapDescriptorFactory.fromResource reads resources through it). */
	public static Context getContext() {
		return context;
	}
}
