/*
 * Checks map geometry against two nearby city-centre points: TileMath's metres per pixel and
 * screen offset at zoom 16, and the zoom and centre that MapManager.fitZoom picks for a 240 by 240
 * area.
 */
package com.jallarex.client.tiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Where the map draws a point and which tiles it asks for. */
public class TileMathTest
{
    @Test
    public void pointNorthEastOfTheCentreIsDrawnUpAndRightByItsDistance()
    {
        // Frauenkirche seen from Marienplatz: 140 m west and 133 m north, at 1.6 m a pixel (zoom 16)
        double metres = TileMath.getTileDimensions(48.137392, 11.575445, 16)[0];
        // The arguments are the screen centre (200, 100), the map centre, the point and the zoom.
        // At 1.6 m a pixel the point should land near (200 − 133/1.6, 100 − 140/1.6) ≈ (117, 12),
        // within 3 pixels on each axis.
        int[] at = TileMath.latLonOffsetToPixel(200, 100, 48.137392, 11.575445, 48.138629, 11.573625, 16);
        assertEquals(1.6, metres, 0.05);
        assertEquals(200 - 133 / metres, at[0], 3);
        assertEquals(100 - 140 / metres, at[1], 3);
    }

    @Test
    public void fitZoomIsTheHighestLevelThatHoldsAllPoints()
    {
        java.util.Vector points = new java.util.Vector();
        points.addElement(point(48.137392, 11.575445));
        points.addElement(point(48.135008, 11.581846));
        Coordinate centre = new Coordinate(0, 0);
        // fitZoom fills in centre, and the expected value is the two points' midpoint: (48.137392
        // + 48.135008) / 2 = 48.1362 and (11.575445 + 11.581846) / 2 ≈ 11.5786.
        int zoom = MapManager.fitZoom(points, 240, 240, centre);
        // the two points are 476 m apart east-west: 1.6 m a pixel (16) needs 298 px, 3.2 m (15) 149 px
        assertEquals(15, zoom);
        assertArrayEquals(new double[] {48.1362, 11.5786}, new double[] {centre.getLatitudeY(), centre.getLongitudeX()}, 1e-4);
    }

    private static GeoPoint point(double latitude, double longitude)
    {
        // Narrowing to float costs under 4e-6 degrees at these values, far inside the 1e-4
        // tolerance.
        return new GeoPoint()
        {
            public float latitude()
            {
                return (float) latitude;
            }

            public float longitude()
            {
                return (float) longitude;
            }
        };
    }
}
