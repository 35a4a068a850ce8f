// Stand-in for LWUIT's Tabs (obfuscated com.sun.lwuit.ad).
package com.sun.lwuit;

import java.util.Vector;

/**
 * Stand-in for LWUIT's Tabs (obfuscated com.sun.lwuit.ad): a bar of tab components, made and
 * painted by the look and feel, over the selected tab's content. Pressing a tab in the bar selects
 * it; e(int) selects by index. A component added with a text constraint becomes a tab.
 */
public class ad extends h_2 {
    private final Vector titles = new Vector();
    private final Vector contents = new Vector();
    private final TabBar bar = new TabBar();
    private final h_2 content = new h_2(new com.sun.lwuit.f.a_2());
    private int selected = -1;

    public ad() {
        this(0);
    }

    /** Tabs(placement) */
    public ad(int placement) {
        // The placement is ignored, and the tab bar always sits on top; LWUIT's Tabs puts the bar
        // on the side that the placement names.
        super("Tabs", new com.sun.lwuit.f.a_2());
        focusable = true;
        super.a((Object) "North", bar);
        super.a((Object) "Center", content);
    }

    /** addTab(title, component) */
    public void b(String title, f_2 c) {
        titles.addElement(title);
        contents.addElement(c);
        if (selected < 0) {
            selected = 0;
        }
        refresh();
    }

    /** a text constraint adds a tab */
    public void a(Object constraint, f_2 c) {
        if (constraint instanceof String) {
            b((String) constraint, c);
        } else {
            super.a(constraint, c);
        }
    }

    /** getSelectedIndex */
    public int aT() {
        return selected;
    }

    /** getTabComponentAt */
    public f_2 o(int index) {
        return (f_2) contents.elementAt(index);
    }

    /** getTabCount */
    public int aS() {
        return contents.size();
    }

    /** hasFocus */
    public boolean ae() {
        return focused;
    }

    public void aW() {
    }

    /** setSelectedIndex */
    public void e(int index) {
        // An index out of range is ignored here, while LWUIT's Tabs throws an
        // IndexOutOfBoundsException for it.
        if (index >= 0 && index < contents.size()) {
            selected = index;
            refresh();
        }
    }

    private void refresh() {
        bar.s();
        com.sun.lwuit.h.b_2 laf = com.sun.lwuit.h.f.a().b();
        for (int i = 0; i < titles.size(); i++) {
            bar.f(laf.a(this, (String) titles.elementAt(i), null, i == selected, false,
                    style, style, selectedStyle, selected, i, null, null));
        }
        content.s();
        if (selected >= 0) {
            content.a((Object) "Center", (f_2) contents.elementAt(selected));
        }
        ag();
    }

    /** the bar takes the presses of its tab components and selects the tab under the pointer */
    private final class TabBar extends h_2 {

        TabBar() {
            super(new com.sun.lwuit.f.b_2(1));
        }

        /** the tabs side by side, each as wide as its title and an equal share of the room left */
        void layoutContainer() {
            super.layoutContainer();
            int left = width - padW();
            for (int i = 0; i < aO(); i++) {
                left -= d(i).width;
            }
            for (int i = 0, pos = style.f(1); left > 0 && i < aO(); i++) {
                d(i).x = pos;
                d(i).width += left / aO();
                pos += d(i).width;
            }
        }

        /** the look and feel paints the bar, then the tab components paint over it */
        public void a(p g) {
            com.sun.lwuit.h.f.a().b().a(ad.this, g, new com.sun.lwuit.d.b_2(x, y, width, height), null, x, y, null, 0, 0);
            super.a(g);
        }

        f_2 componentAt(int ax, int ay) {
            return hidden || super.componentAt(ax, ay) == null ? null : this;
        }

        public void c(int px, int py) {
            for (int i = 0; i < aO(); i++) {
                f_2 tab = d(i);
                if (px >= tab.R() && px < tab.R() + tab.y()) {
                    ad.this.e(i);
                    return;
                }
            }
        }
    }
}
