/*
 * Ends the owning activity through finish() whenever the dialog it is registered on is cancelled.
 */
package com.jallarex.client.android;

import android.content.DialogInterface;

final class ExitOnDismissListener implements DialogInterface.OnCancelListener
{
	final JallarexActivity activity;
	ExitOnDismissListener(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
