/*
 * Sleeps the current thread for 5 ms, then hands a ShowTask for the component to l.b().a. If the
 * sleep is interrupted, the stack trace is printed and no ShowTask is queued.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.l;
import com.sun.lwuit.o;

final class DelayedShowTask implements Runnable {
    private final o component;
    private final long delayMs;

    DelayedShowTask(final o component) {
        this.delayMs = 5L;
        this.component = component;
    }

    @Override
	public final void run() {
        try {
            Thread.sleep(this.delayMs);
            final ShowTask showTask = new ShowTask(this, this.component);
            l.b().a(showTask);
        }
        catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
