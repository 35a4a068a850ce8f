/*
 * Runnable that init5 posts to the UI thread. It creates a throwaway WebView to read the default
 * user agent string and stores it in the platform's userAgent field.
 */
package com.jallarex.client.net.connection;

import android.util.Log;

final class UserAgentLoader implements Runnable
{
	final AndroidPlatform platform;

	UserAgentLoader(final AndroidPlatform a)
	{
		super();
		platform = a;
	}
	public final void run()
	{
		final android.webkit.WebView web = new android.webkit.WebView( com.sun.lwuit.impl.android.LWUITActivity.a );
		final android.webkit.WebSettings settings = web.getSettings();
		platform.userAgent = settings.getUserAgentString();
		Log.d( "AndroidImplementation", "UserAgent: " + platform.userAgent );
	}
}
