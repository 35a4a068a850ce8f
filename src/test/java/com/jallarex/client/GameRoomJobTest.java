/*
 * Creates a two-player game as a guest and checks the game room. Starting alone is refused, and a
 * raw protocol player joins, leaves and joins again. The room's map scrolls north, and the owner's
 * start, answered by the other player's readytostartgame, opens the in-game page.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.event.popup.MapComponent;
import com.jallarex.client.io.MessageBuilder;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.tiles.MapManager;
import com.sun.lwuit.l;

/** The game room shows who comes and leaves; the owner starts the game and the map opens. */
public class GameRoomJobTest extends AppHarness
{
    @Test
    public void ownerStartsOnceASecondPlayerIsInTheRoom() throws Exception
    {
        guestAtMarienplatz();
        tap("new_game");
        tap("t_gm_pvp");
        tap("2");
        tap("Ring Trail");
        tap("Select");
        waitForPage("GameRoom");
        // With only the owner in the room, the start is refused with the s_gr_gsfnep message.
        tap("gameroompage_btn_start");
        waitForText(LocalizedResources.getString("s_gr_gsfnep"));
        tap("OK");

        // bob logs in as a guest with this colour, which the room must later report as his team.
        RawPlayer bob = new RawPlayer(server, "bob", 0x0365CD);
        // The game id comes from the open-game list bob sees, so the join targets the room just
        // created.
        int game = bob.findOpenGame();
        bob.send(MessageBuilder.buildJoinGameMsg(game, bob.id, 0));
        waitUntil("bob comes", () -> texts().stream().anyMatch(t -> t.contains("bob comes.")));
        // the room lists bob in the colour he chose as a guest
        assertEquals(0x0365CD, GameManager.getInstance().getGame().getPlayerById(bob.id).getTeam());
        // the player list, own name in capitals
        waitUntil("the player list", () -> texts().contains(" CARLA") && texts().contains(" bob"));
        // the up arrow at the top of the room's map moves the map north
        tap(LocalizedResources.getString("s_ng_sso"));
        waitUntil("the map", () -> nth(MapComponent.class, 0) != null);
        MapComponent map = (MapComponent) nth(MapComponent.class, 0);
        double north = MapManager.getInstance().getCenter().getLatitudeY();
        // The arrow's point is read on the event thread from the map component's geometry, nine
        // pixels below S().
        int[] arrow = onEdt(() -> new int[] {map.R() + map.y() / 2, map.S() + 9});
        l.b().a(() -> {
            form().b(arrow[0], arrow[1]);
            form().c(arrow[0], arrow[1]);
        });
        // The map counts as moved once the centre's latitude exceeds the value read before the
        // tap.
        waitUntil("map moved north", () -> MapManager.getInstance().getCenter().getLatitudeY() > north);
        bob.send(MessageBuilder.buildExitRunningGameMsg(bob.id, game));
        waitUntil("bob leaves", () -> texts().stream().anyMatch(t -> t.contains("bob leaves.")));
        // Joining again with the same id must count him once more: the room reports two players.
        bob.send(MessageBuilder.buildJoinGameMsg(game, bob.id, 0));
        waitUntil("bob is back", () -> texts().stream().anyMatch(t -> t.startsWith("2 players in the game.")));

        tap("gameroompage_btn_start");
        // bob has to see startedgame before he answers with readytostartgame, which the app needs
        // before it shows the in-game page.
        bob.receive("startedgame");
        bob.send(MessageBuilder.buildReadyToStartGameMsg(bob.id, game));
        waitForPage("InGame");
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<startgame ")));
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<readytostartgame myplayerid=\"100\"")));
    }
}
