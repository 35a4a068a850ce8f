package com.jallarex.client.event.popup;

import com.jallarex.client.popup.UIHelper;

/**
 * Shows a plain game event message on the EDT and clears the owner's
 * current event afterwards.
 */
final class EventDisplayTask implements Runnable {
	final PopupGameEvent owner;
	private final int displayTime;

	EventDisplayTask(PopupGameEvent owner, int displayTime) {
		this.owner = owner;
		this.displayTime = displayTime;
	}

	@Override
	public final void run() {
		// Header and text come from the owner at run time, so they reflect the latest
		// displayEvent2 call.
		final com.jallarex.client.event.BaseEvent shown = owner.currentEvent;
		UIHelper.showGameEventMessage(
				owner.getGameEventHeader(),
				owner.getMessageText(),
				(displayTime>0) ? displayTime : 0, 4, shown);
		if (owner.currentEvent != null && PopupGameEvent.gameStatistics.isDebugEnabled()) {
			PopupGameEvent.gameStatistics.debug("PopupGameEvent/displayEvent() setting currentGameEvent to null: " + owner.currentEvent.getType() + ", " + owner.currentEvent.getMessage());
		}
		// Cleared only after the message call returns, unless a later event has taken its place.
		if (owner.currentEvent == shown)
			owner.currentEvent = null;
	}
}
