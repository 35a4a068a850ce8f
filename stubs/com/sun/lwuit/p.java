// Stand-in for LWUIT's Graphics (obfuscated com.sun.lwuit.p), handed on to an android.graphics.Canvas.
package com.sun.lwuit;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for LWUIT's Graphics (obfuscated com.sun.lwuit.p), handed on to an android.graphics
 * Canvas. Coordinates are those of the component's parent; the stand-in translates the origin.
 */
public class p {
    final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private int alpha = 255;
    private n font = l.defaultFont();
    int tx;
    int ty;

    p(Canvas canvas) {
        this.canvas = canvas;
    }

    /** setColor */
    public void a(int rgb) {
        color = rgb & 0xffffff;
    }

    /** setFont */
    public void a(n font) {
        this.font = font;
    }

    /** drawImage; an image wholly outside the canvas is left out (Robolectric fails on it) */
    public void a(q img, int x, int y) {
        if (img != null && tx + x < canvas.getWidth() && ty + y < canvas.getHeight() && tx + x + img.bitmap.getWidth() > 0
                && ty + y + img.bitmap.getHeight() > 0) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(img.bitmap, tx + x, ty + y, paint);
        }
    }

    /** drawString, (x, y) the top left corner */
    public void a(String text, int x, int y) {
        font.paint.setColor((alpha << 24) | color);
        canvas.drawText(text, tx + x, ty + y + font.ascent(), font.paint);
    }

    /** fillRect with an alpha */
    public void a(int x, int y, int w, int h, byte alpha) {
        fill(x, y, w, h, alpha & 0xff);
    }

    /** setAlpha */
    public void c(int alpha) {
        this.alpha = alpha & 0xff;
    }

    /** drawLine */
    public void c(int x1, int y1, int x2, int y2) {
        paint.setColor((alpha << 24) | color);
        canvas.drawLine(tx + x1, ty + y1, tx + x2, ty + y2, paint);
    }

    /** getColor */
    public int d() {
        return color;
    }

    /** fillRect */
    public void d(int x, int y, int w, int h) {
        fill(x, y, w, h, alpha);
    }

    /** getFont */
    public n e() {
        return font;
    }

    public n getFont() {
        return e();
    }

    public void drawImage(q img, int x, int y) {
        a(img, x, y);
    }

    public void drawString(String text, int x, int y) {
        a(text, x, y);
    }

    void fill(int x, int y, int w, int h, int a) {
        paint.setColor((a << 24) | color);
        canvas.drawRect(tx + x, ty + y, tx + x + w, ty + y + h, paint);
    }

    /** fillLinearGradient, vertical: the start colour at the top, the end colour at the bottom */
    void fillVerticalGradient(int start, int end, int x, int y, int w, int h, int a) {
        Paint gradient = new Paint(paint);
        // The gradient is always vertical and takes its alpha as an argument, unlike LWUIT's
        // fillLinearGradient, which takes a horizontal flag to choose between a left-to-right and
        // a top-to-bottom gradient.
        gradient.setShader(new android.graphics.LinearGradient(0, ty + y, 0, ty + y + h, (a << 24) | start, (a << 24) | end,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawRect(tx + x, ty + y, tx + x + w, ty + y + h, gradient);
    }

    void drawScaled(q img, int x, int y, int w, int h) {
        paint.setAlpha(alpha);
        canvas.drawBitmap(img.bitmap, null, new android.graphics.Rect(tx + x, ty + y, tx + x + w, ty + y + h), paint);
    }

    void clip(int x, int y, int w, int h) {
        canvas.clipRect(tx + x, ty + y, tx + x + w, ty + y + h);
    }
}
