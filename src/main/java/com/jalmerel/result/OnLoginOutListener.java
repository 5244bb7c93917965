/*
 * Receives the session-failed signal forwarded by NetWorkResultManager.loginOut.
 */
package com.jalmerel.result;

public interface OnLoginOutListener {
	/**用户session失效，需要重新登录时回调
	 * */
	void onLoginOut();
}
