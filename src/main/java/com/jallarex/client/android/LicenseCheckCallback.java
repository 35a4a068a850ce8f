/*
 * Receives the outcome of the license check that LicenseInitTask starts and acts on the activity.
 * a() shows the allow message and marks startup ready. a(m) shows and stores a formatted error and
 * posts dialog 1. b() shows the refusal message and posts dialog 0.
 */
package com.jallarex.client.android;

import com.android.vending.licensing.l;
import com.android.vending.licensing.m;
import com.jallarex.client.GameManager;
import com.jallarex.free.R;

/**
 * The listener for the status message from the license check
 * 
 * 
 */
final class LicenseCheckCallback implements l
{
	final JallarexActivity activity;
	LicenseCheckCallback(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void a()
	{
		// Each handler first checks isFinishing, so nothing is shown on an activity that is
		// closing.
		if (!activity.isFinishing())
		{
			JallarexActivity.showLicenseMessage(activity, activity.getString(R.string.allow));
			GameManager.startupReady = true;
		}
	}
	
	public final void a(m errorCode)
	{
		if (!activity.isFinishing())
		{
			String str = String.format(activity.getString(R.string.application_error), new Object[]{errorCode});
			JallarexActivity.showLicenseMessage(activity, str);
			activity.dialogMessage = str;
			activity.uiHandler.post(new ShowLicenseDialogTask(this));
		}
	}
	
	public final void b()
	{
		if (!activity.isFinishing())
		{
			JallarexActivity.showLicenseMessage(activity, activity.getString(R.string.dont_allow));
			activity.uiHandler.post(new ShowErrorDialogTask(this));
		}
	}
}
