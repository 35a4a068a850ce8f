/*
 * Represents a map marker by its UTM position together with display flags, a reached state, a zoom
 * and screen offsets. The position is kept in a four-int array and converted on demand into a
 * UtmCoordinate or a Bounds. The constructor derives latitude and longitude for GeoPoint once,
 * through a UtmCoordinate-to-LatLon conversion, and stores them as floats. isFinished combines the
 * state with the closed flag.
 */
package com.jallarex.client.game;

import com.sun.lwuit.q;
import com.jallarex.client.map.Bounds;
import com.jallarex.client.geodesy.LatLonCoordinate;
import com.jallarex.client.geodesy.UtmCoordinate;
import com.jallarex.client.tiles.GeoPoint;

public class MapMarker implements GeoPoint
{

    /**
     * The layout is [0] x, [1] y, [2] zone, and [3] a hemisphere flag where 1 means northern and 0
     * means southern. Every getter and converter below indexes into this array.
     */
    private int[] coords;

    /**
     * Fixed at construction and returned by getId.
     */
    private final int regionId;

    private String title;

    private String subtitle;

    private q view;

    private boolean closed;

    /**
     * Set to 0 in the constructor. isFinished treats the values 2 and 3 as finished.
     */
    private int state;

    /**
     * The zoom level.
     */
    private int zoom = 0;
    
    private boolean selected=false;
    
    private boolean active=false;

    private int offsetX = 0;

    private int offsetY = 0;

    public MapMarker(int id, int x, int y, int egeoZone, boolean northernHemisphere, String title, String subtitle, boolean closed, boolean selected, boolean active, int zoom)
    {
        this.regionId = id;
        this.coords = new int[4];
        coords[0] = x;
        coords[1] = y;
        coords[2] = egeoZone;
        coords[3] = northernHemisphere ? 1 : 0;
        this.title = title;
        this.subtitle = subtitle;
        this.closed = closed;
        this.selected = selected;
        this.active = active;
        this.zoom = zoom;

        // Set default state.
        state = 0;

        // Fill in latitude/longitude.
        UtmCoordinate geoPoint = new UtmCoordinate(egeoZone, x, y, 0.0, northernHemisphere);
        // The UTM point is built at height 0.0 from the constructor arguments before the
        // conversion.
        LatLonCoordinate coordLatLon = geoPoint.toLatLon();

        // Narrowed to float because GeoPoint returns floats. toLatLon() returns the latitude in
        // its longitude slot and the longitude in its latitude slot, as GpsManager fills them.
        this.factorLatitude = (float) coordLatLon.getLongitude();
        this.factorLongitude = (float) coordLatLon.getLatitude();
    } // end MapMarker.constructor

    public final void setOffset(int xOff, int yOff)
    {
        this.offsetX = xOff;
        this.offsetY = yOff;
    }

    /**
     * Overwrites all four coords entries at once.
     */
    public final void setCoords(int x, int y, int egeoZone, boolean northernHemisphere)
    {
        this.coords[0] = x;
        this.coords[1] = y;
        this.coords[2] = egeoZone;
        this.coords[3] = northernHemisphere ? 1 : 0;
    }

    public final void setView(q i_view)
    {
        this.view = i_view;
    }

    public final void setClosed(boolean closed)
    {
        this.closed = closed;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    public final void setReachedByState(int state)
    {
        this.state = state;
    }

    public final int getX()
    {
        return coords[0];
    }

    public final void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

    public final int getY()
    {
        return coords[1];
    }

    public final void setLevel(int lvMarkerLevel)
    {
        this.level = lvMarkerLevel;
    }

    /**
     * Returns coords[2], the zone number that was passed in as egeoZone.
     */
    public final int getSize()
    {
        return coords[2];
    }

    /**
     * Returns coords[3] == 1, which is the hemisphere flag that was passed in as
     * northernHemisphere.
     */
    public final boolean isEnabled()
    {
        return coords[3] == 1;
    }

    public final int getId()
    {
        return regionId;
    }

    public final int getReachedByState()
    {
        return state;
    }

    public final int getOffsetX()
    {
        return offsetX;
    }

    public final int getOffsetY()
    {
        return offsetY;
    }

    public final boolean isClosed()
    {
        return closed;
    }

    public final String getTitle()
    {
        return title;
    }
    
    public final String getSubtitle()
    {
        return subtitle;
    }


    public final boolean isSelected()
    {
        return selected;
    }    
    
    public final boolean isActive()
    {
        return active;
    }
    
    public final int getZoom()
    {
        return zoom;
    }

    /**
     * Returns the marker's position as a UTM coordinate.
     * 
     * @return A UTM coordinate.
     */
    public final UtmCoordinate toGeoPoint()
    {
        // Built anew from coords on each call. For example, zone 32, x 500000, y 5300000 and flag
        // 1 give a northern UtmCoordinate at height 0.0.
        return new UtmCoordinate(coords[2], coords[0], coords[1], 0.0, coords[3] == 1);
    }

    public final Bounds toUtmPoint()
    {
        // Passes the same four values as toGeoPoint, in Bounds' own argument order and without a
        // height.
        return new Bounds(coords[0], coords[1], coords[2], coords[3] == 1);
    }

    public final q getView()
    {
        return view;
    }

    public final int getLevel()
    {
        return this.level;
    }
    
    public final boolean isFinished()
    {
        // For example, state 1 with closed false is not finished, while state 2 or 3 counts as
        // finished regardless of closed.
        return state == 2 || state == 3 || closed;
    }


    @Override
    public final float latitude()
    {
        // Returns the float value set in the constructor.
        return factorLatitude;
    }

    @Override
    public final float longitude()
    {
        return factorLongitude;
    }

    public int[] bounds;

    private int level = 0;

    private float factorLatitude = 0;

    private float factorLongitude = 0;


}
