// Stand-in for LWUIT's Dimension (obfuscated com.sun.lwuit.d.a_2).
package com.sun.lwuit.d;

/**
 * Stand-in for LWUIT's Dimension (obfuscated com.sun.lwuit.d.a_2).
 */
public class a_2 {
    private int width;
    private int height;

    public a_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int a() {
        return width;
    }

    /** getHeight */
    public int b() {
        return height;
    }

    /** setWidth */
    public void a(int width) {
        this.width = width;
    }

    /** setHeight */
    public void b(int height) {
        this.height = height;
    }
}
