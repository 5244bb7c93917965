// Stand-in for ShareSDK: hands out the WeChat platforms (Wechat.NAME, WechatMoments.NAME).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * Does nothing here, where ShareSDK sets itself up from the app's settings.
	 */
	public static void initSDK(Context context) {
	}

	/** The platform of that name (one each), or null for a platform the stand-in does not have. */
	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (Wechat.NAME.equals(name)) {
				platform = new Wechat();
			} else if (WechatMoments.NAME.equals(name)) {
				platform = new WechatMoments();
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}

	public static void stopSDK() {
	}
}
