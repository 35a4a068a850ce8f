/*
 * Runnable that setKeepScreenOn2 posts to the UI thread. It sets or clears keep-screen-on on the
 * activity's content view, which must happen on that thread.
 */
package com.jallarex.client.net.connection;

import android.util.Log;

final class KeepScreenOnTask implements Runnable
{
	final AndroidPlatform platform;
	private final boolean keepScreenOn;

	KeepScreenOnTask(final AndroidPlatform p, final boolean keepScreenOnA)
	{
		super();
		platform = p;
		keepScreenOn = keepScreenOnA;
	}
	public final void run()
	{
		final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
		final android.view.View view = a.findViewById( android.R.id.content );
		view.setKeepScreenOn( keepScreenOn );
		Log.d( "AndroidImplementation", "AndroidImplementation/setKeepScreenOn() " + keepScreenOn );
	}
}
