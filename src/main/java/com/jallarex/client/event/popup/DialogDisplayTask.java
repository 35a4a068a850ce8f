package com.jallarex.client.event.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.s;
import com.jallarex.client.popup.UIHelper;

/**
 * Shows the game over dialog on the EDT and clears the owner's current
 * event once the dialog has been handled.
 */
final class DialogDisplayTask implements Runnable
{
	final PopupGameEvent owner;
	private final s dialog;
	private final h_2 bodyContainer;
	private final e_2 okCommand;
	private final int delay;
	private final int maxWidth;

	DialogDisplayTask(
			PopupGameEvent owner, s dialog,
			h_2 bodyContainer, e_2 okCommand,
			int delay, int maxWidth)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.bodyContainer = bodyContainer;
		this.okCommand = okCommand;
		this.delay = delay;
		this.maxWidth = maxWidth;
	}

	@Override
	public final void run()
	{
		// owner.currentEvent is read when the task runs, not when it was queued. A non-positive
		// delay is passed as 0.
		final com.jallarex.client.event.BaseEvent shown = owner.currentEvent;
		UIHelper.buildGameEventDialog(
				dialog,
				bodyContainer,
				new e_2[]{ okCommand },
				4, false,
				delay > 0 ? delay : 0, maxWidth,
				shown);
		if (owner.currentEvent != null && PopupGameEvent.gameStatistics.isDebugEnabled()) {
			PopupGameEvent.gameStatistics.debug("PopupGameEvent/displayEvent() setting currentGameEvent to null: " + owner.currentEvent.getType() + ", " + owner.currentEvent.getMessage());
		}
		// Cleared only after the dialog call returns. Until then displayEvent2 keeps treating this
		// event as current. A later event that has taken its place stays.
		if (owner.currentEvent == shown)
			owner.currentEvent = null;
	}
}
