/*
 * A single callback, made on whichever thread calls MapManager.onTileDone or refresh.
 */
package com.jallarex.client.tiles;

/**
 * Told by the {@link MapManager} when a tile has arrived (null when the map only needs a repaint).
 */
public interface TileListener {

    void onTileLoaded(Tile tile);
}
