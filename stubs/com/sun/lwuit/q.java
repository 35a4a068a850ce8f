// Stand-in for LWUIT's Image (obfuscated com.sun.lwuit.q), handed on to an android.graphics.Bitmap.
package com.sun.lwuit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for LWUIT's Image (obfuscated com.sun.lwuit.q), handed on to an android.graphics.Bitmap.
 * Real-name members (getWidth, rotate, ...) are kept beside the obfuscated ones for the files that
 * call them.
 */
public class q {
    final Bitmap bitmap;

    q(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** createImage(path): a PNG from the class path, the path taken from its root */
    public static q a(String path) throws IOException {
        InputStream in = q.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
        if (in == null) {
            throw new IOException(path + " not found");
        }
        return createImage(in);
    }

    /** createImage(stream): a PNG read from the stream, which is closed (the HTML component's images) */
    public static q createImage(InputStream in) throws IOException {
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) {
                throw new IOException("no image");
            }
            return new q(b);
        } finally {
            in.close();
        }
    }

    /** createImage(width, height, fillColor) */
    public static q a(int width, int height, int fillColor) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff000000 | fillColor);
        return new q(b);
    }

    public static q createImage(int[] argb, int width, int height) {
        return new q(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
    }

    /** rotate(degrees) */
    public q a(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return new q(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public q rotate(int degrees) {
        return a(degrees);
    }

    /** getWidth */
    public int c() {
        return bitmap.getWidth();
    }

    /** getHeight */
    public int d() {
        return bitmap.getHeight();
    }

    public int getWidth() {
        return c();
    }

    public int getHeight() {
        return d();
    }

    public q scaledWidth(int width) {
        return scaled(width, Math.max(1, d() * width / c()));
    }

    public q scaledHeight(int height) {
        return scaled(Math.max(1, c() * height / d()), height);
    }

    public int[] getRGB() {
        int[] argb = new int[c() * d()];
        bitmap.getPixels(argb, 0, c(), 0, 0, c(), d());
        return argb;
    }

    q scaled(int width, int height) {
        // This scaled method is package-private in this stub, while LWUIT's Image.scaled(width,
        // height) is public.
        return new q(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
