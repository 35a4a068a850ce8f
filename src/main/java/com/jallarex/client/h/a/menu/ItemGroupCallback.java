/*
 * Receives menu events from a game screen. ItemGroup calls onItemChanged after each move, and
 * PagerActionListener calls onItemSelected with the group's type as the first argument and the
 * item's kind as the second.
 */
package com.jallarex.client.h.a.menu;

public interface ItemGroupCallback {

	public abstract void openGroup(byte kind);
	
	public abstract void onItemSelected(byte kind, byte group, boolean click);
	
	public abstract void performAction(byte kind, byte group, String text, String text2);
	
	public abstract void optionChanged(byte kind, byte group, String text, String text2);
	
	public abstract void onItemChanged(MenuItem newItem, MenuItem oldItem);
	
	public abstract void updateTextItem(TimedMenuItem pageTimer, boolean forward);
	
	public abstract void showTextMessage(String text, String text2, byte highlighted);
	
	public abstract void onKey(int keyCode);
	
	public abstract void onGadgetKey(byte keyCode);
	
	public abstract boolean canZoomOut();
	
	public abstract boolean canZoomIn();
	
}
