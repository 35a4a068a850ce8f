/*
 * Runs on the helper's update thread until the helper's stopped flag is set. Each pass waits on
 * its own monitor until a pending location is present or the thread is interrupted, then takes
 * that location and clears it.
 */
package com.jallarex.client.io.gps;

import android.location.Location;

final class  LocationUpdateHandler  implements  Runnable {

    private Location                pendingLocation;
    final LocationApiHelper helper;

    LocationUpdateHandler(LocationApiHelper helper) {
        this.helper = helper;
        pendingLocation = null;
    }

    public void run() {

       try {
           while (!helper.stopped) {
               Location location;
               synchronized (this) {
                   if (pendingLocation == null) {
                       try {
                           // wait releases this monitor. The interrupt from stopUpdates lands here
                           // and is swallowed, and the loop then re-checks stopped.
                           wait();
                       } catch (Exception e) {}
                   }
                   location = pendingLocation;
                   pendingLocation = null;
               }
            }
        } catch (Exception ex) {
            LocationApiHelper.log.error("Error UpdateHandler/run(): " + ex);
        }


    }

}
