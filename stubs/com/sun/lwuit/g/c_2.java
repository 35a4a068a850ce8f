// Stand-in for LWUIT's ListCellRenderer interface (obfuscated com.sun.lwuit.g.c_2).
package com.sun.lwuit.g;

/**
 * Stand-in for LWUIT's ListCellRenderer interface (obfuscated com.sun.lwuit.g.c_2).
 */
public interface c_2 {

    /** getListCellRendererComponent */
    com.sun.lwuit.f_2 a(com.sun.lwuit.t list, Object value, int index, boolean isSelected);

    /** getListFocusComponent */
    com.sun.lwuit.f_2 d_();
}
