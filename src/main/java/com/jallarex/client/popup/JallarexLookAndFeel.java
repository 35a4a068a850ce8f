/*
 * Subclass of an LWUIT look-and-feel class. Its constructor loads two checkbox images and passes
 * them to the superclass through a(...), with t() called before that and n() after. When l.b().i()
 * is true, the constructor also logs that touch menus are being enabled and calls e(3). Two
 * overrides customise behaviour: one builds a tab object from text and an icon, and the other runs
 * painter calls before delegating painting to the superclass.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.ad;
import com.sun.lwuit.f_2;
import com.sun.lwuit.s;
import com.jallarex.client.io.ResourceAccess;

public final class JallarexLookAndFeel extends com.sun.lwuit.h.b_2 {
    public JallarexLookAndFeel() {
        super();
            // Both images are loaded before t() runs, and they are handed to a(...) below with the
            // checked image first and the unchecked image second.
            com.sun.lwuit.q checkbox = ResourceAccess.loadImage2("/button-unchecked.png");
            com.sun.lwuit.q checkboxSel = ResourceAccess.loadImage2("/button-checked.png");

            t();

        // Only when l.b().i() returns true does the constructor log the message and call e(3).
        if (com.sun.lwuit.l.b().i()) {
            c.a.a.d_2.a().c("JallarexLookAndFeel enabling touch menus");
            com.sun.lwuit.l.b().e(3);
        }

            a(checkboxSel, checkbox);

            n();
    }

    @Override
    public final f_2 a(
            ad container,
            String txt,
            com.sun.lwuit.q icon, 
            boolean isTabInActiveMode,
            boolean mixedMode,

            com.sun.lwuit.h.e_2 activeStyle,
            com.sun.lwuit.h.e_2 inactiveStyle,
            com.sun.lwuit.h.e_2 inactiveSelectedStyle,

            int selectedIndex,
            int indexCounter,

            com.sun.lwuit.d.a_2 activeBorder,
            com.sun.lwuit.d.a_2 inactiveBorder) {

        // The tab is created from txt, tagged with the string "Tab", and given the icon passed in.
        s res = new s(txt);
        res.a("Tab");
        res.i(true);
        res.b(icon);

        if (isTabInActiveMode) {
                // For an active tab, activeStyle is given its own b() value through a(...).
                activeStyle.a(activeStyle.b());
        }
        // Without mixed mode, am() and an() of the result both receive the same value.
        if (!mixedMode) {
            res.am().c(0xffffff);
            res.an().c(0xffffff);
        }

        // f(...) receives the active flag directly, so an inactive tab passes false here.
        res.f(isTabInActiveMode);

        if (isTabInActiveMode) {
            // Only an active tab has its own an() object passed back to a(...).
            res.a(res.an());
        }

        res.d(4);

        return res;
    }

    @Override
    public final void a(ad parent, com.sun.lwuit.p g, com.sun.lwuit.d.b_2 painter, com.sun.lwuit.d.a_2 border, int x, int y, com.sun.lwuit.d.a_2 focusBorder, int scrollX, int scrollY) {
        // These painter calls and g.a(...) run before super.a(...), so whatever they change is in
        // effect when the superclass paints.
        painter.b();
        painter.c();
        painter.a().a();

        painter.a().b();
        g.a(0x00c6dffd);

        super.a(parent, g, painter, border, x, y, focusBorder, scrollX, scrollY);
    }



}
