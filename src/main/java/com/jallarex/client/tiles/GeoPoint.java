/*
 * Float positions, read by MapManager.fitZoom and by TileMath's sorts.
 */
package com.jallarex.client.tiles;

/**
 * Something with a position on the map, in degrees.
 */
public interface GeoPoint {

    float latitude();

    float longitude();
}
