/*
 * Loads the shared AdComponent.adHtml page, as UTF-8, into the AdComponent held by the
 * AdRefreshTask that created it.
 */
package com.jallarex.client.event.popup;

final class AdHtmlTask implements Runnable {
    final AdRefreshTask refreshTask;

    AdHtmlTask(final AdRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public final void run() {
        this.refreshTask.adComponent.a(AdComponent.adHtml, "UTF-8", true);
    }
}
