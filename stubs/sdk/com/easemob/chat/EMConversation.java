// Stand-in for the Easemob chat SDK: the messages exchanged with one user, oldest first, and how many are unread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	public enum EMConversationType {
		Chat
	}

	private final String userName;

	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.unread) {
				count++;
			}
		}
		return count;
	}

	public synchronized void resetUnreadMsgCount() {
		for (EMMessage message : messages) {
			message.unread = false;
		}
	}

	/** The list itself, as the SDK hands it out. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public String getUserName() {
		return userName;
	}

	/** Every conversation here is a one-to-one chat: the app makes no group messages. */
	public EMConversationType getType() {
		return EMConversationType.Chat;
	}

	/** Adds the message in time order; a message already there is not added twice. */
	public synchronized void addMessage(EMMessage message) {
		if (messages.contains(message)) {
			return;
		}
		int i = messages.size();
		while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
			i--;
		}
		messages.add(i, message);
	}
}
