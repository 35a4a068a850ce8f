/*
 * Describes a region within an area and keeps the region's upper-left and lower-right corners as
 * Bounds. The constructor derives the width and height from these corners with
 * ZoomLevelHelper.calcDistance, and toString reports them in metres. The remaining methods return
 * the stored values.
 */
package com.jallarex.client.game;

import com.jallarex.client.map.Bounds;
import com.jallarex.client.map.ZoomLevelHelper;

public final class Region
{
    private static final c.a.a.d_2 log = c.a.a.d_2.getInstance();

    public Region(String code, String name, String description, long id, String area, String areaDescription, long areaId, Bounds upperLeft, Bounds lowerRight)
    {

        // buffer, index, hits and misses start out as null or zero here.
        this.buffer = null;
        this.index = 0;
        this.hits = 0;
        this.misses = 0;

        // 1. set data:
        this.code = code;
        this.name = name;
        this.description = description;
        this.id = id;
        this.areaName = area;
        this.areaDescription = areaDescription;
        this.areaId = areaId;

        this.upperLeft = upperLeft;
        this.lowerRight = lowerRight;

        // 2. refresh computed data:
        if (upperLeft == null || lowerRight == null)
            {
                // -1 marks an unknown size whenever either corner is missing.
                this.width = -1;
                this.height = -1;
            }
        else
            {
                // The upper-right corner takes its easting and zone from lowerRight and its
                // northing and hemisphere from upperLeft. Width is therefore measured along the
                // top edge and height down the right edge.
                Bounds upperRight = new Bounds(lowerRight.getEasting(), upperLeft.getNorthing(), lowerRight.getZone(), upperLeft.isNorthern());
                // For example, corners 100 m apart along the top edge give a width of 100, in
                // whatever unit calcDistance returns.
                this.width = ZoomLevelHelper.calcDistance(upperLeft, upperRight);
                this.height = ZoomLevelHelper.calcDistance(upperRight, lowerRight);
            }

        if (log.isDebugEnabled())
            {
                // A missing corner is printed as 0, so logging never dereferences null.
                log.debug("Region/constructor(), --> created new lv region! "
                      + "code: "
                      + this.code
                      + " regionName: "
                      + this.name
                      + " areaName: "
                      + this.areaName
                      + " culx: "
                      + (upperLeft == null ? 0 : upperLeft.getEasting())
                      + " culy: "
                      + (upperLeft == null ? 0 : upperLeft.getNorthing())
                      + " clrx: "
                      + (lowerRight == null ? 0 : lowerRight.getEasting())
                      + " clry: "
                      + (lowerRight == null ? 0 : lowerRight.getNorthing()));
            }
    }// end Region.constructor

    // --------------------------------------------------------------------------
    // --------------------------------------------------------------------------
    // getters:
    // --------------------------------------------------------------------------
    // --------------------------------------------------------------------------
    public final int getIndex()
    {
        // Returns index, which the constructor sets to 0.
        return index;
    }

    public final String getName()
    {
        return name;
    }

    public final String getAreaName()
    {
        return areaName;
    }

    public final long getAreaId()
    {
        return areaId;
    }

    public final long getId()
    {
        return id;
    }

    @Override
    public final String toString()
    {
        // This local buffer shadows the buffer field, so the field is left untouched.
        StringBuffer buffer = new StringBuffer();
        buffer.append("REGION name=").append(name);
        buffer.append(" desc=").append(description).append(" id=").append(id);
        buffer.append(" code=").append(code).append("; ");
        buffer.append("AREA areaName= ").append(areaName).append(" areaDesc=").append(areaDescription);
        buffer.append(" areaId=").append(areaId).append("; ");
        buffer.append("width=").append(width).append("m ");
        buffer.append("height=").append(height).append("m");

        return buffer.toString();
    }// end toString()

    private String code;
    private String name;

    private String description;

    private long id;

    private String areaName;

    private String areaDescription;

    private long areaId;

    private Bounds upperLeft;

    private Bounds lowerRight;

    /**
     * The top-edge distance computed in the constructor, or -1 when a corner was null.
     */
    private final int width;

    private final int height;

    private StringBuffer buffer;

    private int hits;

    private int misses;

    private int index;

}// end class Region
