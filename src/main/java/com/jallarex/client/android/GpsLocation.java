/*
 * Holds the most recently accepted location fix in plain fields. JallarexActivity writes these
 * fields through the setters and then calls markFixed and setStatus. Readers pull the values back
 * through the LocationTracker getters. Until the first accepted fix, latitude and longitude are
 * NaN, hasFix is false and getStatus returns 2.
 */
package com.jallarex.client.android;

import com.jallarex.client.io.gps.LocationTracker;
import com.jallarex.client.io.gps.PacketData;

/**
 * LocationTracker holding the last accepted fix, filled by JallarexActivity from Android Location
 * updates. Each getter answers in the slot GpsManager reads it from: getHeading is the speed,
 * getAltitudeAccuracy the course, getAccuracy the altitude, getSpeed and getBearing the horizontal
 * and vertical accuracy.
 */
public final class GpsLocation implements LocationTracker
{
    /**
     * Starts at 2. JallarexActivity sets it to 1 on each accepted fix, and getStatus returns it
     * unchanged.
     */
    private int fixType = 2;

    private double longitude = Double.NaN;

    private double latitude = Double.NaN;

    /**
     * Stored in km/h, because JallarexActivity multiplies Android's m/s value by 3.6 before
     * calling setSpeed.
     */
    private float speed = 0;

    private float altitude = Float.NaN;

    private float bearing = 0;

    /**
     * Never written in this class, so getSatellites() always returns 0.
     */
    private int satelliteCount = 0;

    private long time = 0;

    private float accuracy = Float.NaN;

    /**
     * Receives the same horizontal accuracy value as accuracy, since JallarexActivity passes
     * location.getAccuracy() to both setters.
     */
    private float verticalAccuracy = Float.NaN;

    /**
     * Once markFixed sets this, no method in this class sets it back to false.
     */
    private boolean fixed = false;

    public GpsLocation()
    {

    }

    public final void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public final void setSpeed(float speed)
    {
        this.speed = speed;
    }

    public final void setAccuracy(float accuracy)
    {
        this.accuracy = accuracy;
    }

    public final void setVerticalAccuracy(float verticalAccuracy)
    {
        this.verticalAccuracy = verticalAccuracy;
    }

    public final void setTime(long time)
    {
        this.time = time;
    }

    public final void setBearing(float bearing)
    {
        this.bearing = bearing;
    }

    public final void setAltitude(float altitude)
    {
        this.altitude = altitude;
    }

    @Override
    public final float getAccuracy()
    {
        return this.altitude;
    }

    @Override
    public final float getAltitudeAccuracy()
    {
        return this.bearing;
    }

    @Override
    public final String getStatusText()
    {
        // Always empty; getStatusName() behaves the same way.
        return "";
    }

    @Override
    public final int getSatellites()
    {
        return satelliteCount;
    }

    @Override
    public final float getSpeed()
    {
        return accuracy;
    }

    @Override
    public final float getBearing()
    {
        return verticalAccuracy;
    }

    @Override
    public final long getTimestamp()
    {
        return this.time;
    }

    @Override
    public final double getLatitude()
    {
        return this.latitude;
    }

    @Override
    public final double getLongitude()
    {
        return longitude;
    }

    @Override
    public final PacketData getBluetoothConnection()
    {
        // No Bluetooth source backs this tracker, so this always returns null.
        return null;
    }

    @Override
    public final float getHeading()
    {
        return speed;
    }

    @Override
    public final int getStatus()
    {
        return fixType;
    }

    public final void setStatus(int fixType)
    {
        this.fixType = fixType;
    }

    @Override
    public final String getStatusName()
    {
        return "";
    }

    @Override
    public final boolean isTracking()
    {
        // Returns false whether or not a fix has been received.
        return false;
    }

    @Override
    public final boolean hasFix()
    {
        return fixed;
    }

    /**
     * Stops this instance; nothing to release here.
     */
    @Override
    public final void stopUpdates()
    {
        
    }

    public final void markFixed()
    {
        this.fixed = true;
    }

}
