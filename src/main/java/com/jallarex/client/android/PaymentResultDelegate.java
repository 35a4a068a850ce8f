/*
 * Each of the three a overloads logs the outcome. While enabled is 1, it then closes the current
 * popup and calls receivedPayPalConfirmedPreapprovalKey2 with a result code: 0 with a null key and
 * message for a cancel, -1 with the pay key and error message for a failure, and 1 with the key
 * for a success.
 */
package com.jallarex.client.android;

import android.util.Log;

import com.paypal.android.MEP.m;
import com.jallarex.client.GameManager;
import com.jallarex.client.popup.UIHelper;

import java.io.Serializable;

/**
 * This class is called by the PayPal Library to send the results of the purchase.
 * It closes the current popup and hands the result on to the game manager.
 * 
 */
public class PaymentResultDelegate implements m, Serializable
{
	public static final String TAG = PaymentResultDelegate.class.getSimpleName();
	/**
	 * Gate for all three callbacks; any value other than 1 makes them only log.
	 */
	private int enabled = 1;

	public final void a(final String paymentStatus)
	{
		Log.d(TAG, "ResultDelegate/onPaymentCanceled()");
		if (enabled == 1)
		{
			UIHelper.disposeCurrentPopup2();
			GameManager.getInstance().receivedPayPalConfirmedPreapprovalKey2(0, null, null, paymentStatus);
		}
	}
	
	public final void a(final String paymentStatus, final String payPalCorrelationCode, final String payPalPayKey, final String payPalErrorId, final String payPalErrorMessage)
	{
		Log.d(TAG, "ResultDelegate/onPaymentFailed() error: " + payPalErrorMessage + ", Error ID: " + payPalErrorId + "\n" + "Correlation ID: " + payPalCorrelationCode + "\n" + "Pay Key: " + payPalPayKey);
		if (enabled == 1)
		{
			UIHelper.disposeCurrentPopup2();
			GameManager.getInstance().receivedPayPalConfirmedPreapprovalKey2(-1, payPalPayKey, payPalErrorMessage, paymentStatus);
		}
	}
	
	public final void a(final String error, final String confriationKey)
	{
		// The first argument is logged as the key and passed on as the key; the second becomes the
		// final status argument.
		Log.d(TAG, "ResultDelegate/onPaymentSucceeded() Key: " + error);
		if (enabled == 1)
		{
			UIHelper.disposeCurrentPopup2();
			GameManager.getInstance().receivedPayPalConfirmedPreapprovalKey2(1, error, null, confriationKey);
		}
	}
}
