// Stand-in for the Heyzap SDK's check-in helper (com.heyzap.sdk.m). There is no Heyzap here: a
// check-in does nothing.
package com.heyzap.sdk;

import android.content.Context;

public final class m {

    private m() {
    }

    public static void a(final Context context) {
    }

    public static void a(final Context context, final String message) {
    }
}
