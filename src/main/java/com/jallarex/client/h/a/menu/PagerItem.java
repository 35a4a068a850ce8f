/*
 * Menu item that holds page texts and optional descriptions, with an index that showNext and
 * showPrevious move with wraparound; both return true when they wrap. refresh writes the current
 * page into a text area built on first use, writes the description into a subtitle label, and
 * builds an "n/total" counter string. createComponent returns a panel with one IndexedButton whose
 * clicks reach the screen callback through PagerActionListener.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.ah;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransTextArea;

public final class PagerItem extends BaseMenuItem {

	/**
	 * The two arrays share one index, so descriptions, when set, must be at least as long as
	 * pages.
	 */
	protected String[] pages;
	protected String[] descriptions;
	private ah valueLabel;
	private com.sun.lwuit.s subtitleLabel;
	private com.sun.lwuit.s counterLabel;
	
	protected int index = 0;
	protected int defaultState = 0;
	protected int currentState;
	
	public PagerItem(byte kind, String title, com.sun.lwuit.q image, com.sun.lwuit.q selected) {
		super(kind, title, image, selected);
		currentState = defaultState;
	}
	
	private final com.sun.lwuit.s getSubtitle() {
		if(subtitleLabel==null) {
			subtitleLabel = new com.sun.lwuit.s();
			subtitleLabel.am().e(0);
			subtitleLabel.am().c(16711422);
			subtitleLabel.am().b(0, 0, 0, 0);
			subtitleLabel.am().a(5, 0, 10, 5);
			subtitleLabel.am().a(Theme.getPlainStyle());
		}
		return subtitleLabel;
	}
	
	private void refresh() {
		// Does nothing until pages is set.
		if(pages==null) {
			return;
		}
		if(valueLabel==null) {
			valueLabel = new TransTextArea(5, 30);
			valueLabel.a(false);
			valueLabel.c(true);
			valueLabel.am().e(0);
			valueLabel.am().c(16711422);
			valueLabel.am().b(0, 0, 0, 0);
			valueLabel.am().a(5, 5, 10, 5);
			valueLabel.q(2);
			valueLabel.an().a(valueLabel.am());
		}
		valueLabel.e(pages[index]);
		if(descriptions!=null) {
			getSubtitle().e(descriptions[index]);
		} else {
			getSubtitle().e("");
		}
		if(getSubtitle().af()!=null) {
			getSubtitle().af().j(getSubtitle());
		}
		if(pages!=null && pages.length>1) {
			// Only built with more than one page; index 0 of 5 pages gives "1/5".
			String n = new StringBuffer(3).append(index+1).append('/').append(pages.length).toString();
			if(counterLabel==null) {
				counterLabel = new com.sun.lwuit.s(n);
			} else {
				counterLabel.e(n);
			}
			com.sun.lwuit.s counter = counterLabel;
		}
	}
	
	// public interface ==============================================================================
	
	public final void setSelected(boolean s) {
		super.setSelected(s);
	}
	
	public final boolean isSelectable() {
		return true;
	}
	
	public final f_2 createComponent() {
		h_2 pnl = new h_2(new com.sun.lwuit.f.b_2(2));
		pnl.p(false);
		
		// The three values are derived from the form size; for example, a z() of 850 gives 10 and
		// 8.
		int padLeft = com.sun.lwuit.l.b().n().z()/85;
		int padTop = com.sun.lwuit.l.b().n().z()/100;
		int padBottom = UIHelper.getHeightTwentieth(com.sun.lwuit.l.b().n());
		pnl.am().a(padLeft, padTop, padBottom, padBottom);
		
		IndexedButton bt = new IndexedButton(getLabel(), getKind());
		bt.b(icon);
		bt.p(6);
		bt.am().b(1);
		bt.an().b(1);
		bt.al().b(1);
		// For example, r() of 340 gives 4 on all four sides of each style.
		int dimmedPadding = com.sun.lwuit.l.b().r()/85;
		bt.am().a(dimmedPadding, dimmedPadding, dimmedPadding, dimmedPadding);
		bt.an().a(dimmedPadding, dimmedPadding, dimmedPadding, dimmedPadding);
		bt.al().a(dimmedPadding, dimmedPadding, dimmedPadding, dimmedPadding);
		pnl.f(bt);
		
		bt.a(new PagerActionListener(this));
		return pnl;
	}
	
	public final boolean showNext() {
		boolean overflow = false;
		// With no pages or a single page, the index stays the same, refresh is skipped and the
		// method returns false. For example, 3 pages at index 2 go to index 0 and return true.
		if(pages==null || pages.length==1) {
			return overflow;
		}
		if(index < pages.length-1) {	
			index++;
		} else {
			index = 0;
			overflow = true;
		}
		refresh();
		return overflow;
	}
	
	public final boolean showPrevious() {
		boolean overflow = false;
		if(pages==null || pages.length==1) {
			return overflow;
		}
		if(index>0) {
			index--;
		} else {
			index = pages.length-1;
			overflow = true;
		}
		refresh();
		return overflow;
	}
	
	public final boolean isNavigable() {
		// Items of kind 1 and 41 never count as navigable, even when selected.
		return isSelected() && getKind()!=1 && getKind()!=41;
	}
	
	
}
