/*
 * Receives Android location callbacks and passes them into the game. New fixes go to the
 * activity's handleLocation, tagged as listener updates. A disabled provider marks the game's GPS
 * manager as disconnected. A status change sets the status on the activity's gpsInfo and then asks
 * the GPS manager to process new data.
 */
package com.jallarex.client.android;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.jallarex.client.GameManager;
import com.jallarex.client.io.gps.GpsManager;

final class GpsLocationListener implements LocationListener
{
	final JallarexActivity activity;

	GpsLocationListener(JallarexActivity activity)
	{
		this.activity = activity;
	}

	public final void onLocationChanged(Location location)
	{
		Log.d("JallarexActivity", "onLocationChanged: " + location);
		JallarexActivity.handleLocation(activity, location, "LISTENER");
	}

	public final void onProviderDisabled(String provider)
	{
		Log.d("JallarexActivity", "onProviderDisabled: " + provider);
		GpsManager gpsManager = GameManager.getInstance().getGpsManager();
		if(gpsManager == null)
		{
			Log.d("JallarexActivity", "onProviderDisabled: GPSManager is null");
		}
		else
		{
			// Only the disconnect is recorded here; onProviderEnabled below just logs and does not
			// set connected back.
			gpsManager.connected = false;
		}
	}

	public final void onProviderEnabled(String provider)
	{
		Log.d("JallarexActivity", "onProviderEnabled: " + provider);
	}

	public final void onStatusChanged(String provider, int status, Bundle extras)
	{
		try
		{
			Log.d("JallarexActivity", "onStatusChanged: " + provider + ", i: " + status + ", bundle: " + extras);
			if (activity.gpsInfo == null)
			{
				Log.d("JallarexActivity", "onStatusChanged: locTracker is null");
				return;
			}
			// Maps the provider status in reverse order: 0 (out of service) becomes 3, 1
			// (temporarily unavailable) becomes 2, and 2 (available) becomes 1; other values leave
			// gpsInfo unchanged.
			switch (status)
			{
			case 0: 
				activity.gpsInfo.setStatus(3);
				break;
			case 1: 
				activity.gpsInfo.setStatus(2);
				break;
			case 2: 
				activity.gpsInfo.setStatus(1);
				break;
			default: 
				break;
			}
			GameManager gameManager =  GameManager.getInstance();
			if (gameManager == null)
			{
				Log.w("JallarexActivity", "onStatusChanged: TManager instance is null");
			}
			else if (gameManager.getGpsManager() == null)
			{
				Log.i("JallarexActivity", "onStatusChanged: GPS manager is null");
			}
			else
			{
				GameManager.getInstance().getGpsManager().handleNewGpsData();
			}
		}
		catch (Exception e)
		{
			// A failure is only printed, so an exception never leaves this location callback.
			e.printStackTrace();
		}
	}
}
