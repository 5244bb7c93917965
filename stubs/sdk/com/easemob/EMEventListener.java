// Stand-in for the Easemob chat SDK: told of chat events (EMChatManager.registerEventListener).
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
