// Stand-in for LWUIT's Label (obfuscated com.sun.lwuit.s).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's Label (obfuscated com.sun.lwuit.s): a text and an icon. It shows and
 * measures the text localized; getText() returns it as set (tests look for a component by it).
 */
public class s extends f_2 {
    String text;
    q icon;
    private int textPosition = 3;
    private int valign = 4;

    public s() {
        this("");
    }

    public s(String text) {
        this("Label", text);
    }

    public s(q icon) {
        this("");
        this.icon = icon;
    }

    s(String uiid, String text) {
        super(uiid);
        this.text = text;
    }

    /** setText */
    public void e(String text) {
        this.text = text;
        ag();
    }

    /** setIcon */
    public void b(q icon) {
        this.icon = icon;
        ag();
    }

    /** setUnselectedStyle */
    public void a(com.sun.lwuit.h.e_2 s) {
        style = s;
    }

    /** setTextPosition: 0 top, 1 left, 2 bottom, 3 right of the icon, 4 over it */
    public void d(int position) {
        // Any value is stored here, including 4 for text over the icon. LWUIT's setTextPosition
        // accepts only top, left, bottom and right, and throws IllegalArgumentException for
        // anything else.
        textPosition = position;
    }

    /** setTickerEnabled */
    public void i(boolean ticker) {
    }

    /** setEndsWith3Points */
    public void m(boolean b) {
    }

    /** setVerticalAlignment: 0 top, 4 center, 2 bottom */
    public void o(int align) {
        // No check is made here, while LWUIT's setVerticalAlignment throws
        // IllegalArgumentException for any value other than top, center or bottom.
        valign = align;
    }

    /** setAlignment */
    public void e(int align) {
        style.b(align);
        selectedStyle.b(align);
    }

    public String getText() {
        return text;
    }

    q paintIcon() {
        return icon;
    }

    protected com.sun.lwuit.d.a_2 l() {
        int[] s = contentSize(paintStyle());
        return new com.sun.lwuit.d.a_2(s[0] + padW(), s[1] + padH());
    }

    /** paints the icon and the text inside the padding, aligned by the style */
    public void a(p g) {
        // Text is never cut or scrolled, because setTickerEnabled and setEndsWith3Points do
        // nothing in this stub. In LWUIT, a label too narrow for its text can tick it or end it
        // with three points.
        com.sun.lwuit.h.e_2 st = paintStyle();
        n font = font(st);
        q img = paintIcon();
        int tw = hasText() ? font.a(paintText()) : 0;
        int th = hasText() ? font.a() : 0;
        int iw = img != null ? img.c() : 0;
        int ih = img != null ? img.d() : 0;
        int[] size = contentSize(st);
        int left = x + st.f(1);
        int top = y + st.f(0);
        int w = width - padW();
        int h = height - padH();
        int align = st.getAlignment();
        int cx = left + (align == 4 ? (w - size[0]) / 2 : align == 3 ? w - size[0] : 0);
        int cy = top + (valign == 0 ? 0 : valign == 2 ? h - size[1] : (h - size[1]) / 2);
        int ix = cx;
        int iy = cy;
        int tx = cx;
        int ty = cy;
        boolean vertical = textPosition == 0 || textPosition == 2;
        if (textPosition == 4) {
            ix = cx + (size[0] - iw) / 2;
            iy = cy + (size[1] - ih) / 2;
            tx = cx + (size[0] - tw) / 2;
            ty = cy + (size[1] - th) / 2;
        } else if (vertical) {
            ix = cx + (size[0] - iw) / 2;
            tx = cx + (size[0] - tw) / 2;
            int g2 = img != null && tw > 0 ? gap : 0;
            if (textPosition == 0) {
                iy = cy + th + g2;
            } else {
                ty = cy + ih + g2;
            }
        } else {
            iy = cy + (size[1] - ih) / 2;
            ty = cy + (size[1] - th) / 2;
            int g2 = img != null && tw > 0 ? gap : 0;
            if (textPosition == 1) {
                ix = cx + tw + g2;
            } else {
                tx = cx + iw + g2;
            }
        }
        if (img != null) {
            g.a(img, ix, iy);
        }
        if (hasText()) {
            g.a(st.k());
            g.a(font);
            g.a(paintText(), tx, ty);
        }
    }

    /** the text as shown: its entry in UIManager's resource bundle, else the text itself */
    String paintText() {
        java.util.Hashtable bundle = com.sun.lwuit.h.f.a().c();
        Object shown = bundle != null && text != null ? bundle.get(text) : null;
        return shown != null ? (String) shown : text;
    }

    private boolean hasText() {
        return text != null && text.length() > 0;
    }

    /** width and height of icon and text together */
    int[] contentSize(com.sun.lwuit.h.e_2 st) {
        n font = font(st);
        q img = paintIcon();
        int tw = hasText() ? font.a(paintText()) : 0;
        int th = hasText() ? font.a() : 0;
        int iw = img != null ? img.c() : 0;
        int ih = img != null ? img.d() : 0;
        int g2 = img != null && tw > 0 ? gap : 0;
        if (textPosition == 4) {
            return new int[] {Math.max(tw, iw), Math.max(th, ih)};
        }
        if (textPosition == 0 || textPosition == 2) {
            return new int[] {Math.max(tw, iw), th + ih + g2};
        }
        return new int[] {tw + iw + g2, Math.max(th, ih)};
    }
}
