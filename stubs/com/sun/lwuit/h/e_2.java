// Stand-in for LWUIT's Style (obfuscated com.sun.lwuit.h.e_2).
package com.sun.lwuit.h;

/**
 * Stand-in for LWUIT's Style (obfuscated com.sun.lwuit.h.e_2): colours, background, font, border,
 * margins, padding and alignment of a component. Sides are 0 top, 1 left, 2 bottom, 3 right; the
 * four-value setters take (top, bottom, left, right). The get* members are read by the stand-in's
 * own components.
 */
public class e_2 {
    private int fgColor;
    private int bgColor = 0xffffff;
    private int transparency;
    private byte bgType;
    private int gradientStart;
    private int gradientEnd;
    private com.sun.lwuit.n font;
    private a_2 border;
    private com.sun.lwuit.q bgImage;
    private final int[] margin = new int[4];
    private final int[] padding = new int[4];
    private int alignment = 1;
    private int decoration;

    /** setBgColor */
    public void a(int rgb) {
        // None of the setters here notify style listeners, unlike LWUIT's Style, whose setters
        // report each change.
        bgColor = rgb;
    }

    /** setBgType */
    public void a(byte type) {
        bgType = type;
    }

    /** setFont */
    public void a(com.sun.lwuit.n font) {
        this.font = font;
    }

    /** setBorder */
    public void a(a_2 border) {
        this.border = border;
    }

    /** setBgImage */
    public void a(com.sun.lwuit.q img) {
        bgImage = img;
    }

    /** takes every value of another style */
    public void a(e_2 s) {
        fgColor = s.fgColor;
        bgColor = s.bgColor;
        transparency = s.transparency;
        bgType = s.bgType;
        gradientStart = s.gradientStart;
        gradientEnd = s.gradientEnd;
        font = s.font;
        border = s.border;
        bgImage = s.bgImage;
        System.arraycopy(s.margin, 0, margin, 0, 4);
        System.arraycopy(s.padding, 0, padding, 0, 4);
        alignment = s.alignment;
        decoration = s.decoration;
    }

    /** setMargin(side, value) */
    public void a(int side, int value) {
        margin[side] = value;
    }

    /** setMargin(top, bottom, left, right) */
    public void a(int top, int bottom, int left, int right) {
        set(margin, top, bottom, left, right);
    }

    /** getBgColor */
    public int b() {
        return bgColor;
    }

    /** setAlignment */
    public void b(int align) {
        alignment = align;
    }

    /** setPadding(side, value) */
    public void b(int side, int value) {
        padding[side] = value;
    }

    /** setPadding(top, bottom, left, right) */
    public void b(int top, int bottom, int left, int right) {
        set(padding, top, bottom, left, right);
    }

    /** setFgColor */
    public void c(int rgb) {
        fgColor = rgb;
    }

    /** setTextDecoration */
    public void d(int decoration) {
        this.decoration = decoration;
    }

    /** setBgTransparency */
    public void e(int t) {
        // Out-of-range values wrap through the mask here, so 256 becomes 0 and -1 becomes 255;
        // LWUIT throws IllegalArgumentException outside 0 to 255.
        transparency = t & 0xff;
    }

    /** getPadding(side) */
    public int f(int side) {
        return padding[side];
    }

    /** getFgColor */
    public int k() {
        return fgColor;
    }

    /** getFont: the system font when none is set */
    public com.sun.lwuit.n l() {
        return font != null ? font : com.sun.lwuit.n.a(0, 0, 0);
    }

    public int getBgTransparency() {
        return transparency;
    }

    public byte getBgType() {
        return bgType;
    }

    /** setBackgroundGradientStartColor and setBackgroundGradientEndColor */
    public void setBgGradient(int start, int end) {
        gradientStart = start;
        gradientEnd = end;
    }

    public int getGradientStart() {
        return gradientStart;
    }

    public int getGradientEnd() {
        return gradientEnd;
    }

    public com.sun.lwuit.q getBgImage() {
        return bgImage;
    }

    public a_2 getBorder() {
        return border;
    }

    public int getMargin(int side) {
        return margin[side];
    }

    public int getAlignment() {
        return alignment;
    }

    private static void set(int[] sides, int top, int bottom, int left, int right) {
        sides[0] = top;
        sides[1] = left;
        sides[2] = bottom;
        sides[3] = right;
    }
}
