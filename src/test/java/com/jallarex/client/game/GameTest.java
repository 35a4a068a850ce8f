/*
 * Runs the game logic against a real ServerCommunication connected to a loopback ServerSocket,
 * with no UI. connect() sets the connection and a Game for player 7 into the GameManager singleton
 * by reflection and records every DataEvent as a line of text. nextFrame() reads what the client
 * sent, so position updates can be checked byte for byte. The team test feeds the game's callbacks
 * in the order a session produces them: created, joined, started, ranking, reached, exited. It
 * then checks spot states, the ranking and the recorded events. close() disconnects and closes the
 * listener after each test.
 */
package com.jallarex.client.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.jallarex.client.GameManager;
import com.jallarex.client.crypto.EncryptionUtils;
import com.jallarex.client.event.DataEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.io.ServerCommunication;
import com.jallarex.client.net.connection.ConnectionHandlerTest;

/**
 * The game's rules while it runs, without the UI: when the own position goes to the server, and
 * how a team game (dana in Red against bob and carl in Blue) tells reaches and exits, and drops a team from its ranking.
 * The game manager gets a connection to a loopback socket and the game, as a login gives them.
 */
public class GameTest
{
    private final List<String> events = new Vector<String>();
    private ServerSocket server;
    private DataInputStream in;
    private Game game;

    @Before
    public void connect() throws Exception
    {
        server = ConnectionHandlerTest.listen();
        GameManager gm = GameManager.getInstance();
        // The port comes from the listening socket; accept() below blocks until the connection
        // started here arrives.
        ServerCommunication connection = new ServerCommunication("127.0.0.2", server.getLocalPort(), gm);
        connection.start3();
        Socket socket = server.accept();
        // A 10 s read timeout makes nextFrame fail rather than hang when the client sends nothing.
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        game = new Game(gm, 7, "dana", 0);
        // The private server and game fields are set directly, which gives the manager the state a
        // login would give it without running one.
        for (Object[] field : new Object[][] {{"server", connection}, {"game", game}})
            {
                Field f = GameManager.class.getDeclaredField((String) field[0]);
                f.setAccessible(true);
                f.set(gm, field[1]);
            }
        // type, perspective (2 my team, 4 another), player, team, text
        EventDispatcher.setListener(e -> {
            if (e instanceof DataEvent)
                {
                    DataEvent d = (DataEvent) e;
                    events.add(d.getType() + " " + d.getCode() + " " + d.getTitle() + " " + d.getDetail() + " " + d.getMessage());
                }
        });
    }

    @After
    public void close() throws Exception
    {
        // The client side is disconnected before the listener closes.
        GameManager.getInstance().getServer().disconnect();
        server.close();
    }

    /** The next frame the server gets, deciphered. */
    private String nextFrame() throws Exception
    {
        byte[] header = new byte[18];
        in.readFully(header);
        // The same framing the client writes: the body length is the first 8 digits of the 18-byte
        // header, and the body is deciphered in place before it is decoded.
        byte[] body = new byte[Integer.parseInt(new String(header, 0, 8, StandardCharsets.US_ASCII))];
        in.readFully(body);
        EncryptionUtils.getInstance().decrypt(body);
        return new String(body, StandardCharsets.UTF_8);
    }

    @Test
    public void ownPositionIsSentOnlyAfterTheDistanceItsSpeedAsksFor() throws Exception
    {
        Game.setGameState(3);
        GamePlayer me = game.getMyGamePlayer2();
        me.setTracking(true);
        // standing: at least 10 m (Configuration.maxItems) per send, and no course below 1.5 km/h
        me.updatePosition(691600, 5334700, 32, true, true);
        // The first fix is at 691600; this one is 6 m away and stays unsent, and the next, 12 m
        // away, passes the 10 m threshold and goes out with d="12".
        me.updatePosition(691606, 5334700, 32, true, true);
        me.updatePosition(691612, 5334700, 32, true, true);
        // Only one frame is expected; if the 6 m update had been sent, this read would get it
        // instead and fail.
        assertEquals("<msg t=\"in\"><nc p=\"7\" g=\"0\" x=\"691612\" y=\"5334700\" c=\"-1\" d=\"12\" z=\"32\" h=\"N\" a=\"0\"/></msg>", nextFrame());
        // at 36 km/h: the distance of 5 s (Configuration.maxRetries), 50 m, with the course
        me.setSpeed(36);
        me.setCourse(90.4f);
        // From the last sent point these are 30 m and then 60 m north against a 50 m threshold, so
        // only the second goes out, with d="72" (the 12 m already sent plus 60) and the course
        // 90.4 as 90.
        me.updatePosition(691612, 5334730, 32, true, true);
        me.updatePosition(691612, 5334760, 32, true, true);
        assertEquals("<msg t=\"in\"><nc p=\"7\" g=\"0\" x=\"691612\" y=\"5334760\" c=\"90\" d=\"72\" z=\"32\" h=\"N\" a=\"0\"/></msg>", nextFrame());
    }

    @Test
    public void teamGameIsToldFromMyTeamsSideAndATeamAheadLeavesTheRankingWithItsLastPlayer()
    {
        Vector spots = new Vector();
        spots.addElement(new MapMarker(21, 691598, 5334779, 32, true, "Marienplatz", "", false, false, true, 32));
        spots.addElement(new MapMarker(22, 691459, 5334912, 32, true, "Frauenkirche", "", false, false, true, 32));
        game.setGameConfig(new GameConfig(4, "Old Town Race", "", "", "", 2, true, 2, 4, spots, 3600, 4, 1, "", 0, false, 0, true));
        game.onGameCreated(1, 7, 11, "Red", 15471360, 4, false);
        game.onPlayerJoined(8, "bob", 0, 12, "Blue", 222669);
        game.onPlayerJoined(9, "carl", 0, 12, "Blue", 222669);
        game.onGameStarted(1, 4, "", "", "", "dana", true, 2, 4, 7, 2, 3, 2);
        game.onGameStartedAfterOk(0L);
        // Blue stands ahead of Red before the events; events.clear() drops what setup produced, so
        // only the steps below are compared.
        game.updateRanking(30, new RankingEntry[] {new RankingEntry(12, "Blue", 2, 1, 1), new RankingEntry(11, "Red", 1, 2, 2)});
        events.clear();

        // Player 8 of Blue reaches spot 22 at time 60, then the own player 7 of Red reaches spot
        // 21 at 75; afterwards neither spot is active.
        game.onPlayerReachedSpot(60, 22, 8, 12);
        game.onPlayerReachedSpot(75, 21, 7, 11);
        MapMarker marienplatz = (MapMarker) spots.elementAt(0), frauenkirche = (MapMarker) spots.elementAt(1);
        assertFalse(marienplatz.isActive() || frauenkirche.isActive());
        assertEquals("3 5", marienplatz.getReachedByState() + " " + frauenkirche.getReachedByState());
        // carl leaves: bob keeps Blue in the ranking; bob leaves: Blue, ahead of Red (which never
        // led), goes, and the server ends the game
        game.onPlayerExited(90, 9, 12, 0);
        assertEquals(2, game.getRanking().getSize());
        // This exit carries 5 as its last argument, and the game state read afterwards is 5.
        game.onPlayerExited(120, 8, 12, 5);
        assertEquals(1, game.getRanking().getSize());
        assertEquals(11, game.getRanking().getEntry(0).getPlayerId());
        assertEquals(5, Game.getGameState());
        // The game's duration is the time of the last exit, 120.
        assertEquals(120, game.getGameDuration());
        // Four events in order: the two reaches, then the two exits; the last exit's message is
        // null.
        assertEquals(List.of("1 4 bob Blue Frauenkirche", "1 2 dana Red Marienplatz", "5 4 carl Blue 2", "8 4 bob Blue null"), events);
        // Red only ever held second place: the statistics find that stint as the running and the
        // last place one, and no lead
        Ranking ranking = game.getRanking();
        assertEquals(2, ranking.findActiveStint().getPosition());
        assertSame(ranking.findActiveStint(), ranking.findLastPlaceStint());
        assertNull(ranking.findSelectedStint());
    }
}
