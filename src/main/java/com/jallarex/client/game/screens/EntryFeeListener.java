package com.jallarex.client.game.screens;

final class EntryFeeListener implements com.sun.lwuit.c.b_2 {
	
	final NewGamePage owner;
	
	EntryFeeListener(NewGamePage owner) {
		super();
		this.owner = owner;
	}
	
	public final void a(com.sun.lwuit.c.a_2 evt) {
		ToggleValueRow tr = (ToggleValueRow)evt.a();
		if(tr.showingFirst) {
			owner.updateEntryFee(owner.entryFeeItem);
		} else {
			owner.entryFeeItem.setText("item_entry_fee");
			com.sun.lwuit.l.b().n().ag();
		}
		// The entry fee flag (hidden) copies showingFirst, and ButtonActionListener checks it
		// before creating a game.
		owner.selectedGame.hidden = tr.showingFirst;
	}
	
}
