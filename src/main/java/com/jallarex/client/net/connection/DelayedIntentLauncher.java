/*
 * Runs on its own thread, waits two seconds, then starts the given intent for a result with
 * request code 1. The intent still starts if the sleep is interrupted.
 */
package com.jallarex.client.net.connection;

final class DelayedIntentLauncher implements Runnable
{
	final PaymentCallback callback;
	private final android.content.Intent intent;

	DelayedIntentLauncher(final PaymentCallback c, final android.content.Intent intentA)
	{
		super();
		callback = c;
		intent = intentA;
	}
	public final void run()
	{
		try
		{
			Thread.sleep( 2000 );
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		} 
		com.sun.lwuit.impl.android.LWUITActivity.a.startActivityForResult( intent, 1 );
	}
}
