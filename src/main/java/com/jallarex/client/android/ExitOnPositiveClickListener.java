/*
 * Closes the owning activity on any click from the dialog button it is attached to; the button
 * index is ignored.
 */
package com.jallarex.client.android;

import android.content.DialogInterface;

final class ExitOnPositiveClickListener implements DialogInterface.OnClickListener
{
	final JallarexActivity activity;
	ExitOnPositiveClickListener(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
