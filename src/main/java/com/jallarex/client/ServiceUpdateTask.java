/*
 * Calls MapManager's token acquisition step on whatever thread runs this task, printing any
 * exception instead of letting it escape.
 */
package com.jallarex.client;

import com.jallarex.client.tiles.MapManager;

final class ServiceUpdateTask implements Runnable {
	final GameManager dthis;
	ServiceUpdateTask(GameManager td) {
		super();
		this.dthis = td;
	}

	@Override
	public final void run() {
        try {
        	MapManager.getInstance().acquireCloudmadeToken2();
        }
        catch (final Exception e) {
        	e.printStackTrace();
        }
	}
}
