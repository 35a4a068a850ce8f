/*
 * Runnable that holds a GpsManager and a GpsMarker left null. Its run body is empty, so a thread
 * running it ends at once.
 */
package com.jallarex.client.io.gps;

import c.a.a.d_2;

public final class  GpsSessionTask  implements  Runnable {

    private static final d_2           log       = d_2.getInstance();
    private GpsManager                    gpsManager;
    private GpsMarker                     gpsMarker;
    private static boolean                debugMode = false;

    public GpsSessionTask(GpsManager gpsManager) {
        this.gpsManager = gpsManager;
        this.gpsMarker = null;
    }

    @Override
    public void run() {
   }

}
