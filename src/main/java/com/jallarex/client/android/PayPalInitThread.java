/*
 * Runs JallarexActivity.initLibraries on its own thread, then logs success or failure according to
 * e_2.a().b(); any exception is logged and ends the thread without being rethrown.
 */
package com.jallarex.client.android;

import android.util.Log;

import com.paypal.android.MEP.e_2;

/**
 * The thread that is responsible for loading the PayPal Libraries.
 * 
 */
final class PayPalInitThread extends Thread
{
	final JallarexActivity activity;

	PayPalInitThread(JallarexActivity theActivity)
	{
		this.activity = theActivity;
	}
	
	public final void run()
	{
		try
		{
			JallarexActivity.initLibraries(activity);
			if (e_2.a().b())
			{
				Log.d("JallarexActivity", "PayPal init: success");
			}
			else
			{
				Log.d("JallarexActivity", "PayPal init: no success");
			}
		}
		catch (Exception e)
		{
			Log.e("JallarexActivity", "Error in libraryInitializationThread", e);
			e.printStackTrace();
		}
	}
}
