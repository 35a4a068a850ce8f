// Stand-in for LWUIT's CheckBox (obfuscated com.sun.lwuit.c_2).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's CheckBox (obfuscated com.sun.lwuit.c_2): a button that toggles when
 * pressed and draws a box with its state before the text.
 */
public class c_2 extends a_2 {
    private boolean selected;

    public c_2(String text) {
        super("CheckBox", text);
    }

    /** setSelected */
    public void a(boolean selected) {
        this.selected = selected;
        ag();
    }

    /** isSelected */
    public boolean p() {
        return selected;
    }

    void fire() {
        if (enabled) {
            selected = !selected;
        }
        super.fire();
    }

    protected com.sun.lwuit.d.a_2 l() {
        com.sun.lwuit.d.a_2 d = super.l();
        int box = box();
        return new com.sun.lwuit.d.a_2(d.a() + box + gap, Math.max(d.b(), box + padH()));
    }

    /**
     * The box and its mark are drawn here with plain lines and a filled square; LWUIT's CheckBox
     * leaves that painting to the look and feel.
     */
    public void a(p g) {
        int box = box();
        int bx = x + style.f(1);
        int by = y + (height - box) / 2;
        g.a(paintStyle().k());
        g.c(bx, by, bx + box, by);
        g.c(bx, by + box, bx + box, by + box);
        g.c(bx, by, bx, by + box);
        g.c(bx + box, by, bx + box, by + box);
        if (selected) {
            g.d(bx + 3, by + 3, box - 5, box - 5);
        }
        int shift = box + gap;
        x += shift;
        width -= shift;
        super.a(g);
        x -= shift;
        width += shift;
    }

    private int box() {
        return font(paintStyle()).a() * 3 / 4;
    }
}
