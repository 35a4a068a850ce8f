/*
 * Meant for a background thread: it waits two seconds, posts registration for live location
 * updates to the given handler's thread, and then feeds the network provider's last known
 * location, if there is one, into the activity as a LAST_KNOWN fix.
 */
package com.jallarex.client.android;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

final class LastKnownLocationTask implements Runnable
{
	final JallarexActivity activity;
    private final Handler handler;
    private final LocationManager locationManager;

    LastKnownLocationTask(JallarexActivity activity, Handler handler, LocationManager locationManager)
    {
        this.activity = activity;
		this.handler = handler;
        this.locationManager = locationManager;
    }

    public final void run()
    {
        try
        {
            Thread.sleep(2000L);
            // Registering from the handler's thread makes the listener callbacks arrive on that
            // thread's Looper.
            handler.post(new LocationUpdateRequestTask(this, locationManager));
            Location lastKnownLocation = locationManager.getLastKnownLocation("network");
            Log.d("JallarexActivity", "last known location: " + lastKnownLocation);
            if (lastKnownLocation != null)
            {
                JallarexActivity.handleLocation(activity, lastKnownLocation, "LAST_KNOWN");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
