/*
 * Calls owner.next(), passes the returned value to the button's e, then sets style "ButtonLight"
 * when the current key is "off" and "Button" otherwise.
 */
package com.jallarex.client.h.a.menu;

final class ButtonStyleListener implements com.sun.lwuit.c.b_2 {

	final OptionMenuItem owner;
	
	ButtonStyleListener(OptionMenuItem owner) {
		super();
		this.owner = owner;
	}
	
	// actions
	
	public final void a(com.sun.lwuit.c.a_2 evt) {
		IndexedButton bt = (IndexedButton)evt.a();
		bt.e(owner.next());
		if("off".equals(owner.currentKey())) {
			bt.a("ButtonLight");
		} else {
			bt.a("Button");
		}
	}
	
}
