/*
 * A mutable edge holder that MapManager.getTile fills from a tile's pixel edges.
 */
package com.jallarex.client.tiles;

/**
 * The edges of an area, in degrees.
 */
public final class BoundingBox {

    public double north;
    public double south;
    public double east;
    public double west;
}
