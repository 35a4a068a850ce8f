/*
 * Shows the activity's dialog with ID 0; LicenseCheckCallback.b() posts it through uiHandler.
 */
package com.jallarex.client.android;

final class ShowErrorDialogTask implements Runnable
{
	final LicenseCheckCallback owner;
	ShowErrorDialogTask(LicenseCheckCallback owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		owner.activity.showDialog(0);
	}
}
