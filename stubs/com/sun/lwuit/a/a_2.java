// Stand-in for LWUIT's Animation interface (obfuscated com.sun.lwuit.a.a_2).
package com.sun.lwuit.a;

/**
 * Stand-in for LWUIT's Animation interface (obfuscated com.sun.lwuit.a.a_2).
 */
public interface a_2 {

    /** animate: true when the object wants a repaint */
    boolean at();

    /** paint */
    void a(com.sun.lwuit.p g);
}
