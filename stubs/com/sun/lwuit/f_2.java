// Stand-in for LWUIT's Component (obfuscated com.sun.lwuit.f_2).
package com.sun.lwuit;

import com.sun.lwuit.events.FocusListener;

import java.util.Vector;

/**
 * Stand-in for LWUIT's Component (obfuscated com.sun.lwuit.f_2): bounds (x, y relative to the
 * parent; R()/S() on the screen), parent, styles from the theme by UIID, preferred size, focus,
 * painting and the key and pointer hooks. Pointer coordinates are screen coordinates.
 */
public class f_2 implements com.sun.lwuit.a.a_2 {
    int x;
    int y;
    int width;
    int height;
    h_2 parent;
    com.sun.lwuit.h.e_2 style;
    com.sun.lwuit.h.e_2 selectedStyle;
    com.sun.lwuit.h.e_2 pressedStyle;
    com.sun.lwuit.h.e_2 disabledStyle;
    private com.sun.lwuit.d.a_2 preferredSize;
    boolean focusable;
    boolean focused;
    boolean enabled = true;
    boolean initialized;
    /** left out of layout, painting and pointer search */
    boolean hidden;
    int gap = 2;
    private Vector focusListeners;

    public f_2() {
        this("Component");
    }

    f_2(String uiid) {
        setUIID(uiid);
    }

    final void setUIID(String id) {
        com.sun.lwuit.h.f m = com.sun.lwuit.h.f.a();
        style = m.a(id);
        selectedStyle = m.a(id + ".sel#");
        pressedStyle = m.a(id + ".press#");
        disabledStyle = m.a(id + ".dis#");
    }

    /** the unselected style */
    public com.sun.lwuit.h.e_2 am() {
        return style;
    }

    /** the selected (focused) style */
    public com.sun.lwuit.h.e_2 an() {
        return selectedStyle;
    }

    /** the current style */
    public com.sun.lwuit.h.e_2 ak() {
        return focused ? selectedStyle : style;
    }

    /** setUIID: takes the UIID's styles from the theme */
    public void a(String id) {
        setUIID(id);
        ag();
    }

    /** setPreferredSize */
    public void a(com.sun.lwuit.d.a_2 size) {
        preferredSize = size;
    }

    /** paint the content; the background and border are painted around it */
    public void a(p g) {
    }

    /** setLabelForComponent */
    public void a(s label) {
    }

    /** addFocusListener */
    public void a(FocusListener l) {
        if (focusListeners == null) {
            focusListeners = new Vector();
        }
        focusListeners.addElement(l);
    }

    /** keyPressed */
    public void a(int keyCode) {
    }

    /** keyReleased */
    public void b(int keyCode) {
    }

    /** keyRepeated */
    public void c(int keyCode) {
    }

    /** pointerPressed */
    public void b(int x, int y) {
    }

    /** pointerReleased */
    public void c(int x, int y) {
    }

    /** pointerDragged: scrolls the nearest scrollable container */
    public void d(int x, int y) {
        o f = af();
        if (f != null) {
            f.dragScroll(this, x, y);
        }
    }

    /** pointerPressed with several points */
    public void a(int[] x, int[] y) {
        b(x[0], y[0]);
    }

    /** pointerReleased with several points */
    public void b(int[] x, int[] y) {
        c(x[0], y[0]);
    }

    /** pointerDragged with several points */
    public void d(int[] x, int[] y) {
        d(x[0], y[0]);
    }

    /** setEnabled */
    public void b(boolean enabled) {
        this.enabled = enabled;
        ag();
    }

    /** setFocusable */
    public void c(boolean focusable) {
        this.focusable = focusable;
    }

    /** setFocus */
    public void f(boolean focus) {
        focused = focus;
    }

    /** setSelectedStyle */
    public void b(com.sun.lwuit.h.e_2 s) {
        selectedStyle = s;
    }

    /** an int setter whose meaning depends on the kind of component */
    public void e(int value) {
    }

    /** setGap */
    public void p(int gap) {
        this.gap = gap;
    }

    /** requestFocus */
    public void ap() {
        o f = af();
        if (f != null) {
            f.setFocused(this);
        } else {
            // With no form above it, the component is just marked focused here, and no focus
            // listener hears of it; LWUIT's requestFocus does nothing until the component is on a
            // form.
            focused = true;
        }
    }

    /** repaint */
    public void ag() {
        l.b().repaint();
    }

    /** getComponentForm */
    public o af() {
        f_2 c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c instanceof o ? (o) c : null;
    }

    /** getParent */
    public h_2 H() {
        return parent;
    }

    /** getX */
    public int t() {
        return x;
    }

    /** getY */
    public int u() {
        return y;
    }

    /** getWidth */
    public int y() {
        return width;
    }

    /** getHeight */
    public int z() {
        return height;
    }

    /** getAbsoluteX */
    public int R() {
        return parent == null ? x : parent.R() - parent.scrollX + x;
    }

    /** getAbsoluteY */
    public int S() {
        return parent == null ? y : parent.S() - parent.scrollY + y;
    }

    /** isScrollableX */
    public boolean U() {
        return false;
    }

    /** isScrollableY */
    public boolean V() {
        return false;
    }

    /** getPreferredSize */
    public com.sun.lwuit.d.a_2 A() {
        // The size is computed anew on every call; LWUIT keeps the calculated size until the
        // component is marked to recalculate it.
        return preferredSize != null ? preferredSize : l();
    }

    /** animate */
    public boolean at() {
        return false;
    }

    /** initComponent: called once the component is on a form that was shown */
    protected void aA() {
    }

    /** calcPreferredSize */
    protected com.sun.lwuit.d.a_2 l() {
        return new com.sun.lwuit.d.a_2(padW(), padH());
    }

    /** fireClicked */
    protected void i() {
    }

    /** isSelectableInteraction */
    protected boolean j() {
        return false;
    }

    final int padW() {
        return style.f(1) + style.f(3);
    }

    final int padH() {
        return style.f(0) + style.f(2);
    }

    /** the style to paint with */
    com.sun.lwuit.h.e_2 paintStyle() {
        if (!enabled) {
            return disabledStyle;
        }
        return focused ? selectedStyle : style;
    }

    /** background, content, border; g's origin is the parent's */
    void paintComponent(p g) {
        com.sun.lwuit.h.e_2 s = paintStyle();
        int t = s.getBgTransparency();
        if (t > 0 && s.getBgType() == 6) {
            g.fillVerticalGradient(s.getGradientStart(), s.getGradientEnd(), x, y, width, height, t);
        } else if (t > 0) {
            g.a(s.b());
            g.a(x, y, width, height, (byte) t);
        }
        q img = s.getBgImage();
        if (img != null) {
            if (s.getBgType() == 1) {
                g.drawScaled(img, x, y, width, height);
            } else {
                // Every background type but the scaled one draws the image once at the component's
                // top-left corner here, while LWUIT tiles or aligns it as the type says.
                g.a(img, x, y);
            }
        }
        g.a(s.k());
        g.a(font(s));
        a(g);
        com.sun.lwuit.h.a_2 b = s.getBorder();
        if (b != null) {
            b.b(g, this);
        }
    }

    static n font(com.sun.lwuit.h.e_2 s) {
        return s.l() != null ? s.l() : l.defaultFont();
    }

    /** the component under a screen point, or null */
    f_2 componentAt(int ax, int ay) {
        int rx = R();
        int ry = S();
        return !hidden && ax >= rx && ay >= ry && ax < rx + width && ay < ry + height ? this : null;
    }

    /** tells the focus listeners */
    void focusChanged(boolean gained) {
        f(gained);
        if (focusListeners != null) {
            Object[] all = focusListeners.toArray();
            for (int i = 0; i < all.length; i++) {
                if (gained) {
                    ((FocusListener) all[i]).a(this);
                } else {
                    ((FocusListener) all[i]).b(this);
                }
            }
        }
        ag();
    }

    /** calls aA() once on this component and, for containers, on their children */
    void initTree() {
        if (!initialized) {
            initialized = true;
            aA();
        }
    }
}
