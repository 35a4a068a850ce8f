/*
 * Android implementation of the Platform contract. Many methods read the current activity from
 * LWUITActivity.a, so that field must be set before they are called. Work that touches views or a
 * WebView is wrapped in small Runnables (UserAgentLoader, KeepScreenOnTask) and posted with
 * runOnUiThread. The network factories return HttpRequestAndroid requests or a new
 * ConnectionHandler. The PayPal and check-in buttons get PaymentCallback or CheckinCallback
 * listeners, which call back into the static createCheckout and checkin here. userAgent is filled
 * asynchronously after init5, so getUserAgent returns the empty string until that UI-thread task
 * has run.
 */
package com.jallarex.client.net.connection;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.heyzap.sdk.m;
import com.paypal.android.MEP.k;
import com.sun.lwuit.q;
import com.jallarex.client.android.HttpRequestAndroid;
import com.jallarex.client.io.Connection;
import com.jallarex.client.io.Request;
import com.jallarex.client.io.RequestListener;
import com.jallarex.client.platform.Platform;

import java.math.BigDecimal;
import java.util.Locale;

import c.a.a.d_2;

public final class AndroidPlatform extends Platform
{
	private static final d_2 log = d_2.getLogger();
	/**
	 * Package-private so UserAgentLoader can assign it from the UI thread.
	 */
	String userAgent = "";
	
	public final Request createConnection( String url )
	{
		// Same as the listener overload with a null listener.
		return createConnection( url, (RequestListener)null );
	}
	public final Request createConnection( String url, RequestListener listener )
	{
		return new HttpRequestAndroid( url, listener );
	}
	public final Request createConnection( String url, byte[] input )
	{
		return new HttpRequestAndroid( url, input );
	}
	public final Connection createSocketConnection( String host, int port )
	{
		// Each call returns a new, unopened handler; calling its isConnected is what opens the
		// socket.
		return new ConnectionHandler(host, port);
	}
	public final String serialize( final Object val )
	{
		return com.jallarex.client.android.AndroidStorage.getInstance().get2( val );	
	}

	public final com.sun.lwuit.impl.d_2 getKeyboard()
	{
		return new KeyboardSupport(this);
	}
	public final void init5()
	{
		try
		{
    		// A WebView may only be created on the UI thread, so the read is posted there. An
    		// exception while posting is logged and init5 still returns normally.
    		com.sun.lwuit.impl.android.LWUITActivity.a.runOnUiThread( new UserAgentLoader(this) );
		}
		catch ( Exception e1 )
		{
			e1.printStackTrace();
			Log.e( "AndroidImplementation", "Error in init()", e1 );
		}
	}
	public final void vibrate2( final int millisec )
	{
		try
		{
			// The service is looked up on every call; any exception, including one from a missing
			// service, is logged rather than thrown to the caller.
			final android.os.Vibrator vibrator = (android.os.Vibrator) com.sun.lwuit.impl.android.LWUITActivity.a.getSystemService( android.content.Context.VIBRATOR_SERVICE );
			vibrator.vibrate( millisec );
			Log.d( "AndroidImplementation", "AndroidImplementation/vibrate() " + millisec );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			Log.e( "AndroidImplementation", "Error in vibrate()", e );
		}
	}
	public final void saveValue( Object val, String key )
	{
		com.jallarex.client.android.AndroidStorage.getInstance().store2( val, key );
	}
	public final void setKeepScreenOn2( boolean keepOn )
	{
		try
		{
			final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
			// View flags must change on the UI thread, so the task is posted rather than run on
			// the calling thread.
			a.runOnUiThread( new KeepScreenOnTask( this, keepOn ) );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			Log.e( "AndroidImplementation", "Error in setKeepScreenOn()", e );
		}
	}
	public final String getVersion()
	{
		// Returned unchanged when the package manager cannot find this package name.
		String version = "Not Found";
	    try
		{
	        final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
			PackageInfo manager = a.getPackageManager().getPackageInfo( a.getPackageName(), 0);
	        version = manager.versionName;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			;
		}
     return version;
	}
	/**
	 * Returns the application label from the manifest.
	 */
	public final String getAppTitle()
	{
		final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
		return a.getPackageManager().getApplicationLabel( a.getApplicationInfo() ).toString();
	}
	public final boolean openUrl(String strUrl)
	{
        final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;

		// mailto links open a send-mail chooser instead of ACTION_VIEW. substring(7) drops the 7
		// character prefix, and everything after it becomes the single recipient.
		if( strUrl.startsWith( "mailto:" ) )
		{
			final String to = strUrl.substring( 7 );
			
			final Intent emailIntent = new Intent( android.content.Intent.ACTION_SEND);
			emailIntent.setType( "text/plain" );
			emailIntent.putExtra( android.content.Intent.EXTRA_EMAIL, new String[] {to} );
			emailIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, com.jallarex.client.statistics.Localizer.translate( "contact_mail_subject" ) );
			final String title = com.jallarex.client.statistics.Localizer.translate( "select_mail_app" );
			a.startActivity( Intent.createChooser( emailIntent, title ) );
			// Both branches return false, so callers get false even after an activity was started.
			return false;
		}

		Intent i = new Intent( android.content.Intent.ACTION_VIEW );
		i.setData( android.net.Uri.parse(strUrl) );
		a.startActivity( i );
		return false;
	}
	public final String getDeviceId()
	{
		final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
		return android.provider.Settings.Secure.getString( a.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID );
	}
	/**
	 * True only when running under the package name com.jallarex.client.android.
	 */
	public final boolean isMainPackage()
	{
		final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
		final String s = a.getPackageName();
		return "com.jallarex.client.android".equals(s);
	}
	public final void initPaypal(String serverUrl)
	{
		com.paypal.android.MEP.e_2.a().a( serverUrl );
	}
	/**
	 * Returns a button which starts a Heyzap check-in when pressed.
	 */
	public final com.sun.lwuit.a_2 createCheckinButton( String checkinMessage )
	{
		final android.app.Activity a = com.sun.lwuit.impl.android.LWUITActivity.a;
		// DENSITY_HIGH is 240 dpi: a 320 dpi screen gets the hdpi image, and a 160 dpi screen gets
		// the mdpi one.
		boolean hdpi = a.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH;
		final String NORMAL_PATH = hdpi ? "heyzap_checkin_button_hdpi.png" : "heyzap_checkin_button_mdpi.png";
		final q normalImage = com.jallarex.client.io.ResourceAccess.loadImage2( NORMAL_PATH );
		final com.sun.lwuit.a_2 uicheckin = new com.sun.lwuit.a_2( normalImage );
		// createPaypalButton applies the same nine calls to am(), an() and al(), so a styling
		// change must be made in both places.
		uicheckin.am().a( com.sun.lwuit.h.a_2.d() );
		uicheckin.an().a( com.sun.lwuit.h.a_2.d() );
		uicheckin.al().a( com.sun.lwuit.h.a_2.d() );

		uicheckin.am().a( (byte)5 );
		uicheckin.al().a( (byte)5 );
		uicheckin.an().a( (byte)5 );

		uicheckin.am().e( 0 );
		uicheckin.al().e( 0 );
		uicheckin.an().e( 0 );

		// A null checkinMessage is kept as is and later selects the one-argument check-in call.
		final CheckinCallback callback = new CheckinCallback( this, checkinMessage );
		uicheckin.a( callback );
		
		return uicheckin;
	}
	public final String getLanguage2()
	{
		return Locale.getDefault().getLanguage();
	}
	public final String getUserAgent()
	{
		return userAgent;
	}
	public final String getDeviceModel()
	{
		// For example, model X on release 4.4 gives "X (Android 4.4)".
		final String model = android.os.Build.MODEL + " (Android " + android.os.Build.VERSION.RELEASE + ")";
		return model;
	}
	public final com.sun.lwuit.a_2 createPaypalButton( String receiverEmail, float amount, com.sun.lwuit.c.b_2 callback )
	{
		String NORMAL_PATH = "/paypal_button_en.png";
		String ACTIVE_PATH = "/paypal_button_press_en.png";
		// The image language follows Localizer.getLanguage, not getLanguage2. Any code starting
		// with "de" picks the German images, and all others get the English ones.
		if ( com.jallarex.client.statistics.Localizer.getLanguage().startsWith( "de" ) )
		{
			NORMAL_PATH = "/paypal_button_de.png";
			ACTIVE_PATH = "/paypal_button_press_de.png";
		}
		final q normalImage = com.jallarex.client.io.ResourceAccess.loadImage2( NORMAL_PATH );
		final q activeImage = com.jallarex.client.io.ResourceAccess.loadImage2( ACTIVE_PATH );
		final com.sun.lwuit.a_2 uiPaypal = new com.sun.lwuit.a_2( normalImage );
		uiPaypal.a( activeImage );
		uiPaypal.am().a( com.sun.lwuit.h.a_2.d() );
		uiPaypal.an().a( com.sun.lwuit.h.a_2.d() );
		uiPaypal.al().a( com.sun.lwuit.h.a_2.d() );

		uiPaypal.am().a( (byte)5 );
		uiPaypal.al().a( (byte)5 );
		uiPaypal.an().a( (byte)5 );

		uiPaypal.am().e( 0 );
		uiPaypal.al().e( 0 );
		uiPaypal.an().e( 0 );
		// The listener keeps the receiver and amount and builds the checkout only when the button
		// fires.
		uiPaypal.a( new PaymentCallback(this,callback, receiverEmail, amount) );
		return uiPaypal;
	}
	/**
	 * Builds the PayPal checkout data; the amount is only set when positive.
	 */
	static k createCheckout( String receiverEmail, float amount )
	{
		final k checkout = new k();

		checkout.a( receiverEmail );
		checkout.e( "http://www.app-server.example/ext/paypal/ipn" );
		checkout.f( com.jallarex.client.statistics.Localizer.translate( "paypal_memo" ) );
		checkout.b( "Questline" );

		// Zero or negative amounts leave the amount unset. new BigDecimal(float) widens to double
		// and keeps the exact binary value, e.g. 1.1f becomes 1.10000002384185791015625.
		if ( amount > 0.0f )
		{
			checkout.b( new BigDecimal( amount ) );
		}
		return checkout;
	}
	public final static void checkin(String checkinMessage)
	{
		// Called by CheckinCallback when its button fires; a null message selects the one-argument
		// call.
		if ( checkinMessage == null )
		{
			m.a( com.sun.lwuit.impl.android.LWUITActivity.a );
		}
		else
		{
			m.a( com.sun.lwuit.impl.android.LWUITActivity.a, checkinMessage );
		}
	}
}
