/*
 * Registers the activity's location listener with both the gps and the network provider, reaching
 * the activity through the parent LastKnownLocationTask.
 */
package com.jallarex.client.android;

import android.location.LocationManager;

/**
 * Task that is responsible for registering for new location updates
 * 
 */
final class LocationUpdateRequestTask implements Runnable
{
	final LastKnownLocationTask parent;
    private final LocationManager locationManager;

    LocationUpdateRequestTask(LastKnownLocationTask parent, LocationManager locationManager)
    {
        this.parent = parent;
        this.locationManager = locationManager;
    }

    public final void run()
    {
        // A minimum time of 0 ms and a minimum distance of 0 m ask for every update each provider
        // produces.
        locationManager.requestLocationUpdates("gps", 0L, 0.0F, parent.activity.locationListener);
        locationManager.requestLocationUpdates("network", 0L, 0.0F, parent.activity.locationListener);
    }
}
