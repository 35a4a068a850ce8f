/*
 * Starts a game and computes the slippy-map tile that holds the start position at the current
 * zoom. It waits for the tile server to receive that tile's request. It then checks that the token
 * was fetched first and every later request carries it. Last, it samples a window pixel until it
 * shows the tile colour.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallarex.client.tiles.MapManager;
import com.jallarex.server.TileServerStub;

/** The map service token is fetched, the tiles around the own position come with it and show on the map. */
public class TileJobTest extends InGameHarness
{
    @Test
    public void mapShowsTheTilesOfTheTileServer() throws Exception
    {
        startGame(1);
        int zoom = MapManager.getInstance().getZoom();
        // the slippy map tile of the start position
        int column = (int) Math.floor((START[1] + 180) / 360 * (1 << zoom));
        double latitude = Math.toRadians(START[0]);
        // Row follows the Web Mercator formula on the latitude in radians, (1 - ln(tan φ + 1/cos
        // φ) / π) / 2 * 2^zoom, with rows counted down from the north.
        int row = (int) Math.floor((1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * (1 << zoom));
        String own = "/" + zoom + "/" + column + "/" + row + ".png?token=" + TileServerStub.TOKEN;
        waitUntil("own tile", () -> tiles.getReceived().contains(own));
        List<String> requests = tiles.getReceived();
        assertEquals("/token", requests.get(0));
        // skip(1) leaves out the token request; every request after it must be a PNG tile carrying
        // the token.
        assertTrue(requests.stream().skip(1).allMatch(r -> r.endsWith(".png?token=" + TileServerStub.TOKEN)));

        // a point of the map, away from the marks, shows the tile's colour
        waitUntil("tile shown", () -> (pixel(80, 330) & 0xFFFFFF) == TileServerStub.TILE_COLOUR);
    }

    /** The colour at a point of the window, as drawn. */
    private int pixel(int x, int y)
    {
        View window = activity.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The whole window is drawn afresh on each call, so every poll sees the latest frame.
        return bitmap.getPixel(x, y);
    }
}
