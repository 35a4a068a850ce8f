package com.jallarex.client.event.popup;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.jallarex.client.popup.UIHelper;

/**
 * Shows the game over dialog on the EDT and clears the owner's current
 * event once the dialog has been handled.
 */
final class DialogDisplayTask implements Runnable
{
	final PopupGameEvent owner;
	private final Label dialog;
	private final Container bodyContainer;
	private final Command okCommand;
	private final int delay;
	private final int maxWidth;

	DialogDisplayTask(
			PopupGameEvent owner, Label dialog,
			Container bodyContainer, Command okCommand,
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
		UIHelper.buildGameEventDialog(
				dialog,
				bodyContainer,
				new Command[]{ okCommand },
				4, false,
				delay > 0 ? delay : 0, maxWidth,
				owner.currentEvent);
		if (owner.currentEvent != null && PopupGameEvent.gameStatistics.isDebugEnabled()) {
			PopupGameEvent.gameStatistics.debug("PopupGameEvent/displayEvent() setting currentGameEvent to null: " + owner.currentEvent.getType() + ", " + owner.currentEvent.getMessage());
		}
		// Cleared only after the dialog call returns. Until then displayEvent2 keeps treating this
		// event as current.
		owner.currentEvent = null;
	}
}
