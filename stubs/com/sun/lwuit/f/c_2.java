// Stand-in for LWUIT's FlowLayout (obfuscated com.sun.lwuit.f.c_2).
package com.sun.lwuit.f;

/**
 * Stand-in for LWUIT's FlowLayout (obfuscated com.sun.lwuit.f.c_2): rows that wrap; alignment
 * 1 left, 4 center, 3 right.
 */
public class c_2 extends e_2 {
    private final int align;

    public c_2() {
        this(1);
    }

    public c_2(int align) {
        this.align = align;
    }

    public int getAlign() {
        return align;
    }
}
