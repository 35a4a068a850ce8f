// Stand-in for LWUIT's BorderLayout (obfuscated com.sun.lwuit.f.a_2).
package com.sun.lwuit.f;

/**
 * Stand-in for LWUIT's BorderLayout (obfuscated com.sun.lwuit.f.a_2): "North", "South", "East",
 * "West" and "Center".
 */
public class a_2 extends e_2 {
}
