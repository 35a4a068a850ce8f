/*
 * Stores a title, message, timeout and type, and when run passes them unchanged to
 * UIHelper.showMessageWithType, so the call can be queued as a Runnable.
 */
package com.jallarex.client.popup;

final class PopupOpener implements Runnable {
    private final int timeout;
    private final int type;
    private final String title;
    private final String message;

    PopupOpener(final String title, final String message, final int timeout, final int type) {
        this.title = title;
        this.message = message;
        this.timeout = timeout;
        this.type = type;
    }

    @Override
    public final void run() {
        UIHelper.showMessageWithType(title, message, timeout, type);
    }
}
