/*
 * Holds one BaseEvent and delivers it to GameManager.onEvent when run, so delivery happens on
 * whatever executes it.
 */
package com.jallarex.client;

import com.jallarex.client.event.BaseEvent;

final class MessageDispatcher implements Runnable {

	final GameManager dthis;
	private final BaseEvent message;
	MessageDispatcher(GameManager td, BaseEvent message) {
		super();
		dthis = td;
		this.message = message;
	}

    @Override
    public final void run() {
        dthis.onEvent(message);
    }
}
