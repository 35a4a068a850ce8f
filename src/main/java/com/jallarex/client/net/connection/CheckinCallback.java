/*
 * Button listener that, on any event, passes the message captured at construction to
 * AndroidPlatform.checkin.
 */
package com.jallarex.client.net.connection;

final class CheckinCallback implements com.sun.lwuit.c.b_2
{
	final AndroidPlatform platform;
	private final String checkinMessage;

	CheckinCallback(final AndroidPlatform p, final String c)
	{
		super();
		platform = p;
		checkinMessage = c;
	}
	public final void a(final com.sun.lwuit.c.a_2 evt)
	{
		platform.checkin( checkinMessage );
	}
}
