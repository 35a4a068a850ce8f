/*
 * Clears the activity's indeterminate progress indicator and logs the given license check result;
 * as a Runnable it can be posted to the UI thread that owns the window.
 */
package com.jallarex.client.android;

import android.util.Log;

final class LicenseResultLogTask implements Runnable
{
	final JallarexActivity activity;
    private final String message;

    LicenseResultLogTask(JallarexActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public final void run()
    {
        activity.setProgressBarIndeterminateVisibility(false);
        Log.i("JallarexActivity", "License check result: " + message);
    }
}
