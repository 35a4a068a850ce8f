/*
 * On the UI thread, shows the activity's ad view and then starts loading an ad.
 */
package com.jallarex.client.android;

final class NotLicensedUiTask implements Runnable
{
	final LicenseCheckDelayTask parent;

	NotLicensedUiTask(LicenseCheckDelayTask parent)
	{
		this.parent = parent;
	}
	
	public final void run()
	{
		parent.activity.showAd();
		parent.activity.loadAd();
	}
}
