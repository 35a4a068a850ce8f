package com.jallarex.client.io.gps;

import util.logging.core.Logger;

/**
 * Runnable tied to one GpsManager. gpsMarker starts null, and debugMode is shared by all
 * instances.
 */
public final class  GpsSessionTask  implements  Runnable {

    private static final Logger           log       = Logger.getInstance();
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
