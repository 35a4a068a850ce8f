/*
 * Converts between degrees and world pixels at a zoom level, and derives tile indices, screen
 * offsets and metres per pixel from them. MapManager uses the package-private conversions for
 * fitting, panning and tile edges.
 */
package com.jallarex.client.tiles;

import com.jallarex.client.config.Configuration;

import java.util.Vector;

/**
 * Slippy-map (spherical Mercator) maths. Tiles are Configuration.bufferSize pixels square; at zoom
 * z the world is 2^z tiles wide, numbered from the north-west corner.
 */
public final class TileMath {

    /** Earth's equator length in metres. */
    private static final double EQUATOR = 40075016.686;

    /**
     * 1 << zoom is an int, so zoom must stay between 0 and 30.
     */
    static double worldSize(final int zoom) {
        return (double) Configuration.bufferSize * (1 << zoom);
    }

    static double toPixelX(final double lon, final int zoom) {
        return (lon + 180.0) / 360.0 * worldSize(zoom);
    }

    static double toPixelY(final double lat, final int zoom) {
        final double r = Math.toRadians(lat);
        // The equator maps to half the world height, and y falls toward the north, reaching 0 near
        // latitude 85.05. The poles have no finite y.
        return (1.0 - Math.log(Math.tan(r) + 1.0 / Math.cos(r)) / Math.PI) / 2.0 * worldSize(zoom);
    }

    static double toLongitude(final double x, final int zoom) {
        return x / worldSize(zoom) * 360.0 - 180.0;
    }

    static double toLatitude(final double y, final int zoom) {
        // This is the inverse of toPixelY: y 0 gives about 85.05 degrees, and half the world size
        // gives 0.
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize(zoom)))));
    }

    /**
     * @return {column, row} of the tile holding the point.
     */
    public static int[] latLonToTile(final double lat, final double lon, final int zoom) {
        // At zoom 1 the point (0, 0) lies at pixel (worldSize/2, worldSize/2), which is column 1,
        // row 1 for any tile size. floor keeps negative pixels in negative tiles.
        return new int[] {
                (int) Math.floor(toPixelX(lon, zoom) / Configuration.bufferSize),
                (int) Math.floor(toPixelY(lat, zoom) / Configuration.bufferSize)
        };
    }

    /**
     * @return {y, x} screen pixel of the point, when the centre point is drawn at (cx, cy).
     */
    public static int[] latLonOffsetToPixel(final int cy, final int cx, final double centerLat, final double centerLon,
            final double lat, final double lon, final int zoom) {
        // Differences are taken in unrounded world pixels and rounded once at the end.
        return new int[] {
                cy + (int) Math.round(toPixelY(lat, zoom) - toPixelY(centerLat, zoom)),
                cx + (int) Math.round(toPixelX(lon, zoom) - toPixelX(centerLon, zoom))
        };
    }

    /**
     * @return metres per pixel at the point, {north-south, east-west} (equal in Mercator).
     */
    public static double[] getTileDimensions(final double lat, final double lon, final int zoom) {
        // One pixel's ground size is the equator length times cos(lat) divided by the world width,
        // so it is halved at latitude 60. lon is not used.
        final double m = EQUATOR * Math.cos(Math.toRadians(lat)) / worldSize(zoom);
        return new double[] { m, m };
    }

    public static Vector sortByLongitude(final Vector points) {
        return sort(points, false);
    }

    public static Vector sortByLatitude(final Vector points) {
        return sort(points, true);
    }

    /**
     * Returns a new vector of the same GeoPoints in ascending order.
     */
    private static Vector sort(final Vector points, final boolean byLatitude) {
        final Vector sorted = new Vector(points.size());
        for (int i = 0; i < points.size(); i++) {
            final GeoPoint p = (GeoPoint) points.elementAt(i);
            final float v = byLatitude ? p.latitude() : p.longitude();
            // This is an insertion sort from the back: an element goes after all elements with an
            // equal key, so equal points keep their input order. The input vector is not changed,
            // and the time grows with the square of the size.
            int at = sorted.size();
            while (at > 0) {
                final GeoPoint q = (GeoPoint) sorted.elementAt(at - 1);
                if ((byLatitude ? q.latitude() : q.longitude()) <= v) {
                    break;
                }
                at--;
            }
            sorted.insertElementAt(p, at);
        }
        return sorted;
    }
}
