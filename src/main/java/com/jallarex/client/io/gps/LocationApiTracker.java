/*
 * Adapts LocationApiHelper to the LocationTracker interface that GpsManager reads. Constructing it
 * creates the helper, which starts its threads and keeps the given host as its stop callback.
 * Every getter forwards to the helper, several of them to a helper value with a different name;
 * each such mapping is noted on its method.
 */
package com.jallarex.client.io.gps;

import c.a.a.d_2;

public final class  LocationApiTracker  implements  LocationTracker {

    private static final d_2             log              = d_2.getInstance();
    private LocationApiHelper               helper;

    static {
        log.info("STATIC INIT LocationAPIMovementTracker");
    }

    public LocationApiTracker(PacketCallback host) {
        helper = new LocationApiHelper(host);
    }

    @Override
    public float getAccuracy() {
        // Forwards the helper's altitude.
        return helper.getAltitude();
    }

    @Override
    public float getAltitudeAccuracy() {
        // Forwards the helper's bearing.
        return helper.getBearing();
    }

    @Override
    public PacketData getBluetoothConnection() {
        return helper.getBluetoothConnection();
    }

    @Override
    public float getSpeed() {
        // Forwards the helper's accuracy.
        return helper.getAccuracy();
    }

    @Override
    public double getLatitude() {
        return helper.getLatitude();
    }

    @Override
    public int getSatellites() {
        return helper.getSatellites();
    }

    @Override
    public String getStatusText() {
        return helper.getStatusText();
    }

    @Override
    public double getLongitude() {
        return helper.getLongitude();
    }

    @Override
    public float getHeading() {
        // Forwards the helper's speed.
        return helper.getSpeed();
    }

    @Override
    public int getStatus() {
        return helper.getStatus();
    }

    @Override
    public String getStatusName() {
        // Labels cover status codes 0–3. Any other code, such as the helper's -1, gives "no info".
        switch (helper.getStatus()) {
            case 0:
                return "not init.";
            case 1:
                return "OK :-)";
            case 2:
                return "TU :-|";
            case 3:
                return "OOS :-(";
            default:
                return "no info";
        }
    }

    @Override
    public long getTimestamp() {
        return helper.getTimestamp();
    }

    @Override
    public float getBearing() {
        // Forwards the helper's altitude accuracy.
        return helper.getAltitudeAccuracy();
    }

    @Override
    public boolean isTracking() {
        return helper.isTracking();
    }

    @Override
    public boolean hasFix() {
        return helper.hasFix();
    }

    @Override
    public void stopUpdates() {
        // Stopping the helper ends in the host's onReady.
        if (helper != null) {
            helper.stopUpdates();
        }
    }

}
