// Stand-in for LWUIT's ComboBox (obfuscated com.sun.lwuit.d_2).
package com.sun.lwuit;

import java.util.Vector;

/**
 * Stand-in for LWUIT's ComboBox (obfuscated com.sun.lwuit.d_2): shows the selected item; pressing
 * it (pointer or fire key) opens a dialog with a button per item, and the one picked is selected.
 */
public class d_2 extends t {

    public d_2(Vector items) {
        super("ComboBox", items);
    }

    /** setSelectedIndex */
    public void d(int index) {
        selected = index;
        ag();
    }

    public void c(int x, int y) {
        pick();
    }

    public void b(int keyCode) {
        if (l.b().d(keyCode) == 8) {
            pick();
        }
    }

    private void pick() {
        k_2 d = new k_2();
        for (int i = 0; i < items.size(); i++) {
            d.f(new a_2(new e_2(String.valueOf(items.elementAt(i)), i)));
        }
        e_2 chosen = d.a("Center", true);
        if (chosen != null) {
            d(chosen.a());
        }
    }
}
