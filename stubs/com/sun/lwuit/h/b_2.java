// Stand-in for LWUIT's LookAndFeel (obfuscated com.sun.lwuit.h.b_2).
package com.sun.lwuit.h;

/**
 * Stand-in for LWUIT's LookAndFeel (obfuscated com.sun.lwuit.h.b_2). Tabs ask it for their tab
 * components.
 */
public class b_2 {

    public b_2() {
    }

    /** setCheckBoxImages(checked, unchecked); the stand-in's check boxes draw their own mark */
    public void a(com.sun.lwuit.q checked, com.sun.lwuit.q unchecked) {
    }

    /** the colour the look and feel draws with */
    public int m() {
        return 0;
    }

    public void n() {
    }

    public void t() {
    }

    /** the component of one tab of a Tabs: a button with the tab's text and icon */
    public com.sun.lwuit.f_2 a(com.sun.lwuit.ad tabs, String text, com.sun.lwuit.q icon,
            boolean selected, boolean mixedMode, e_2 activeStyle, e_2 inactiveStyle,
            e_2 inactiveSelectedStyle, int selectedIndex, int index,
            com.sun.lwuit.d.a_2 activeBorder, com.sun.lwuit.d.a_2 inactiveBorder) {
        com.sun.lwuit.a_2 tab = new com.sun.lwuit.a_2(text);
        tab.b(icon);
        return tab;
    }

    /** paints the tab bar under its tab components: the bar's rectangle in the colour set on g */
    public void a(com.sun.lwuit.ad tabs, com.sun.lwuit.p g, com.sun.lwuit.d.b_2 rect,
            com.sun.lwuit.d.a_2 border, int x, int y, com.sun.lwuit.d.a_2 focusBorder,
            int scrollX, int scrollY) {
        g.d(rect.b(), rect.c(), rect.a().a(), rect.a().b());
    }
}
