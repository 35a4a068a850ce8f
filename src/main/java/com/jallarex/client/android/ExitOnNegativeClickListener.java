/*
 * Ends the owning activity with finish() when the dialog button it is attached to is clicked,
 * whatever button index arrives.
 */
package com.jallarex.client.android;

import android.content.DialogInterface;

final class ExitOnNegativeClickListener implements DialogInterface.OnClickListener
{
	final JallarexActivity activity;
	ExitOnNegativeClickListener(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
