// Stand-in for the Android License Verification Library's obfuscator (com.android.vending.licensing.a_2).
package com.android.vending.licensing;

public final class a_2 {

    public a_2(final byte[] salt, final String packageName, final String deviceId) {
    }
}
