// Stand-in for LWUIT's BoxLayout (obfuscated com.sun.lwuit.f.b_2).
package com.sun.lwuit.f;

/**
 * Stand-in for LWUIT's BoxLayout (obfuscated com.sun.lwuit.f.b_2): 1 X axis, 2 Y axis.
 */
public class b_2 extends e_2 {
    private final int axis;

    public b_2(int axis) {
        this.axis = axis;
    }

    public int getAxis() {
        return axis;
    }
}
