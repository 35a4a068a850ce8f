/*
 * Builds a view intent for the market page of the running package, starts it, then finishes the
 * activity, so the dialog's buy choice always leaves the activity.
 */
package com.jallarex.client.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buy button of the unlicensed dialog: opens this application's market page, then finishes the
 * activity.
 */
final class BuyListener implements DialogInterface.OnClickListener
{
	final JallarexActivity activity;
	BuyListener(JallarexActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		// The package name is read when the click happens, so the link always names the installed
		// package.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.startActivity(marketIntent);
		activity.finish();
	}
}
