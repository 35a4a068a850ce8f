/*
 * One cached map tile that is also the listener of its own request. MapManager builds it with its
 * edges and URL. When the fetch ends, onRequestComplete turns a good response into the image and
 * always hands control back to MapManager.onTileDone.
 */
package com.jallarex.client.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sun.lwuit.q;
import com.jallarex.client.io.Request;
import com.jallarex.client.io.RequestListener;

/**
 * One map tile: its area and, once loaded, its image. Status and revision are free for the
 * caller (MapComponent keeps the tile's on-screen centre there).
 */
public final class Tile implements RequestListener {

    private final BoundingBox bounds;

    /** Where the image is fetched from. */
    final String url;

    private q image;

    private int status;

    private int revision;

    Tile(final BoundingBox bounds, final String url) {
        this.bounds = bounds;
        this.url = url;
    }

    public final BoundingBox getBounds() {
        return bounds;
    }

    /**
     * @return the image, or null until it has arrived.
     */
    public final q getImage() {
        return image;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(final int status) {
        this.status = status;
    }

    public final int getRevision() {
        return revision;
    }

    public final void setRevision(final int revision) {
        this.revision = revision;
    }

    /**
     * The tile request has ended: a PNG body becomes the image, then the engine goes on.
     */
    @Override
    public final void onRequestComplete(final Request request) {
        final byte[] body = request.getBody();
        // Requires no error, a body and a getPriority() of 200; otherwise image stays null.
        if (request.getError() == null && body != null && request.getPriority() == 200) {
            final Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            // decodeByteArray returns null for bytes it cannot decode, which also leaves image
            // null.
            if (bitmap != null) {
                final int w = bitmap.getWidth();
                final int h = bitmap.getHeight();
                final int[] rgb = new int[w * h];
                // Copies the pixels row by row with stride w, so a 256 x 256 bitmap fills 65536
                // ints, which are then handed to q.createImage.
                bitmap.getPixels(rgb, 0, w, 0, 0, w, h);
                image = q.createImage(rgb, w, h);
            }
        }
        // Runs on every outcome, so a failed tile still frees its request slot. Without it, two
        // failures would leave the queue stalled for good.
        MapManager.getInstance().onTileDone(this);
    }
}
