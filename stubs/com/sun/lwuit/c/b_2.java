// Stand-in for LWUIT's ActionListener (obfuscated com.sun.lwuit.c.b_2).
package com.sun.lwuit.c;

/**
 * Stand-in for LWUIT's ActionListener (obfuscated com.sun.lwuit.c.b_2).
 */
public interface b_2 {

    /** actionPerformed */
    void a(a_2 evt);
}
