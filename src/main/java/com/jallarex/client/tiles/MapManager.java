/*
 * Holds one shared map state (centre, zoom and view size) and a cache of Tile objects, and streams
 * tile images from the configured server. getTile creates, caches and queues a Tile, and loadNext
 * starts requests. Each Tile calls onTileDone when its request ends, which frees a slot, starts
 * the next queued tile and tells the TileListener. The move and pan methods shift the centre by
 * screen pixels through TileMath, and a token stored by onRequestComplete goes only into URLs of
 * tiles created later.
 */
package com.jallarex.client.tiles;

import c.a.a.d_2;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.io.Request;
import com.jallarex.client.io.RequestListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The map tile engine: holds the map centre and zoom and fetches tiles over HTTP from the tile
 * server whose base URL is the system property jallarex.tiles.url; without it no tile is fetched.
 * A tile is GET base/zoom/column/row.png, with ?token=... once the map service token (GET
 * base/token, the body is the token) has arrived. At most two tiles load at a time, the others
 * wait in a queue.
 */
public final class MapManager implements RequestListener {

    /** The highest zoom level. */
    public static int tileSize = 18;

    private static final d_2 log = d_2.a();

    private static MapManager instance;

    /**
     * Holds every Tile asked for, keyed "zoom/col/row", including tiles that are still queued,
     * loading or have failed.
     */
    private final Hashtable tiles = new Hashtable();

    private final Vector queue = new Vector();

    /**
     * Counts tile requests in flight. loadNext raises it and starts a request only while it is
     * below 2; onTileDone lowers it.
     */
    private int loading = 0;

    private TileListener listener;

    /**
     * MapManager swaps in a new object rather than writing fields, so a Coordinate returned by
     * getCenter is not changed by later moves.
     */
    private Coordinate center = new Coordinate(0, 0);

    private int zoom = 1;

    /**
     * Together with height, this view size is used only to size the quarter-view steps of the four
     * move methods.
     */
    private int width = 240;

    private int height = 240;

    /** Follows the own position while true; panning by hand turns it off. */
    private boolean enabled = true;

    private String token;

    public static synchronized MapManager getInstance() {
        if (instance == null) {
            instance = new MapManager();
        }
        return instance;
    }

    /**
     * Puts the centre of the given points into centerOut and returns the highest zoom level at
     * which they all fit into w x h pixels.
     */
    public static int fitZoom(final Vector geoPoints, final int w, final int h, final Coordinate centerOut) {
        // The extremes start inverted so that the first point sets all four edges. With no points
        // the centre comes out as (0, 0).
        double north = -90, south = 90, east = -180, west = 180;
        for (int i = 0; i < geoPoints.size(); i++) {
            final GeoPoint p = (GeoPoint) geoPoints.elementAt(i);
            north = Math.max(north, p.latitude());
            south = Math.min(south, p.latitude());
            east = Math.max(east, p.longitude());
            west = Math.min(west, p.longitude());
        }
        centerOut.latitude = (north + south) / 2;
        centerOut.longitude = (east + west) / 2;
        // Walks down from tileSize, and each level halves the pixel spans. It stops at the first
        // level where both spans fit, or at 1. For example, a 600 px wide span at level 12 is 300
        // px at 11 and 150 px at 10, so a 240 px view gets level 10.
        int z = tileSize;
        while (z > 1 && (TileMath.toPixelX(east, z) - TileMath.toPixelX(west, z) > w
                || TileMath.toPixelY(south, z) - TileMath.toPixelY(north, z) > h)) {
            z--;
        }
        return z;
    }

    public final int getZoom() {
        return zoom;
    }

    public final void setZoom(final int zoom) {
        this.zoom = zoom;
    }

    public final Coordinate getCenter() {
        return center;
    }

    /**
     * @return degrees per pixel at the centre, {latitude, longitude}.
     */
    public final double[] getTileExtent() {
        // Takes the centre's pixel row half a pixel either way and converts both back to
        // latitudes, north minus south, so the latitude extent shrinks away from the equator. The
        // longitude extent is the same everywhere, for example 360/512 in a world 512 pixels wide.
        final double y = TileMath.toPixelY(center.latitude, zoom);
        return new double[] {
                TileMath.toLatitude(y - 0.5, zoom) - TileMath.toLatitude(y + 0.5, zoom),
                360.0 / TileMath.worldSize(zoom)
        };
    }

    /**
     * Returns the tile at once; its image follows later through the listener.
     */
    public final synchronized Tile getTile(final int col, final int row, final int zoom) {
        // The key and the URL path share one form: zoom 3, column 4 and row 2 give "3/4/2" and
        // base/3/4/2.png.
        final String key = zoom + "/" + col + "/" + row;
        Tile tile = (Tile) tiles.get(key);
        if (tile == null) {
            // The whole cache is emptied once it holds 49 tiles, and it then refills from 1. Tiles
            // that are already queued or loading still finish and call onTileDone.
            if (tiles.size() > 48) {
                tiles.clear();
            }
            final int size = Configuration.bufferSize;
            final BoundingBox b = new BoundingBox();
            // Pixel y grows southward, so this row's top edge gives the north latitude and the
            // next row's edge gives the south one.
            b.north = TileMath.toLatitude(row * size, zoom);
            b.south = TileMath.toLatitude((row + 1) * size, zoom);
            b.west = TileMath.toLongitude(col * size, zoom);
            b.east = TileMath.toLongitude((col + 1) * size, zoom);
            final String base = System.getProperty("jallarex.tiles.url");
            // The token is read only here, so a tile cached before the token arrives keeps a URL
            // without it.
            tile = new Tile(b, base == null ? null
                    : base + "/" + key + ".png" + (token == null ? "" : "?token=" + token));
            tiles.put(key, tile);
            // Without a base URL the tile is cached but never loaded, so its image stays null.
            if (tile.url != null) {
                queue.addElement(tile);
                loadNext();
            }
        }
        return tile;
    }

    private synchronized void loadNext() {
        // Queue order is first in, first out. The count is raised before each request starts,
        // matching the decrement that comes through onTileDone.
        while (loading < 2 && queue.size() > 0) {
            final Tile tile = (Tile) queue.elementAt(0);
            queue.removeElementAt(0);
            loading++;
            GameManager.getInstance().getPlatform().createConnection(tile.url, tile);
        }
    }

    /**
     * Called by a tile once its request has ended.
     */
    final void onTileDone(final Tile tile) {
        // Only the counter update needs this lock. loadNext takes the lock by itself, and the
        // listener is called outside it.
        synchronized (this) {
            loading--;
        }
        loadNext();
        // Tiles that failed or could not be decoded are not reported. They stay cached without an
        // image until the cache is emptied.
        if (listener != null && tile.getImage() != null) {
            listener.onTileLoaded(tile);
        }
    }

    public final void setListener(final TileListener listener) {
        this.listener = listener;
    }

    public final void setCustomSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public final void setCenterPoint(final Coordinate center) {
        this.center = center;
    }

    public final void setCenterCoordinates(final double latitude, final double longitude) {
        this.center = new Coordinate(latitude, longitude);
    }

    /** The view goes north by a quarter of its height (the map moves down). */
    public final void moveUp() {
        // With the default height of 240 px the step is 60 px. dy is negative, toward pixel row 0,
        // which is north.
        moveBy(0, -height / 4);
    }

    public final void moveDown() {
        moveBy(0, height / 4);
    }

    public final void moveLeft() {
        moveBy(-width / 4, 0);
    }

    public final void moveRight() {
        moveBy(width / 4, 0);
    }

    /** The map moves up by px pixels, as under a finger dragged up (the view goes south). */
    public final void panUp(final int px) {
        // The signs are the opposite of the move methods: a positive px gives a positive dy, so
        // the view moves south.
        moveBy(0, px);
    }

    public final void panDown(final int px) {
        moveBy(0, -px);
    }

    /** The map moves left by px pixels (the view goes east). */
    public final void panLeft(final int px) {
        moveBy(px, 0);
    }

    public final void panRight(final int px) {
        moveBy(-px, 0);
    }

    private void moveBy(final int dx, final int dy) {
        final Coordinate c = center;
        // Converts the centre to world pixels at the current zoom, adds the offset and converts
        // back. The step in degrees therefore depends on the zoom and, for latitude, on the
        // centre.
        center = new Coordinate(TileMath.toLatitude(TileMath.toPixelY(c.latitude, zoom) + dy, zoom),
                TileMath.toLongitude(TileMath.toPixelX(c.longitude, zoom) + dx, zoom));
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Tells the listener to repaint.
     */
    public final void refresh() {
        if (listener != null) {
            listener.onTileLoaded(null);
        }
    }

    /**
     * Drops the tiles still waiting to load; they are asked for again when next shown.
     */
    public final synchronized void clearQueuedTiles() {
        // Also removes the queued tiles from the cache, so the next getTile for them builds and
        // queues a fresh Tile instead of returning one that never loads.
        tiles.values().removeAll(queue);
        queue.removeAllElements();
    }

    /**
     * Asks the tile server for the map service token; tiles asked for later carry it.
     */
    public final void acquireCloudmadeToken2() {
        final String base = System.getProperty("jallarex.tiles.url");
        if (base != null) {
            // The response comes back to onRequestComplete below, because tile responses go to
            // each Tile instead.
            GameManager.getInstance().getPlatform().createConnection(base + "/token", this);
        }
    }

    @Override
    public final void onRequestComplete(final Request request) {
        if (request.getError() == null && request.getBody() != null && request.getPriority() == 200) {
            // Requires no error, a body and a getPriority() of 200. The body is decoded with the
            // platform charset and trimmed.
            token = new String(request.getBody()).trim();
            log.debug("MapManager/token received");
        } else {
            log.warn("MapManager/no token: " + request.getError());
        }
    }
}
