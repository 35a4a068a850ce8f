/*
 * Calls ag() on the component once; DelayedShowTask creates it after its 5 ms sleep and hands it
 * to l.b().a.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.o;

final class ShowTask implements Runnable {
    final DelayedShowTask outer;
    private final o component;

    ShowTask(final DelayedShowTask outer, final o component) {
        this.outer = outer;
        this.component = component;
    }

    @Override
	public final void run() {
        this.component.ag();
    }
}
