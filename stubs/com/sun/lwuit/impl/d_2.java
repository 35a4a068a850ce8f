// Stand-in for LWUIT's VirtualKeyboard interface (obfuscated com.sun.lwuit.impl.d_2).
package com.sun.lwuit.impl;

/**
 * Stand-in for LWUIT's VirtualKeyboard interface (obfuscated com.sun.lwuit.impl.d_2).
 */
public interface d_2 {

    /** the keyboard's name */
    String bK();

    /** whether the keyboard is shown */
    boolean bL();

    /** show or hide the keyboard */
    void r(boolean show);
}
