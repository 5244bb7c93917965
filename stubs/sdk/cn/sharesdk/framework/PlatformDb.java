// Stand-in for ShareSDK: the account a platform is authorised with (empty until an authorisation).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

	/**
	 * Kept only in memory, so a sign-in is lost when the process ends; ShareSDK keeps it in
	 * storage across launches.
	 */
	private final Map<String, String> values = new HashMap<String, String>();

	synchronized void fill(Map<String, String> account) {
		values.clear();
		values.putAll(account);
	}

	synchronized void clear() {
		values.clear();
	}

	public synchronized String get(String key) {
		return values.get(key);
	}

	public String getUserId() {
		return get("userID");
	}

	public String getToken() {
		return get("token");
	}

	/** "m" or "f". */
	public String getUserGender() {
		return get("gender");
	}

	public String getUserIcon() {
		return get("icon");
	}

	public String getUserName() {
		return get("nickname");
	}
}
