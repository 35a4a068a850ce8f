// Stand-in for LWUIT's Painter interface (obfuscated com.sun.lwuit.w).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's Painter interface (obfuscated com.sun.lwuit.w).
 */
public interface w {

    /** paint */
    void a(p g, com.sun.lwuit.d.b_2 rect);
}
