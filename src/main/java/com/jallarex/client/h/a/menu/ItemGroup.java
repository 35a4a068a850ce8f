/*
 * Keeps an ordered list of MenuItems for one group and a current position that wraps at both ends.
 * next and previous report every move to host.gameScreen.onItemChanged with the new and previous
 * item. addItem sets each item's holder to this group, which PagerActionListener follows back to
 * host. host must be set, and the list must not be empty, before getCurrentItem, next or previous
 * is called.
 */
package com.jallarex.client.h.a.menu;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import java.util.Enumeration;
import java.util.Vector;

public final class ItemGroup {

	private static ScreenLayout log = Configuration.getScreenCache();
	private static UiImagePaths prefs = Configuration.getScreenBuffer();
	
	private byte type;
	private String title;
	private Vector items = new Vector(6);
	private int currentIndex = 0;
	/**
	 * Starts at -1 and is changed in this class only by clearMarker.
	 */
	private int marker = -1;
	
	// styles & host
	protected com.sun.lwuit.q normalStyle;
	protected com.sun.lwuit.q selectedStyle;
	protected com.sun.lwuit.q disabledStyle;
	GMenu host;

	public ItemGroup(byte type, String title, com.sun.lwuit.q normal, com.sun.lwuit.q selected) {
		super();
		this.type = type;
		this.title = title;
		this.normalStyle = normal;
		this.selectedStyle = selected;
		this.disabledStyle = null;
	}
	
	// public interface ==========================================================================
	
	public final byte getType() {
		return this.type;
	}
	
	// menu items =============================================
	
	public final MenuItem getItem(byte kind) {
		Enumeration e = items.elements();
		MenuItem item;
		while(e.hasMoreElements()) {
			item = (MenuItem)e.nextElement();
			if(item.getKind()==kind) {
				return item;
			}
		}
		return null;
	}
	
	public final void addItem(MenuItem item) {
		item.holder = this;
		items.addElement(item);
	}
	
	public final String getTitle() {
		return title;
	}
	
	// navigation
	
	public final MenuItem getCurrentItem() {
		return (MenuItem)items.elementAt(currentIndex);
	}
	
	/**
	 * Wraps at the end; for example, with 3 items, index 2 becomes 0. The callback runs after the
	 * index changes.
	 */
	public final int next() {
		MenuItem prevItem = getCurrentItem();
		if(currentIndex<items.size()-1) {
			currentIndex++;
		} else {
			currentIndex = 0;
		}	
		host.gameScreen.onItemChanged(getCurrentItem(), prevItem);
		return currentIndex;
	}
	
	public final int previous() {
		MenuItem prevItem = getCurrentItem();
		if(currentIndex>0) {
			currentIndex--;
		} else {
			// At index 0, previous wraps to the last item.
			currentIndex = items.size()-1;
		}
		host.gameScreen.onItemChanged(getCurrentItem(), prevItem);
		return currentIndex;
	}
	
	/**
	 * Returns the live vector, and currentIndex is not adjusted if items are removed through it.
	 */
	public final Vector getItems() {
		return items;
	}
	
	public final com.sun.lwuit.q getStyle() {
		return this.normalStyle;
	}
	
	public final int getMarker() {
		return marker;
	}
	
	public final void clearMarker() {
		marker = 0xFFFFFF;
	}
	
}
