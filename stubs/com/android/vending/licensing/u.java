// Stand-in for the Android License Verification Library's policy (com.android.vending.licensing.u).
package com.android.vending.licensing;

import android.content.Context;

public final class u {

    public u(final Context context, final a_2 obfuscator) {
    }
}
