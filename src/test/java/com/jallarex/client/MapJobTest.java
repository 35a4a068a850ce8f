/*
 * Starts a two-player game and checks the map and events in sequence. The own fix becomes an nc
 * frame and the map centre. bob's positions, sent as raw UTM coordinates, produce popups for his
 * spot, the gold, the thief and his lead, each closed before the next move. Last, the zoom button
 * is found by its index, and tapping it fetches tiles of the next level.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.game.Game;
import com.jallarex.client.game.MapMarker;
import com.jallarex.client.h.a.menu.IndexedButton;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.tiles.MapManager;

/** The in-game map follows the own fixes and bob, zooms, and shows the game events. */
public class MapJobTest extends InGameHarness
{
    @Test
    public void mapFollowsPlayersAndShowsGameEvents() throws Exception
    {
        startGame(2);
        Game game = GameManager.getInstance().getGame();

        // the own fix reaches the server and centres the map; reaching Marienplatz is a section record
        moveTo(MARIENPLATZ);
        // The own fix is sent converted to UTM easting and northing.
        assertTrue(sent("<nc ").get(0).contains("x=\"691598\" y=\"5334779\""));
        // The centre is only compared to within 1e-4 degrees of the fix.
        assertEquals(MARIENPLATZ[0], MapManager.getInstance().getCenter().getLatitudeY(), 1e-4);
        waitForText(Localizer.translate("gev_record"));
        dismiss();
        waitUntil("next spot", () -> ((MapMarker) game.getActiveSpots().elementAt(1)).isActive());
        assertEquals(1, sent("<st ").size());

        // bob moves and reaches the next spots: his position, his reach and his lead
        move(bob, 691459, 5334912);
        waitForText(LocalizedResources.getString("event_sr_o", new String[] {"bob", "Frauenkirche"}));
        // bob's bounds hold the easting exactly as it was sent.
        assertEquals(691459, (int) game.getPlayerById(bob.id).getBoundsRect().getEasting());
        dismiss();
        // bob finds the gold and meets the thief, who takes his 5 gold
        move(bob, 691529, 5334845);
        waitForText("bob hat einen Goodie Spot vom Typ G erreicht. Einheiten: 5");
        dismiss();
        move(bob, 691559, 5334720);
        waitForText("bob hat einen Goodie Spot vom Typ T erreicht. Einheiten: -5");
        dismiss();
        move(bob, 691660, 5334529);
        waitForText(LocalizedResources.getString("event_nl_o", "bob"));
        dismiss();

        // zoom in one level with the map's zoom button: the tiles of the next level are fetched
        int zoom = MapManager.getInstance().getZoom();
        // Tile requests are paths that start with the zoom level, so none for the next level may
        // exist before the tap.
        assertFalse(tiles.getReceived().stream().anyMatch(t -> t.startsWith("/" + (zoom + 1) + "/")));
        // The button is looked up on the event thread by its index, -7.
        tap(onEdt(() -> {
            for (int i = 0; ; i++)
                {
                    IndexedButton b = (IndexedButton) nth(IndexedButton.class, i);
                    if (b.getIndex() == -7)
                        {
                            return b;
                        }
                }
        }));
        waitUntil("zoomed tiles", () -> tiles.getReceived().stream().anyMatch(t -> t.startsWith("/" + (zoom + 1) + "/")));
        assertEquals(zoom + 1, MapManager.getInstance().getZoom());
    }
}
