/*
 * Waits half a second on its own thread, then passes an UpgradePopupTask to com.sun.lwuit.l.b().a
 * rather than showing the popup itself.
 */
package com.jallarex.client.game.screens;

final class UpgradeCheckTask implements Runnable {

    final LoginPage page;

    UpgradeCheckTask(final LoginPage page) {
        this.page = page;
    }

    @Override
    public final void run() {

        // short delay before showing the upgrade dialog
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        com.sun.lwuit.l.b().a(new UpgradePopupTask(this));
    }
}
