/*
 * Handles commands for a NewGamePage. The back command goes to owner.form.aZ(). The select command
 * starts a new game with createGame3, unless the selected game's hidden flag is set; in that case
 * it shows a wait popup and starts a DelayedRunnable on a new thread, and the game is not created
 * on that path.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransLabel;

final class ButtonActionListener implements com.sun.lwuit.c.b_2 {

	final NewGamePage owner;
	private final TransLabel label;
	
	// constructor ===============================================================================
	
	ButtonActionListener(NewGamePage owner, TransLabel label) {
		super();
		this.owner = owner;
		this.label = label;
	}
	
	// actions ===================================================================================
	
	public final void a(com.sun.lwuit.c.a_2 evt) {
		// Events with no command are ignored.
		if(evt.a() != null) {
			if(evt.a() == PageManager.backCommand) {
				owner.form.aZ();
			} else if(evt.a() == owner.selectCommand) {
				if(owner.selectedGame.hidden) {
					UIHelper.showWaitPopup2("wait_prepare_preapproval");
					new Thread(new DelayedRunnable(this)).start();
					return;
				} 
				// The label gets b(null) before createGame3 runs.
				label.b((com.sun.lwuit.a.f)null);
				owner.createGame3();	
			}
		}
	}
	
}
