package com.jallarex.client.h.a.menu;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {

    final GMenu owner;

    public RefreshTask(final GMenu menu) {
        super();
        this.owner = menu;
    }

    /*
     * Turn the page of the current item if it is a text item.
     */
    @Override
    public final void run() {
        // Relies on every TYPE_TEXT item being a TimedMenuItem. Items of other types are left
        // alone.
        final MenuItem item = owner.currentItem();

        if (item.type == MenuItem.TYPE_TEXT) {
            ((TimedMenuItem) item).advance();
        }
    }
}
