// Stand-in for the Easemob chat SDK: the SDK's start-up (the stand-in keeps all chat data in memory, see EMChatManager).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	/**
	 * Does nothing here; the SDK's init sets up its chat client.
	 */
	public void init(Context context) {
	}

	public void setDebugMode(boolean debug) {
	}

	public void setAutoLogin(boolean autoLogin) {
	}
}
