/*
 * Forwards a pager button click to the screen callback, reached through the item's holder group
 * and its host, with click set to true.
 */
package com.jallarex.client.h.a.menu;

final class PagerActionListener implements com.sun.lwuit.c.b_2 {

	final PagerItem owner;
	
	PagerActionListener(PagerItem owner) {
		super();
		this.owner = owner;
	}
	
	// actions
	
	public final void a(com.sun.lwuit.c.a_2 evt) {
		owner.holder.host.gameScreen.onItemSelected(owner.holder.getType(), owner.getKind(), true);
	}
	
}
