// Stand-in for LWUIT's CommonTransitions (obfuscated com.sun.lwuit.a.c_2).
package com.sun.lwuit.a;

/**
 * Stand-in for LWUIT's CommonTransitions (obfuscated com.sun.lwuit.a.c_2).
 */
public class c_2 extends f {

    /** createSlide(type, forward, speed) */
    public static c_2 b(int type, boolean forward, int speed) {
        // All three arguments are ignored; LWUIT's createSlide builds a sliding transition from
        // them.
        return new c_2();
    }
}
