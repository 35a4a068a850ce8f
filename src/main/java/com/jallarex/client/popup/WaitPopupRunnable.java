/*
 * Shows the wait dialog held in UIHelper.waitDialog by calling a(120000L) and then a("Center",
 * false) on it, logging the start and the end. The finally block calls
 * UIHelper.onWaitPopupClosed() whether or not those calls throw. The end log then reports
 * UIHelper.waitPopupShowing as it stands afterwards.
 */
package com.jallarex.client.popup;

final class WaitPopupRunnable implements Runnable {
    final WaitPopupTask owner;

    WaitPopupRunnable(final WaitPopupTask owner) {
        this.owner = owner;
    }

    @Override
	public final void run() {
        try {
            UIHelper.log.debug("UIHelper/showWaitPopup() start of run.");
            UIHelper.waitDialog.a(120000L);
            UIHelper.waitDialog.a("Center", false);
        }
        catch (final Exception e) {
            UIHelper.log.error("UIHelper/showWaitPopup() r2 ex", e);
            e.printStackTrace();
        }
        finally {
            UIHelper.onWaitPopupClosed();
        }
        UIHelper.log.debug("UIHelper/showWaitPopup() end. waitCalled=" + UIHelper.waitPopupShowing);
    }
}
