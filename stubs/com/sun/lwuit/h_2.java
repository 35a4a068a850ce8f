// Stand-in for LWUIT's Container (obfuscated com.sun.lwuit.h_2).
package com.sun.lwuit;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for LWUIT's Container (obfuscated com.sun.lwuit.h_2): children placed by a Border, Box,
 * Flow or Grid layout in their plainest form, and scrolling along Y for scrollable containers.
 */
public class h_2 extends f_2 {
    final Vector children = new Vector();
    private final Hashtable constraints = new Hashtable();
    private com.sun.lwuit.f.e_2 layout;
    boolean scrollableX;
    boolean scrollableY;
    int scrollX;
    int scrollY;
    private int contentHeight;

    public h_2() {
        this(new com.sun.lwuit.f.c_2());
    }

    public h_2(com.sun.lwuit.f.e_2 layout) {
        this("Container", layout);
    }

    h_2(String uiid, com.sun.lwuit.f.e_2 layout) {
        super(uiid);
        this.layout = layout;
    }

    /** setLayout */
    public void a(com.sun.lwuit.f.e_2 layout) {
        this.layout = layout;
        ag();
    }

    /** addComponent(constraint, component) */
    public void a(Object constraint, f_2 c) {
        insert(children.size(), c);
        if (constraint != null) {
            constraints.put(c, constraint);
        }
    }

    /** addComponent(index, component) */
    public void a(int index, f_2 c) {
        insert(index, c);
    }

    /** addComponent */
    public void f(f_2 c) {
        insert(children.size(), c);
    }

    /** removeComponent */
    public void g(f_2 c) {
        if (children.removeElement(c)) {
            constraints.remove(c);
            o f = af();
            c.parent = null;
            if (f != null) {
                f.removed(c);
            }
            ag();
        }
    }

    /** contains, at any depth */
    public boolean i(f_2 c) {
        for (f_2 p = c; p != null; p = p.parent) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    /** getComponentAt */
    public f_2 d(int index) {
        return (f_2) children.elementAt(index);
    }

    /** getComponentCount */
    public int aO() {
        return children.size();
    }

    /** isEnabled */
    public boolean aG() {
        return enabled;
    }

    /** removeAll */
    public void s() {
        Object[] all = children.toArray();
        for (int i = 0; i < all.length; i++) {
            g((f_2) all[i]);
        }
    }

    /** setScrollableX */
    public void n(boolean b) {
        scrollableX = b;
    }

    /** setScrollableY */
    public void o(boolean b) {
        scrollableY = b;
        if (!b) {
            scrollY = 0;
        }
    }

    /** setScrollable */
    public void p(boolean b) {
        n(b);
        o(b);
    }

    public boolean U() {
        // Horizontal scrolling is never reported, even after setScrollableX(true); LWUIT reports
        // it when the content is wider than the container.
        return false;
    }

    public boolean V() {
        return scrollableY && contentHeight > height;
    }

    /** paints the children */
    public void a(p g) {
        Object[] all = children.toArray();
        g.canvas.save();
        g.clip(x, y, width, height);
        int dx = x - scrollX;
        int dy = y - scrollY;
        g.tx += dx;
        g.ty += dy;
        for (int i = 0; i < all.length; i++) {
            f_2 c = (f_2) all[i];
            if (!c.hidden) {
                c.paintComponent(g);
            }
        }
        g.tx -= dx;
        g.ty -= dy;
        g.canvas.restore();
    }

    protected com.sun.lwuit.d.a_2 l() {
        Object[] all = visible();
        int w = 0;
        int h = 0;
        if (layout instanceof com.sun.lwuit.f.a_2) {
            int[] n = pref(byConstraint("North"));
            int[] so = pref(byConstraint("South"));
            int[] we = pref(byConstraint("West"));
            int[] e = pref(byConstraint("East"));
            int[] c = pref(byConstraint("Center"));
            w = Math.max(Math.max(n[0], so[0]), we[0] + c[0] + e[0]);
            h = n[1] + so[1] + Math.max(c[1], Math.max(we[1], e[1]));
        } else if (layout instanceof com.sun.lwuit.f.d_2) {
            int cols = cols();
            int rows = rows(all.length, cols);
            for (int i = 0; i < all.length; i++) {
                int[] s = pref((f_2) all[i]);
                w = Math.max(w, s[0]);
                h = Math.max(h, s[1]);
            }
            w *= cols;
            h *= rows;
        } else if (layout instanceof com.sun.lwuit.f.c_2) {
            int avail = width > 0 ? width - padW() : Integer.MAX_VALUE;
            int rowW = 0;
            int rowH = 0;
            for (int i = 0; i < all.length; i++) {
                int[] s = pref((f_2) all[i]);
                if (rowW > 0 && rowW + s[0] > avail) {
                    h += rowH;
                    rowW = 0;
                    rowH = 0;
                }
                rowW += s[0];
                rowH = Math.max(rowH, s[1]);
                w = Math.max(w, rowW);
            }
            h += rowH;
        } else {
            boolean xAxis = layout instanceof com.sun.lwuit.f.b_2 && ((com.sun.lwuit.f.b_2) layout).getAxis() == 1;
            for (int i = 0; i < all.length; i++) {
                int[] s = pref((f_2) all[i]);
                if (xAxis) {
                    w += s[0];
                    h = Math.max(h, s[1]);
                } else {
                    w = Math.max(w, s[0]);
                    h += s[1];
                }
            }
        }
        return new com.sun.lwuit.d.a_2(w + padW(), h + padH());
    }

    /** places the children inside the padding, then lays out child containers */
    void layoutContainer() {
        Object[] all = visible();
        int left = style.f(1);
        int top = style.f(0);
        int w = Math.max(0, width - padW());
        int h = Math.max(0, height - padH());
        int used = 0;
        if (layout instanceof com.sun.lwuit.f.a_2) {
            f_2 n = byConstraint("North");
            f_2 so = byConstraint("South");
            f_2 we = byConstraint("West");
            f_2 e = byConstraint("East");
            int nh = Math.min(h, pref(n)[1]);
            int sh = Math.min(h - nh, pref(so)[1]);
            int ww = Math.min(w, pref(we)[0]);
            int ew = Math.min(w - ww, pref(e)[0]);
            place(n, left, top, w, nh);
            place(so, left, top + h - sh, w, sh);
            place(we, left, top + nh, ww, h - nh - sh);
            place(e, left + w - ew, top + nh, ew, h - nh - sh);
            for (int i = 0; i < all.length; i++) {
                f_2 c = (f_2) all[i];
                if (c != n && c != so && c != we && c != e) {
                    place(c, left + ww, top + nh, w - ww - ew, h - nh - sh);
                }
            }
            used = h;
        } else if (layout instanceof com.sun.lwuit.f.d_2) {
            int cols = cols();
            int rows = rows(all.length, cols);
            int cellH = 0;
            for (int i = 0; i < all.length; i++) {
                cellH = Math.max(cellH, pref((f_2) all[i])[1]);
            }
            if (!scrollableY || cellH * rows < h) {
                cellH = rows > 0 ? h / rows : 0;
            }
            int cellW = w / cols;
            for (int i = 0; i < all.length; i++) {
                place((f_2) all[i], left + (i % cols) * cellW, top + (i / cols) * cellH, cellW, cellH);
            }
            used = rows * cellH;
        } else if (layout instanceof com.sun.lwuit.f.c_2) {
            int align = ((com.sun.lwuit.f.c_2) layout).getAlign();
            int start = 0;
            int rowW = 0;
            int rowH = 0;
            int rowY = top;
            for (int i = 0; i <= all.length; i++) {
                int[] s = i < all.length ? pref((f_2) all[i]) : null;
                if (s == null || (rowW > 0 && rowW + s[0] > w)) {
                    int cx = left + (align == 4 ? (w - rowW) / 2 : align == 3 ? w - rowW : 0);
                    for (int j = start; j < i; j++) {
                        int[] sj = pref((f_2) all[j]);
                        place((f_2) all[j], cx, rowY, Math.min(sj[0], w), rowH);
                        cx += sj[0];
                    }
                    rowY += rowH;
                    start = i;
                    rowW = 0;
                    rowH = 0;
                }
                if (s != null) {
                    rowW += s[0];
                    rowH = Math.max(rowH, s[1]);
                }
            }
            used = rowY - top;
        } else {
            boolean xAxis = layout instanceof com.sun.lwuit.f.b_2 && ((com.sun.lwuit.f.b_2) layout).getAxis() == 1;
            int pos = 0;
            for (int i = 0; i < all.length; i++) {
                f_2 c = (f_2) all[i];
                int[] s = pref(c);
                if (xAxis) {
                    place(c, left + pos, top, s[0], h);
                    pos += s[0];
                } else {
                    place(c, left, top + pos, w, s[1]);
                    pos += s[1];
                }
            }
            used = xAxis ? h : pos;
        }
        contentHeight = used + padH();
        scrollY = scrollableY ? Math.max(0, Math.min(scrollY, contentHeight - height)) : 0;
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof h_2) {
                ((h_2) all[i]).layoutContainer();
            }
        }
    }

    f_2 componentAt(int ax, int ay) {
        if (super.componentAt(ax, ay) == null) {
            return null;
        }
        Object[] all = children.toArray();
        for (int i = all.length - 1; i >= 0; i--) {
            f_2 found = ((f_2) all[i]).componentAt(ax, ay);
            if (found != null) {
                // as LWUIT: a focusable container takes the point for the plain components in it;
                // tabs hand it on to their content
                return ((f_2) all[i]).focusable && !(all[i] instanceof ad) && !found.focusable && !(found instanceof h_2) ? (f_2) all[i] : found;
            }
        }
        return this;
    }

    void initTree() {
        super.initTree();
        Object[] all = children.toArray();
        for (int i = 0; i < all.length; i++) {
            ((f_2) all[i]).initTree();
        }
    }

    /** scrolls by dy when scrollable; false when there is nothing to scroll */
    boolean scrollBy(int dy) {
        if (!V()) {
            return false;
        }
        scrollY = Math.max(0, Math.min(scrollY + dy, contentHeight - height));
        return true;
    }

    private void insert(int index, f_2 c) {
        // A component that already has a parent is moved from it here; LWUIT throws
        // IllegalArgumentException for it instead.
        if (c.parent != null) {
            c.parent.g(c);
        }
        c.parent = this;
        children.insertElementAt(c, index);
        o f = af();
        if (f != null && f.shown) {
            c.initTree();
        }
        ag();
    }

    private Object[] visible() {
        Vector v = new Vector();
        Object[] all = children.toArray();
        for (int i = 0; i < all.length; i++) {
            if (!((f_2) all[i]).hidden) {
                v.addElement(all[i]);
            }
        }
        return v.toArray();
    }

    private f_2 byConstraint(String name) {
        Object[] all = children.toArray();
        for (int i = 0; i < all.length; i++) {
            if (name.equals(constraints.get(all[i])) && !((f_2) all[i]).hidden) {
                return (f_2) all[i];
            }
        }
        return null;
    }

    private int cols() {
        return Math.max(1, ((com.sun.lwuit.f.d_2) layout).getColumns());
    }

    private int rows(int count, int cols) {
        return Math.max(((com.sun.lwuit.f.d_2) layout).getRows(), (count + cols - 1) / cols);
    }

    /** preferred width and height including margins; 0, 0 for none */
    private static int[] pref(f_2 c) {
        if (c == null) {
            return new int[2];
        }
        com.sun.lwuit.d.a_2 d = c.A();
        com.sun.lwuit.h.e_2 s = c.style;
        return new int[] {d.a() + s.getMargin(1) + s.getMargin(3), d.b() + s.getMargin(0) + s.getMargin(2)};
    }

    private static void place(f_2 c, int x, int y, int w, int h) {
        if (c != null) {
            com.sun.lwuit.h.e_2 s = c.style;
            c.x = x + s.getMargin(1);
            c.y = y + s.getMargin(0);
            c.width = Math.max(0, w - s.getMargin(1) - s.getMargin(3));
            c.height = Math.max(0, h - s.getMargin(0) - s.getMargin(2));
        }
    }
}
