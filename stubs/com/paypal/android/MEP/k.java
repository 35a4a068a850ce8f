// Stand-in for the PayPal Mobile Payments Library's checkout data (com.paypal.android.MEP.k).
// Nothing is sent anywhere, so the values are not kept.
package com.paypal.android.MEP;

import java.math.BigDecimal;

public final class k {

    /** receiver e-mail */
    public final void a(final String receiver) {
    }

    /** IPN URL */
    public final void e(final String ipnUrl) {
    }

    /** memo */
    public final void f(final String memo) {
    }

    /** merchant name */
    public final void b(final String merchantName) {
    }

    /** amount */
    public final void b(final BigDecimal amount) {
    }
}
