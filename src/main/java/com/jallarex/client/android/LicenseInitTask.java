/*
 * Waits one second. In the main package only, it then builds the license checker and its callback
 * on the activity and starts the check through JallarexActivity.checkLicense.
 */
package com.jallarex.client.android;

import android.provider.Settings;

import com.android.vending.licensing.a_2;
import com.android.vending.licensing.h;
import com.android.vending.licensing.u;
import com.jallarex.client.GameManager;

/**
 * Task that is responsible for initiating the process of checking if the game is licensed
 * 
 */
final class LicenseInitTask implements Runnable
{
	final JallarexActivity activity;

	LicenseInitTask(JallarexActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			Thread.sleep(1000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// Outside the paid package nothing is set up and no license check starts.
		if (GameManager.getInstance().getPlatform().isMainPackage())
		{
			// Startup is held back here; LicenseCheckCallback.a() sets the flag true again once it
			// reports the allow result.
			GameManager.startupReady = false;
			// The Android device ID goes, together with the salt and the package name, into the
			// a_2 object that the checker is built with.
			final String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
			activity.licenseCallback = new LicenseCheckCallback(activity);
			activity.licenseChecker = new h(activity, new u(activity, new a_2(JallarexActivity.salt, activity.getPackageName(), deviceId)), "MIIBIjANBgkqhkiG9w0JCTIOKTQUGI3FSSSKFzGUTFBCgjepY5JB8uBHRPojU+Zs616BbJqYhqcD32kApsH/hFnCgB6ngYX657TKmo1g6wYhJD2ewwNPmg4/2HKQgWAbcLDZC3xYAZo6ThiggRSKOr+Ym5bhxrfvAmP64pgJ/g5NZq2bzQQ7vHf0XLAWyi07zV4+RvSLOM3vwZ6lzNsTGOd2c+oshq1qkfXDRTLwO0gRhi3SBg45DKCCZh2r2ez3f9dkPgKF4du9T0YfzJru4z0/MdAMG0KlkWf/Pu1QghNBuKHXxiJqpt8LQfrq4inWMQSuoZ5jFYAecRDJDQWQ6dm7sfoqapWs01ywA4C1vEGs2eKXBcGstyl3UBdjj4kF4ZMCNCDH");
			JallarexActivity.checkLicense(activity);
		}
	}
}
