package com.jallarex.client.game.screens;

final class FlagListener implements com.sun.lwuit.c.b_2 {
	
	final NewGamePage owner;
	
	FlagListener(NewGamePage owner) {
		super();
		this.owner = owner;
	}
	
	public final void a(com.sun.lwuit.c.a_2 evt) {
		ToggleValueRow tr = (ToggleValueRow)evt.a();
		// The source must be a ToggleValueRow; visible copies its showingFirst state.
		owner.selectedGame.visible = tr.showingFirst;
	}
	
}
