/*
 * Listener for the PayPal button. It passes each event to the caller's callback and then, unless
 * evt.e() is true, builds a checkout from the stored receiver and amount. The payment intent is
 * started from a separate DelayedIntentLauncher thread after a two second wait, while the wait
 * popup is showing.
 */
package com.jallarex.client.net.connection;

import android.util.Log;

import com.paypal.android.MEP.e_2;
import com.paypal.android.MEP.k;
import com.jallarex.client.android.PaymentResultDelegate;
import com.jallarex.client.popup.UIHelper;

final class PaymentCallback implements com.sun.lwuit.c.b_2
{
	final AndroidPlatform platform;
	private final com.sun.lwuit.c.b_2 callback;
	private final String receiverEmail;
	private final float amount;

	PaymentCallback(final AndroidPlatform thePlatform, final com.sun.lwuit.c.b_2 c, final String receiverEmailA, float amountA)
	{
		super();
		platform = thePlatform;
		callback = c;
		receiverEmail = receiverEmailA;
		amount = amountA;
	}
	public final void a(final com.sun.lwuit.c.a_2 evt)
	{
		// The caller's callback runs before the checks, so it is notified even when no checkout
		// follows.
		callback.a( evt );

		if ( !evt.e() )
		{
			if ( !e_2.a().b() )
			{
				// Only a message is shown here. The checkout below does not go ahead.
				UIHelper.showMessage( "Payment Component", "The PayPal functionality could not be initialized successfully. Please re-start Questline." );
				return;
			}

			UIHelper.showWaitPopup2( "please_wait" );

			final String preapprovalKey = e_2.a().h();
		
			Log.d( "AndroidImplementation", "PayPal preapproval key: " + preapprovalKey );
			
			final k checkout = AndroidPlatform.createCheckout( receiverEmail, amount );

		    final android.content.Intent intent = e_2.a().a( checkout, com.sun.lwuit.impl.android.LWUITActivity.a, new PaymentResultDelegate() );
			
			// The intent is launched off this thread, so the listener returns before the payment
			// screen opens.
			new Thread( new DelayedIntentLauncher(this, intent) ).start();
		}
	}
}
