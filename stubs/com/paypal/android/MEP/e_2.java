// Stand-in for the PayPal Mobile Payments Library (com.paypal.android.MEP.e_2). There is no PayPal
// here: every checkout answers unpaid (cancelled) on a worker thread, and nothing is sent over the
// network. Only a test's own call to setPaidKeyForTest may make later checkouts answer paid.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public final class e_2 {

    private static e_2 instance;
    private static String paidKey;

    private e_2() {
    }

    /** the library, null before a(Context, String) */
    public static e_2 a() {
        return instance;
    }

    /** initialises the library */
    public static e_2 a(final Context context, final String appId) {
        instance = new e_2();
        return instance;
    }

    /** for tests only: a non-null key makes later checkouts answer paid with it; null, cancelled */
    public static void setPaidKeyForTest(final String key) {
        paidKey = key;
    }

    public final void q() {
    }

    public final void r() {
    }

    public final void s() {
    }

    /** library initialised */
    public final boolean b() {
        // Always true here, even before a(Context, String) has run; the PayPal library reports
        // itself initialised only after its own initialisation has finished.
        return true;
    }

    /** preapproval key: none */
    public final String h() {
        return null;
    }

    /** sets the preapproval server */
    public final void a(final String serverUrl) {
    }

    /** checkout: the answer goes to the delegate on a worker thread */
    public final Intent a(final k checkout, final Context context, final m delegate) {
        final String key = paidKey;
        new Thread(new Runnable() {
            public void run() {
                if (key != null) {
                    delegate.a(key, "COMPLETED");
                } else {
                    delegate.a("CANCELED");
                }
            }
        }).start();
        return new Intent();
    }
}
