// Stand-in for the Android License Verification Library's application error code (com.android.vending.licensing.m).
package com.android.vending.licensing;

public final class m {

    /**
     * Has no error codes, unlike the library's ApplicationErrorCode enum.
     */
    private m() {
    }
}
