// Stand-in for the Easemob chat SDK: a chat event and its data (the new message for EventNewMessage).
package com.easemob;

public class EMNotifierEvent {

	/**
	 * The SDK's Event enum has more values, such as EventDeliveryAck and EventReadAck.
	 */
	public enum Event {
		EventNewMessage, EventOfflineMessage, EventConversationListChanged
	}

	private final Event event;

	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
