package com.jallarex.client.statistics;

/**
 * Utilities for geometric modifications.
 * 
 */
public final class GeometryUtils
{
    /**
     * Rounds half up: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToInt(float f)
    {
        return (int)Math.floor(f + 0.5f);
    }

    /**
     * rotate a point <degree> on the left. use cos-sin
     * 
     * @param px
     * 				x-coordinate (center as origin)
     * @param py
     * 				y-coordinate (center as origin)
     * @param degree
     * 				angle in degrees
     * @return int[] with length = 2 [x/y] (center as origin)
     */
    public static int[] rotatePointInt (int px, int py, float degree)
    {
        // With y pointing down on screen, (10, 0) at 90 degrees becomes (0, 10), which is below
        // the center.
        double rad = degree*(Math.PI/180.0d);   // take radians instead of degrees for sin-cos 

        // Casting truncates toward zero instead of rounding: (10, 0) at 30 degrees gives x = 8.66,
        // which becomes 8.
        int x1 = (int)(px*Math.cos(rad)-py*Math.sin(rad)); 
        int y1 = (int)(py*Math.cos(rad)+px*Math.sin(rad));

        return new int[] {x1, y1};
    }

    /**
     * rotate a point <degree> on the left. use cos-sin
     * 
     * @param px
     * 				x-coordinate (center as origin)
     * @param py
     * 				y-coordinate (center as origin)
     * @param degree
     * 				angle in degrees
     * @return float[] with length = 2 [x/y] (center as origin)
     */
    public static float[] rotatePointFloat (int px, int py, float degree)
    {
        double rad = degree*(Math.PI/180.0d);   // take radians instead of degrees for sin-cos 

        float x1 = (float)(px*Math.cos (rad)-py*Math.sin (rad)); 
        float y1 = (float)(py*Math.cos (rad)+px*Math.sin (rad));

        return new float[] {x1, y1};
    }
}
