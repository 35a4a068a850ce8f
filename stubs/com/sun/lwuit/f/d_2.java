// Stand-in for LWUIT's GridLayout (obfuscated com.sun.lwuit.f.d_2).
package com.sun.lwuit.f;

/**
 * Stand-in for LWUIT's GridLayout (obfuscated com.sun.lwuit.f.d_2): equal cells, rows added as
 * needed.
 */
public class d_2 extends e_2 {
    private final int rows;
    private final int columns;

    public d_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
