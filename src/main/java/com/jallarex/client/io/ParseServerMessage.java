/*
 * Turns each XML message from the server into callbacks on a ResponseListener2. parse() feeds the
 * bytes to one reused KXmlParser, finds the "msg" root element and uses its first attribute to
 * pick one of four handlers: pre-game, in-game, post-game or misc. Each handler then walks the
 * remaining pull-parser events itself and reads every attribute by position, not by name. Nested
 * elements are collected into local variables on their start tags, and the listener is called
 * either at once or when the enclosing element's end tag arrives. Unparsable numbers mostly fall
 * back to defaults and are logged, while other exceptions end handling of the current message.
 */
package com.jallarex.client.io;

import com.jallarex.client.GameManager;
import com.jallarex.client.game.GameEvent;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GameSummary;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.RankingEntry;
import com.jallarex.client.game.MapMarker;
import com.jallarex.client.game.GameTeam;
import c.a.a.d_2;
import org.kxml2.io.KXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Parses the XML messages received from the server
 * and forwards their content to the listener.
 */
public final class ParseServerMessage {

    // number of "msg" elements parsed so far
    static public int messageCount = 0;

    private static final d_2 log = d_2.getInstance();
    /**
     * One pull parser serves every call: parse() rebinds it to each new input and the handlers
     * carry on from the event where parse() stopped, so calls on one instance must not overlap.
     */
    private KXmlParser parser;
    /**
     * Receives every decoded event; the handlers call it as soon as a message element, or the
     * group it closes, has been read.
     */
    private ResponseListener2 listener;
    /**
     * Used only by the open-game detail branches, which look up the current game's list of open
     * game summaries through it and update it in place.
     */
    private GameManager client;
    /**
     * Holds the content of the most recent text event; each handler resets it to an empty string
     * on entry.
     */
    private String text;
    /**
     * Name of the element whose start or end tag is being handled; each handler reassigns it on
     * every tag event before comparing it.
     */
    private String currentTag;
    private int counter;
    private String pending;
    /**
     * Loop cursor shared by the handlers: each one starts from parser.getEventType(), which is the
     * "msg" start tag that parse() stopped on, and advances it with parser.next().
     */
    private int eventType;


    /**
     * Constructor, what more can I say..
     * @param client1 Client this class is working for
     * @param listener1 Game object that will receive client callback events
     */
    public ParseServerMessage(GameManager client1, ResponseListener2 listener1) {
        // The parser is created once here and reused for every message that parse() receives.
        parser = new KXmlParser();
        counter = 0;
        client = client1;
        listener = listener1;
    }


    /**
     * Handler for messages with "pre" as type.
     * I.e. messages reflecting/indicating a state before the round starts.
     */
    private void parsePreGameMsg2() {
        // Decodes the pre-game elements (login, location, game definitions, open games, joining
        // and starting) in one pass. Flat elements call the listener straight from their start
        // tag. Grouped ones (gdefs/gdef/spotdef, currentopengames/opengame, oggteam/oggplayer,
        // joinedgame/jgspot/jgteam/jgplayer) fill the locals below, and the group is handed over
        // only when its end tag is seen, so the children must arrive inside their parent.
        try {
            // The first event is the "msg" start tag itself; it matches none of the names below,
            // so the loop simply advances past it.
            eventType = parser.getEventType();
            currentTag = "";
            text = "";
            pending = "";

            // game configuration settings
            int configTimeLimit = 0;
            // Fields of the gdef element being read. On the gdef end tag they become one
            // GameConfig, and id, mode, special flag, texts and spots are then reset for the next
            // definition.
            int configId = 0;
            int configMode = 0;
            int configMaxPlayers = 0;
            int configTeamSize = 0;
            boolean configBetAllowed = true;
            // Markers from the spotdef children of the current gdef; the vector is emptied after
            // each gdef, so the end-tag code copies it before handing it on.
            Vector configSpots = new Vector();
            int gameConfigsQuantity = 0;
            // Finished GameConfig objects, one per gdef end tag; the whole vector goes to the
            // listener when the gdefs end tag arrives.
            Vector gameConfigs = new Vector();
            int configMinPlayers = 0;
            boolean configSpecial = false;
            int configDiameter = 0;
            String configInfo = "";
            String configRegionCode = "";
            String configRegionName = "";
            String configTitle = "";
            String configDescription = "";
            String gameConfigsInfo = "";

            // open game settings
            Vector oggTeams = new Vector();
            // Open game summaries collected per opengame end tag for the currentopengames
            // callback; oggTeams collects the teams read inside oggdetails or oggteamsdetails.
            Vector openGames = new Vector();
            int openGamesQuantity = 0;
            int oggId = 0;
            // The team that following oggplayer elements are added to; it is set by each oggteam
            // start tag and appended to oggTeams on its end tag.
            GameTeam oggTeam = null;
            GameSummary openGame = null;

            // joined game settings
            int joinedGameId = 0;
            // State of a successful joinedgame element, held until its end tag so that the jgspot
            // and jgteam children can be gathered before the listener is called.
            int joinedPlayerId = 0;
            String joinedPlayerName = "";
            int joinedTeamId = 0;
            int joinedConfigId = 0;
            String joinedTitle = "";
            String joinedDescription = "";
            String joinedRegionCode = "";
            String joinedRegionName = "";
            String joinedInfo = "";
            int joinedMode = 0;
            boolean joinedMultiplayer = false;
            int joinedCenterX = 0;
            int joinedCenterY = 0;
            int joinedRemainingTime = 0;
            // -1 remains the active spot id if the number cannot be parsed.
            int joinedActiveSpotId = -1;
            int joinedTimeLimit = 0;
            int joinedMaxPlayers = 0;
            Vector joinedSpots = new Vector();
            Vector joinedTeams = new Vector();
            boolean joinedSpecial = false;
            boolean joinedBetAllowed = false;
            float joinedBetAmount = 0.0F;
            String joinedBetInfo = null;
            // Both bet flags stay true unless the bet attributes are read successfully up to them.
            boolean joinedBetJoinable = true;
            boolean joinedBetVisible = true;
            // Set only by an "ok" joinedgame start tag; the joinedgame end-tag callback fires only
            // while it is true, and a failed join clears it.
            boolean joinedGamePending = false;
            GameTeam joinedTeam = null;


            // Switches on the XmlPullParser event constants: 1 is END_DOCUMENT, 2 START_TAG, 3
            // END_TAG and 4 TEXT.
            while (true) {
                switch (eventType) {
                    case 2: {
                        currentTag = parser.getName();

                        if (currentTag.equals("login")) {
                            // Attribute 0 is "ok" or "notok"; any other value produces no
                            // callback.
                            String loginResult = parser.getAttributeValue(0);
                            if (loginResult.equals("notok")) {
                                String reason = parser.getAttributeValue(2);
                                String explanation = parser.getAttributeValue(4);
                                if (log.isNoticeEnabled()) {
                                    log.notice("ParseServerMessage/parsePreGameMsg() login notok! reason: " + reason + " explaination: " + explanation);
                                }
                                // Each known refusal reason maps to a login status from 1 to 4,
                                // with attribute 1 passed as the name and attribute 4 as the
                                // explanation. An unrecognised reason is only logged at notice
                                // level and the listener is not told.
                                if ("nl_unr".equals(reason)) {
                                    listener.onLogin(1, 0, parser.getAttributeValue(1), 0, 0L, 0L, null, null, 0, 0, explanation, 0, 0.0F);
                                } else if ("nl_ual".equals(reason)) {
                                    listener.onLogin(2, 0, parser.getAttributeValue(1), 0, 0L, 0L, null, null, 0, 0, explanation, 0, 0.0F);
                                } else if ("nl_ssd".equals(reason)) {
                                    listener.onLogin(3, 0, parser.getAttributeValue(1), 0, 0L, 0L, null, null, 0, 0, explanation, 0, 0.0F);
                                } else if ("nl_dupe".equals(reason)) {
                                    listener.onLogin(4, 0, parser.getAttributeValue(1), 0, 0L, 0L, null, null, 0, 0, explanation, 0, 0.0F);
                                }
                            } else if (loginResult.equals("ok")) {
                                // Defaults for the successful login; they remain zero for any
                                // value the try below fails to reach.
                                int playerId = 0;
                                int playerRank = 0;
                                long serverTime = 0L;
                                long registrationTime = 0L;
                                int playerPoints = 0;
                                int gamesPlayed = 0;
                                int gamesWon = 0;
                                float balance = 0.0F;
                                // The values are parsed in order, so a bad value stops the rest:
                                // if attribute 5 is not a number, the id, rank and server time
                                // keep their parsed values while registration time, points, game
                                // counts and balance stay zero. The callback still fires.
                                try {
                                    playerId = Integer.parseInt(parser.getAttributeValue(1));
                                    playerRank = Integer.parseInt(parser.getAttributeValue(3));
                                    serverTime = Long.parseLong(parser.getAttributeValue(4));
                                    registrationTime = Long.parseLong(parser.getAttributeValue(5));
                                    playerPoints = Integer.parseInt(parser.getAttributeValue(8));
                                    gamesPlayed = Integer.parseInt(parser.getAttributeValue(9));
                                    gamesWon = Integer.parseInt(parser.getAttributeValue(10));
                                    balance = Float.parseFloat(parser.getAttributeValue(11));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), myPlayerId recieved from server is not a number" + e);
                                }
                                // Status 0 marks success; attributes 2, 6 and 7 are passed as text
                                // unchanged and no explanation is given.
                                listener.onLogin(0, playerId, parser.getAttributeValue(2), playerRank, serverTime, registrationTime, parser.getAttributeValue(6), parser.getAttributeValue(7), playerPoints, gamesPlayed, null, gamesWon, balance);
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), Game instantiated. myId: " + playerId + " myName: " + parser.getAttributeValue(2));
                                }
                            }
                        } else if (currentTag.equals("locationresponse")) {
                            // Exactly 16 attributes selects the full form with region, area and
                            // coordinates; any other count is read as the six-attribute short
                            // form.
                            boolean fullResponse = parser.getAttributeCount() == 16;
                            try {
                                if (fullResponse) {
                                    String regionCode = parser.getAttributeValue(0);
                                    // The region code "UNKNOWN" skips the remaining attributes and
                                    // reports an unknown location instead.
                                    if (!"UNKNOWN".equals(regionCode)) {
                                        String regionName = parser.getAttributeValue(1);
                                        String countryName = parser.getAttributeValue(2);
                                        long regionId = Long.parseLong(parser.getAttributeValue(3));
                                        String areaCode = parser.getAttributeValue(4);
                                        String areaName = parser.getAttributeValue(5);
                                        long areaId = Long.parseLong(parser.getAttributeValue(6));
                                        int latDegrees = Integer.parseInt(parser.getAttributeValue(7));
                                        int latMinutes = Integer.parseInt(parser.getAttributeValue(8));
                                        int latSeconds = Integer.parseInt(parser.getAttributeValue(9));
                                        // Every value except "S" counts as north, so an empty or
                                        // unexpected value yields true.
                                        boolean latNorth = !"S".equals(parser.getAttributeValue(10));
                                        int lonDegrees = Integer.parseInt(parser.getAttributeValue(11));
                                        int lonMinutes = Integer.parseInt(parser.getAttributeValue(12));
                                        int lonSeconds = Integer.parseInt(parser.getAttributeValue(13));
                                        // The longitude sign uses the same test as latitude: only
                                        // "S" makes it false.
                                        boolean lonPositive = !"S".equals(parser.getAttributeValue(14));
                                        // The result is discarded, but a non-numeric value still
                                        // throws here, which skips the location callback and logs
                                        // an error.
                                        Long.parseLong(parser.getAttributeValue(15));
                                        listener.onLocationResponse(regionCode, regionName, countryName, regionId, areaCode, areaName, areaId, latDegrees, latMinutes, latSeconds, latNorth, lonDegrees, lonMinutes, lonSeconds, lonPositive);
                                    } else {
                                        listener.onLocationUnknown();
                                    }
                                } else {
                                    // Short form: ids first and then the names; attribute 5 is
                                    // only checked as a number before the callback.
                                    long regionId = Long.parseLong(parser.getAttributeValue(0));
                                    long areaId = Long.parseLong(parser.getAttributeValue(1));
                                    String regionCode = parser.getAttributeValue(2);
                                    String regionName = parser.getAttributeValue(3);
                                    String areaName = parser.getAttributeValue(4);
                                    Long.parseLong(parser.getAttributeValue(5));
                                    listener.onOldLocationResponse(regionId, areaId, regionCode, regionName, areaName);
                                }
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parsePreGameMsg(), locationresponse: sth in the XML message is NaN: " + e + ", isOld=" + fullResponse);
                            }
                        } else if (currentTag.equals("gdefs")) {
                            try {
                                gameConfigsQuantity = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), GET GAME CONFIGS: GameConfigurationsQuantity in the XML message is NaN: " + e);
                            }
                            // This text travels with the finished list to the listener on the
                            // gdefs end tag.
                            gameConfigsInfo = parser.getAttributeValue(1);
                        } else if (currentTag.equals("gdef")) {
                            // The text attributes are taken first, outside any try, so they
                            // survive even if the numbers below fail.
                            configTitle = parser.getAttributeValue(1);
                            configDescription = parser.getAttributeValue(2);
                            configRegionName = parser.getAttributeValue(3);
                            configRegionCode = parser.getAttributeValue(4);
                            configInfo = parser.getAttributeValue(10);
                            // The special flag is set only by the exact text "true" and is cleared
                            // again when the gdef closes.
                            if (parser.getAttributeValue(11).equals("true")) {
                                configSpecial = true;
                            }
                            // Time limit, maximum and minimum players and team size are not reset
                            // between definitions, so a value this try fails to reach keeps the
                            // previous gdef's value.
                            try {
                                configId = Integer.parseInt(parser.getAttributeValue(0));
                                configMode = Integer.parseInt(parser.getAttributeValue(5));
                                configMaxPlayers = Integer.parseInt(parser.getAttributeValue(7));
                                configTeamSize = Integer.parseInt(parser.getAttributeValue(8));
                                configTimeLimit = Integer.parseInt(parser.getAttributeValue(6));
                                configMinPlayers = Integer.parseInt(parser.getAttributeValue(9));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), GAME CONFIG: gameconfiguration numbers in XML file NaN: " + e);
                            }
                            // The diameter is clamped at zero: -5 becomes 0, while 120 stays 120.
                            try {
                                configDiameter = Integer.parseInt(parser.getAttributeValue(12));
                                if (configDiameter < 0) {
                                    configDiameter = 0;
                                }
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), GAME CONFIG: gcDiameter is NaN: " + e);
                            }
                            // Catching every exception keeps the previous value when attribute 13
                            // is missing; only the exact text "true" allows betting.
                            try {
                                configBetAllowed = "true".equals(parser.getAttributeValue(13));
                            } catch (Exception e) {
                                log.warn("ParseServerMessage/parse(), GAME CONFIG: gcBetAllowed " + e);
                            }
                        } else if (currentTag.equals("spotdef")) {
                            // A spot of the current gdef; it is added to configSpots straight away
                            // and becomes part of the GameConfig on the gdef end tag.
                            int spotId = 0;
                            int spotX = 0;
                            int spotY = 0;
                            int spotRadius = 0;
                            boolean spotActive = false;
                            int spotPoints = 0;
                            boolean spotStandard = true;
                            boolean spotNorth;
                            try {
                                spotId = Integer.parseInt(parser.getAttributeValue(0));
                                spotX = Integer.parseInt(parser.getAttributeValue(1));
                                spotY = Integer.parseInt(parser.getAttributeValue(2));
                                spotPoints = Integer.parseInt(parser.getAttributeValue(7));
                                spotRadius = Integer.parseInt(parser.getAttributeValue(8));
                                // Hemisphere rule as elsewhere: anything but "S" is north.
                                spotNorth = !"S".equals(parser.getAttributeValue(9));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), GAME CONFIG: gameconfiguration spot numbers in XML file NaN: " + e);
                                // After a number failure the hemisphere defaults to north,
                                // whatever attribute 9 holds.
                                spotNorth = true;
                            }
                            if (parser.getAttributeValue(3).equals("true")) {
                                spotActive = true;
                            }
                            String spotName = parser.getAttributeValue(4);
                            String spotDescription = parser.getAttributeValue(5);
                            // Type "p" clears the standard flag, and the following MapMarker
                            // argument is its inverse, so exactly one of the two flags is true.
                            if ("p".equals(parser.getAttributeValue(6))) {
                                spotStandard = false;
                            }
                            configSpots.addElement(new MapMarker(spotId, spotX, spotY, spotRadius, spotNorth, spotName, spotDescription, spotActive, spotStandard, !spotStandard, spotPoints));
                        } else if (currentTag.equals("gamecreated")) {
                            // The server reports a game it created. Everything except the team
                            // name (attribute 2) and the optional flag is numeric.
                            int gameGroupId = 0;
                            int teamId = 0;
                            int teamValue = 0;
                            int gameConfigId = 0;
                            boolean createdFlag = false;
                            int ownerId;
                            try {
                                gameGroupId = Integer.parseInt(parser.getAttributeValue(0));
                                teamId = Integer.parseInt(parser.getAttributeValue(1));
                                teamValue = Integer.parseInt(parser.getAttributeValue(3));
                                gameConfigId = Integer.parseInt(parser.getAttributeValue(4));
                                ownerId = Integer.parseInt(parser.getAttributeValue(5));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), GAME CREATED: Something in the XML message is NaN: " + e);
                                // -1 as owner id marks that the numeric attributes could not be
                                // parsed.
                                ownerId = -1;
                            }
                            // The seventh attribute is optional; when it is absent the flag stays
                            // false.
                            if (parser.getAttributeCount() >= 7) {
                                createdFlag = "true".equals(parser.getAttributeValue(6));
                            }
                            // The owner id goes second and the team name is passed as raw text
                            // between team id and team value.
                            listener.onGameCreated(gameGroupId, ownerId, teamId, parser.getAttributeValue(2), teamValue, gameConfigId, createdFlag);
                            if (log.isDebugEnabled()) {
                                log.debug("ParseServerMessage/parse(), Game created. myGameGroupId: " + gameGroupId + " myTeamId: " + teamId + " myTeamName: " + parser.getAttributeValue(2) + " gameConfigId:" + gameConfigId);
                            }
                        } else if (currentTag.equals("currentopengames")) {
                            // Attribute 0 is the announced number of open games; like the gdefs
                            // count, it is only compared in a log line.
                            try {
                                openGamesQuantity = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), DISCOVER OPEN GAMES: OpengamesQuantity in the XML message is NaN: " + e);
                            }
                        } else if (currentTag.equals("opengame")) {
                            // Each opengame start tag builds a new summary; it is added to
                            // openGames only when the matching end tag arrives.
                            oggId = 0;
                            String oggName = "";
                            int oggOwnerId = 0;
                            String oggOwnerName = "";
                            int oggMaxPlayers = 0;
                            int oggPlayerCount = 0;
                            String oggRegionName = "";
                            int oggConfigId = 0;
                            String oggTitle = "";
                            boolean oggBetAllowed = false;
                            float oggBetAmount = 0.0F;
                            String oggBetInfo = null;
                            boolean oggBetJoinable = true;
                            boolean oggBetVisible;
                            // A failure part-way leaves the remaining fields at their defaults: if
                            // attribute 4 is not a number, id, name, owner id and owner name are
                            // kept and the counts, region, config id and title stay empty or zero.
                            try {
                                oggId = Integer.parseInt(parser.getAttributeValue(0));
                                oggName = parser.getAttributeValue(1);
                                oggOwnerId = Integer.parseInt(parser.getAttributeValue(2));
                                oggOwnerName = parser.getAttributeValue(3);
                                oggMaxPlayers = Integer.parseInt(parser.getAttributeValue(4));
                                oggPlayerCount = Integer.parseInt(parser.getAttributeValue(5));
                                oggRegionName = parser.getAttributeValue(6);
                                oggConfigId = Integer.parseInt(parser.getAttributeValue(7));
                                oggTitle = parser.getAttributeValue(8);
                            } catch (Exception e) {
                                log.error("parsePreGameMsg() ex at opengame " + e);
                            }
                            // The bet attributes 9 to 13 are read in their own try, so their
                            // absence leaves the summary intact apart from the bet defaults.
                            try {
                                oggBetAllowed = "true".equals(parser.getAttributeValue(9));
                                String amount = parser.getAttributeValue(10);
                                // An empty amount leaves 0.0 instead of raising a parse exception;
                                // "2.5" gives 2.5.
                                if (amount.length() > 0) {
                                    oggBetAmount = Float.parseFloat(amount);
                                }
                                oggBetInfo = parser.getAttributeValue(11);
                                oggBetJoinable = "true".equals(parser.getAttributeValue(12));
                                oggBetVisible = "true".equals(parser.getAttributeValue(13));
                            } catch (Exception e) {
                                log.warn("parsePreGameMsg() ex at opengame 2 " + e);
                                // A missing or unreadable bet block still leaves the game visible.
                                oggBetVisible = true;
                            }
                            // The bet values go into the summary's public fields: allowed into
                            // selected, amount into ratio, info into label, joinable into active
                            // and visible into visible.
                            openGame = new GameSummary(oggId, oggName, oggOwnerId, oggOwnerName, oggMaxPlayers, oggPlayerCount, oggRegionName, oggConfigId, oggTitle);
                            openGame.selected = oggBetAllowed;
                            openGame.ratio = oggBetAmount;
                            openGame.label = oggBetInfo;
                            openGame.active = oggBetJoinable;
                            openGame.visible = oggBetVisible;
                        } else if (currentTag.equals("oggdetails")) {
                            // Details for one open game that is already in the current game's
                            // list; oggId is kept in the shared local so the end tag can attach
                            // the teams and notify the listener with the same id.
                            oggId = 0;
                            int detailMaxPlayers = 0;
                            int detailPlayerCount = 0;
                            int detailMaxTeams = 0;
                            int detailTeamCount = 0;
                            int detailMinPlayers = 0;
                            int detailOwnerId = 0;
                            int detailConfigId = 0;
                            int detailMode = 0;
                            try {
                                int detailDuration;
                                try {
                                    oggId = Integer.parseInt(parser.getAttributeValue(0));
                                    detailMaxPlayers = Integer.parseInt(parser.getAttributeValue(1));
                                    detailPlayerCount = Integer.parseInt(parser.getAttributeValue(2));
                                    detailMaxTeams = Integer.parseInt(parser.getAttributeValue(3));
                                    detailTeamCount = Integer.parseInt(parser.getAttributeValue(4));
                                    detailMinPlayers = Integer.parseInt(parser.getAttributeValue(5));
                                    detailOwnerId = Integer.parseInt(parser.getAttributeValue(6));
                                    detailConfigId = Integer.parseInt(parser.getAttributeValue(7));
                                    detailMode = Integer.parseInt(parser.getAttributeValue(8));
                                    detailDuration = Integer.parseInt(parser.getAttributeValue(10));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), oggdetails: Something in the XML message is NaN: " + e);
                                    detailDuration = 0;
                                }
                                String detailOwnerName = parser.getAttributeValue(9);
                                String detailTitle = parser.getAttributeValue(11);
                                String detailRegionName = parser.getAttributeValue(12);
                                boolean detailPrivate = parser.getAttributeValue(13).equals("true");
                                // The summaries live in the game held by the client, not in this
                                // message; if that list is null, nothing is updated here.
                                Vector groups = client.getGame().getOpenGames();
                                if (groups != null) {
                                    int size = groups.size();
                                    for (int index = 0; index < size; index++) {
                                        GameSummary group = (GameSummary) groups.elementAt(index);
                                        // Only the first summary with the matching id receives the
                                        // values, in the order they were parsed; a game missing
                                        // from the list is left alone.
                                        if (group.getId() == oggId) {
                                            group.setPlayerSlots(detailMaxPlayers);
                                            group.setMaxPlayers(detailPlayerCount);
                                            group.setTeamSlots(detailMaxTeams);
                                            group.setCapacity(detailTeamCount);
                                            group.setDifficulty(detailMinPlayers);
                                            group.setMaxScore(detailOwnerId);
                                            group.setScoreValue(detailConfigId);
                                            group.setGameMode(detailMode);
                                            group.setHost(detailOwnerName);
                                            group.setCompletedCount(detailDuration);
                                            group.setTitle(detailTitle);
                                            group.setDescription(detailRegionName);
                                            group.setReady(detailPrivate);
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                log.error("ex at oggDetails / update ogg in currentGame: " + e);
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("oggteamsdetails")) {
                            // Team details for the open game with this id; the teams read inside
                            // are attached on the end tag.
                            try {
                                oggId = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), oggteamsdetails: Something in the XML message is NaN: " + e);
                            }
                        } else if (currentTag.equals("oggteam")) {
                            // A team inside an open game's details; attribute 1 is its name.
                            int teamId = 0;
                            int teamCapacity = 0;
                            try {
                                try {
                                    teamId = Integer.parseInt(parser.getAttributeValue(0));
                                    teamCapacity = Integer.parseInt(parser.getAttributeValue(2));
                                    // Attribute 3 is only checked as a number and then discarded.
                                    Integer.parseInt(parser.getAttributeValue(3));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), oggteam: TeamId in the XML message is NaN: " + e);
                                }
                                // The team is built even if the numbers failed, with id and
                                // capacity left at 0.
                                oggTeam = new GameTeam(teamId, parser.getAttributeValue(1), teamCapacity);
                            } catch (Exception e) {
                                log.error("ex at oggteam" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("oggplayer")) {
                            // Players are added to the team opened by the last oggteam start tag;
                            // if none came earlier in this message, oggTeam is null, and the
                            // exception is caught and logged below.
                            int playerId = 0;
                            try {
                                int playerScore;
                                try {
                                    playerId = Integer.parseInt(parser.getAttributeValue(0));
                                    playerScore = Integer.parseInt(parser.getAttributeValue(2));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), DISCOVER OPEN GAMES: PlayerId in the XML message is NaN: " + e);
                                    playerScore = 0;
                                }
                                // The player's byte argument is always 0 here, and the score falls
                                // back to 0 when attribute 2 is not a number.
                                oggTeam.addPlayer(new GamePlayer(playerId, parser.getAttributeValue(1), playerScore, (byte) 0));
                            } catch (Exception e) {
                                log.error("ex at oggplayer" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("requestoutofsync")) {
                            // The listener is told even when the value is not a number; 0 is
                            // passed in that case.
                            int syncValue;
                            try {
                                syncValue = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), requestOutOfSync NaN: " + e);
                                syncValue = 0;
                            }
                            listener.onRequestOutOfSync(syncValue);
                        } else if (currentTag.equals("joinedgame")) {
                            // Attribute 0 decides between a successful join, whose callback waits
                            // for the end tag, and a failure, which is reported at once.
                            boolean joinedOk = parser.getAttributeValue(0).equals("ok");
                            if (joinedOk) {
                                // The numbers are parsed in order, so a failure keeps the values
                                // already read; the special flag comes last and stays false if
                                // anything before it fails.
                                try {
                                    joinedGameId = Integer.parseInt(parser.getAttributeValue(1));
                                    joinedPlayerId = Integer.parseInt(parser.getAttributeValue(2));
                                    joinedTeamId = Integer.parseInt(parser.getAttributeValue(4));
                                    joinedConfigId = Integer.parseInt(parser.getAttributeValue(5));
                                    joinedMode = Integer.parseInt(parser.getAttributeValue(10));
                                    joinedCenterX = Integer.parseInt(parser.getAttributeValue(12));
                                    joinedCenterY = Integer.parseInt(parser.getAttributeValue(13));
                                    joinedTimeLimit = Integer.parseInt(parser.getAttributeValue(14));
                                    joinedMaxPlayers = Integer.parseInt(parser.getAttributeValue(15));
                                    joinedRemainingTime = Integer.parseInt(parser.getAttributeValue(16));
                                    joinedActiveSpotId = Integer.parseInt(parser.getAttributeValue(17));
                                    // Only the exact text "true" marks the joined game as special.
                                    joinedSpecial = parser.getAttributeValue(19).equals("true");
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), JOINED GAME successful: Something in the XML message is NaN: " + e);
                                }
                                joinedPlayerName = parser.getAttributeValue(3);
                                joinedTitle = parser.getAttributeValue(6);
                                joinedDescription = parser.getAttributeValue(7);
                                joinedRegionCode = parser.getAttributeValue(8);
                                joinedRegionName = parser.getAttributeValue(9);
                                if (parser.getAttributeValue(11).equals("true")) {
                                    joinedMultiplayer = true;
                                }
                                joinedInfo = parser.getAttributeValue(18);
                                // Bet attributes 20 to 24 are optional: catching every exception
                                // leaves the defaults for whatever is missing.
                                try {
                                    joinedBetAllowed = "true".equals(parser.getAttributeValue(20));
                                    String amount = parser.getAttributeValue(21);
                                    if (amount.length() > 0) {
                                        joinedBetAmount = Float.parseFloat(amount);
                                    }
                                    joinedBetInfo = parser.getAttributeValue(22);
                                    joinedBetJoinable = "true".equals(parser.getAttributeValue(23));
                                    joinedBetVisible = "true".equals(parser.getAttributeValue(24));
                                } catch (Exception e) {
                                    log.warn("ParseServerMessage/parse(), JOINED GAME successful: error with bet properties: " + e);
                                }
                                // This arms the end-tag branch that builds the GameConfig and
                                // calls the listener.
                                joinedGamePending = true;
                            } else {
                                try {
                                    // The game group id is only validated for the log; attribute 1
                                    // itself is logged as text.
                                    Integer.parseInt(parser.getAttributeValue(1));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), JOINED GAME unsuccessful: OpenGameGroupId in the XML message is NaN: " + e);
                                }
                                // Attribute 2 carries the reason that is passed to the listener.
                                listener.onJoinGameFailed(parser.getAttributeValue(2));
                                log.error("ParseServerMessage/parse(), JOINED GAME: couldn't join game with id " + parser.getAttributeValue(1) + " b/c: " + parser.getAttributeValue(2) + "!");
                                // This clears the pending flag so the joinedgame end tag does
                                // nothing after a failed join.
                                joinedGamePending = false;
                            }
                        } else if (currentTag.equals("jgspot")) {
                            // A spot of the joined game, parsed like spotdef but collected into
                            // joinedSpots for the joinedgame end tag.
                            int spotId = 0;
                            int spotX = 0;
                            int spotY = 0;
                            int spotRadius = 0;
                            boolean spotActive = false;
                            boolean spotStandard = true;
                            int spotPoints = 0;
                            boolean spotNorth;
                            try {
                                spotId = Integer.parseInt(parser.getAttributeValue(0));
                                spotX = Integer.parseInt(parser.getAttributeValue(1));
                                spotY = Integer.parseInt(parser.getAttributeValue(2));
                                spotPoints = Integer.parseInt(parser.getAttributeValue(7));
                                spotRadius = Integer.parseInt(parser.getAttributeValue(8));
                                spotNorth = !"S".equals(parser.getAttributeValue(9));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), JOINED GAME: spot numbers in XML file NaN: " + e);
                                spotNorth = true;
                            }
                            if (parser.getAttributeValue(3).equals("true")) {
                                spotActive = true;
                            }
                            String spotName = parser.getAttributeValue(4);
                            String spotDescription = parser.getAttributeValue(5);
                            if ("p".equals(parser.getAttributeValue(6))) {
                                spotStandard = false;
                            }
                            // The spots are collected in document order and passed to the
                            // GameConfig without being copied.
                            joinedSpots.addElement(new MapMarker(spotId, spotX, spotY, spotRadius, spotNorth, spotName, spotDescription, spotActive, spotStandard, !spotStandard, spotPoints));
                        } else if (currentTag.equals("jgteam")) {
                            // Starts a team of the joined game; jgplayer elements after it are
                            // added to it, and it is appended to joinedTeams on its end tag.
                            int teamId = 0;
                            int teamCapacity = 0;
                            try {
                                teamId = Integer.parseInt(parser.getAttributeValue(0));
                                teamCapacity = Integer.parseInt(parser.getAttributeValue(2));
                                Integer.parseInt(parser.getAttributeValue(3));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), JOIN GAME: TeamId in the XML message is NaN: " + e);
                            }
                            // The team is created even with unparsable numbers, using id and
                            // capacity 0.
                            joinedTeam = new GameTeam(teamId, parser.getAttributeValue(1), teamCapacity);
                        } else if (currentTag.equals("jgplayer")) {
                            // The player goes into the team from the last jgteam start tag;
                            // without one, joinedTeam is null and the exception reaches the outer
                            // catch, which ends this message.
                            int playerId = 0;
                            int playerScore;
                            try {
                                playerId = Integer.parseInt(parser.getAttributeValue(0));
                                playerScore = Integer.parseInt(parser.getAttributeValue(2));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), JOIN GAME: PlayerId in the XML message is NaN: " + e);
                                playerScore = 0;
                            }
                            joinedTeam.addPlayer(new GamePlayer(playerId, parser.getAttributeValue(1), playerScore, (byte) 0));
                        } else if (currentTag.equals("playerjoinedgame")) {
                            // Another player joined a game; everything is reported at once without
                            // any grouping.
                            int playerId = 0;
                            int gameGroupId = 0;
                            int teamId = 0;
                            int teamCapacity = 0;
                            int playerScore;
                            try {
                                playerId = Integer.parseInt(parser.getAttributeValue(0));
                                gameGroupId = Integer.parseInt(parser.getAttributeValue(1));
                                teamId = Integer.parseInt(parser.getAttributeValue(3));
                                teamCapacity = Integer.parseInt(parser.getAttributeValue(4));
                                playerScore = Integer.parseInt(parser.getAttributeValue(6));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), Player JOINED GAME: Something in the XML message is NaN: " + e);
                                playerScore = 0;
                            }
                            // The argument order differs from the attribute order: capacity comes
                            // second, the player name (attribute 5) third, and the team name
                            // (attribute 2) comes before the team id.
                            listener.onPlayerJoinedGame(playerId, teamCapacity, parser.getAttributeValue(5), playerScore, gameGroupId, parser.getAttributeValue(2), teamId);
                        } else if (currentTag.equals("playerexitedog")) {
                            // A player left an open game; attribute 0 is only validated.
                            int playerId = 0;
                            int teamId = 0;
                            int gameGroupId = 0;
                            int exitMode;
                            try {
                                Integer.parseInt(parser.getAttributeValue(0));
                                playerId = Integer.parseInt(parser.getAttributeValue(1));
                                teamId = Integer.parseInt(parser.getAttributeValue(2));
                                gameGroupId = Integer.parseInt(parser.getAttributeValue(3));
                                exitMode = Integer.parseInt(parser.getAttributeValue(4));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), Player EXITED OpenGAMEGroup: Something in the XML message is NaN: " + e);
                                exitMode = 0;
                            }
                            // The exit mode is 0 when any number fails to parse.
                            listener.onPlayerExitedOpenGame(gameGroupId, playerId, teamId, exitMode);
                        } else if (currentTag.equals("startedgame")) {
                            // Attribute 0 is "failed" or "successful"; other values produce no
                            // callback.
                            String startResult = parser.getAttributeValue(0);
                            if (startResult.equals("failed")) {
                                String reason = parser.getAttributeValue(1);
                                // A start refused because this client is not the owner is only
                                // logged and the listener is not informed.
                                if (reason.equals("not_the_owner")) {
                                    int ownerId = 0;
                                    int myId;
                                    try {
                                        ownerId = Integer.parseInt(parser.getAttributeValue(2));
                                        myId = Integer.parseInt(parser.getAttributeValue(3));
                                    } catch (NumberFormatException e) {
                                        log.error("ParseServerMessage/parse(), STARTED GAME unsuccessful, Something in the XML message is NaN: " + e);
                                        myId = 0;
                                    }
                                    log.error("ParseServerMessage/parse(), STARTED GAME: unsuccessful, I am (id " + myId + ") not the owner (id " + ownerId + ") of the game!");
                                } else if (reason.equals(String.valueOf(6))) {
                                    if (log.isNoticeEnabled()) {
                                        log.notice("ParseServerMessage/parse(), STARTED GAME: unsuccessful, not enough players in the game.");
                                    }
                                    listener.onNotEnoughPlayers();
                                }
                            } else if (startResult.equals("successful")) {
                                // The numeric start values 7 to 12 are forwarded by position, and
                                // each stays 0 if it or an earlier value fails to parse.
                                int gameGroupId = 0;
                                int gameConfigId = 0;
                                int startValue7 = 0;
                                int startValue8 = 0;
                                int startValue9 = 0;
                                int startValue10 = 0;
                                int startValue11 = 0;
                                int startValue12 = 0;
                                try {
                                    gameGroupId = Integer.parseInt(parser.getAttributeValue(1));
                                    gameConfigId = Integer.parseInt(parser.getAttributeValue(2));
                                    startValue7 = Integer.parseInt(parser.getAttributeValue(7));
                                    startValue8 = Integer.parseInt(parser.getAttributeValue(8));
                                    startValue9 = Integer.parseInt(parser.getAttributeValue(9));
                                    startValue10 = Integer.parseInt(parser.getAttributeValue(10));
                                    startValue11 = Integer.parseInt(parser.getAttributeValue(11));
                                    startValue12 = Integer.parseInt(parser.getAttributeValue(12));
                                    // Attribute 13 is only checked as a number and then discarded.
                                    Long.parseLong(parser.getAttributeValue(13));
                                } catch (NumberFormatException e) {
                                    log.error("ParseServerMessage/parse(), STARTED GAME successful, Something in the XML message is NaN: " + e);
                                }
                                String startText3 = parser.getAttributeValue(3);
                                String startText4 = parser.getAttributeValue(4);
                                String startText5 = parser.getAttributeValue(5);
                                String startFlag = parser.getAttributeValue(6);
                                boolean startFlagSet = false;
                                // The flag is true only for the exact text "true".
                                if (startFlag.equals("true")) {
                                    startFlagSet = true;
                                }
                                String startText14 = parser.getAttributeValue(14);
                                // The text attributes are passed in the order 3, 4, 5 and then 14,
                                // followed by the flag and the six numbers.
                                listener.onGameStarted(gameGroupId, gameConfigId, startText3, startText4, startText5, startText14, startFlagSet, startValue7, startValue8, startValue9, startValue10, startValue11, startValue12);
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), Game started.");
                                }
                            }
                        } else if (currentTag.equals("ppbog_pending_preappoval_key")) {
                            // This local shadows the field of the same name; only the local value
                            // reaches the listener.
                            boolean pending = "true".equals(parser.getAttributeValue(0));
                            String keyValue1 = parser.getAttributeValue(1);
                            String keyValue2 = parser.getAttributeValue(2);
                            // Both key values are forwarded as raw text.
                            listener.onPendingPreapprovalKey(pending, keyValue1, keyValue2);
                            if (log.isDebugEnabled()) {
                                log.debug("ParseServerMessage/parse(), ppbog_pending_preappoval_key");
                            }
                        }
                        // Start tags with names not listed here are ignored.
                        break;
                    }
                    // End tags complete the groups that were collected from the start tags above.
                    case 3: {
                        currentTag = parser.getName();
                        if (currentTag.equals("gdef")) {
                            // A copy is needed because configSpots is emptied just below; without
                            // it, every stored GameConfig would share one list that ends up empty.
                            Vector spots = new Vector();
                            int size = configSpots.size();
                            for (int index = 0; index < size; index++) {
                                spots.addElement((MapMarker) configSpots.elementAt(index));
                            }
                            // Definitions from gdefs are never multiplayer and have no map centre,
                            // so false, 0 and 0 fill those slots.
                            gameConfigs.addElement(new GameConfig(configId, configTitle, configDescription, configRegionName, configRegionCode, configMode, false, 0, 0, spots, configTimeLimit, configMaxPlayers, configMinPlayers, configInfo, configTeamSize, configSpecial, configDiameter, configBetAllowed));
                            if (log.isInfoEnabled()) {
                                log.info("ParseServerMessage/parse(), added gameConfiguration: id: " + configId + " title: " + configTitle + " desc: '" + configDescription + "' regionName: " + configRegionName + " regionCode: " + configRegionCode + " modeInt: " + configMode + " multiplayer: false spots#" + configSpots.size());
                            }
                            // Only these fields are reset; limits, player counts, team size,
                            // diameter and the bet flag carry over to the next gdef unless it
                            // overrides them.
                            configId = 0;
                            configMode = 0;
                            configSpecial = false;
                            configSpots.removeAllElements();
                            configInfo = "";
                            configRegionCode = "";
                            configRegionName = "";
                            configTitle = "";
                            configDescription = "";
                        } else if (currentTag.equals("gdefs")) {
                            if (log.isInfoEnabled()) {
                                log.info("ParseServerMessage/parse(), recieved " + gameConfigs.size() + " GameConfigurations. (must be " + gameConfigsQuantity + ").");
                            }
                            listener.onGameConfigurations(gameConfigs, gameConfigsInfo);
                        } else if (currentTag.equals("oggteam")) {
                            try {
                                oggTeams.addElement(oggTeam);
                            } catch (Exception e) {
                                log.error("ex at oggteam end " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("opengame")) {
                            try {
                                openGames.addElement(openGame);
                            } catch (Exception e) {
                                log.error("ex at opengame end " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("currentopengames")) {
                            try {
                                listener.onOpenGames(openGames);
                                if (log.isNoticeEnabled()) {
                                    log.notice("ParseServerMessage/parse(), updated and set " + openGames.size() + " openGameGroups, must be " + openGamesQuantity + ".");
                                }
                            } catch (Exception e) {
                                log.error("ex at currentopengames end " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("oggdetails") || currentTag.equals("oggteamsdetails")) {
                            try {
                                // The teams are attached to the matching summary in the current
                                // game's list, after which the listener is told which game's
                                // details or team details have arrived.
                                Vector groups = client.getGame().getOpenGames();
                                if (groups != null) {
                                    int size = groups.size();
                                    for (int index = 0; index < size; index++) {
                                        GameSummary group = (GameSummary) groups.elementAt(index);
                                        if (group.getId() == oggId) {
                                            // All teams gathered in this message are attached;
                                            // oggTeams is not cleared between groups within one
                                            // message.
                                            group.setPlayers(oggTeams);
                                            break;
                                        }
                                    }
                                    if (log.isNoticeEnabled()) {
                                        log.notice("ParseServerMessage/parse(), updated and set " + openGames.size() + " openGameGroups, must be " + openGamesQuantity + ".");
                                    }
                                    if (currentTag.equals("oggdetails")) {
                                        listener.onOpenGameDetails(oggId);
                                    } else if (currentTag.equals("oggteamsdetails")) {
                                        listener.onOpenGameTeamsDetails(oggId);
                                    }
                                } else {
                                    log.error("ParseServerMessage/parsePreGameMsg() oggdetails/oggteamdetails, currOggs in current game are null?????????? DARF NET!");
                                }
                            } catch (Exception e) {
                                log.error("ex at oggdetails end " + e);
                                e.printStackTrace();
                            }
                        } else if (currentTag.equals("jgteam")) {
                            joinedTeams.addElement(joinedTeam);
                        } else if (currentTag.equals("joinedgame") && joinedGamePending) {
                            // Minimum players 0, team size -1 and diameter 0 fill the slots the
                            // joinedgame element does not carry.
                            GameConfig joinedConfig = new GameConfig(joinedConfigId, joinedTitle, joinedDescription, joinedRegionName, joinedRegionCode, joinedMode, joinedMultiplayer, joinedCenterX, joinedCenterY, joinedSpots, joinedTimeLimit, joinedMaxPlayers, 0, joinedInfo, -1, joinedSpecial, 0, joinedBetAllowed);
                            // The bet values are stored in the config's public fields: allowed
                            // into enabled, amount into speed, info into label, visible into
                            // visible and joinable into active.
                            joinedConfig.enabled = joinedBetAllowed;
                            joinedConfig.speed = joinedBetAmount;
                            joinedConfig.label = joinedBetInfo;
                            joinedConfig.visible = joinedBetVisible;
                            joinedConfig.active = joinedBetJoinable;
                            // The remaining time goes last, after the teams collected from jgteam.
                            listener.onJoinedGame(joinedGameId, joinedActiveSpotId, joinedPlayerId, joinedPlayerName, joinedTeamId, joinedConfig, joinedTeams, joinedRemainingTime);
                            if (log.isDebugEnabled()) {
                                log.debug("ParseServerMessage/parse(), Called joinedGame at listener, gameid: " + joinedGameId);
                            }
                            // Clearing the flag stops a second joinedgame end tag in the same
                            // message from reporting the join again.
                            joinedGamePending = false;
                        }
                        break;
                    }
                    // End of the document; this is the normal way out of the loop.
                    case 1: {
                        return;
                    }
                    // Text is stored and then falls through to the empty default, which has the
                    // same effect as a break.
                    case 4: {
                        text = parser.getText();
                    }
                    default: {
                    }
                }
                // The loop advances one pull-parser event per iteration; an exception here ends
                // the message in the catch below.
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any exception not caught inside a branch ends the message: elements after the
            // failing one are not reported, but callbacks already made stand.
            log.fatal("ParseServerMessage/parsePreGameMsg(), ERROR parsing message: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Handler for messages with "in" as type.
     * I.e. messages reflecting/indicating events for an ongoing round.
     */
    private void parseInGameMsg2() {
        // Decodes running-game events. Most elements trigger a listener call straight from their
        // start tag. Coordinates (pc with pcp children) and rankings (cr with rank children) are
        // collected and delivered on the parent's end tag.
        try {
            // The first event is the "msg" start tag, which matches no branch and is skipped.
            eventType = parser.getEventType();
            currentTag = "";
            this.text = "";
            pending = "";

            // coordinate settings
            Vector rawCoordinateData = new Vector();
            // Each pcp child adds one int row to rawCoordinateData. The vector is not cleared on
            // the pc end tag, so a second pc block in the same message delivers the rows of both
            // blocks.
            int playerQuantity = 0;

            // section time result settings
            int sectionNumber = 0;
            RankingEntry rankingEntry;
            // The current ranking array: each cr start tag allocates a new one sized by the
            // announced count, and rank elements fill it by index.
            RankingEntry[] rankings = null;


            while (true) {
                switch (eventType) {
                    case 2: {
                        currentTag = parser.getName();
                        // Attribute 0 is only validated; attribute 1 is read as a long and passed
                        // on, or 0 if either value fails to parse.
                        if (currentTag.equals("gamestartedonserver")) {

                            long now;

                            try {
                                Integer.parseInt(parser.getAttributeValue(0));
                                now = Long.parseLong(parser.getAttributeValue(1));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), gamestartedonserver NaN: " + e);
                                now = 0L;
                            }
                            listener.onLongEvent(now);

                        } else if (currentTag.equals("pc")) {
                            try {
                                playerQuantity = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), NEW PlayerCoords, PlayerQuantity in the XML message is NaN: " + e);
                            }
                        } else if (currentTag.equals("pcp")) {
                            // One player's coordinate record; its values keep zero defaults for
                            // anything the try does not reach.
                            int playerids = 0;
                            int playerx = 0;
                            int playery = 0;
                            int playerxspeed = 0;
                            int playeryspeed = 0;
                            int playergravitation = 0;
                            int modif;
                            try {
                                playerids = Integer.parseInt(parser.getAttributeValue(0));
                                playerx = Integer.parseInt(parser.getAttributeValue(1));
                                playery = Integer.parseInt(parser.getAttributeValue(2));
                                playerxspeed = Integer.parseInt(parser.getAttributeValue(3));
                                playeryspeed = Integer.parseInt(parser.getAttributeValue(4));
                                playergravitation = Integer.parseInt(parser.getAttributeValue(5));
                                // The last value is 0 only for "S" and 1 for anything else, so "N"
                                // gives 1; after a number failure it is also 1.
                                modif = !"S".equals(parser.getAttributeValue(6)) ? 1 : 0;
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), NEW PlayerCoords, PlayerQuantity in the XML message is NaN: " + e);
                                modif = 1;
                            }
                            // The row layout is fixed: id, x, y, x speed, y speed, gravitation and
                            // the "S" flag, in that order.
                            rawCoordinateData.addElement(new int[]{playerids, playerx, playery, playerxspeed, playeryspeed, playergravitation, modif});
                        } else if (currentTag.equals("nextactivespot")) {
                            // Values default to -1 when they are not reached, but the fifth value
                            // becomes 0 after a failure.
                            int nextspotid = -1;
                            int na = -1;
                            int qz = -1;
                            int cs = -1;
                            int gi = -1;
                            try {
                                nextspotid = Integer.parseInt(parser.getAttributeValue(0));
                                na = Integer.parseInt(parser.getAttributeValue(1));
                                qz = Integer.parseInt(parser.getAttributeValue(2));
                                cs = Integer.parseInt(parser.getAttributeValue(3));
                                gi = Integer.parseInt(parser.getAttributeValue(4));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), NEXT ACTIVE SPOT, SpotId in the XML message is NaN: " + e);
                                gi = 0;
                            }
                            // The fifth attribute is passed first, followed by attributes 0 to 3.
                            listener.onQuint(gi, nextspotid, na, qz, cs);
                        } else if (currentTag.equals("onlyinactivespot")) {
                            // Attribute 1 is only validated; the spot id defaults to 0 if it
                            // cannot be parsed.
                            int inactivespotid = 0;
                            try {
                                inactivespotid = Integer.parseInt(parser.getAttributeValue(0));
                                Integer.parseInt(parser.getAttributeValue(1));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), ONLY INACTIVE SPOT, SpotId in the XML message is NaN: " + e);
                            }
                            listener.onOnlyInactiveSpot(inactivespotid);
                        } else if (currentTag.equals("spotreachedbyplayer")) {
                            // The values are read in order, so a failure keeps those already
                            // parsed and leaves the rest at 0.
                            int spotid = 0;
                            int blah = 0;
                            int blah2 = 0;
                            int gameid = 0;
                            try {
                                spotid = Integer.parseInt(parser.getAttributeValue(0));
                                blah = Integer.parseInt(parser.getAttributeValue(1));
                                blah2 = Integer.parseInt(parser.getAttributeValue(2));
                                gameid = Integer.parseInt(parser.getAttributeValue(3));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), SPOTREACHEDBYPLAYER, SpotId in the XML message is NaN: " + e);
                            }
                            // The id from attribute 3 is passed first, ahead of attributes 0 to 2.
                            listener.onSpotReached(gameid, spotid, blah, blah2);
                        } else if (currentTag.equals("reachedspotnotvalid")) {
                            // This element is only validated and logged on failure; it does not
                            // reach the listener.
                            try {
                                Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), REACHED SPOT IRRELEVANT, SpotId in the XML message is NaN: " + e);
                            }
                        } else if (currentTag.equals("cr")) {
                            // Attribute 0 sizes the ranking array and attribute 1 is the section
                            // number; a bad count leaves an array of length 0.
                            int rankingQuantity = 0;
                            try {
                                rankingQuantity = Integer.parseInt(parser.getAttributeValue(0));
                                sectionNumber = Integer.parseInt(parser.getAttributeValue(1));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), RANKING, ranking quantity in the XML message is NaN: " + e);
                                sectionNumber = 0;
                            }
                            // A new array per cr element; slots without a matching rank element
                            // stay null when it is delivered.
                            rankings = new RankingEntry[rankingQuantity];
                        } else if (currentTag.equals("rank")) {
                            // A ranking row whose attribute 0 is its slot in the array announced
                            // by cr.
                            int userid = 0;
                            int teamid = 0;
                            int points = 0;
                            int checkpoint = 0;
                            int gameid = 0;
                            try {
                                gameid = Integer.parseInt(parser.getAttributeValue(0));
                                userid = Integer.parseInt(parser.getAttributeValue(1));
                                teamid = Integer.parseInt(parser.getAttributeValue(3));
                                points = Integer.parseInt(parser.getAttributeValue(4));
                                checkpoint = Integer.parseInt(parser.getAttributeValue(5));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), RANKING, something in the XML message is NaN: " + e);
                            }
                            rankingEntry = new RankingEntry(userid, parser.getAttributeValue(2), teamid, points, checkpoint);
                            // With cr announcing 3 and a rank whose attribute 0 is 2, the entry
                            // fills the last slot. An index outside the array throws, and the
                            // outer catch then ends the message.
                            rankings[gameid] = rankingEntry;
                        } else if (currentTag.equals("sectiontimerecord")) {
                            // Attribute 0 is the player, 1 the time and 2 the group id.
                            int playerid = 0;
                            int usergamegroupid = 0;
                            int sectiontime = 0;
                            try {
                                playerid = Integer.parseInt(parser.getAttributeValue(0));
                                sectiontime = Integer.parseInt(parser.getAttributeValue(1));
                                usergamegroupid = Integer.parseInt(parser.getAttributeValue(2));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), NEW SECTION TIME RECORD, PlayerId/Record in the XML message is NaN: " + e);
                            }
                            // The callback takes the group id first, then the player and the time.
                            listener.onTriple(usergamegroupid, playerid, sectiontime);
                        } else if (currentTag.equals("ga")) {
                            // Attributes 7, 8 and 11 are read but not used; the first character of
                            // attribute 5 becomes the type.
                            int gameid = 0;
                            int x = 0;
                            int y = 0;
                            int flagid = 0;
                            char type = (char) ' ';
                            int gravity = 0;
                            int xspeed = 0;
                            int yspeed = 0;
                            boolean altered = true;

                            // Only number failures are caught here: an empty attribute 5 makes
                            // charAt throw an index exception instead, which escapes to the outer
                            // catch and ends the message.
                            try {
                                gameid = Integer.parseInt(parser.getAttributeValue(0));
                                x = Integer.parseInt(parser.getAttributeValue(1));
                                y = Integer.parseInt(parser.getAttributeValue(2));
                                flagid = Integer.parseInt(parser.getAttributeValue(3));
                                altered = !"S".equals(parser.getAttributeValue(4));
                                type = parser.getAttributeValue(5).charAt(0);
                                gravity = Integer.parseInt(parser.getAttributeValue(6));
                                Integer.parseInt(parser.getAttributeValue(7));
                                Integer.parseInt(parser.getAttributeValue(8));
                                xspeed = Integer.parseInt(parser.getAttributeValue(9));
                                yspeed = Integer.parseInt(parser.getAttributeValue(10));
                                "true".equals(parser.getAttributeValue(11));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GOODIE SPOT APPEARS, Something in the XML message is NaN: " + e);
                            }
                            // The flag is false only for "S" and stays true if parsing fails
                            // before attribute 4.
                            listener.onFlagEvent(gameid, x, y, flagid, altered, type, gravity, xspeed, yspeed);
                        } else if (currentTag.equals("gu")) {
                            // Same layout as ga, except that attribute 11 is also forwarded as the
                            // final boolean, which is true only for "true".
                            int gameid = 0;
                            int x = 0;
                            int y = 0;
                            int flagid = 0;
                            char type = (char) ' ';
                            int gravity = 0;
                            int xspeed = 0;
                            int yspeed = 0;
                            boolean altered = true;
                            boolean quinti = false;

                            try {
                                gameid = Integer.parseInt(parser.getAttributeValue(0));
                                x = Integer.parseInt(parser.getAttributeValue(1));
                                y = Integer.parseInt(parser.getAttributeValue(2));
                                flagid = Integer.parseInt(parser.getAttributeValue(3));
                                altered = !"S".equals(parser.getAttributeValue(4));
                                type = parser.getAttributeValue(5).charAt(0);
                                gravity = Integer.parseInt(parser.getAttributeValue(6));
                                Integer.parseInt(parser.getAttributeValue(7));
                                Integer.parseInt(parser.getAttributeValue(8));
                                xspeed = Integer.parseInt(parser.getAttributeValue(9));
                                yspeed = Integer.parseInt(parser.getAttributeValue(10));
                                quinti = "true".equals(parser.getAttributeValue(11));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GOODIE SPOT UPDATED, Something in the XML message is NaN: " + e);
                            }
                            // The extended callback differs from ga's only by that final flag.
                            listener.onFlagEventExt(gameid, x, y, flagid, altered, type, gravity, xspeed, yspeed, quinti);
                        } else if (currentTag.equals("gv")) {
                            // Attribute 0 is forwarded alone, or 0 if it is not a number.
                            int rip = 0;
                            try {
                                rip = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GOODIE SPOT VANISHES, Something in the XML message is NaN: " + e);
                            }
                            listener.onGoodieSpotVanished(rip);
                        } else if (currentTag.equals("gr")) {
                            // The type is the first character of attribute 3; attributes 4 and 5
                            // are only validated, and attributes 6 and 7 are passed last.
                            int gameid = 0;
                            int x = 0;
                            int y = 0;
                            char type = (char) ' ';
                            int gravity = 0;
                            int xspeed = 0;
                            try {
                                gameid = Integer.parseInt(parser.getAttributeValue(0));
                                x = Integer.parseInt(parser.getAttributeValue(1));
                                y = Integer.parseInt(parser.getAttributeValue(2));
                                type = parser.getAttributeValue(3).charAt(0);
                                Integer.parseInt(parser.getAttributeValue(4));
                                Integer.parseInt(parser.getAttributeValue(5));
                                gravity = Integer.parseInt(parser.getAttributeValue(6));
                                xspeed = Integer.parseInt(parser.getAttributeValue(7));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GOODIE SPOT REACHED, Something in the XML message is NaN: " + e);
                            }

                            listener.onCharTriple(gameid, x, y, type, gravity, xspeed);
                        } else if (currentTag.equals("gadget_used")) {
                            // The type character comes from attribute 0, before the numbers, so an
                            // empty first attribute throws outside this catch.
                            int gameid = 0;
                            char type = (char) ' ';
                            int userid = 0;
                            int gadgetid = 0;
                            int newUsages = 0;
                            boolean rndcheck = false;
                            String target = null;
                            try {
                                type = parser.getAttributeValue(0).charAt(0);
                                gameid = Integer.parseInt(parser.getAttributeValue(1));
                                userid = Integer.parseInt(parser.getAttributeValue(2));
                                gadgetid = Integer.parseInt(parser.getAttributeValue(3));
                                newUsages = Integer.parseInt(parser.getAttributeValue(4));
                                rndcheck = "true".equals((parser.getAttributeValue(5)));
                                // The target stays null if a number fails before it is read.
                                target = parser.getAttributeValue(6);
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GADGET USED, Something in the XML message is NaN: " + e);
                            }
                            listener.onCharDetail(type, gameid, userid, gadgetid, newUsages, rndcheck, target);
                        } else if (currentTag.equals("gadget_active")) {
                            // The type character and two numbers go straight to the listener.
                            int gameid = 0;
                            char type = (char) ' ';
                            int course = 0;
                            try {
                                type = parser.getAttributeValue(0).charAt(0);
                                gameid = Integer.parseInt(parser.getAttributeValue(1));
                                course = Integer.parseInt(parser.getAttributeValue(2));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), GADGET ACTIVE, Something in the XML message is NaN: " + e);
                            }
                            listener.onCharEvent(type, gameid, course);
                        } else if (currentTag.equals("playerexited")) {
                            // Attribute 0 is only validated; the mode falls back to 0 if any
                            // number fails.
                            int curteam = 0;
                            int starttime = 0;
                            int mode = 0;
                            int usergamegroupid = 0;
                            try {
                                Integer.parseInt(parser.getAttributeValue(0));
                                curteam = Integer.parseInt(parser.getAttributeValue(1));
                                starttime = Integer.parseInt(parser.getAttributeValue(2));
                                usergamegroupid = Integer.parseInt(parser.getAttributeValue(3));
                                mode = Integer.parseInt(parser.getAttributeValue(4));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parse(), Player EXITED GAME: Something in the XML message is NaN: " + e);
                                mode = 0;
                            }

                            // The group id from attribute 3 is passed first, followed by team,
                            // start time and mode.
                            listener.onPlayerExited(usergamegroupid, curteam, starttime, mode);
                        }
                        break;
                    }
                    case 3: {
                        currentTag = parser.getName();

                        // Delivers the row vector itself, not a copy, together with the announced
                        // player count.
                        if (currentTag.equals("pc")) { //playercoords = player coordinates
                            listener.onVectorEvent(playerQuantity, rawCoordinateData);
                        } else if (currentTag.equals("cr")) {
                            // Delivers the section number and the array filled by the rank
                            // elements of this cr.
                            listener.onItemArray(sectionNumber, rankings);
                        }
                        break;
                    }
                    // Text content is also written to standard output in this handler.
                    case 4: {
                        text = parser.getText();
                        System.out.println("text: " + text);
                        break;
                    }
                    // End of the document ends the handler normally; event types without a case
                    // just advance.
                    case 1: {
                        return;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any exception escaping a branch ends handling of this message after logging.
            log.fatal("ParseServerMessage/parseInGameMsg(), ERROR parsing message: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Handler for messages with "post" as type.
     * I.e. messages reflecting/indicating events for a round that has just finished.
     */
    private void parsePostGameMsg2() {
        // Decodes the end-of-round summary. Figures from gamefinished, rankings from
        // rankingresult/resultrank and bet results from ppbogresult are collected, and everything
        // is delivered in one callback when the gamefinished end tag is reached. For that reason
        // the other elements must come before that end tag.
        try {
            eventType = parser.getEventType();
            currentTag = "";
            text = "";
            pending = "";

            // The announced number of rankings, which also sizes the array and is passed to the
            // listener.
            int rankingQuantity = 0;
            int leadPP = 0;
            int followPP = 0;
            // One GameEvent per message carries the bet figures; the same object is passed to the
            // listener.
            GameEvent finishpoison = new GameEvent();

            // section time result/ranking settings
            RankingEntry[] rankings = null;
            // The figures of the last gamefinished start tag; they are reset there so that a
            // second round in the same message does not inherit values.
            int newRecord = 0;
            int recordHolder = 0;
            int roundTime = 0;
            int gameGoupId = 0;
            RankingEntry rankingEntry;

            while (true) {
                switch (eventType) {
                    case 2: {
                        currentTag = parser.getName();
                        // Attribute 4 is never read; the values come from attributes 0 to 3, 5 and
                        // 6.
                        if (currentTag.equals("gamefinished")) {
                            gameGoupId = 0;
                            roundTime = 0;
                            recordHolder = 0;
                            newRecord = 0;
                            leadPP = 0;
                            followPP = 0;


                            // The money fields are zeroed so that a round without a ppbogresult
                            // element reports 0 for each of them.
                            finishpoison.amount = 0.0f;
                            finishpoison.payout = 0.0f;
                            finishpoison.fee = 0.0f;
                            finishpoison.betSaldoAmount = 0.0f;

                            // A failure keeps the values parsed before it and leaves the later
                            // ones at 0.
                            try {
                                gameGoupId = Integer.parseInt(parser.getAttributeValue(0));
                                roundTime = Integer.parseInt(parser.getAttributeValue(1));
                                recordHolder = Integer.parseInt(parser.getAttributeValue(2));
                                newRecord = Integer.parseInt(parser.getAttributeValue(3));
                                leadPP = Integer.parseInt(parser.getAttributeValue(5));
                                followPP = Integer.parseInt(parser.getAttributeValue(6));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parsePostGameMsg(), GameFinished, Something in the XML message is NaN: " + e);
                            }

                        } else if (currentTag.equals("rankingresult")) {
                            // A bad count leaves the array at length 0, and every resultrank that
                            // follows then raises an exception that ends the message.
                            try {
                                rankingQuantity = Integer.parseInt(parser.getAttributeValue(0));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parsePostGameMsg(), GameFinished Rankingresult, numofRankings in the XML message is NaN: " + e);
                            }
                            rankings = new RankingEntry[rankingQuantity];
                        } else if (currentTag.equals("resultrank")) {
                            int userid = 0;
                            int teamid = 0;
                            int points = 0;
                            int checkpoint = 0;
                            int gameid = 0;
                            try {
                                gameid = Integer.parseInt(parser.getAttributeValue(0));
                                userid = Integer.parseInt(parser.getAttributeValue(1));
                                teamid = Integer.parseInt(parser.getAttributeValue(3));
                                points = Integer.parseInt(parser.getAttributeValue(4));
                                checkpoint = Integer.parseInt(parser.getAttributeValue(5));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseInGameMsg(), RANKING, something in the XML message is NaN: " + e);
                            }
                            rankingEntry = new RankingEntry(userid, parser.getAttributeValue(2), teamid, points, checkpoint);
                            // An index outside the announced count throws, and the outer catch
                            // ends the message before the callback.
                            rankings[gameid] = rankingEntry;
                        } else if (currentTag.equals("ppbogresult")) {
                            try {
                                // Catching every exception means a failure part-way keeps the
                                // amounts already parsed and leaves the rest at 0.
                                Float.parseFloat(parser.getAttributeValue(0));
                                finishpoison.amount = Float.parseFloat(parser.getAttributeValue(1));
                                finishpoison.payout = Float.parseFloat(parser.getAttributeValue(2));
                                finishpoison.fee = Float.parseFloat(parser.getAttributeValue(3));
                                finishpoison.betSaldoAmount = Float.parseFloat(parser.getAttributeValue(4));
                                parser.getAttributeValue(5);
                            } catch (Exception e) {
                                log.warn("ParseServerMessage/parsePostGameMsg(), GameFinished, problem with bet properties: " + e);
                            }
                        }
                        break;
                    }
                    case 3: {
                        currentTag = parser.getName();
                        // The end of rankingresult needs no action because the array is already
                        // filled.
                        if (currentTag.equals("rankingresult")) {
                        } else if (currentTag.equals("gamefinished")) {
                            // Every collected figure, the rankings and the bet results are
                            // delivered together at the end of gamefinished.
                            listener.onItemList(gameGoupId, roundTime, recordHolder, newRecord, rankingQuantity, leadPP, followPP, rankings, finishpoison);
                            if (log.isNoticeEnabled()) {
                                log.notice("ParseServerMessage/parsePostGameMsg(), Game FINISHED!!!, gamegroupid: " + gameGoupId + " game duration: " + roundTime + " recordTime: " + newRecord + " (held by " + recordHolder + ") rankings#: " + rankingQuantity);
                            }
                        }
                        break;
                    }
                    case 4: {
                        text = parser.getText();
                        break;
                    }
                    // End of the document ends the handler; rankings seen without a closing
                    // gamefinished are never delivered.
                    case 1: {
                        return;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any exception escaping a branch ends handling of this message after logging.
            log.fatal("ParseServerMessage/parsePostGameMsg(), ERROR parsing message: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Handler for messages with "misc" as type.
     * I.e. miscellaneous messages
     */
    private void parseMiscMsg2() {
        // Handles miscellaneous messages, of which only the generic element reaches the listener.
        try {
            eventType = parser.getEventType();
            currentTag = "";
            text = "";
            pending = "";

            while (true) {
                switch (eventType) {

                    case 2: {
                        currentTag = parser.getName();
                        if (currentTag.equals("generic")) {
                            // Attribute 4 is read outside the try and is forwarded last.
                            String comment = parser.getAttributeValue(4);
                            int what = 0;
                            int usersid;
                            try {
                                what = Integer.parseInt(parser.getAttributeValue(0));
                                usersid = Integer.parseInt(parser.getAttributeValue(1));
                            } catch (NumberFormatException e) {
                                log.error("ParseServerMessage/parseMiscMsg(), generic, Something in the XML message is NaN: " + e);
                                usersid = 0;
                            }
                            // The what code is 0 when it cannot be parsed; if only the user id
                            // fails, that is set to 0 instead. Attributes 2 and 3 are passed as
                            // raw text.
                            listener.onTextTriple(what, usersid, parser.getAttributeValue(2), parser.getAttributeValue(3), comment);
                        }
                        break;
                    }
                    // End tags carry no action in this handler.
                    case 3: {
                        currentTag = parser.getName();
                        break;
                    }
                    case 4: {
                        text = parser.getText();
                        break;
                    }
                    case 1: {
                        return;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any exception escaping a branch ends handling of this message after logging.
            log.fatal("ParseServerMessage/parseMiscMsg(), ERROR parsing message: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Starts parsing the data sent by the server, then reads/interprets the commands
     * and takes steps according to the message type.
     * @param input A message sent by the server
     */
    public final void parse(byte[] input) {
        // The bytes are decoded with the platform default charset, since no charset is given to
        // the reader.
        try {
            parser.setInput(new InputStreamReader(new ByteArrayInputStream(input)));
        } catch (Exception e) {
            // A failure here is only logged, and the event loop below still runs.
            log.error("ParseServerMessage/parse(), parser.setInput(..) not successful " + e);
        }

        try {
            // Walks the events until END_DOCUMENT (1) and looks for the "msg" start tag; 2, 3 and
            // 4 are START_TAG, END_TAG and TEXT.
            int type = parser.getEventType();
            while (type != 1) {
                switch (type) {
                    case 2:
                        if (parser.getName().equals("msg")) {
                            // Attribute 0 of the root element selects the handler: "pre", "in",
                            // "post" or "misc".
                            String msgType = parser.getAttributeValue(0);
                            // Counts every "msg" element across all instances, including those
                            // with an unknown type.
                            messageCount++;
                            if (msgType.equals("pre")) {
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), going to parse PRE-GAME Message..");
                                }
                                // The handler consumes the rest of the document itself, so parse
                                // returns straight after it.
                                parsePreGameMsg2();
                                return;
                            } else if (msgType.equals("in")) {
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), going to parse IN-GAME Message..");
                                }
                                parseInGameMsg2();
                                return;
                            } else if (msgType.equals("post")) {
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), going to parse POST-GAME Message..");
                                }
                                parsePostGameMsg2();
                                return;
                            } else if (msgType.equals("misc")) {
                                if (log.isDebugEnabled()) {
                                    log.debug("ParseServerMessage/parse(), going to parse MISC Message..");
                                }
                                parseMiscMsg2();
                                return;
                            } else {
                                log.error("ParseServerMessage/parse(), MsgType '" + msgType + "' NOT KNOWN!! Ignoring Server Message!");
                            }
                        }
                        break;
                    // An end tag seen at this level belongs to a message whose type was unknown,
                    // so it is only logged.
                    case 3:
                        parser.getName();
                        log.error("!!!!!!!!DARF NETendtag");
                        break;
                    case 4:
                        log.error("!!!!!!!!DARF NETtexttag");
                        break;
                }
                // An exception from next() jumps to the catch below, which ends handling of this
                // input.
                type = parser.next();
            }
        } catch (Exception e) {
            // The whole input is decoded again with the default charset and written into the log
            // to show which message failed.
            log.fatal("ParseServerMessage/parse(), ERROR parsing message:  '" + new String(input) + "'. error:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
