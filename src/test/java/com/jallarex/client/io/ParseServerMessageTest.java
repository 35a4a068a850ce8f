/*
 * Feeds XML server messages to ParseServerMessage and checks what it hands to its listener.
 * parse() builds that listener as a dynamic proxy that records each callback's arguments under the
 * method's name. Each test then reads the arguments of a given callback's last call from calls.
 * The tests cover game set definitions, open games, a joined game with its teams and players,
 * login refusals and the three forms a location response takes.
 */
package com.jallarex.client.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.GameSummary;
import com.jallarex.client.game.GameTeam;
import com.jallarex.client.game.MapMarker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/** The server messages of the new-game and join-game jobs, read into the game model classes. */
public class ParseServerMessageTest
{
    /**
     * Keyed by callback name, so a later call of the same callback overwrites the earlier
     * arguments; entries stay across parse calls in one test unless cleared.
     */
    private final Map<String, Object[]> calls = new HashMap<String, Object[]>();

    private void parse(String xml) throws Exception
    {
        // The first public constructor is taken by reflection and its second parameter type used
        // as the listener interface, so the test never names that type.
        Constructor<?> ctor = ParseServerMessage.class.getConstructors()[0];
        Class<?> listenerType = ctor.getParameterTypes()[1];
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
            (proxy, method, args) -> {
                calls.put(method.getName(), args);
                // Returning null suits void callbacks; a callback with a primitive return type
                // would make the proxy throw.
                return null;
            });
        // The first constructor argument is null, so parsing these messages must not use it.
        ParseServerMessage parser = (ParseServerMessage) ctor.newInstance(null, listener);
        parser.parse(xml.getBytes("UTF-8"));
    }

    @Test
    public void gameSetsBecomeGameConfigsWithTheirSpots() throws Exception
    {
        parse("<msg t=\"pre\"><gdefs n=\"1\" i=\"info\">"
            + "<gdef a=\"7\" b=\"Lake Run\" c=\"Round the lake\" d=\"Zurich\" e=\"ZH\" f=\"1\" g=\"3600\" h=\"4\" i=\"2\" j=\"1\""
            + " k=\"Jallarex\" l=\"false\" m=\"500\" n=\"true\">"
            + "<spotdef a=\"11\" b=\"465403\" c=\"5247151\" d=\"false\" e=\"Quay\" f=\"at the quay\" g=\"s\" h=\"10\" i=\"32\" j=\"N\"/>"
            + "<spotdef a=\"12\" b=\"465500\" c=\"5247200\" d=\"false\" e=\"Park\" f=\"in the park\" g=\"p\" h=\"20\" i=\"32\" j=\"N\"/>"
            + "</gdef></gdefs></msg>");

        // Argument 0 is the Vector of parsed configs, and argument 1 the gdefs element's i
        // attribute.
        Object[] args = calls.get("onGameConfigurations");
        assertEquals("info", args[1]);
        Vector configs = (Vector) args[0];
        assertEquals(1, configs.size());
        GameConfig config = (GameConfig) configs.elementAt(0);
        assertEquals(7, config.getId());
        assertEquals("Lake Run", config.getName());
        assertEquals(1, config.getGameType());
        assertTrue(config.isJallarex());
        assertTrue(config.enabled);
        assertEquals(2, config.getSpots().size());
        assertEquals(1, config.getCompletedCount());

        MapMarker quay = (MapMarker) config.getSpots().elementAt(0);
        assertEquals(11, quay.getId());
        assertEquals("Quay", quay.getTitle());
        assertEquals(465403, quay.getX());
        // The quay's UTM position (465403, 5247151, zone 32, N) is the one UtmCoordinateTest
        // converts, so latitude() and longitude() come out as 47.3769 and 8.5417.
        assertEquals(47.3769, quay.latitude(), 1e-4);
        assertEquals(8.5417, quay.longitude(), 1e-4);
        assertTrue(quay.isSelected());
        assertFalse(quay.isActive());
        MapMarker park = (MapMarker) config.getSpots().elementAt(1);
        assertTrue(park.isActive());
    }

    @Test
    public void openGamesBecomeGameSummariesWithTheirEntryFee() throws Exception
    {
        parse("<msg t=\"pre\"><currentopengames n=\"1\">"
            + "<opengame a=\"21\" b=\"Evening race\" c=\"5\" d=\"anna\" e=\"8\" f=\"3\" g=\"Zurich\" h=\"7\" i=\"Lake Run\""
            + " j=\"true\" k=\"2.5\" l=\"EUR\" m=\"true\" n=\"true\"/>"
            + "</currentopengames></msg>");

        Vector games = (Vector) calls.get("onOpenGames")[0];
        GameSummary game = (GameSummary) games.elementAt(0);
        assertEquals(21, game.getId());
        assertEquals(3, game.getMaxPlayers());
        assertTrue(game.selected);
        // The opengame's k value 2.5 and l value EUR land in ratio and label.
        assertEquals(2.5f, game.ratio, 0f);
        assertEquals("EUR", game.label);
    }

    @Test
    public void aJoinedGameBringsItsConfigTeamsAndPlayers() throws Exception
    {
        parse("<msg t=\"pre\"><joinedgame a=\"ok\" b=\"21\" c=\"9\" d=\"bob\" e=\"2\" f=\"7\" g=\"Lake Run\" h=\"Round the lake\""
            + " i=\"ZH\" j=\"Zurich\" k=\"2\" l=\"true\" m=\"2\" n=\"4\" o=\"3600\" p=\"8\" q=\"1200\" r=\"11\" s=\"Jallarex\" t=\"false\""
            + " u=\"true\" v=\"2.5\" w=\"EUR\" x=\"true\" y=\"false\">"
            + "<jgspot a=\"11\" b=\"465403\" c=\"5247151\" d=\"false\" e=\"Quay\" f=\"at the quay\" g=\"s\" h=\"10\" i=\"32\" j=\"N\"/>"
            + "<jgteam a=\"2\" b=\"Blue\" c=\"222669\" d=\"1\"><jgplayer a=\"9\" b=\"bob\" c=\"222669\"/></jgteam>"
            + "</joinedgame></msg>");

        Object[] args = calls.get("onJoinedGame");
        // Argument 0 is the game id from b, boxed as an Integer; arguments 5 and 6 are the config
        // and the team Vector.
        assertEquals(21, args[0]);
        GameConfig config = (GameConfig) args[5];
        assertEquals(2, config.getGameType());
        assertTrue(config.isRanked());
        assertTrue(config.enabled);
        // Here v's 2.5 and w's EUR land in the config's speed and label.
        assertEquals(2.5f, config.speed, 0f);
        assertEquals("EUR", config.label);
        assertTrue(config.active);
        assertFalse(config.visible);
        assertEquals(1, config.getSpots().size());

        GameTeam team = (GameTeam) ((Vector) args[6]).elementAt(0);
        assertEquals(2, team.getId());
        assertEquals("Blue", team.getName());
        assertEquals(222669, team.getColor());
        GamePlayer player = (GamePlayer) team.getPlayers().elementAt(0);
        assertEquals(9, player.getPlayerId());
        assertEquals("bob", player.getName());
        // getTeam() returns the jgplayer's c attribute, 222669, which is the team colour here, not
        // the team id 2.
        assertEquals(222669, player.getTeam());
    }

    @Test
    public void loginRefusalReasonsBecomeCodesOneToFourAndOthersAreDropped() throws Exception
    {
        // The reason at index code - 1 must produce that code, so nl_unr gives 1 and nl_dupe gives
        // 4.
        String[] reasons = {"nl_unr", "nl_ual", "nl_ssd", "nl_dupe"};
        for (int code = 1; code <= 4; code++)
            {
                parse("<msg t=\"pre\"><login a=\"notok\" b=\"alice\" c=\"" + reasons[code - 1] + "\" d=\"\" e=\"maintenance\"/></msg>");
                // calls is not cleared inside the loop, but each parse overwrites the onLogin
                // entry, so each round checks its own call.
                assertEquals(code, calls.get("onLogin")[0]);
                assertEquals("alice", calls.get("onLogin")[2]);
                assertEquals("maintenance", calls.get("onLogin")[10]);
            }
        calls.clear();
        parse("<msg t=\"pre\"><login a=\"notok\" b=\"alice\" c=\"nl_other\" d=\"\" e=\"\"/></msg>");
        // An unknown reason makes no onLogin call at all; clearing calls first is what makes that
        // absence visible.
        assertFalse(calls.containsKey("onLogin"));
    }

    @Test
    public void regionComesInTheFullOrTheOldFormAndUnknownIsReported() throws Exception
    {
        // The full form has the attributes a to p; d and g come through as Long values, arguments
        // 3 and 6.
        parse("<msg t=\"pre\"><locationresponse a=\"MUC\" b=\"Munich\" c=\"Germany\" d=\"11\" e=\"MUC-AS\" f=\"Altstadt\" g=\"111\""
            + " h=\"48\" i=\"8\" j=\"15\" k=\"N\" l=\"11\" m=\"34\" n=\"32\" o=\"E\" p=\"0\"/></msg>");
        Object[] args = calls.get("onLocationResponse");
        assertEquals("MUC", args[0]);
        assertEquals("Munich", args[1]);
        assertEquals(11L, args[3]);
        assertEquals("Altstadt", args[5]);
        assertEquals(111L, args[6]);

        // This shorter six-attribute form is reported through onOldLocationResponse, with a as its
        // first argument, a Long, and d as its fourth.
        parse("<msg t=\"pre\"><locationresponse a=\"11\" b=\"111\" c=\"MUC\" d=\"Munich\" e=\"Altstadt\" f=\"0\"/></msg>");
        assertEquals(11L, calls.get("onOldLocationResponse")[0]);
        assertEquals("Munich", calls.get("onOldLocationResponse")[3]);

        // A full-form response with a set to UNKNOWN is reported through onLocationUnknown.
        parse("<msg t=\"pre\"><locationresponse a=\"UNKNOWN\" b=\"\" c=\"\" d=\"0\" e=\"\" f=\"\" g=\"0\""
            + " h=\"0\" i=\"0\" j=\"0\" k=\"N\" l=\"0\" m=\"0\" n=\"0\" o=\"E\" p=\"0\"/></msg>");
        assertTrue(calls.containsKey("onLocationUnknown"));
    }
}
