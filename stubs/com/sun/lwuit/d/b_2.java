// Stand-in for LWUIT's Rectangle (obfuscated com.sun.lwuit.d.b_2).
package com.sun.lwuit.d;

/**
 * Stand-in for LWUIT's Rectangle (obfuscated com.sun.lwuit.d.b_2). The project only implements
 * and overrides methods that receive one; Tabs build one for the look and feel's tab bar painter.
 */
public class b_2 {
    private final int x;
    private final int y;
    private final a_2 size;

    public b_2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new a_2(width, height);
    }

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
