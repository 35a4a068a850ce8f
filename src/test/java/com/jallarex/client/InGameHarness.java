/*
 * Shared setup for in-game tests. startGame takes a guest through the new-game page, joins raw
 * protocol players for multiplayer, starts the game and waits for the in-game page, leaving group,
 * bob and alice set. The helpers then send other players' positions, inject own fixes and wait for
 * the nc frame that follows. They also close popups, press keys, find the bottom menu's buttons
 * and filter the frames the server received.
 */
package com.jallarex.client;

import java.util.List;

import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

import com.jallarex.client.h.a.menu.IndexedButton;
import com.jallarex.client.io.MessageBuilder;
import com.jallarex.client.statistics.LocalizedResources;

/**
 * Brings the app into a running game of the stand-in's game set 1 "Old Town Race" (Marienplatz,
 * Frauenkirche, Viktualienmarkt, Isartor in a row, with gold, a thief and the hide-out halfway
 * between them), as the guest dana, with GPS fixes through Android's location service: the game
 * is created on the new game page and started in the game room, and its start popup closed. The
 * other players are plain protocol clients (RawPlayer).
 * Native graphics, since the in-game screen reads the pixels of its images.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class InGameHarness extends AppHarness
{
    /** Latitude and longitude of the start, 150 m south-west of Marienplatz. */
    static final double[] START = {48.1365, 11.5740};

    /**
     * Spot and goodie coordinates as latitude and longitude for moveTo. The spots are reached in
     * sequence, so tests use them in this order.
     */
    static final double[] MARIENPLATZ = {48.137392, 11.575445};

    static final double[] GOLD = {48.138011, 11.574535};

    static final double[] FRAUENKIRCHE = {48.138629, 11.573625};

    static final double[] THIEF = {48.136878, 11.574889};

    static final double[] VIKTUALIENMARKT = {48.135127, 11.576152};

    static final double[] HIDE_OUT = {48.135068, 11.578999};

    static final double[] ISARTOR = {48.135008, 11.581846};

    /** The other players, bob and alice, when the game has two or three players. */
    protected RawPlayer bob, alice;

    /** The game's group id. */
    protected int group;

    /** Plays as the guest dana: creates a game for the given number of players and starts it. */
    protected void startGame(int players) throws Exception
    {
        startApp();
        playAsGuest("dana");
        GameManager gm = GameManager.getInstance();
        // The fix comes before new game because without one the page shows the no-GPS notice
        // instead.
        gpsFix(START[0], START[1]);
        tap("new_game");
        if (players > 1)
            {
                tap("t_gm_pvp");
                tap(String.valueOf(players));
            }
        else
            {
                tap("t_gm_single");
                // Single-player lists game sets by type and needs a search, while multiplayer
                // lists them under the player count.
                tap("RACE");
                tap("Search");
            }
        tap("Old Town Race");
        tap("Select");
        waitForPage("GameRoom");
        // The group id is read once the room is open; joining players and later moves refer to it.
        group = gm.getGame().getGameGroupId();
        bob = players > 1 ? join(new RawPlayer(server, "bob", "builder2"), group) : null;
        alice = players > 2 ? join(new RawPlayer(server, "alice", "wonder1"), group) : null;
        tap("gameroompage_btn_start");
        // Each raw player must receive startedgame before sending readytostartgame; players left
        // null for smaller games are skipped.
        for (RawPlayer other : new RawPlayer[] {bob, alice})
            {
                if (other != null)
                    {
                        other.receive("startedgame");
                        other.send(MessageBuilder.buildReadyToStartGameMsg(other.id, group));
                    }
            }
        waitForPage("InGame");
        // The start popup names the game set and is closed, so tests begin on the in-game screen.
        waitForText(LocalizedResources.getString("event_gs_om", "Old Town Race"));
        dismiss();
    }

    private RawPlayer join(RawPlayer player, int group) throws Exception
    {
        player.send(MessageBuilder.buildJoinGameMsg(group, player.id, 0));
        player.receive("joinedgame");
        return player;
    }

    /** Another player's position, in UTM zone 32 N. */
    protected void move(RawPlayer player, int easting, int northing) throws Exception
    {
        // The arguments other than id, group and position are the same for every move, with 32 as
        // the zone.
        player.send(MessageBuilder.buildSendNewCoordsMsg(player.id, group, easting, northing, (short) -1, 0, 32, true, 0));
    }

    /** Goes there (a GPS fix) and waits until the stand-in has the position. */
    protected void moveTo(double[] at)
    {
        // Only frames after this index count, so an nc frame from an earlier move cannot end the
        // wait.
        int before = server.getReceived().size();
        gpsFix(at[0], at[1]);
        waitUntil("position sent", () -> server.getReceived().subList(before, server.getReceived().size()).stream()
            .anyMatch(m -> m.contains("<nc ")));
    }

    /** Closes the shown popup with its OK, back to the in-game screen. */
    protected static void dismiss()
    {
        tap("OK");
        // Done when no OK is left and quit is shown, that is, when the popup is gone.
        waitUntil("the in-game screen", () -> find("OK") == null && find("quit") != null);
    }

    /** A key of the phone's keypad (KeyEvent.KEYCODE_*). */
    protected void key(int keyCode)
    {
        // Down, then up, so the activity sees a complete key press.
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The in-game menu's group button at the position in the bottom row (0 map ... 4 system). */
    protected static IndexedButton groupButton(int position)
    {
        // The bottom row is taken to be the last five indexed buttons, so position p is at count -
        // 5 + p; with 7 buttons, position 1 is index 3.
        int count = 0;
        while (nth(IndexedButton.class, count) != null)
            {
                count++;
            }
        return (IndexedButton) nth(IndexedButton.class, count - 5 + position);
    }

    /** The frames the stand-in got that contain the text. */
    protected List<String> sent(String text)
    {
        // A substring match, so a prefix such as "<st " collects every frame of that kind.
        return server.getReceived().stream().filter(m -> m.contains(text)).collect(java.util.stream.Collectors.toList());
    }
}
