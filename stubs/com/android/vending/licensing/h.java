// Stand-in for the Android License Verification Library's checker (com.android.vending.licensing.h).
// There is no licence service here: every check is refused, on a worker thread as the real
// checker answers, and nothing is sent over the network.
package com.android.vending.licensing;

import android.content.Context;

public final class h {

    /**
     * Ignores its arguments; the library's LicenseChecker decodes and checks the public key here.
     */
    public h(final Context context, final u policy, final String publicKey) {
    }

    /** checkAccess: always answers dontAllow */
    public final void a(final l callback) {
        new Thread(new Runnable() {
            public void run() {
                callback.b();
            }
        }).start();
    }

    /** onDestroy */
    public final void a() {
    }
}
