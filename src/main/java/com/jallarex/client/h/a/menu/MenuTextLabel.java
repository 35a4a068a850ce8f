package com.jallarex.client.h.a.menu;

import com.jallarex.client.event.popup.TransTextArea;

/**
 * A text area that knows its menu item.
 */
final class MenuTextLabel extends TransTextArea {

    final TimedMenuItem owner;

    MenuTextLabel(final TimedMenuItem par1) {
        // Same arguments, 3 and 30, as the indicator built by createIndicator(). owner links back
        // to the item.
        super(3, 30);
        this.owner = par1;
    }

}
