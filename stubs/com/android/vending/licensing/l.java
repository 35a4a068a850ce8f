// Stand-in for the Android License Verification Library's checker callback (com.android.vending.licensing.l).
package com.android.vending.licensing;

public interface l {

    /** allow */
    void a();

    /** applicationError */
    void a(m errorCode);

    /** dontAllow */
    void b();
}
