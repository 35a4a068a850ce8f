/*
 * Returned by AndroidPlatform.getKeyboard. It reports a fixed name and forwards its other two
 * calls to com.sun.lwuit.impl.a_2.b().
 */
package com.jallarex.client.net.connection;

final class KeyboardSupport implements com.sun.lwuit.impl.d_2
{
	final AndroidPlatform platform;

	KeyboardSupport(final AndroidPlatform p)
	{
		super();
		platform = p;
	}
	public final String bK()
	{
		return "Android_Keyboard";
	}
	public final boolean bL()
	{
		return com.sun.lwuit.impl.a_2.b().x();
	}
	public final void r(final boolean v)
	{
		com.sun.lwuit.impl.a_2.b().a( v );
	}
}
