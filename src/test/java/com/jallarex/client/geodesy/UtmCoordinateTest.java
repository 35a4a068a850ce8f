/*
 * Converts one northern and one southern fix to UTM and back. It checks the zone, hemisphere,
 * easting and northing to within a metre, and the round trip to within 1e-6 degrees.
 */
package com.jallarex.client.geodesy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The UTM conversion that every GPS fix goes through. Its callers (GpsManager, ZoomLevelHelper)
 * hand in the longitude first and read it back from the latitude slot.
 */
public class UtmCoordinateTest
{
    @Test
    public void northernFixGivesItsZoneEastingAndNorthingAndBack()
    {
        LatLonCoordinate fix = new LatLonCoordinate();
        // Zone 32 follows from the first argument: floor((8.5417 + 180) / 6) + 1 = 31 + 1 = 32.
        fix.setLatLonDegrees(8.5417, 47.3769, 0);
        UtmCoordinate utm = UtmCoordinate.fromLatLon(fix);
        assertEquals(32, utm.getZone());
        assertTrue(utm.isNorthern());
        assertEquals(465403, utm.getEasting(), 1);
        assertEquals(5247151, utm.getNorthing(), 1);
        LatLonCoordinate back = utm.toLatLon();
        assertEquals(47.3769, back.getLongitude(), 1e-6);
        assertEquals(8.5417, back.getLatitude(), 1e-6);
    }

    @Test
    public void southernFixUsesTheFalseNorthingAndComesBack()
    {
        LatLonCoordinate fix = new LatLonCoordinate();
        // Zone 56 follows likewise: floor((151.2093 + 180) / 6) + 1 = 55 + 1 = 56.
        fix.setLatLonDegrees(151.2093, -33.8688, 0);
        UtmCoordinate utm = UtmCoordinate.fromLatLon(fix);
        assertEquals(56, utm.getZone());
        assertFalse(utm.isNorthern());
        assertEquals(334369, utm.getEasting(), 1);
        // A southern northing includes the 10,000,000 m false northing, so 6250948 is that offset
        // minus the distance south of the equator.
        assertEquals(6250948, utm.getNorthing(), 1);
        LatLonCoordinate back = utm.toLatLon();
        assertEquals(-33.8688, back.getLongitude(), 1e-6);
        assertEquals(151.2093, back.getLatitude(), 1e-6);
    }
}
