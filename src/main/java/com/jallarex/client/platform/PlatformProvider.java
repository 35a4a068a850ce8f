/*
 * Holds an eagerly created singleton and a static factory; createPlatform builds a new
 * AndroidPlatform on each call, separate from the singleton.
 */
package com.jallarex.client.platform;

public final class PlatformProvider
{

	private static PlatformProvider instance = new PlatformProvider();

	protected PlatformProvider()
	{
	}

	public static PlatformProvider getInstance()
	{
		return instance;
	}
	
	public static Platform createPlatform()
	{
		return new com.jallarex.client.net.connection.AndroidPlatform();
	}

}
