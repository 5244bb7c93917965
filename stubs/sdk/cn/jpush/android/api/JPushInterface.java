// Stand-in for the JPush SDK: the push service's entry points and the names of its broadcasts. There is no push server: the host delivers a push by broadcasting ACTION_MESSAGE_RECEIVED / ACTION_NOTIFICATION_* with these extras to the app's receivers.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Does nothing here, where the JPush SDK starts its push service and registers the device, so
	 * no registration broadcast follows from this call.
	 */
	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	/** There is no push server to refuse it: the callback gets code 0 (set) on the main thread. */
	public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, null);
			}
		});
	}

	/**
	 * Does nothing here; the JPush SDK sends the alias and tags to its server.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
