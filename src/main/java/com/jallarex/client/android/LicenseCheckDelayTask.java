/*
 * Meant for a background thread: it sleeps 5.5 seconds and then, outside the main package, hands
 * ad display to the UI thread through NotLicensedUiTask.
 */
package com.jallarex.client.android;

import com.jallarex.client.GameManager;

final class LicenseCheckDelayTask implements Runnable
{
	final JallarexActivity activity;

	LicenseCheckDelayTask(JallarexActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			Thread.sleep(5500L);
		}
		catch (InterruptedException e)
		{
			// An interruption only shortens the wait.
			e.printStackTrace();
		}
		// The ad is shown only outside the paid package.
		if (GameManager.getInstance().getPlatform().isMainPackage())
		{
			return;
		}
		activity.runOnUiThread(new NotLicensedUiTask(this));
	}
}
