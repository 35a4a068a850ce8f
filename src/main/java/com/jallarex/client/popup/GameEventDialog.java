package com.jallarex.client.popup;

import com.sun.lwuit.k_2;

/**
 * Dialog used for game event popups.
 */
final class GameEventDialog extends k_2 {
	
	public GameEventDialog() {
		super();
		
		// Runs once per instance, before buildGameEventDialog configures the dialog.
		bj();
	}

}
