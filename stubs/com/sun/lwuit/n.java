// Stand-in for LWUIT's Font (obfuscated com.sun.lwuit.n).
package com.sun.lwuit;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for LWUIT's Font (obfuscated com.sun.lwuit.n): a system font handed on to an
 * android.graphics.Paint. Where the host measures no text (Robolectric's legacy graphics), the
 * sizes are estimated from the text size.
 */
public class n {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final boolean estimated;

    n(int face, int style, int size) {
        // MIDP sizes: 8 small, 0 medium, 16 large
        this.size = size == 8 ? 14 : size == 16 ? 22 : 17;
        paint.setTextSize(this.size);
        // Only the bold bit and the monospace face reach the Paint here; italic and underlined
        // styles, which LWUIT fonts render, are dropped.
        paint.setTypeface(Typeface.create(face == 32 ? Typeface.MONOSPACE : Typeface.DEFAULT,
                (style & 1) != 0 ? Typeface.BOLD : Typeface.NORMAL));
        estimated = paint.getFontMetricsInt(null) <= 0 || paint.measureText("MMMMMMMMMM") < this.size * 2;
    }

    /** createSystemFont(face, style, size) */
    public static n a(int face, int style, int size) {
        return new n(face, style, size);
    }

    /** getHeight */
    public int a() {
        return estimated ? size * 5 / 4 : paint.getFontMetricsInt(null);
    }

    /** stringWidth */
    public int a(String text) {
        return estimated ? text.length() * size * 11 / 20 : (int) Math.ceil(paint.measureText(text));
    }

    public int getHeight() {
        return a();
    }

    public int stringWidth(String text) {
        return a(text);
    }

    /** distance from the top of a line to its baseline */
    int ascent() {
        return estimated ? size : -paint.getFontMetricsInt().ascent;
    }
}
