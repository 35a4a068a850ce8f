/*
 * Holds the latest location values and runs the background threads for a LocationApiTracker.
 * Construction starts a LocationUpdateHandler thread, kept so stopUpdates can interrupt it, and a
 * LocationWorker thread that is not kept. stopUpdates sets the shared volatile stopped flag,
 * interrupts the handler thread and notifies the host callback. Values start as NaN, zero or
 * false, and the listener callbacks shown leave them unchanged.
 */
package com.jallarex.client.io.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import c.a.a.d_2;

public final class  LocationApiHelper  implements  LocationListener {

    static final d_2                 log              = d_2.getInstance();
    /**
     * NaN marks values not yet known; readers must allow for it.
     */
    private double                      latitude         = Double.NaN;
    private double                      longitude        = Double.NaN;
    private float                       accuracy         = Float.NaN;
    private float                       speed            = 0;
    private float                       bearing          = 0;
    private long                        timestamp        = 0;
    private int                         satellites       = 0;
    private float                       altitude         = Float.NaN;
    private float                       altitudeAccuracy = Float.NaN;
    private boolean                     tracking         = false;
    private boolean                     hasFixFlag       = false;
    private int                         status           = 0;
    private PacketData                  bluetoothConnection;

    private LocationApiHelper           self             = this;
    private PacketCallback                     host;
    /**
     * getStatus reports 0 while this is null.
     */
    LocationProvider                    provider;
    private Thread                      updateThread;
    LocationUpdateHandler               updateHandler;
    float minDistance;
    /**
     * Volatile so the handler thread's loop sees the write from stopUpdates without other
     * synchronisation.
     */
    volatile boolean stopped;

    static {
        log.info("STATIC INIT LocationAPIHelper");
    }

    public void onProviderDisabled(String provider) {}

    public void onProviderEnabled(String provider) {}

    public void onStatusChanged(String provider, int status, Bundle extras) {}

    /**
     * Both threads receive this object, so host and stopped are assigned before either thread
     * starts. The update thread is started first.
     */
    public LocationApiHelper(PacketCallback host) {
        log.debug("LocationAPIHelper constructor");
        self = this;
        this.host = host;
        minDistance = 2;
        stopped = false;
        updateHandler = new LocationUpdateHandler(this);
        updateThread = new Thread(updateHandler);
        updateThread.start();
        (new Thread(new LocationWorker(this))).start();
    }

    /**
     * Order matters: stopped is set before the interrupt, so the woken handler sees it and leaves
     * its loop. The host's onReady then runs on the caller's thread.
     */
    public void stopUpdates() {
        log.debug("STOPPING Location API update thread");
        stopped = true;
        updateThread.interrupt();
        host.onReady();
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public boolean isTracking() {
        return tracking;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        // Gives 0 when no provider is set and -1 otherwise; LocationApiTracker.getStatusName maps
        // these codes to its labels.
        return provider == null ? 0 : -1;
    }

    public boolean hasFix() {
        return hasFixFlag;
    }

    public PacketData getBluetoothConnection() {
        return bluetoothConnection;
    }

    public float getAltitude() {
        return altitude;
    }

    public float getAltitudeAccuracy() {
        return altitudeAccuracy;
    }

    public int getSatellites() {
        return satellites;
    }

    public String getStatusText() {
        int satellites = this.satellites;
        // Returns the fixed text "na", which GpsManager inserts into the fix-regained message.
        return "na";
    }

    public void onLocationChanged(Location location) {}

}
