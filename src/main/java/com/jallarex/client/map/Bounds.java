/*
 * A mutable UTM position in whole metres. The constructor goes through set, so both ways of
 * filling an instance assign the same four fields, and one instance can be reused by calling set
 * again.
 */
package com.jallarex.client.map;

import com.jallarex.client.geodesy.LatLonCoordinate;
import com.jallarex.client.geodesy.UtmCoordinate;

/**
 * A UTM position in whole metres: easting, northing, zone and hemisphere. Unlike UtmCoordinate it
 * can be moved in place with set.
 */
public final class Bounds {
    private int easting;
    private int northing;
    private int zone;
    private boolean northern;

    public Bounds(int easting, int northing, int zone, boolean northern) {
        set(easting, northing, zone, northern);
    }

    public void set(int easting, int northing, int zone, boolean northern) {
        this.easting = easting;
        this.northing = northing;
        this.zone = zone;
        this.northern = northern;
    }

    public int getEasting() {
        return easting;
    }

    public int getNorthing() {
        return northing;
    }

    public int getZone() {
        return zone;
    }

    public boolean isNorthern() {
        return northern;
    }

    /**
     * Converts afresh on every call, so the result follows the latest set. The int metres widen to
     * double, and the fourth UtmCoordinate argument is passed as 0.0.
     */
    public LatLonCoordinate toLatLon() {
        return new UtmCoordinate(zone, easting, northing, 0.0, northern).toLatLon();
    }
}
