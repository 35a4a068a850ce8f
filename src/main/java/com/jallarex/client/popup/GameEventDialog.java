package com.jallarex.client.popup;

import com.sun.lwuit.Dialog;

/**
 * Dialog used for game event popups.
 */
final class GameEventDialog extends Dialog {
	
	public GameEventDialog() {
		super();
		
		// Runs once per instance, before buildGameEventDialog configures the dialog.
		bj();
	}

}
