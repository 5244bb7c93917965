// Stand-in for the Easemob chat SDK: a chat message (direction, sender and receiver, time, body, string attributes, unread flag).
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

import com.easemob.exceptions.EaseMobException;

public class EMMessage {

	/**
	 * Text only; the SDK's Type also has IMAGE, VOICE, VIDEO, LOCATION, FILE and CMD.
	 */
	public enum Type {
		TXT
	}

	public enum Direct {
		SEND, RECEIVE
	}

	/** Sent from this phone or received. */
	public final Direct direct;

	private final Type type;

	String from;

	String to;

	private long msgTime = System.currentTimeMillis();

	private MessageBody body;

	private final Map<String, String> attributes = new HashMap<String, String>();

	boolean unread;

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	/** The sender is the user signed in with EMChatManager.login. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().currentUser;
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The receiver of a message to send. */
	public void setReceipt(String receipt) {
		this.to = receipt;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key) throws EaseMobException {
		if (!attributes.containsKey(key)) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return attributes.get(key);
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	/** The other party: the sender of a received message, the receiver of a sent one. */
	String conversationId() {
		return direct == Direct.RECEIVE ? from : to;
	}
}
