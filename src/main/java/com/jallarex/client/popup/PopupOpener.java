package com.jallarex.client.popup;

/**
 * Holds the popup arguments so that UIHelper.showMessageWithType runs only when this Runnable is
 * executed.
 */
final class PopupOpener implements Runnable {
    private final int x;
    private final int y;
    private final String title;
    private final String message;

    PopupOpener(final String title, final String message, final int x, final int y) {
        this.title = title;
        this.message = message;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        UIHelper.showMessageWithType(title, message, x, y);
    }
}
