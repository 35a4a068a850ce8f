/*
 * Finishes the owning activity whenever a dialog carrying this listener is cancelled, for example
 * by the back key.
 */
package com.jallarex.client.android;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener
{
	final JallarexActivity activity;
	ExitOnCancelListener(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
