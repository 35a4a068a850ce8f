// Stand-in for LWUIT's Border (obfuscated com.sun.lwuit.h.a_2).
package com.sun.lwuit.h;

/**
 * Stand-in for LWUIT's Border (obfuscated com.sun.lwuit.h.a_2): none, a line or a round border,
 * drawn as a plain rectangle in its colour.
 */
public class a_2 {
    private int thickness;
    private int color;

    public a_2() {
    }

    private a_2(int thickness, int color) {
        this.thickness = thickness;
        this.color = color;
    }

    /** createRoundBorder(arcWidth, arcHeight, color) */
    public static a_2 a(int arcWidth, int arcHeight, int color) {
        // The arc sizes are ignored and a one-pixel frame with square corners is drawn; LWUIT
        // rounds the corners.
        return new a_2(1, color);
    }

    /** createEmpty */
    public static a_2 d() {
        return new a_2();
    }

    /** the default (empty) border of the theme */
    public static a_2 e() {
        return new a_2();
    }

    /** createLineBorder(thickness, color) */
    public static a_2 h(int thickness, int color) {
        return new a_2(thickness, color);
    }

    /** paint around the component */
    public void b(com.sun.lwuit.p g, com.sun.lwuit.f_2 c) {
        g.a(color);
        for (int i = 0; i < thickness; i++) {
            int x = c.t() + i;
            int y = c.u() + i;
            int r = c.t() + c.y() - 1 - i;
            int b = c.u() + c.z() - 1 - i;
            g.c(x, y, r, y);
            g.c(x, b, r, b);
            g.c(x, y, x, b);
            g.c(r, y, r, b);
        }
    }

    /** whether the border paints the background itself; none of these does */
    public boolean h() {
        // LWUIT's round border paints the background itself and answers true, not false.
        return false;
    }
}
