package com.jallarex.client.popup;

import com.sun.lwuit.k_2;
import com.sun.lwuit.l;

/**
 * Blocks whichever thread runs it for 60 s. Then, if the same dialog is still current, it hands a
 * CancelButtonTask to l.b().a.
 */
final class CancelTimeoutTask implements Runnable {
    private final k_2 form;

    CancelTimeoutTask(final k_2 form) {
        this.form = form;
    }

    @Override
	public final void run() {
        try {
            Thread.sleep(60000L);
        }
        catch (final InterruptedException e) {
            e.printStackTrace();
        }
        // Offer a cancel command only if the same dialog is still showing after the wait
        if (UIHelper.currentDialog != null && UIHelper.currentDialog == this.form) {
            l.b().a(new CancelButtonTask(this, this.form));
        }
    }
}
