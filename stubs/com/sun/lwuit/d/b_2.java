// Stand-in for LWUIT's Rectangle (obfuscated com.sun.lwuit.d.b_2).
package com.sun.lwuit.d;

/**
 * Stand-in for LWUIT's Rectangle (obfuscated com.sun.lwuit.d.b_2). The project only implements
 * and overrides methods that receive one; the stand-in never builds one.
 */
public class b_2 {
    private int x;
    private int y;
    private a_2 size = new a_2(0, 0);

    /** getSize */
    public a_2 a() {
        return size;
    }

    /** getX */
    public int b() {
        return x;
    }

    /** getY */
    public int c() {
        return y;
    }
}
