/*
 * Shows the activity's dialog with ID 1; it is posted after LicenseCheckCallback stores a license
 * error in dialogMessage.
 */
package com.jallarex.client.android;

final class ShowLicenseDialogTask
  implements Runnable
{
	final LicenseCheckCallback owner;
	ShowLicenseDialogTask(LicenseCheckCallback owner)
	{
		this.owner = owner;
	}
  
	public final void run()
	{
		owner.activity.showDialog(1);
	}
}
