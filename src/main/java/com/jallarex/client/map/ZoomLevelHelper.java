package com.jallarex.client.map;

import c.a.a.d_2;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.geodesy.LatLonCoordinate;
import com.jallarex.client.geodesy.UtmCoordinate;
import com.jallarex.client.tiles.TileMath;
import com.jallarex.client.statistics.GeometryUtils;

/**
 * Manages the zoom level and scale of the map.
 * 
 */
public final class ZoomLevelHelper {
    private static final d_2 logger = d_2.getInstance();

    /**
     * Shared by every instance. init4 replaces both arrays with longer ones when hints are shown,
     * so the values depend on the last helper created.
     */
    public static int[] scaleMeters = {
            2000, 1000, 500, 200, 50
    };
    public static int[] scalePixels = {
            90, 40, 16, 6, 2
    };

    /**
     * Default zoom scale values for small screens, one per zoom level.
     */
    private static final float small_screen_scales[] = {
            40, 20, 8, 3, 1
    };

    /** Similar to {@link #small_screen_scales}, but for large screens. */
    private static final float large_screen_scales[] = {
            30, 15, 6, 2, 1
    };

    /**
     * Units per pixel at each zoom level.
     */
    private float zoomScales[];

    /** Current zoom level index. */
    private int zoomLevel;
    /** Number of zoom levels. */
    private int zoomLevelCount;
    /** Lower limit for the zoom level (the level index is at least this value minus one). */
    private int zoomCeiling;
    /** Upper limit for the zoom level (the level index is at most this value minus one). */
    private int zoomLimit;

    /**
     * Whole-unit offset added to the current scale while animating; negative when zooming in,
     * positive when zooming out.
     */
    private int animationPixels = 0;
    private float animationAccum = 0;
    /**
     * Signed change per frame: 80% of the gap between adjacent scales, spread over 6 frames.
     */
    private float animationStep = 0;
    /**
     * -1 means idle. -2 means a level change made without animation that stepAnimation still has
     * to report. 0 to 6 count the frames of a running animation.
     */
    private int animationState = -1;

    /**
     * Creates a helper and initializes the zoom levels for the given position.
     */
    public ZoomLevelHelper(Bounds bounds) {
        // Configuration.showHints is read here and again in zoomIn, zoomOut and isZoomedIn, so
        // they all assume it keeps its value from construction.
        init4(bounds);
    }

    /**
     * Calculates the northing distance between two points.
     * 
     * @param b1 First point.
     * @param b2 Second point.
     * @return northing distance
     */
    public static int pixelDistance(Bounds b1, Bounds b2) {
        // Returns the absolute northing difference in meters, including across the equator.
        return computeDistance(b1, b2, false, true);
    }

    /**
     * Calculates the easting distance between two points.
     * 
     * @param b1 First point.
     * @param b2 Second point.
     * @return easting distance
     */
    public static int tileDistance(Bounds b1, Bounds b2) {
        // Returns a distance in meters along easting. Points in the same zone give the absolute
        // easting difference; points in other zones are summed zone by zone.
        return computeDistance(b1, b2, true, false);
    }

    /**
     * Retrieves straight-line distance, in meters, between two UTM points.
     * 
     * @param b1 First point.
     * @param b2 Second point.
     * @return straight-line distance
     */
    public static int calcDistance(Bounds b1, Bounds b2) {
        // Combines both differences as a hypotenuse; the result is truncated to whole meters.
        return computeDistance(b1, b2, true, true);
    }

    /**
     * Checks if a given point lies after another, comparing zones first and eastings second.
     */
    public static boolean isAfter(Bounds this_t, Bounds other) {
        // Equal zones with equal eastings return false, so the relation is strict. Northings are
        // ignored.
        final int ot = other.getZone();
        final int ti = this_t.getZone();
        if (ot > ti) {
            return true;
        } else if (ot < ti) {
            return false;
        } else if (other.getEasting() > this_t.getEasting()) {
            return true;
        }
        return false;
    }

    /**
     * Checks if a given point lies after another, comparing hemispheres first and northings second.
     */
    public static boolean isAfterWrapped(Bounds this_t, Bounds other) {
        // Condition 1: Only the other point is in the northern hemisphere.
        if (other.isNorthern() && this_t.isNorthern() == false) {
            return true;
        }
        // Condition 2: Only this point is in the northern hemisphere.
        if (other.isNorthern() == false && this_t.isNorthern()) {
            return false;
        }
        // Condition 3: Same hemisphere, compare northings.
        if (other.getNorthing() > this_t.getNorthing()) {
            return true;
        }
        // Equal northings in the same hemisphere return false. Zones and eastings are ignored.
        return false;
    }

    /**
     * Computes a distance between two points. With both flags set, the straight-line distance is returned;
     * with only doToTileConvert the easting distance; with only doToPixelConvert the northing distance.
     */
    private static int computeDistance(Bounds b1, Bounds b2, boolean doToTileConvert, boolean doToPixelConvert) {
        // Nothing to measure
        if (!doToTileConvert && !doToPixelConvert) {
            return 0;
        }

        // Only the sign of zoneDiff is used, to decide the swap below; the zone loop walks the
        // zones directly.
        int zoneDiff = b2.getZone() - b1.getZone();

        if (zoneDiff == 0) {
            if (doToPixelConvert) {
                // Northing difference; points in different hemispheres are measured across the equator
                // using the 10,000 km false northing of the southern hemisphere.
                int verticalDiff = 0;
                if (b1.isNorthern() == b2.isNorthern()) {
                    // Signed here; the sign is removed by Math.abs or by squaring below.
                    verticalDiff = b2.getNorthing() - b1.getNorthing();
                } else {
                    Bounds highBounds = b1.isNorthern() ? b1 : b2;
                    Bounds lowBounds = b1.isNorthern() ? b2 : b1;
                    // Example: a northern point at northing 100,000 and a southern one at
                    // 9,950,000 give 100,000 + (10,000,000 - 9,950,000) = 150,000 m.
                    verticalDiff = highBounds.getNorthing() + (10000000 - lowBounds.getNorthing());
                }

                // The hypotenuse below squares in double because an int square overflows once a
                // side exceeds 46,340 m.
                if (!doToTileConvert) {
                    // Ensure that an unsigned value is returned
                    return Math.abs(verticalDiff);
                } else {
                    // Now find the easting difference.
                    int horiz = (b1.getEasting() - b2.getEasting());
                    // Return hypotenuse using Pythagorean theorem
                    return (int) Math.sqrt((double) horiz * (double) horiz + (double) verticalDiff * (double) verticalDiff);
                }
            } else {
                // Only the easting was requested. The zones are equal, so a plain difference is
                // valid.
                return Math.abs(b1.getEasting() - b2.getEasting());
            }
        } else {
            // Order the points so that b2 lies in the lower (western) zone.
            if (zoneDiff > 0) {
                // After this swap b1 is always in the higher zone and b2 in the lower one, which
                // the zone loop below requires.
                Bounds tmp = b2;
                b2 = b1;
                b1 = tmp;
            }

            // Northing difference; same calculations as when both are in the same zone.
            int verticalDiff = 0;
            if (b2.isNorthern() == b1.isNorthern()) {
                verticalDiff = b1.getNorthing() - b2.getNorthing();
            } else {
                Bounds wrappedBounds = b2.isNorthern() ? b2 : b1;
                Bounds notWrappedBounds = b2.isNorthern() ? b1 : b2;
                verticalDiff = wrappedBounds.getNorthing() + (10000000 - notWrappedBounds.getNorthing());
            }

            if (!doToTileConvert) {
                // Only the northing was requested; no coordinate conversion is done in this case.
                return Math.abs(verticalDiff);
            } else {
                UtmCoordinate b2csl1 = new UtmCoordinate(b2.getZone(), b2.getEasting(), b2.getNorthing(), 0, b2.isNorthern());
                UtmCoordinate b1csl1 = new UtmCoordinate(b1.getZone(), b1.getEasting(), b1.getNorthing(), 0, b1.isNorthern());
                LatLonCoordinate b2m1 = b2csl1.toLatLon();
                LatLonCoordinate b1m1 = b1csl1.toLatLon();
                // Both points are projected onto a common average value so that the zone crossings
                // are measured along the same line.
                double longAverage = (b2m1.getLongitude() + b1m1.getLongitude()) / 2.0;
                LatLonCoordinate b2m2 = new LatLonCoordinate(b2m1.getLatitude(), longAverage);
                LatLonCoordinate b1m2 = new LatLonCoordinate(b1m1.getLatitude(), longAverage);

                // Sum the easting distances zone by zone: from b2 to the end of its zone, across every
                // intermediate zone, and from the start of b1's zone to b1.
                int horizDist = 0;
                // Runs once per zone, from b2's zone to b1's inclusive. For adjacent zones only
                // the first and last branches run. Each part is truncated to whole meters before
                // summing.
                for (int currZone = b2.getZone(); currZone <= b1.getZone(); currZone++) {
                    if (currZone == b2.getZone()) {
                        // From b2 to just before the next zone
                        double faraway = UtmCoordinate.zoneWestLongitude(currZone + 1);
                        LatLonCoordinate near_faraway = new LatLonCoordinate(faraway - 0.00000001, longAverage);
                        LatLonCoordinate near_sl = b2m2; // for convenience
                        UtmCoordinate utm_near_faraway = UtmCoordinate.fromLatLon(near_faraway);
                        UtmCoordinate utm_near_sl = UtmCoordinate.fromLatLon(near_sl);
                        horizDist += (int) (utm_near_faraway.getEasting() - utm_near_sl.getEasting());
                    } else if (currZone < b1.getZone()) {
                        // Full width of an intermediate zone
                        LatLonCoordinate near = new LatLonCoordinate(UtmCoordinate.zoneWestLongitude(currZone), longAverage);
                        UtmCoordinate utm_near = UtmCoordinate.fromLatLon(near);
                        double faraway = UtmCoordinate.zoneWestLongitude(currZone + 1);
                        LatLonCoordinate near_faraway = new LatLonCoordinate(faraway - 0.00000001, longAverage);
                        UtmCoordinate utm_near_faraway = UtmCoordinate.fromLatLon(near_faraway);
                        horizDist += (int) (utm_near_faraway.getEasting() - utm_near.getEasting());
                    } else {
                        // From the start of b1's zone to b1
                        double near = UtmCoordinate.zoneWestLongitude(currZone);
                        LatLonCoordinate near_csm = new LatLonCoordinate(near, longAverage);
                        UtmCoordinate utm_near_csm = UtmCoordinate.fromLatLon(near_csm);
                        UtmCoordinate utm_near_b1m2 = UtmCoordinate.fromLatLon(b1m2);
                        horizDist += (int) (utm_near_b1m2.getEasting() - utm_near_csm.getEasting());
                    }
                }
                // If we're just after the easting distance, we're done
                if (!doToPixelConvert) {
                    return horizDist;
                } else {
                    // Return Pythagorean result
                    return (int) Math.sqrt((long) horizDist * (long) horizDist + (long) verticalDiff * (long) verticalDiff);
                }
            }
        }
    }

    /**
     * Initializes the zoom levels and the scales used to calculate screen positions.
     */
    private void init4(Bounds bounds) {
        // With hints there are 18 levels, the start is index 15 and the allowed range is 8 to 17.
        // Otherwise there are 5 levels, the start is index 2 and the allowed range is 0 to 4.
        zoomLevel = Configuration.showHints ? 15 : 2;
        zoomLevelCount = Configuration.showHints ? 18 : 5;
        zoomCeiling = Configuration.showHints ? 9 : 1;
        zoomLimit = Configuration.showHints ? 18 : 5;

        // If hints are shown, enable extended zoom levels
        if (Configuration.showHints) {
            int[] new_scalemeters = {
                    1600000, 800000, 400000, 200000, 100000, 500000,
                    256000, 128000, 64000, 32000, 16000, 8000,
                    4000, 2000, 1000, 500, 200, 50
            };
            int[] new_scalepixels = {
                    1600000, 800000, 400000, 200000, 100000, 50000,
                    25600, 12800, 6400, 3200, 1600, 800,
                    400, 90, 40, 16, 6, 2
            };
            // Replaces the static arrays for every instance, so other helpers also see these scale
            // bar values from now on.
            scaleMeters = new_scalemeters;
            scalePixels = new_scalepixels;

            // The zoom scales are calculated from the tile resolution at the given position.
            zoomScales = new float[zoomLevelCount];
            LatLonCoordinate startPoint = bounds.toLatLon();
            double lon_deg = startPoint.getLongitude();
            double lat_deg = startPoint.getLatitude();

            if (logger.isDebugEnabled()) {
                logger.debug("LVZoomLevelHelper/init() start at lat " + lon_deg + ", lon " + lat_deg);
            }

            // Array index i uses tile zoom i + 1, so the start index 15 uses tile zoom 16.
            for (int i = 0; i < zoomLevelCount; i++) {
                int currZoom = i + 1;
                double[] osmMetersPixel = TileMath.getTileDimensions(lon_deg, lat_deg, currZoom);

                if (logger.isDebugEnabled()) {
                    logger.debug("LVZoomLevelHelper/init() zoom level " + currZoom
                            + " osm meters pp" + " lat=" + osmMetersPixel[0]
                            + ", lon=" + osmMetersPixel[1]);
                }

                // Average of both meters-per-pixel values gives the zoom scale
                zoomScales[i] = (float) ((osmMetersPixel[0] + osmMetersPixel[1]) / 2.0);
            }
        } else {
            // Both fixed tables have five entries, matching zoomLevelCount and zoomLimit of 5.
            // They are shared, not copied.
            if (Configuration.detectScreenSize() < 3) {
                zoomScales = small_screen_scales;

                if (logger.isInfoEnabled()) {
                    logger.info("LVZoomLevelHelper/init() small screen size");
                }
            } else {
                zoomScales = large_screen_scales;

                if (logger.isInfoEnabled()) {
                    logger.info("LVZoomLevelHelper/init() large screen size");
                }
            }
        }
    }

    /**
     * Converts an absolute UTM location to an absolute screen location using the given scale and rotation.
     * 
     * @param eastingAbs Absolute easting to convert.
     * @param northingAbs Absolute northing to convert.
     * @param eastingCurr Current easting being used.
     * @param northingCurr Current northing being used.
     * @param center Center coordinates of the viewport, as an (x, y) pair.
     * @param rotation Current rotation of the map.
     * @param scaleMeters Scale value to use in scaling.
     * @return Display coordinates of the point, or (0, 0) on failed conversion.
     */
    private static int[] toScreenPosition(int eastingAbs, int northingAbs,
            int eastingCurr, int northingCurr,
            int[] center, float rotation, float scaleMeters) {
        int eastLoc = eastingAbs - eastingCurr;
        int northLoc = northingAbs - northingCurr;

        try {
            // Rotate the offsets and convert them to pixels, with 0 representing the center of the screen
            float[] rotCoord = GeometryUtils.rotatePointFloat(eastLoc, northLoc, rotation);
            // Example: rotated offsets (300, 150) at scale 3 give (100, 50). With center (120,
            // 160) the point lands at (220, 110), since screen y grows downward. Casts truncate
            // toward zero.
            eastLoc = (int) (rotCoord[0] / scaleMeters);
            northLoc = (int) (rotCoord[1] / scaleMeters);

            // Translate the pixel coordinates of x and y to be relative to the top-left corner of the screen
            eastLoc += center[0];
            northLoc = center[1] - northLoc;

            return new int[] {
                    eastLoc, northLoc
            };
        } catch (Exception e) {
            logger.error("LVZoomLevelHelper/calculateScreenPosition() !e: " + e);
            e.printStackTrace();
            // Returns (0, 0), which cannot be told apart from a real point at the top-left corner.
            return new int[2];
        }
    }

    /**
     * Converts a location to an absolute screen location using the given scale and rotation.
     * 
     * @param abs Absolute location to convert.
     * @param curr Current location, shown at the center of the screen.
     * @param center Center coordinates of the viewport, as an (x, y) pair.
     * @param rotation Current rotation of the map.
     * @param scaleMeters Scale value to use in scaling.
     * @return Display coordinates of the point, (2000, 2000) for points in another hemisphere or more than one
     *         zone away, or (0, 0) on failed conversion.
     */
    private static int[] projectToScreen(UtmCoordinate abs, UtmCoordinate curr, int[] center, float rotation, float scaleMeters) {
        double eastLoc = 0;
        double northLoc = 0;

        try {
            // The marker (2000, 2000) is a fixed pixel position, not relative to the center or the
            // scale.
            if (abs.isNorthern() != curr.isNorthern()) {
                // Hemisphere mismatch: place the point off screen.
                return new int[] {
                        2000, 2000
                };
            } else {
                int zoneDiff = abs.getZone() - curr.getZone();
                if (zoneDiff == 0) {
                    // In the same zone, so simply subtract eastings and northings.
                    eastLoc = abs.getEasting() - curr.getEasting();
                    northLoc = abs.getNorthing() - curr.getNorthing();
                } else {
                    LatLonCoordinate currLatLon = curr.toLatLon();
                    LatLonCoordinate absLatLon = abs.toLatLon();

                    // Points more than one zone away are not stitched; they get the same marker as
                    // a hemisphere mismatch.
                    if (zoneDiff == 1 || zoneDiff == -1) {
                        // Measure the easting distance to the zone border on one side and from it on the other.
                        double accum = 0;
                        // Parts are added for the next zone and subtracted for the previous one,
                        // so east stays positive, as in the same-zone case.
                        if (zoneDiff == 1) {
                            double border = UtmCoordinate.zoneWestLongitude(abs.getZone());

                            // From the current point to the border, in the current zone
                            LatLonCoordinate near = new LatLonCoordinate(border - 0.00000001, currLatLon.getLongitude());
                            UtmCoordinate nearUTM = UtmCoordinate.fromLatLon(near);
                            // Each part is cast to int before adding, so fractional meters are
                            // dropped.
                            accum += (int) (nearUTM.getEasting() - curr.getEasting());

                            // From the border to the absolute point, in the absolute point's zone
                            near.setLatLonDegrees(border, absLatLon.getLongitude(), 0);
                            nearUTM = UtmCoordinate.fromLatLon(near);
                            accum += (int) (abs.getEasting() - nearUTM.getEasting());
                        } else {
                            double border = UtmCoordinate.zoneWestLongitude(curr.getZone());

                            // From the absolute point to the border, in the absolute point's zone
                            LatLonCoordinate near = new LatLonCoordinate(border - 0.00000001, absLatLon.getLongitude());
                            UtmCoordinate nearUTM = UtmCoordinate.fromLatLon(near);
                            accum -= (int) (nearUTM.getEasting() - abs.getEasting());

                            // From the border to the current point, in the current zone
                            near.setLatLonDegrees(border, currLatLon.getLongitude(), 0);
                            nearUTM = UtmCoordinate.fromLatLon(near);
                            accum -= (int) (curr.getEasting() - nearUTM.getEasting());
                        }
                        eastLoc = accum;
                        // Northings are subtracted directly, as in the same zone, since both
                        // points share a hemisphere here.
                        northLoc = abs.getNorthing() - curr.getNorthing();
                    } else {
                        return new int[] {
                                2000, 2000
                        };
                    }
                }

            }

            // Rotate the offsets if necessary and convert them to pixels, with 0 representing the center of the screen
            float[] rotCoord = (rotation == 0) ? new float[] {
                    (float) eastLoc, (float) northLoc
            } : GeometryUtils.rotatePointFloat((int) eastLoc, (int) northLoc, rotation);
            // With rotation 0 the offsets skip rotatePointFloat and keep their fractions. With any
            // other rotation they are first truncated to whole meters.
            int eastPixels = (int) (rotCoord[0] / scaleMeters);
            int northPixels = (int) (rotCoord[1] / scaleMeters);

            // Translate the pixel coordinates of x and y to be relative to the top-left corner of the screen
            eastPixels += center[0];
            // Screen y grows downward, so the northing offset is subtracted from the center row.
            northPixels = center[1] - northPixels;

            return new int[] {
                    eastPixels, northPixels
            };
        } catch (Exception e) {
            logger.error("LVZoomLevelHelper/calculateScreenPosition() !e: " + e);
            e.printStackTrace();
            // Same (0, 0) fallback as toScreenPosition.
            return new int[2];
        }
    }

    /**
     * Checks if this zoom module is in the process of animating.
     * 
     * @return True if animating, false if not.
     */
    private boolean isAnimating() {
        // -1 and -2 both count as not animating.
        return animationState >= 0;
    }

    /**
     * Gets this map's current zoom level.
     * 
     * @return Current zoom level 
     */
    public int getZoomLevel() {
        return this.zoomLevel;
    }

    /**
     * Obtains a screen position for an easting and northing, given the current state of the map.
     * 
     * @param eastingAbs Absolute easting to convert.
     * @param northingAbs Absolute northing to convert.
     * @param eastingCurr Current easting being used.
     * @param northingCurr Current northing being used.
     * @param center Center coordinates of the viewport, as an (x, y) pair.
     * @param rotation Current rotation of the map.
     * @return Display coordinates of the point as an (x, y) pair, or (0, 0) on failed conversion.
     */
    public int[] getScreenPosition(int eastingAbs, int northingAbs, int eastingCurr, int northingCurr, int[] center, float rotation) {
        return toScreenPosition(eastingAbs, northingAbs, eastingCurr, northingCurr, center, rotation, getCurrentScale());
    }

    /**
     * Obtains a screen position for a UTM coordinate, given the current state of the map.
     * 
     * @param abs Absolute location to convert.
     * @param curr Current location, shown at the center of the screen.
     * @param center Center coordinates of the viewport, as an (x, y) pair.
     * @param rotation Current rotation of the map.
     * @return Display coordinates of the point as an (x, y) pair, or (0, 0) on failed conversion.
     */
    public int[] getScreenPositionOf(UtmCoordinate abs, UtmCoordinate curr, int[] center, float rotation) {
        return projectToScreen(abs, curr, center, rotation, getCurrentScale());
    }

    /**
     * Advances the zoom change animation by one frame. Calling this for each frame of animation
     * will update the screen-drawing scale.
     * 
     * @return True if the zoom level changed, false if not.
     */
    public boolean stepAnimation() {
        boolean animationReset = false;
        // Idle, so nothing has changed. State -2 returns true once and then goes idle.
        if (animationState == -1) {
            return false;
        } else if (animationState < 0) {
            // State -2 marks a level change made without animation
            if (animationState == -2) {
                animationState = -1;
                animationReset = true;
            }
        } else if (animationState < 6) {
            // States 0 to 5 each add one step. Example on small screens, level 2 to 3: step -(8 -
            // 3) × 0.8 / 6 ≈ -0.667, and the offset reaches about -4, moving the scale from 8
            // toward 3.
            animationAccum += animationStep;
            animationPixels = (int) (animationAccum);
            animationState++;
        } else {
            // Time to stop
            animationState = -1;
            animationAccum = 0;
            animationPixels = (int) (animationAccum);

            // The level changes only when the animation ends; the sign of the step gives the
            // direction.
            if (animationStep < 0.0f) {
                zoomLevel++;
                // True only when the scale-bar distance differs from that of the level just left.
                if (getDistanceMeters() != ZoomLevelHelper.scaleMeters[zoomLevel - 1]) {
                    animationReset = true;
                }
            } else if (animationStep > 0.0f) {
                zoomLevel--;
                if (getDistanceMeters() != ZoomLevelHelper.scaleMeters[zoomLevel + 1]) {
                    animationReset = true;
                }
            } else {
                // A zero step, left by cutting a running animation short, changes no level but
                // still reports true.
                animationReset = true;
            }
        }
        return animationReset;
    }

    /**
     * Zooms the map into the next-highest zoom level.
     * 
     * @return True if successful, false if at limit.
     * @see #zoomToMaxLevel()
     */
    public boolean zoomIn() {
        boolean success = false;

        // If at limit, there's nothing to do
        if (canZoomIn()) {
            // With hints shown there is no animation
            if (Configuration.showHints) {
                zoomLevel++;
                success = true;
            } else {
                // Zooming in to the last level during a zoom-in animation skips the animation
                if (zoomLevel == zoomScales.length - 2 && isAnimating() && animationStep < 0.0f) {
                    // The last level is reached without the six-frame animation; state -2 makes
                    // the next stepAnimation report the change.
                    zoomLevel++;
                    animationState = -2;
                    animationAccum = 0;
                    animationPixels = (int) (animationAccum);
                    success = true;
                } else {
                    // A running animation is completed at once before the next one starts
                    if (isAnimating()) {
                        zoomLevel++;
                        // If the limit is reached here, the running animation continues with step
                        // 0, and its end changes no level.
                        animationStep = 0;
                        animationAccum = 0;
                        animationPixels = (int) (animationAccum);
                    }
                    // Check limit again and start the animation to the next level
                    if (zoomLevel < zoomScales.length - 1) {
                        animationState = 0;
                        // Negative, because zoomScales shrink toward higher indexes; see
                        // stepAnimation for the numbers.
                        animationStep = -(((zoomScales[zoomLevel] - zoomScales[zoomLevel + 1]) * 0.8f) / 6);
                        success = true;
                    }
                }
            }
        }
        return success;
    }

    /**
     * Sets the map to the highest zoom level.
     * 
     * @return True if zoom level got changed, false if not.
     * @see #zoomIn()
     */
    public boolean zoomToMaxLevel() {
        boolean changed = false;
        if (zoomLevel < zoomScales.length - 1) {
            // zoomScales has zoomLimit entries in both modes, so this target matches canZoomIn's
            // bound. No animation runs, and a running animation is ended at once.
            zoomLevel = zoomScales.length - 1;
            if (isAnimating()) {
                animationState = -2;
                animationAccum = 0;
                animationPixels = (int) (animationAccum);
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Sets the map to the lowest allowed zoom level.
     * 
     * @return True if zoom level got changed, false if not.
     * @see #zoomOut()
     */
    public boolean zoomToMinLevel() {
        boolean changed = false;
        if (zoomLevel > zoomCeiling - 1) {
            // The lowest allowed index is zoomCeiling - 1: 8 with hints, 0 otherwise.
            zoomLevel = zoomCeiling - 1;
            if (isAnimating()) {
                animationState = -2;
                animationAccum = 0;
                animationPixels = (int) (animationAccum);
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Zooms the map to the next-lowest zoom level.
     * 
     * @return True if successful, false if at limit.
     * @see #zoomToMinLevel()
     */
    public boolean zoomOut() {
        boolean success = false;

        // If at limit, there's nothing to do
        if (canZoomOut()) {
            // With hints shown there is no animation
            if (Configuration.showHints) {
                zoomLevel--;
                success = true;
            } else {
                // Zooming out to the first level during a zoom-out animation skips the animation
                if (zoomLevel == 1 && isAnimating() && animationStep > 0.0f) {
                    zoomLevel--;
                    animationState = -2;
                    animationAccum = 0;
                    animationPixels = (int) (animationAccum);
                    success = true;
                } else {
                    // A running animation is completed at once before the next one starts
                    if (isAnimating()) {
                        zoomLevel--;
                        animationStep = 0;
                        animationAccum = 0;
                        animationPixels = (int) (animationAccum);
                    }
                    // Check limit again and start the animation to the next level
                    if (zoomLevel > 0) {
                        animationState = 0;
                        // Positive, because zoomScales grow toward lower indexes. Example: 8 to 20
                        // on small screens gives (20 - 8) × 0.8 / 6 = 1.6 per frame.
                        animationStep = ((zoomScales[zoomLevel - 1] - zoomScales[zoomLevel]) * 0.8f) / 6;
                        success = true;
                    }
                }
            }
        }
        return success;
    }

    /**
     * Determines if the map can be zoomed in further.
     * 
     * @return True if it can, false if not.
     */
    public boolean canZoomIn() {
        // The highest allowed index is zoomLimit - 1: 17 with hints, 4 otherwise.
        return zoomLevel < zoomLimit - 1;
    }

    /**
     * Determines if the map can be zoomed out further.
     * 
     * @return True if it can, false if not.
     */
    public boolean canZoomOut() {
        return zoomLevel > zoomCeiling - 1;
    }

    /**
     * Returns the zoom level counted from 1.
     * 
     * @return Zoom level to be displayed to the user.
     */
    public int getDisplayZoom() {
        return zoomLevel + 1;
    }

    /**
     * Gets the current scale, including the running zoom animation.
     * 
     * @return The scale multiplier currently being used.
     */
    public float getCurrentScale() {
        // Adding the int animation offset moves the drawn scale between levels; the offset is 0
        // when idle.
        return zoomScales[zoomLevel] + animationPixels;
    }

    /**
     * Determines if the map is zoomed in at least to level 14 with hints shown, or level 3 otherwise.
     * 
     * @return True if zoomed in that far, false if not.
     */
    public boolean isZoomedIn() {
        if (Configuration.showHints) {
            // zoomLevel is zero-based, so these thresholds are display levels 15 and 4.
            return zoomLevel >= 14;
        } else {
            return zoomLevel >= 3;
        }
    }

    /**
     * Obtains the scale distance of the current zoom level, in meters.
     * 
     * @return Distance represented by zoom scale indicator.
     */
    public int getDistanceMeters() {
        // With hints, scaleMeters is the 18-entry table set in init4, so every allowed index is in
        // range.
        return scaleMeters[zoomLevel];
    }
}
