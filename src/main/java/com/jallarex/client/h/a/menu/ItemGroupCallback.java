package com.jallarex.client.h.a.menu;

/**
 * Receives menu events. ItemGroup calls onItemChanged after every move, and PagerActionListener
 * calls onItemSelected with click true.
 */
public interface ItemGroupCallback {

	public abstract void onGroupSelected(byte kind);
	
	public abstract void onItemSelected(byte kind, byte group, boolean click);
	
	public abstract void onItemText(byte kind, byte group, String text, String text2);
	
	public abstract void onItemChanged(MenuItem newItem, MenuItem oldItem);
	
	public abstract void onPageChanged(TimedMenuItem pageTimer, boolean forward);
	
	public abstract void onTextChanged(String text, String text2, short highlighted);
	
	public abstract void onKey(int keyCode);
	
	public abstract boolean isLocked();
	
	public abstract boolean isDismissed();
	
}
