// Stand-in for the Easemob chat SDK: group chats. The app keeps its groups on its own server; the stand-in has no group data to load.
package com.easemob.chat;

public class EMGroupManager {

	private static final EMGroupManager INSTANCE = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	public void loadAllGroups() {
	}
}
