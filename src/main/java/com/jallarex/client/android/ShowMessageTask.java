/*
 * Carries an activity and a message into a Runnable that shows the message as a short toast on
 * that activity.
 */
package com.jallarex.client.android;

import android.widget.Toast;

/**
 * Posted to the UI handler by postMessage: shows the message briefly as a toast.
 */
final class ShowMessageTask implements Runnable
{
	final JallarexActivity activity;
	final String message;
	ShowMessageTask(JallarexActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	
	public final void run()
	{
		// Toast.makeText needs a Context, and the activity passed in serves as it.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
