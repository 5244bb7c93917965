// Stand-in for the WeChat open SDK: answers as a phone without the WeChat app, unless the host or a test hands over an installed one with setInstalledApp.
package com.tencent.mm.sdk.openapi;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

public class WXAPIFactory {

	private static volatile HashMap<String, String> account;

	/**
	 * The hand-over of the host or a test: the phone has the WeChat app, signed in to this account (keys "userID",
	 * "token", "nickname", "icon", "gender" ("m"/"f"), "openid", "unionid"); null (the default): no WeChat app.
	 * ShareSDK's WeChat platforms go through the same app.
	 */
	public static void setInstalledApp(Map<String, String> wechatAccount) {
		account = wechatAccount == null ? null : new HashMap<String, String>(wechatAccount);
	}

	/** The account of the installed WeChat app, or null when there is none. */
	public static HashMap<String, String> getInstalledAppAccount() {
		return account;
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				return account != null;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				// Any installed app counts as supporting the API; the SDK compares the installed
				// WeChat version with the one it needs.
				return account != null;
			}
		};
	}
}
