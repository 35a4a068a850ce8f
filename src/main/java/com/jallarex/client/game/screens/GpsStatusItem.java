/*
 * Holds the owning page's GPS status text and refetches it in at() no more than once every three
 * seconds.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.event.popup.TransTextArea;

final class GpsStatusItem extends TransTextArea {
	long lastUpdateTime = 0;
	final SettingsPage owner;

	GpsStatusItem(final SettingsPage owner, final String message) {
		super(message, 4, 40);
		this.owner = owner;
	}

	@Override
	public final boolean at() {
		final long STATUS_REFRESH_DELAY = 3000;

		// Since lastUpdateTime starts at 0, the first call always fetches, and later calls within
		// 3000 ms of the last fetch return false.
		if (lastUpdateTime + STATUS_REFRESH_DELAY > System.currentTimeMillis())
			return false;

		lastUpdateTime = System.currentTimeMillis();
		e(owner.gpsStatusText());
		return true;
	}
}
