// Stand-in for LWUIT's List (obfuscated com.sun.lwuit.t).
package com.sun.lwuit;

import java.util.Vector;

/**
 * Stand-in for LWUIT's List (obfuscated com.sun.lwuit.t): items and a selected index, the
 * selected item shown by its text.
 */
public class t extends f_2 {
    final Vector items;
    int selected;

    t(String uiid, Vector items) {
        super(uiid);
        this.items = items;
        focusable = true;
    }

    /** getSelectedItem */
    public Object aK() {
        return selected >= 0 && selected < items.size() ? items.elementAt(selected) : null;
    }

    String selectedText() {
        Object item = aK();
        return item == null ? "" : item.toString();
    }

    protected com.sun.lwuit.d.a_2 l() {
        n font = font(paintStyle());
        int w = 0;
        for (int i = 0; i < items.size(); i++) {
            w = Math.max(w, font.a(String.valueOf(items.elementAt(i))));
        }
        return new com.sun.lwuit.d.a_2(w + font.a(" v") + padW(), font.a() + padH());
    }

    public void a(p g) {
        // Only the selected item's text and a "v" mark are drawn, unlike LWUIT's List, which draws
        // every item through its cell renderer.
        com.sun.lwuit.h.e_2 st = paintStyle();
        n font = font(st);
        g.a(st.k());
        g.a(font);
        int ty = y + (height - font.a()) / 2;
        g.a(selectedText(), x + st.f(1), ty);
        g.a("v", x + width - st.f(3) - font.a("v"), ty);
    }
}
