/*
 * Runnable the helper starts on its own thread; run returns immediately.
 */
package com.jallarex.client.io.gps;

final class  LocationWorker  implements  Runnable {

    final LocationApiHelper helper;

    LocationWorker(LocationApiHelper helper) {
        this.helper = helper;
    }

    public void run() {
    }

}
