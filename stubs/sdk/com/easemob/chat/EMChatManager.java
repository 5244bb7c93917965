// Stand-in for the Easemob chat SDK: an in-memory chat store (conversations by user id, sent, imported and delivered messages, event listeners); callbacks and events run on the main thread. Messages from other users come from the host or a test (deliverText), as the chat server would deliver them.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

public class EMChatManager {

	private static final EMChatManager INSTANCE = new EMChatManager();

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	private final List<Registration> listeners = new ArrayList<Registration>();

	volatile String currentUser;

	private static final class Registration {
		final EMEventListener listener;
		final List<EMNotifierEvent.Event> events;

		Registration(EMEventListener listener, EMNotifierEvent.Event[] events) {
			this.listener = listener;
			this.events = Arrays.asList(events);
		}
	}

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	private static void onMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Signs the user in to the local store (there is no chat server): onSuccess follows on the main thread. */
	public void login(String userName, String password, final EMCallBack callback) {
		// The password is ignored: login succeeds for any name, and onError is never called.
		currentUser = userName;
		onMain(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	/** The conversations live in memory only: they are all loaded. */
	public void loadAllConversations() {
	}

	/** The table itself; the SDK's callers lock it while they walk it. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The conversation with this user or group, made if new; never null (a null id gets an empty one that is not kept). */
	public EMConversation getConversation(String userName) {
		if (userName == null) {
			return new EMConversation(null);
		}
		synchronized (conversations) {
			EMConversation conversation = conversations.get(userName);
			if (conversation == null) {
				conversation = new EMConversation(userName);
				conversations.put(userName, conversation);
			}
			return conversation;
		}
	}

	public boolean deleteConversation(String userName) {
		return userName != null && conversations.remove(userName) != null;
	}

	/** Keeps the message in its receiver's conversation (nobody else is on this phone), then reports success. */
	public void sendMessage(EMMessage message, final EMCallBack callback) {
		String to = message.conversationId();
		if (to == null) {
			onMain(new Runnable() {
				@Override
				public void run() {
					callback.onError(-1, "no receiver");
				}
			});
			return;
		}
		getConversation(to).addMessage(message);
		onMain(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	/**
	 * Stores a message made on this phone (a received one goes to the conversation with its sender) and tells the
	 * listeners of EventNewMessage. Memory is the only store here, so the message is kept either way.
	 */
	public void importMessage(EMMessage message, boolean addToConversation) {
		String id = message.conversationId();
		if (id == null) {
			return;
		}
		getConversation(id).addMessage(message);
		notify(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
	}

	/**
	 * The hand-over of the host or a test: the chat server delivers a text message from this user to the signed-in one,
	 * which is kept unread in the conversation with the sender; the listeners hear of EventNewMessage.
	 */
	public void deliverText(String fromUser, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setFrom(fromUser);
		message.setTo(currentUser);
		message.setUnread(true);
		importMessage(message, true);
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (listeners) {
			unregister(listener);
			listeners.add(new Registration(listener, events));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (listeners) {
			unregister(listener);
		}
	}

	private void unregister(EMEventListener listener) {
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (listeners.get(i).listener == listener) {
				listeners.remove(i);
			}
		}
	}

	private void notify(final EMNotifierEvent event) {
		onMain(new Runnable() {
			@Override
			public void run() {
				List<Registration> copy;
				synchronized (listeners) {
					copy = new ArrayList<Registration>(listeners);
				}
				for (Registration registration : copy) {
					if (registration.events.contains(event.getEvent())) {
						registration.listener.onEvent(event);
					}
				}
			}
		});
	}
}
