package com.jallarex.client.popup;

import com.jallarex.client.event.BaseEvent;

/**
 * Same as PopupOpener, but it also passes the BaseEvent listener unchanged to
 * UIHelper.showGameEventMessage.
 */
final class PopupOpenerWithListener implements Runnable {
    private final int x;
    private final int y;
    private final String title;
    private final String message;
    private final BaseEvent listener;

    PopupOpenerWithListener(final String title, final String message, final int x, final int y, final BaseEvent listener) {
        this.title = title;
        this.message = message;
        this.x = x;
        this.y = y;
        this.listener = listener;
    }

    @Override
	public final void run() {
        UIHelper.showGameEventMessage(title, message, x, y, listener);
    }
}
