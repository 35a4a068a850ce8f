/*
 * Read-only view of a location source, plus stopUpdates. GpsManager takes its readings through it,
 * and LocationApiTracker implements it over LocationApiHelper.
 */
package com.jallarex.client.io.gps;

public interface LocationTracker {
    float getAccuracy();

    float getAltitudeAccuracy();

    PacketData getBluetoothConnection();

    float getSpeed();

    double getLatitude();

    int getSatellites();

    String getStatusText();

    double getLongitude();

    float getHeading();

    int getStatus();

    String getStatusName();

    long getTimestamp();

    float getBearing();

    boolean isTracking();

    boolean hasFix();

    void stopUpdates();
}
