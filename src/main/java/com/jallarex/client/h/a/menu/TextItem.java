/*
 * Non-selectable menu entry that shows text in a one-row text area. The constructor translates the
 * key once, and createComponent applies fixed style values only when styled is true.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.f_2;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.Localizer;

public class TextItem extends MenuItem {

	private String text;
	private boolean styled = false;
	private int gap = 4;
	private int cornerRadius = 12;
	
	public TextItem(byte kind, com.sun.lwuit.q image, String text, boolean styled, int gap, int cornerRadius) {
		super(kind, "", image, null);
		this.text = Localizer.translate(text);
		this.styled = styled;
		this.gap = gap;
		// A negative value keeps the default 12, so -1 gives 12 and 0 gives 0.
		if(cornerRadius>=0) {
			this.cornerRadius = cornerRadius;
		}
	}
	
	// public interface ==============================================================================
	
	public final boolean isSelectable() {
		return false;
	}
	
	public final f_2 createComponent() {
		TransTextArea lbl = new TransTextArea(getText(), 1, 40);
		lbl.c(false);
		lbl.am().b(this.gap);
		if(styled) {
			lbl.am().a(9961216);
			lbl.am().e(255);
			lbl.am().b(0, 0, 0, 0);
			// The value named cornerRadius is the first of these four values; the other three are
			// fixed.
			lbl.am().a(cornerRadius, 12, 6, 6);
			lbl.am().a(Theme.getPlainStyle());
		}
		return lbl;
	}
	
	/**
	 * Protected and overridable, since the class is not final, so a subclass can supply other text
	 * when the component is built.
	 */
	protected String getText() {
		return text;
	}
	
}
