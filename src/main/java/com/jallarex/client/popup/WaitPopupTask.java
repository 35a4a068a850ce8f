/*
 * Creates a WaitPopupRunnable and hands it to l.b().a, logging and printing any exception thrown
 * while doing so.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.l;

final class WaitPopupTask implements Runnable {
    @Override
	public final void run() {
        try {
            final WaitPopupRunnable runnable = new WaitPopupRunnable(this);
            l.b().a(runnable);
        }
        catch (final Exception e) {
            UIHelper.log.error("UIHelper/showWaitPopup() r ex", e);
            e.printStackTrace();
        }
    }
}
