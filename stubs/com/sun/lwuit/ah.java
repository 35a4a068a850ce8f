// Stand-in for LWUIT's TextArea (obfuscated com.sun.lwuit.ah).
package com.sun.lwuit;

import java.util.Vector;

/**
 * Stand-in for LWUIT's TextArea (obfuscated com.sun.lwuit.ah): text wrapped into rows. While
 * editable and focused it takes typed characters (key 8 deletes the last one).
 */
public class ah extends f_2 {
    private String text;
    private final int rows;
    private final int columns;
    private boolean editable = true;
    private int maxSize = 124;
    private int constraint;

    public ah() {
        this("", 1, 1);
    }

    public ah(String text) {
        this(text, 1, 1);
    }

    public ah(int rows, int columns) {
        this("", rows, columns);
    }

    public ah(String text, int rows, int columns) {
        this("TextArea", text, rows, columns);
    }

    ah(String uiid, String text, int rows, int columns) {
        super(uiid);
        this.text = text;
        this.rows = rows;
        this.columns = columns;
        focusable = true;
    }

    /** setText */
    public void e(String text) {
        this.text = text;
        ag();
    }

    /** setEditable */
    public void a(boolean editable) {
        this.editable = editable;
    }

    /** getText */
    public String g() {
        return text;
    }

    /** a boolean setter */
    public void g(boolean b) {
    }

    /** isEditable */
    public boolean h() {
        return editable;
    }

    /** a boolean setter */
    public void j(boolean b) {
    }

    /** setConstraint (0x10000 password) */
    public void d(int constraint) {
        this.constraint = constraint;
    }

    /** setMaxSize */
    public void e(int maxSize) {
        this.maxSize = maxSize;
    }

    /** an int setter */
    public void q(int value) {
    }

    /** an int setter */
    public void r(int value) {
    }

    public void aM() {
    }

    public void aN() {
    }

    public void aQ() {
    }

    public void aS() {
    }

    /**
     * Typed characters go straight into the text here; LWUIT's TextArea hands editing to the
     * platform's native text editor instead.
     */
    public void a(int keyCode) {
        if (!editable || !enabled) {
            return;
        }
        String t = text == null ? "" : text;
        if (keyCode == 8 || keyCode == -8) {
            if (t.length() > 0) {
                e(t.substring(0, t.length() - 1));
            }
        } else if (keyCode >= 32 && t.length() < maxSize) {
            e(t + (char) keyCode);
        }
    }

    protected com.sun.lwuit.d.a_2 l() {
        n font = font(paintStyle());
        int w = width > 0 ? width : columns * font.a("W") + padW();
        int lines = Math.max(rows, lines(font, w - padW()).size());
        return new com.sun.lwuit.d.a_2(columns * font.a("W") + padW(), lines * font.a() + padH());
    }

    public void a(p g) {
        com.sun.lwuit.h.e_2 st = paintStyle();
        n font = font(st);
        int w = width - padW();
        Vector v = lines(font, w);
        g.a(st.k());
        g.a(font);
        int ty = y + st.f(0);
        int align = st.getAlignment();
        for (int i = 0; i < v.size(); i++) {
            String line = (String) v.elementAt(i);
            int lw = font.a(line);
            int tx = x + st.f(1) + (align == 4 ? (w - lw) / 2 : align == 3 ? w - lw : 0);
            g.a(line, tx, ty);
            ty += font.a();
        }
    }

    /** the text broken into lines that fit the width */
    private Vector lines(n font, int w) {
        Vector v = new Vector();
        String t = text == null ? "" : text;
        if ((constraint & 0x10000) != 0) {
            t = t.replaceAll(".", "*");
        }
        String[] paragraphs = t.split("\n", -1);
        for (int i = 0; i < paragraphs.length; i++) {
            String line = "";
            String[] words = paragraphs[i].split(" ", -1);
            for (int j = 0; j < words.length; j++) {
                String next = line.length() == 0 && j == 0 ? words[j] : line + " " + words[j];
                if (line.length() > 0 && font.a(next) > w) {
                    v.addElement(line);
                    line = words[j];
                } else {
                    line = next;
                }
            }
            v.addElement(line);
        }
        return v;
    }
}
