/*
 * Non-selectable menu entry rendered as a label holding the item's text, with fixed style values.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.f_2;
import com.jallarex.client.popup.Theme;

public final class HeaderItem extends MenuItem {

	public HeaderItem(String text) {
		// Passes kind 127 and no images.
		super((byte) 127, text, null, null);
	}
	
	// public interface ==============================================================================
	
	public final boolean isSelectable() {
		return false;
	}
	
	public final f_2 createComponent() {
		com.sun.lwuit.s lbl = new com.sun.lwuit.s(getLabel());
		lbl.am().b(4);
		lbl.am().a(6184542);
		lbl.am().c(16711422);
		lbl.am().e(255);
		lbl.am().b(0, 0, 0, 0);
		lbl.am().a(3, 3, 3, 3);
		lbl.am().a(Theme.getPlainStyle());
		lbl.am().a((com.sun.lwuit.q)null);
		return lbl;
	}
	
}
