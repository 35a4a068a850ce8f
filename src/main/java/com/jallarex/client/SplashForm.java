/*
 * aY stores the current time in GameManager.splashStartMillis, which releases the wait loop in
 * initLwuit2.
 */
package com.jallarex.client;

import com.sun.lwuit.o;

final class SplashForm extends o {
    @Override
    protected final void aY() {
        JallarexMIDlet.log.b("SplashForm/onShow()");
        GameManager.splashStartMillis=System.currentTimeMillis();
    }
}
