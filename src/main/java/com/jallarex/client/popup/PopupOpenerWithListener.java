/*
 * All five values are captured as final fields at construction, so the UIHelper call can run later
 * on whichever thread executes this Runnable, and each run shows the same popup. run() passes them
 * in the constructor's order.
 */
package com.jallarex.client.popup;

import com.jallarex.client.event.BaseEvent;

/**
 * Same as PopupOpener, but it also passes the BaseEvent event unchanged to
 * UIHelper.showGameEventMessage.
 */
final class PopupOpenerWithListener implements Runnable {
    private final int timeout;
    private final int type;
    private final String title;
    private final String message;
    private final BaseEvent event;

    PopupOpenerWithListener(final String title, final String message, final int timeout, final int type, final BaseEvent event) {
        this.title = title;
        this.message = message;
        this.timeout = timeout;
        this.type = type;
        this.event = event;
    }

    @Override
	public final void run() {
        UIHelper.showGameEventMessage(title, message, timeout, type, event);
    }
}
