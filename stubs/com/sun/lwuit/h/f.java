// Stand-in for LWUIT's UIManager (obfuscated com.sun.lwuit.h.f).
package com.sun.lwuit.h;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Stand-in for LWUIT's UIManager (obfuscated com.sun.lwuit.h.f): the theme properties
 * ("UIID.attribute", "UIID.sel#attribute", "UIID.press#attribute"), the look and feel and the
 * resource bundle. Real-name members are kept for Localizer.
 */
public class f {
    private static final f instance = new f();
    private Hashtable theme = defaults();
    private Hashtable bundle;
    private b_2 lookAndFeel;

    /** getInstance */
    public static f a() {
        return instance;
    }

    public static f getInstance() {
        return instance;
    }

    /** setLookAndFeel */
    public void a(b_2 laf) {
        lookAndFeel = laf;
    }

    /** setThemeProps: LWUIT's defaults, then the props */
    public void a(Hashtable props) {
        theme = defaults();
        theme.putAll(props);
    }

    /**
     * what LWUIT has before any theme and the stand-in keeps: dialogs paint their background, text
     * fields have a box
     */
    private static Hashtable defaults() {
        Hashtable t = new Hashtable();
        t.put("Dialog.transparency", "255");
        t.put("TextField.border", a_2.h(1, 0x808080));
        return t;
    }

    /** addThemeProps */
    public void b(Hashtable props) {
        theme.putAll(props);
    }

    /**
     * getComponentStyle: a new style from the theme. "UIID" reads the UIID's plain keys;
     * "UIID.sel#" and "UIID.press#" read the plain keys and then that state's keys.
     */
    public e_2 a(String id) {
        e_2 s = new e_2();
        int dot = id.indexOf('.');
        if (dot > 0 && id.endsWith("#")) {
            apply(s, id.substring(0, dot + 1));
            apply(s, id);
        } else {
            apply(s, id + ".");
        }
        return s;
    }

    /** getLookAndFeel */
    public b_2 b() {
        if (lookAndFeel == null) {
            lookAndFeel = new b_2();
        }
        return lookAndFeel;
    }

    /** getResourceBundle */
    public Hashtable c() {
        return bundle;
    }

    public Hashtable getResourceBundle() {
        return bundle;
    }

    public void setResourceBundle(Hashtable bundle) {
        this.bundle = bundle;
    }

    private void apply(e_2 s, String prefix) {
        for (Enumeration keys = theme.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            if (!key.startsWith(prefix) || key.indexOf('#', prefix.length()) >= 0) {
                continue;
            }
            String attr = key.substring(prefix.length());
            Object v = theme.get(key);
            if (v instanceof com.sun.lwuit.n) {
                s.a((com.sun.lwuit.n) v);
            } else if (v instanceof a_2) {
                s.a((a_2) v);
            } else if (v instanceof com.sun.lwuit.q) {
                s.a((com.sun.lwuit.q) v);
            } else if (v instanceof Byte) {
                s.a(((Byte) v).byteValue());
            } else if (v instanceof Object[] && attr.equals("bgGradient")) {
                Object[] colors = (Object[]) v;
                s.setBgGradient(((Integer) colors[0]).intValue(), ((Integer) colors[1]).intValue());
            } else if (v instanceof String || v instanceof Integer) {
                String text = v.toString().trim();
                int color = v instanceof Integer ? ((Integer) v).intValue() : attr.endsWith("Color") ? Integer.parseInt(text, 16) : 0;
                // Only these five attribute names take effect here; others, such as derive or
                // textDecoration, are skipped, while LWUIT applies them.
                if (attr.equals("fgColor")) {
                    s.c(color);
                } else if (attr.equals("bgColor")) {
                    s.a(color);
                } else if (attr.equals("transparency")) {
                    s.e(Integer.parseInt(text));
                } else if (attr.equals("align")) {
                    s.b(Integer.parseInt(text));
                } else if (attr.equals("padding") || attr.equals("margin")) {
                    String[] n = text.split(",");
                    int t = Integer.parseInt(n[0].trim());
                    int b = Integer.parseInt(n[1].trim());
                    int l = Integer.parseInt(n[2].trim());
                    int r = Integer.parseInt(n[3].trim());
                    if (attr.equals("padding")) {
                        s.b(t, b, l, r);
                    } else {
                        s.a(t, b, l, r);
                    }
                }
            }
        }
    }
}
