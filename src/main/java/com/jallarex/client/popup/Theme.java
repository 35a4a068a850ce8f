/*
 * Keeps three lazily created shared style objects and two border objects, and loads the
 * application theme from "/JallarexTheme.res". loadDefaultTheme reads the resource and applies its
 * first theme through com.sun.lwuit.h.f.a(). It then builds a table of overrides for tab borders,
 * list element background and gradient, and button paddings scaled to the screen size, and passes
 * that table to the same object. Each style getter calls initStyles first, so each style is built
 * on its first request and the same object is returned afterwards.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.ad;

import java.io.IOException;
import java.util.Hashtable;

/**
 * UI Theme
 */
public final class Theme {

    public static com.sun.lwuit.n getPlainStyle() {
        initStyles();
        return plainStyle;
    }

    public static void applyTabColors(ad tab) {
        // am() and an() receive identical values before aW() is called.
        tab.am().c(0x00a95a00);
        tab.an().c(0x00a95a00);
        tab.am().a(0x00f3a000);
        tab.an().a(0x00f3a000);
        tab.aW();
    }

    public static com.sun.lwuit.n getSelectedStyle() {
        initStyles();
        return selectedStyle;
    }

    public static com.sun.lwuit.n getPressedStyle() {
        initStyles();
        return pressedStyle;
    }

    public static int computeSpacing() {
        // Integer division: a q() of 240 gives 8, and any q() below 30 gives 0.
        return com.sun.lwuit.l.b().q() / 30;
    }
    private static com.sun.lwuit.n plainStyle,  selectedStyle,  pressedStyle;
    private static com.sun.lwuit.h.a_2 roundBorder = com.sun.lwuit.h.a_2.a(15, 15, 6316128);
    private static com.sun.lwuit.h.a_2 lineBorder = com.sun.lwuit.h.a_2.h(1, 12238529);

    public static com.sun.lwuit.j.c_2 loadDefaultTheme() {
        com.sun.lwuit.j.c_2 r = null;
        try {

            r = com.sun.lwuit.j.c_2.a("/JallarexTheme.res");
            // Only the first entry of r.a() is applied; an empty array would throw an
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            com.sun.lwuit.h.f.a().a(r.d(r.a()[0]));
            com.sun.lwuit.h.f s = com.sun.lwuit.h.f.a();

            // theme overrides
            Hashtable table = new Hashtable();

           
            // The inner try keeps a failure while filling the table from skipping s.b(table); the
            // entries added before the failure are still applied.
            try {
                /**
                 * Borders
                 */
                table.put("Tab.border", com.sun.lwuit.h.a_2.e());
                // Keys take the form UIID.property, with sel# and press# marking the selected and
                // pressed variants.
                table.put("Tab.sel#border", com.sun.lwuit.h.a_2.e());

                // Games and player configuration list
                table.put("TGameConfigListElement.transparency", "255");
                table.put("TGameConfigListElement.bgType", new Byte((byte) 5));
                table.put("TGameConfigListElement.bgColor", "ffffff");

                // gradient of the selected element
                table.put("TGameConfigListElement.sel#bgType", new Byte((byte) 6));
                // The same Float object fills two slots of the gradient array.
                Float defFlt = new Float(0.5f);
                table.put("TGameConfigListElement.sel#bgGradient",
                        new Object[]{
                            new Integer(0x00f3b46b),
                            new Integer(0x00f48605),
                            defFlt,
                            defFlt,
                            new Float(1f)});

                // paddings depending on the screen size
                int paddingVal = (com.sun.lwuit.l.b().q()+com.sun.lwuit.l.b().r())/2 / 50;
                String paddingStr = paddingVal + "," + paddingVal + "," + paddingVal + "," + paddingVal;
                // Every button variant gets the same padding string in its plain, sel# and press#
                // entries.
                table.put("Button.padding", paddingStr);
                table.put("Button.sel#padding", paddingStr);
                table.put("Button.press#padding", paddingStr);
                table.put("ButtonGMenu.padding", paddingStr);
                table.put("ButtonGMenu.sel#padding", paddingStr);
                table.put("ButtonGMenu.press#padding", paddingStr);

                table.put("ButtonImportant.padding", paddingStr);
                table.put("ButtonImportant.sel#padding", paddingStr);
                table.put("ButtonImportant.press#padding", paddingStr);

                table.put("ButtonLight.padding", paddingStr);
                table.put("ButtonLight.sel#padding", paddingStr);
                table.put("ButtonLight.press#padding", paddingStr);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            s.b(table);

        } catch (IOException ex) {
            // If the resource load itself failed, r is still null here and null is returned; if a
            // later step threw, the loaded resource is returned.
            ex.printStackTrace();
            c.a.a.d_2.a().c("Theme/getDefaultResources() ex: " + ex, ex);
        }

        return r;
    }

    private static void initStyles() {
        // Each field is created only while it is null, so repeated calls keep the first objects.
        if (plainStyle == null) {
            plainStyle = com.sun.lwuit.n.a(0, 0, 8);
        }
        if (selectedStyle == null) {
            selectedStyle = com.sun.lwuit.n.a(0, 1, 8);
        }
        if (pressedStyle == null) {
            pressedStyle = com.sun.lwuit.n.a(0, 1, 0);
        }
    }
}
