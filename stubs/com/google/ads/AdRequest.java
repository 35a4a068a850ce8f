// Stand-in for the legacy AdMob ad request (com.google.ads.AdRequest). Nothing is requested.
package com.google.ads;

import android.location.Location;

/**
 * Keeps nothing, unlike the SDK request, which records test devices and location.
 */
public final class AdRequest {

    /** test device id of the emulator */
    public static final String a = "TEST_EMULATOR";

    /** addTestDevice */
    public final void a(final String deviceId) {
    }

    /** setLocation */
    public final void a(final Location location) {
    }
}
