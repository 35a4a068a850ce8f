/*
 * Wraps a single call to GameManager.quitApplication2, so whoever runs this Runnable performs it.
 */
package com.jallarex.client;

final class BackgroundCaller implements Runnable {

    final GameManager td_;

    BackgroundCaller(GameManager td) {
        super();
        td_ = td;
    }

    @Override
    public final void run() {
            td_.quitApplication2();
    }
}
