/*
 * Abstract contract for platform services: network request and socket factories, device and
 * package information, storage, UI helpers, and the payment and check-in buttons.
 * PlatformProvider.createPlatform supplies AndroidPlatform as the implementation.
 */
package com.jallarex.client.platform;

import com.jallarex.client.io.Connection;
import com.jallarex.client.io.Request;
import com.jallarex.client.io.RequestListener;

public abstract class Platform
{
	public abstract com.sun.lwuit.a_2 createPaypalButton( String receiverEmail, float amount, com.sun.lwuit.c.b_2 callback );
	public abstract boolean isMainPackage();
	public abstract Request createConnection( String url );

	public abstract Request createConnection( String url, byte[] input );
	public abstract Request createConnection( String url, RequestListener listener );

	/**
	 * The returned Connection is not yet open; in AndroidPlatform, isConnected performs the open.
	 */
	public abstract Connection createSocketConnection( String host, int port );
	public abstract com.sun.lwuit.impl.d_2 getKeyboard();
	public abstract String getDeviceId();
	public abstract String getDeviceModel();
	public abstract String getVersion();
	public abstract String getAppTitle();
	public abstract String getLanguage2();
	/**
	 * This may be empty until init5 has finished its UI-thread work.
	 */
	public abstract String getUserAgent();
	public abstract String serialize( Object v );
	public abstract void saveValue( Object val, String key );
	public abstract void vibrate2( int millisec );
	public abstract void setKeepScreenOn2( boolean keepOn );
	public abstract void init5();
	public abstract boolean openUrl(String url);
	public abstract void initPaypal(String serverUrl);
	public abstract com.sun.lwuit.a_2 createCheckinButton( String checkinMessage );
}
