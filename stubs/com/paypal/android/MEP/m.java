// Stand-in for the PayPal Mobile Payments Library's result delegate (com.paypal.android.MEP.m).
package com.paypal.android.MEP;

public interface m {

    /** cancelled */
    void a(String paymentStatus);

    /** failed */
    void a(String paymentStatus, String correlationCode, String payKey, String errorId, String errorMessage);

    /** succeeded */
    void a(String payKey, String paymentStatus);
}
