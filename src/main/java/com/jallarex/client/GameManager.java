/*
 * Runs one play session of a position-based game client: it opens the server connection and logs
 * in, turns page actions into server requests built from the player's own position and region, and
 * routes server replies into the shared Game and whichever page is showing. Several steps hand
 * values to later calls through fields: the search stores player and team counts for createGame,
 * the fee request stores amount and currency for the payment replies, and the location request
 * stores whether its reply should start a game search. Page callbacks touch a page only while it
 * is the one shown. Startup, quit and final clean-up run in a fixed order across worker threads
 * and tasks.
 */
package com.jallarex.client;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.event.EventListener;
import com.jallarex.client.game.Bullet;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GameEvent;
import com.jallarex.client.game.RankingEntry;
import com.jallarex.client.game.Region;
import com.jallarex.client.game.TimedSlot;
import com.jallarex.client.game.screens.AbstractPage;
import com.jallarex.client.game.screens.DeferredRefreshTask;
import com.jallarex.client.game.screens.GameRoomScreen;
import com.jallarex.client.game.screens.JoinGameScreen;
import com.jallarex.client.game.screens.LogPage;
import com.jallarex.client.game.screens.LoginPage;
import com.jallarex.client.game.screens.NewGamePage;
import com.jallarex.client.i.logging.MemoryAppender;
import com.jallarex.client.io.ProgressListener;
import com.jallarex.client.io.ResponseListener2;
import com.jallarex.client.io.ServerCommunication;
import com.jallarex.client.io.gps.GpsManager;
import com.jallarex.client.map.Bounds;
import com.jallarex.client.platform.Platform;
import com.jallarex.client.platform.PlatformProvider;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.GameStatistics;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.statistics.TimeUtils;
import com.jallarex.client.tables.Md5Digest;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Application controller: the one link between the pages, the current Game, the server connection
 * and GPS. Server callbacks arrive on the connection's reader thread; the login result is handed
 * to the EDT through ConnectionOpener, and events through MessageDispatcher.
 */
public final class GameManager implements ProgressListener, EventListener, ResponseListener2 {

    static final c.a.a.d_2 log = c.a.a.d_2.a();

    /** Game server host used unless the system property jallarex.server.host names another. */
    private static final String SERVER_HOST = "live.example";

    /** Largest number of game sets or open games asked for in one request. */
    private static final int MAX_RESULTS = 10;

    /**
     * Single shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static GameManager instance;

    /** Set by SplashForm once the splash form is shown; JallarexMIDlet waits for it. */
    public static volatile long splashStartMillis = 0;

    /** Cleared by LicenseInitTask while a licence check runs, set by LicenseCheckCallback on allow. */
    public static volatile boolean startupReady = true;

    /** Gold balance of the player. */
    public int gold;
    /** 'A' for anonymous, 'R' for registered login. */
    public char loginType;
    /** Nickname, colour and team asked for by an anonymous login; -1 means none. */
    public String anonymousId;
    public int playerColor = -1;
    public int configId = -1;
    /** Game sets of the last search. */
    public Vector pendingGames;
    /** Counts the logins of this run. */
    public int sessionId;
    /** Keeps the keep-alive threads going; cleared on quit. */
    public volatile boolean running;

    /**
     * Set once in the constructor; device id, language, version and model are all read through it.
     */
    private final Platform platform;
    /**
     * Created in startApplication2 only while still null, so starting again keeps the existing
     * manager; the GPS status methods check it for null because it is unset before startup.
     */
    private GpsManager gpsManager;
    /**
     * Replaced by onRichEvent when a login's player id differs from the current one; read by
     * reader-thread callbacks and by page code alike.
     */
    private volatile Game game;
    /**
     * Set by logon when null and cleared by quitJallarex2 and by connection-failure events, so the
     * next logon after either builds a new connection.
     */
    private volatile ServerCommunication server;

    /**
     * Kept together with password and loginType so relogin can send the same login again after a
     * reconnect.
     */
    private String userName;
    private String password;
    /**
     * Set only by a login reply with code 0; refusals, connection failures, logout2 and quit all
     * clear it.
     */
    private volatile boolean loggedIn;
    private volatile boolean active;
    /**
     * Set by relogin and consumed by the next login reply, which then only restores loggedIn
     * instead of starting a new session.
     */
    private boolean reloginPending;
    /**
     * Cache for getUniqueUserHash2; null until it is first asked for.
     */
    private String userHash;

    /**
     * Snapshots refreshed by updateStatus, so page headers read the same values until the next
     * refresh.
     */
    private boolean gpsActive;
    private boolean gpsFix;

    /**
     * Session traffic that quitJallarex2 adds to the stored total; onProgress adds to the received
     * count.
     */
    private int bytesSent;
    private int bytesReceived;

    /**
     * Set by requestLocation2 and read when the location reply reaches setRegion; it keeps its
     * last value until the next location request.
     */
    private boolean discoverAfterLocation;
    /**
     * Kept from the last requestGameConfigs2 for createGame; they stay zero or false until a
     * search has been made.
     */
    private boolean requestedMulti;
    private int requestedPlayers;
    private int requestedTeams;
    /**
     * Kept from requestPreapproval so both payment callbacks show or resend the same fee.
     */
    private float feeAmount;
    private String feeCurrency;

    /**
     * Creates nothing that loads Settings2 or Request, since both ask for the instance while their
     * classes load.
     */
    private GameManager() {
        platform = PlatformProvider.createPlatform();
    }

    /**
     * Synchronized so two threads calling at the same time still create only one instance.
     */
    public static synchronized GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /**
     * First call after logging is set up: creates the instance and with it the platform.
     */
    public static void init3() {
        // Called only for its side effect of creating the instance; the returned value is dropped.
        getInstance();
        log.b("GameManager/init()");
    }

    /**
     * Stored radius setting in metres, 2000 when none is stored.
     */
    public static int getSearchRadius() {
        // Integer.parseInt throws NumberFormatException both for a missing setting (null) and for
        // non-numeric text, so both fall back to 2000; a stored "500" gives 500.
        try {
            return Integer.parseInt(Settings2.getSetting("p_sr"));
        } catch (final NumberFormatException e) {
            return 2000;
        }
    }

    /**
     * Stored mobility setting 1 to 3, 1 when none is stored.
     */
    public static byte getMobility() {
        // Byte.parseByte throws NumberFormatException for null, for non-numeric text and for
        // values outside -128 to 127, so all of these give 1; nothing here checks the 1 to 3
        // range.
        try {
            return Byte.parseByte(Settings2.getSetting("p_m"));
        } catch (final NumberFormatException e) {
            return 1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // accessors and status
    // ---------------------------------------------------------------------------------------------

    public final Platform getPlatform() {
        return platform;
    }

    public final Game getGame() {
        return game;
    }

    public final GpsManager getGpsManager() {
        return gpsManager;
    }

    public final ServerCommunication getServer() {
        return server;
    }

    public final String getUserName() {
        return userName;
    }

    /**
     * MD5 of the device id, computed once.
     */
    public final String getUniqueUserHash2() {
        // Computed on the first call and reused afterwards; the device id is turned into text with
        // String.valueOf, and that text is what gets hashed.
        if (userHash == null) {
            final Md5Digest md5 = new Md5Digest();
            md5.update(String.valueOf(platform.getDeviceId()));
            userHash = md5.hexDigest();
        }
        return userHash;
    }

    public final int getBytesSent() {
        return bytesSent;
    }

    public final int getBytesReceived() {
        return bytesReceived;
    }

    /**
     * Clears only this instance's counters; the ServerCommunication counters are reset separately
     * in quitJallarex2.
     */
    public final void resetTrafficStats() {
        bytesSent = 0;
        bytesReceived = 0;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final boolean isServerConnected() {
        // False before the first logon and after the connection was dropped, because server is
        // null in both cases.
        return server != null && server.isConnected();
    }

    /** A valid GPS fix is available. */
    public final boolean isGpsReady() {
        return gpsManager != null && gpsManager.isGpsValid();
    }

    /** A GPS source is connected, with or without a fix. */
    public final boolean hasGpsConnection() {
        return gpsManager != null && gpsManager.isConnected();
    }

    /** hasGpsConnection as of the last updateStatus. */
    public final boolean isGpsActive() {
        return gpsActive;
    }

    /** isGpsReady as of the last updateStatus. */
    public final boolean hasGpsFix() {
        return gpsFix;
    }

    /**
     * Refreshes the GPS flags shown in the page headers.
     */
    public final void updateStatus() {
        // Both helpers read gpsManager live; code that needs the state of this moment should call
        // them directly rather than use the snapshot getters.
        gpsActive = hasGpsConnection();
        gpsFix = isGpsReady();
    }

    /** False once the application quits, which ends a reconnect loop. */
    public final boolean isActive() {
        return active;
    }

    public final void setActive() {
        active = true;
    }

    /** Every device but the Sun emulator is a phone. */
    public final boolean isPhone() {
        return !Configuration.isSunWtk();
    }

    // ---------------------------------------------------------------------------------------------
    // lifecycle
    // ---------------------------------------------------------------------------------------------

    /**
     * Starts GPS and the service thread, waits while a licence check runs, then hands
     * the first page to StartupRouter on the EDT.
     */
    public final void startApplication2() {
        log.c("GameManager/startApplication()");
        Theme.loadDefaultTheme();
        platform.init5();
        // A stored language wins; without one the platform's own language is used.
        final String language = Settings2.getSetting("langugage");
        Localizer.setLanguage(language != null ? language : platform.getLanguage2());
        // Kept when already present, so a second start keeps the existing manager.
        if (gpsManager == null) {
            gpsManager = new GpsManager(this);
        }
        // Set before the service thread starts; quitApplication2 and quitJallarex2 clear it again.
        active = true;
        new Thread(new ServiceUpdateTask(this)).start();
        // Polls every 100 ms until startupReady is true. It starts as true, so the loop is skipped
        // unless a licence check has cleared it, and this thread stays blocked for as long as the
        // check takes.
        while (!startupReady) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
        // StartupRouter runs only after the wait, so the first page is never chosen while a
        // licence check is still pending.
        com.sun.lwuit.l.b().a(new StartupRouter(this));
    }

    /**
     * Quits after the user confirmed it; the work runs on its own thread.
     */
    public final void quitApplication() {
        // A new thread does the work so the caller returns at once.
        new Thread(new BackgroundCaller(this)).start();
    }

    /**
     * Shows the closing form, logs out and destroys the MIDlet from QuitTask.
     */
    public final void quitApplication2() {
        log.c("GameManager/quitApplication()");
        // Cleared first, so isActive reports false before logout and QuitTask run, which ends any
        // reconnect loop.
        active = false;
        com.sun.lwuit.l.b().a(new ClosingFormTask(this));
        // A leave message goes out only for a logged-in session; QuitTask starts after it.
        if (loggedIn) {
            logout2();
        }
        new Thread(new QuitTask(this)).start();
    }

    /**
     * Final clean-up when the MIDlet is destroyed: stops the threads, adds this session's traffic
     * to the stored total, closes the connection and stops GPS.
     */
    public final void quitJallarex2() {
        log.c("GameManager/quitJallarex()");
        // Both flags are cleared first so the keep-alive and reconnect loops see the shutdown.
        running = false;
        active = false;
        // Example: stored total 1000, connection counters 300 received and 200 sent, and this
        // instance 50 received and 20 sent give 1000 + 300 + 200 + 50 + 20 = 1570, which is
        // stored. A missing setting counts as 0.
        final String stored = Settings2.getSetting("data_transfer_bytes_total");
        final int total = ServerCommunication.getBytesReceived() + ServerCommunication.getBytesSent() + bytesReceived + bytesSent
                + (stored != null ? Integer.parseInt(stored) : 0);
        Settings2.putSetting("data_transfer_bytes_total", String.valueOf(total));
        // Both sets of counters are reset after they are added, so a later call adds only newer
        // traffic and never the same bytes twice.
        ServerCommunication.resetCounters();
        resetTrafficStats();
        Settings2.save();
        // Nulling server makes isServerConnected report false and makes the next logon build a new
        // connection.
        if (server != null) {
            server.disconnect();
            server = null;
        }
        if (gpsManager != null) {
            gpsManager.stopTracker();
        }
    }

    /**
     * Sends the memory log to the server.
     */
    public final void reportError(final c.a.a.c_2 level) {
        final MemoryAppender appender = LogPage.findLogAppender();
        // Returns without sending when there is no connection, no login or no memory appender.
        if (server == null || !loggedIn || appender == null) {
            return;
        }
        final StringBuffer text = new StringBuffer();
        // Each stored event becomes one line; the joined text is XML-escaped and sent with the
        // game group id, the own player id and the level as text.
        final Enumeration events = appender.getEvents().elements();
        while (events.hasMoreElements()) {
            text.append(events.nextElement()).append('\n');
        }
        server.sendPairBTexts(game.getGameGroupId(), game.getMyPlayerId(), String.valueOf(level), TextUtils.escapeXml(text.toString()));
    }

    @Override
    public final void onProgress(final int progress) {
        // Each report adds its byte count to the received counter that quitJallarex2 later stores.
        bytesReceived += progress;
    }

    /**
     * App-level events, handled on the EDT: a failed or dead connection ends the session and is
     * shown, a lost or restored one is shown; others are only logged.
     */
    @Override
    public final void onEvent(final BaseEvent event) {
        // When this check fails, the event goes to MessageDispatcher and this call returns, so the
        // switch runs only once, from that second delivery.
        if (!com.sun.lwuit.l.b().d()) {
            com.sun.lwuit.l.b().a(new MessageDispatcher(this, event));
            return;
        }
        if (log.e()) {
            log.b("GameManager/onEvent() " + event.getType() + ": " + event.getMessage());
        }
        switch (event.getType()) {
        // Types 15 and 19 drop the connection and the login, so the next logon opens a new
        // ServerCommunication; any open popup is closed before the message shows.
        case 15:
        case 19:
            server = null;
            loggedIn = false;
            UIHelper.disposeCurrentPopup2();
            UIHelper.showMessage(event.getLabel(), event.getMessage());
            break;
        case 17:
        // Types 17 and 18 only show the message; connection and login state are left as they are.
        case 18:
            UIHelper.showMessage(event.getLabel(), event.getMessage());
            break;
        // Any other type is only logged above.
        default:
            break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // requests
    // ---------------------------------------------------------------------------------------------

    /** Registered login; connects first if needed. */
    public final void login(final String user, final String pwd) {
        logon(user, pwd, 'R');
    }

    /** Anonymous login with anonymousId, playerColor and configId. */
    public final void logonToServer2(final String user, final String pwd) {
        logon(user, pwd, 'A');
    }

    private void logon(final String user, final String pwd, final char type) {
        // Credentials and type are stored first because sendLogin and relogin read them from the
        // fields.
        userName = user;
        password = pwd;
        loginType = type;
        // A connection is opened only when none exists, so a later login reuses the live one.
        if (server == null) {
            // Host and port can be overridden by the system properties jallarex.server.host and
            // jallarex.server.port; without them SERVER_HOST and Configuration.port are used.
            server = new ServerCommunication(System.getProperty("jallarex.server.host", SERVER_HOST),
                    Integer.getInteger("jallarex.server.port", Configuration.port).intValue(), this);
            // The connection is started before the login record is sent on it.
            server.start3();
        }
        sendLogin(true);
    }

    private void sendLogin(final boolean firstLogin) {
        // Registered logins send an empty id and -1 for config and colour; only anonymous logins
        // carry anonymousId, configId and playerColor.
        final boolean anonymous = loginType == 'A';
        // firstLogin is true when called from logon and false when called from relogin.
        server.sendLoginRecord(userName, password, Localizer.getLanguage(), platform.getVersion(), Configuration.getPlatformId(), 0, 0,
                com.sun.lwuit.l.b().q() + "x" + com.sun.lwuit.l.b().r(), "", platform.getDeviceModel(),
                anonymous ? anonymousId : "", anonymous ? configId : -1, anonymous ? playerColor : -1, firstLogin);
    }

    /** Sends the last login again after a reconnect. */
    public final void relogin() {
        // Resends only for a session that was logged in; the reply then finds reloginPending set
        // and only restores loggedIn.
        if (loggedIn) {
            reloginPending = true;
            sendLogin(false);
        }
    }

    public final void logout2() {
        // The leave message needs a live connection and a login; loggedIn is cleared and the game
        // reset in every case.
        if (server != null && loggedIn) {
            server.sendPairG(game.getMyPlayerId(), game.getGameGroupId());
        }
        loggedIn = false;
        if (game != null) {
            game.reset();
        }
    }

    /**
     * Sends the own position; the reply sets the region and, for the join page, starts the search.
     */
    public final void requestLocation2(final boolean forJoin, final String pageId) {
        log.b("GameManager/requestLocation() for " + pageId);
        // True for the join page, which makes the location reply start discoverOpenGames2 once the
        // region is known.
        discoverAfterLocation = forJoin;
        // The own game player's bounds supply easting, northing, zone and hemisphere for the
        // request.
        final Bounds position = game.getMyGamePlayer2().getBounds();
        server.sendIntsAndText(game.getMyPlayerId(), position.getEasting(), position.getNorthing(), position.getZone(),
                Localizer.getLanguage(), position.isNorthern());
    }

    public final void discoverOpenGames2() {
        final Bounds position = game.getMyGamePlayer2().getBounds();
        final Region region = game.getRegion();
        // The region id goes out as text, or empty when no location reply has set a region yet;
        // radius and mobility come from the stored settings, and at most MAX_RESULTS games are
        // asked for.
        server.sendNamedRecord(MAX_RESULTS, Localizer.getLanguage(), region != null ? String.valueOf(region.getId()) : "",
                position.getEasting(), position.getNorthing(), position.getZone(), position.isNorthern(), getSearchRadius(), getMobility());
    }

    /** Asks for the details of an open game (JoinGame refresh timer). */
    public final void onTimer(final int gameId) {
        // Sends the game id with the own player id; the reply arrives in onOpenGameDetails.
        server.sendIntPair(gameId, game.getMyPlayerId());
    }

    public final void requestGameTeams(final int gameId) {
        // The reply arrives in onOpenGameTeamsDetails for the join page.
        server.sendPairB(gameId, game.getMyPlayerId());
    }

    public final void joinGame(final int gameId, final int teamSlotId) {
        server.sendIntTriple(gameId, game.getMyPlayerId(), teamSlotId);
    }

    /**
     * Searches game sets. The player and team counts are kept for createGame. filterMode and
     * selected go out as the generate count and the ids of the sets already shown.
     */
    public final void requestGameConfigs2(final boolean multi, final int maxPlayers, final int maxTeams, final int scoreMax, final int scoreMin,
            final int mobility, final int difficulty, final int filterMode, final Vector selected) {
        // Stored for createGame, which applies these counts to the chosen set.
        requestedMulti = multi;
        requestedPlayers = maxPlayers;
        requestedTeams = maxTeams;
        final StringBuffer ids = new StringBuffer();
        // Joins the ids of the given sets with commas: sets with ids 4, 7 and 9 give "4,7,9", and
        // a null or empty vector gives an empty text.
        for (int i = 0; selected != null && i < selected.size(); i++) {
            if (i > 0) {
                ids.append(',');
            }
            ids.append(((GameConfig) selected.elementAt(i)).getId());
        }
        final Bounds position = game.getMyGamePlayer2().getBounds();
        final Region region = game.getRegion();
        server.sendLongRecord(MAX_RESULTS, Localizer.getLanguage(), region != null ? String.valueOf(region.getId()) : "",
                position.getEasting(), position.getNorthing(), position.getZone(), position.isNorthern(), multi, maxPlayers, maxTeams,
                scoreMax, scoreMin, mobility, difficulty, getSearchRadius(), getMobility(), filterMode, ids.toString());
    }

    /**
     * Creates a game from the chosen set with the counts of the last search, the entry fee, goodies
     * and gadgets the set carries.
     */
    public final void createGame(final GameConfig config) {
        // The counts come from the last search, not from the set, so a search must come first;
        // without one they are 0 and false.
        config.setRanked(requestedMulti);
        config.setTeamCount(requestedTeams);
        config.setPlayersPerTeam(requestedPlayers);
        // The set is stored in the game before the request goes out, so the game already holds it
        // when the creation reply arrives.
        game.setGameConfig(config);
        final Bounds position = game.getMyGamePlayer2().getBounds();
        server.sendPlayerState(game.getMyPlayerId(), config.getId(), requestedPlayers, requestedTeams, position.getEasting(), position.getNorthing(),
                requestedMulti, config.hidden, config.speed, config.label, config.active, config.visible);
    }

    public final void startGame2() {
        server.sendPairC(game.getMyPlayerId(), game.getGameGroupId());
    }

    /**
     * Leaves the game (telling the server unless the game is already finished) and returns to the
     * main menu.
     */
    public final void exitRunningGame2(final boolean finished) {
        // A finished game needs no leave message; the game is reset and the main menu shown either
        // way.
        if (!finished) {
            server.sendPairF(game.getMyPlayerId(), game.getGameGroupId());
        }
        game.reset();
        PageManager.navigateTo("MainMenu", 2);
    }

    /** Sends the own position while a game runs. */
    public final void sendMyNewCoords2(final int playerId, final int x, final int y, final short angle, final int score, final int zone,
            final boolean north, final int altitude) {
        // Positions are dropped when there is no connection or when the game state is neither 3
        // nor 4.
        if (server != null && (Game.getGameState() == 3 || Game.getGameState() == 4)) {
            server.sendShortState(playerId, game.getGameGroupId(), x, y, angle, score, zone, north, altitude);
        }
    }

    public final void requestPreapproval(final float amount, final String currency) {
        // Stored before sending, because the later payment callbacks resend or show this fee.
        feeAmount = amount;
        feeCurrency = currency;
        server.sendFloatText(amount, currency);
    }

    /**
     * PayPal result: 1 confirms the preapproval and goes on to create or join the money game, 0
     * (cancelled) and -1 (failed) are shown.
     */
    public final void receivedPayPalConfirmedPreapprovalKey2(final int result, final String key, final String error, final String status) {
        // Only result 1 goes on; any other value shows the error, with a null error shown as empty
        // text and the status turned into text by String.valueOf.
        if (result == 1) {
            // The fee stored by requestPreapproval goes out with the key and the stored bet_email
            // setting.
            server.sendFloatTexts(feeAmount, feeCurrency, key, Settings2.getSetting("bet_email"));
            final AbstractPage page = PageManager.getInstance().getCurrentPage();
            // Picks up whatever the current page started: a new-game page creates its selected
            // set, and a join page joins its selected game; on any other page nothing more
            // happens.
            if (page instanceof NewGamePage) {
                createGame(((NewGamePage) page).selectedGame);
            } else if (page instanceof JoinGameScreen) {
                ((JoinGameScreen) page).joinSelectedGame();
            }
        } else {
            UIHelper.showMessage(LocalizedResources.getString("paypal_error"),
                    LocalizedResources.getString("payment_not_preapproved", new String[] { error == null ? "" : error, String.valueOf(status) }));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // callbacks from Game
    // ---------------------------------------------------------------------------------------------

    public final void setTimeDelta(final int timeDelta) {
        // Only logs the value; nothing is stored.
        if (log.e()) {
            log.b("GameManager/setTimeDelta() " + timeDelta);
        }
    }

    /** Game over: acknowledges it and sends the own statistics. */
    public final void showStatistics(final GameStatistics statistics) {
        // The acknowledgement goes out before the statistics.
        server.sendPairE(game.getMyPlayerId(), game.getGameGroupId());
        server.sendIntPairKind(game.getMyPlayerId(), game.getGameGroupId(), statistics);
    }

    /** The server started the game: this client is ready. */
    public final void onGameStarted() {
        server.sendPairD(game.getMyPlayerId(), game.getGameGroupId());
    }

    // ---------------------------------------------------------------------------------------------
    // server callbacks (reader thread)
    // ---------------------------------------------------------------------------------------------

    /** Closes the login wait popup and hands the result to onRichEvent on the EDT. */
    @Override
    public final void onLogin(final int code, final int playerId, final String name, final int rank, final long serverTime,
            final long registrationTime, final String s6, final String s7, final int points, final int played, final String explanation,
            final int won, final float balance) {
        // The popup is closed here on the reader thread; the rest of the result reaches
        // onRichEvent through ConnectionOpener.
        UIHelper.disposeCurrentPopup2();
        com.sun.lwuit.l.b().a(new ConnectionOpener(this, code, playerId, name, rank, serverTime, registrationTime, s6, s7, points, played,
                explanation, won, balance));
    }

    /**
     * Login result on the EDT. Code 0 logs in: a keep-alive thread starts (it needs the login's
     * send time as its first activity), the Game is created for a new player, the clock is
     * synchronised, a registered password is kept for auto login and the main menu is shown; after
     * a reconnect only the login state is restored. Codes 1 to 4 are refusals.
     */
    final void onRichEvent(final int code, final int playerId, final String name, final int rank, final long serverTime,
            final long registrationTime, final String s6, final String s7, final int points, final int played, final String explanation,
            final int won, final float balance) {
        if (code == 0) {
            // Set before the reconnect check, so a relogin reply needs nothing more than this.
            loggedIn = true;
            if (reloginPending) {
                reloginPending = false;
                return;
            }
            // Counts new sessions only; reconnect replies have already returned above.
            sessionId++;
            running = true;
            new Thread(new KeepAliveTask(this)).start();
            // Gold is taken from the points value of the reply.
            gold = points;
            // The offset is local time minus server time: local 1000500 and server 1000000 give
            // 500 ms.
            TimeUtils.setClockOffset((int) (System.currentTimeMillis() - serverTime));
            // The base is the server time rounded down to a whole day of 86400000 ms: 90000000
            // leaves a remainder of 3600000, so the base is 86400000.
            TimeUtils.setSyncBase(serverTime - serverTime % (24 * 60 * 60 * 1000L));
            // The Game is kept only when the same player logs in again; otherwise a new one is
            // made, coloured with playerColor for an anonymous login that asked for a colour above
            // 0, and 0 in all other cases.
            if (game == null || game.getMyPlayerId() != playerId) {
                game = new Game(this, playerId, name, loginType == 'A' && playerColor > 0 ? playerColor : 0);
                // The new game's own player receives the current GPS position when a manager
                // exists.
                if (gpsManager != null) {
                    gpsManager.updateGamePlayerPosition();
                }
            }
            // Only registered passwords are stored; anonymous ones never are.
            if (loginType == 'R') {
                Settings2.putSetting("password", password);
            }
            PageManager.navigateTo("MainMenu", 1);
            return;
        }
        // Any non-zero code ends the session and drops a pending reconnect flag.
        loggedIn = false;
        reloginPending = false;
        final String head;
        final String text;
        // Codes 1, 2 and 3 each get their own text, with 2 naming the name and 3 the explanation;
        // every other code, 4 included, gets the duplicate-login text. head holds a key that is
        // looked up when the message is shown.
        if (code == 1) {
            head = "sevent_nologin_nr_h";
            text = LocalizedResources.getString("sevent_nologin_nr");
        } else if (code == 2) {
            head = "sevent_nologin_ali_h";
            text = LocalizedResources.getString("sevent_nologin_ali", name);
        } else if (code == 3) {
            head = "sevent_nologin_cmh";
            text = LocalizedResources.getString("sevent_nologin_cm", explanation);
        } else {
            head = "sevent_nologin_dupe_h";
            text = LocalizedResources.getString("sevent_nologin_dupe");
        }
        UIHelper.showMessage(LocalizedResources.getString(head), text);
        // The login page status is reset only while that page is still the one shown.
        final LoginPage page = (LoginPage) currentPage("Login");
        if (page != null) {
            page.setStatus(LocalizedResources.getString("s_li_lia"));
        }
    }

    @Override
    public final void onLocationResponse(final String regionCode, final String regionName, final String country, final long regionId,
            final String areaCode, final String areaName, final long areaId, final int latDegrees, final int latMinutes, final int latSeconds,
            final boolean north, final int lonDegrees, final int lonMinutes, final int lonSeconds, final boolean east) {
        // Both location replies build a Region and pass through setRegion; this one carries
        // country and area code, while the old form leaves them null, and the coordinates are not
        // used.
        setRegion(new Region(regionCode, regionName, country, regionId, areaName, areaCode, areaId, null, null));
    }

    @Override
    public final void onOldLocationResponse(final long regionId, final long areaId, final String regionCode, final String regionName,
            final String areaName) {
        setRegion(new Region(regionCode, regionName, null, regionId, areaName, null, areaId, null, null));
    }

    private void setRegion(final Region region) {
        // The region is stored before a pending search runs, so discoverOpenGames2 can send its
        // id.
        game.setCallback(region);
        if (discoverAfterLocation) {
            discoverOpenGames2();
        }
    }

    @Override
    public final void onLocationUnknown() {
        UIHelper.showMessage(LocalizedResources.getString("sevent_ur_h"), LocalizedResources.getString("sevent_ur"));
    }

    @Override
    public final void onGameCreated(final int gameId, final int playerId, final int teamId, final String teamName, final int color,
            final int configId, final boolean hidden) {
        // The game is updated first, then the wait popup closes and the game room is shown.
        game.onGameCreated(gameId, playerId, teamId, teamName, color, configId, hidden);
        UIHelper.disposeCurrentPopup2();
        PageManager.navigateTo("GameRoom", 1);
    }

    @Override
    public final void onRequestOutOfSync(final int value) {
        log.d("GameManager/onRequestOutOfSync() " + value);
    }

    @Override
    public final void onJoinGameFailed(final String reason) {
        final JoinGameScreen page = (JoinGameScreen) currentPage("JoinGame");
        if (page != null) {
            // The reason text is parsed as the numeric code the join page handles; nothing happens
            // when that page is not showing.
            page.handleErrorCode(Integer.parseInt(reason));
        }
    }

    /** A player joined the open game: the player's colour and the team's colour come from the server. */
    @Override
    public final void onPlayerJoinedGame(final int playerId, final int teamColor, final String playerName, final int playerColor,
            final int gameId, final String teamName, final int teamId) {
        // The game is updated even when the room page is not showing; status 2 shows the player
        // and team names.
        game.onPlayerJoined(playerId, playerName, playerColor, teamId, teamName, teamColor);
        final GameRoomScreen page = (GameRoomScreen) currentPage("GameRoom");
        if (page != null) {
            page.showStatus((byte) 2, new String[] { playerName, teamName });
        }
    }

    /** A player left the open game; the owner leaving closes it. */
    @Override
    public final void onPlayerExitedOpenGame(final int gameId, final int playerId, final int teamId, final int mode) {
        // Owner and both names are read before game.onPlayerExited runs, so they describe the game
        // before the player leaves it; status 4 marks the owner leaving and 3 anyone else.
        final boolean owner = game.getOwnerId() == playerId;
        final String[] names = new String[] { game.getPlayerById(playerId).getName(), game.getTeamById(teamId).getName() };
        game.onPlayerExited(0, playerId, teamId, mode);
        final GameRoomScreen page = (GameRoomScreen) currentPage("GameRoom");
        if (page != null) {
            page.showStatus(owner ? (byte) 4 : (byte) 3, names);
        }
    }

    @Override
    public final void onNotEnoughPlayers() {
        final GameRoomScreen page = (GameRoomScreen) currentPage("GameRoom");
        if (page != null) {
            // Status 6 receives the number 6 as its only text.
            page.showStatus((byte) 6, new String[] { String.valueOf(6) });
        }
    }

    @Override
    public final void onGameStarted(final int gameId, final int configId, final String description, final String region, final String mode,
            final String creator, final boolean multiplayer, final int maxTeams, final int maxPlayers, final int ownerId, final int teams,
            final int players, final int spots) {
        game.onGameStarted(gameId, configId, description, region, mode, creator, multiplayer, maxTeams, maxPlayers, ownerId, teams, players,
                spots);
    }

    /** The server has the preapproval key: the PayPal form is shown over the current page. */
    @Override
    public final void onPendingPreapprovalKey(final boolean pending, final String key1, final String key2) {
        // The popup closes first in both cases; the form uses the fee kept by requestPreapproval
        // and opens over the current page's form.
        UIHelper.disposeCurrentPopup2();
        if (pending) {
            UIHelper.showPaypalForm(feeAmount, feeCurrency, PageManager.getInstance().getCurrentPage().getForm());
        } else {
            UIHelper.showMessage(LocalizedResources.getString("paypal_error"),
                    LocalizedResources.getString("payment_not_preapproved", new String[] { key1, key2 }));
        }
    }

    @Override
    public final void onGameConfigurations(final Vector configs, final String info) {
        // Kept in pendingGames; the new-game page is created and then filled by
        // DeferredRefreshTask with the sets and the info text.
        pendingGames = configs;
        UIHelper.disposeCurrentPopup2();
        com.sun.lwuit.l.b().a(new DeferredRefreshTask((NewGamePage) PageManager.createPage("NewGame"), configs, info));
    }

    @Override
    public final void onOpenGames(final Vector games) {
        // The games are stored whether or not the join page is shown; only that page is told about
        // them.
        game.setOpenGames(games);
        final JoinGameScreen page = (JoinGameScreen) currentPage("JoinGame");
        if (page != null) {
            page.onOpenGamesDiscovered();
        }
    }

    @Override
    public final void onOpenGameDetails(final int gameId) {
        // Only the join page, while shown, refreshes the details for this game.
        final JoinGameScreen page = (JoinGameScreen) currentPage("JoinGame");
        if (page != null) {
            page.updateGameDetails(gameId);
        }
    }

    @Override
    public final void onOpenGameTeamsDetails(final int gameId) {
        final JoinGameScreen page = (JoinGameScreen) currentPage("JoinGame");
        if (page != null) {
            page.showGameTeams(gameId);
        }
    }

    @Override
    public final void onJoinedGame(final int gameId, final int playerId, final int teamId, final String teamName, final int teamColor,
            final GameConfig config, final Vector teams, final int ownerId) {
        // The game takes over config, teams and owner before the room page is shown.
        game.onGameJoined(gameId, playerId, teamId, teamName, teamColor, config, teams, ownerId);
        PageManager.navigateTo("GameRoom", 1);
    }

    /** All players are ready: the game clock runs and the map is shown. */
    @Override
    public final void onLongEvent(final long serverStartTime) {
        // The wait popup closes and the map page shows before the game clock starts from the
        // server's start time.
        UIHelper.disposeCurrentPopup2();
        PageManager.navigateTo("InGame", 1);
        game.onGameStartedAfterOk(serverStartTime);
    }

    @Override
    public final void onQuint(final int gameTime, final int nextId, final int currentId, final int playerId, final int teamId) {
        game.onNextActiveSpot(gameTime, nextId, currentId, playerId, teamId);
    }

    @Override
    public final void onOnlyInactiveSpot(final int spotId) {
        game.activateOnlySpot(spotId);
    }

    @Override
    public final void onSpotReached(final int gameTime, final int spotId, final int playerId, final int teamId) {
        game.onPlayerReachedSpot(gameTime, spotId, playerId, teamId);
    }

    @Override
    public final void onTriple(final int gameTime, final int playerId, final int lapTime) {
        game.reportSectionTime(gameTime, playerId, lapTime);
    }

    /** A goodie appears. */
    @Override
    public final void onFlagEvent(final int id, final int x, final int y, final int zone, final boolean north, final char type,
            final int respawn, final int amount, final int updateTime) {
        // A new goodie is added with position and type, then updated with respawn, amount and time
        // as not hidden; onFlagEventExt only updates an existing one with the hidden flag it is
        // given.
        game.addGoodieSpot(new Bullet(id, x, y, zone, north, type));
        game.updateGoodieSpot(id, x, y, zone, north, type, respawn, amount, updateTime, false);
    }

    @Override
    public final void onFlagEventExt(final int id, final int x, final int y, final int zone, final boolean north, final char type,
            final int respawn, final int amount, final int updateTime, final boolean hidden) {
        game.updateGoodieSpot(id, x, y, zone, north, type, respawn, amount, updateTime, hidden);
    }

    @Override
    public final void onGoodieSpotVanished(final int id) {
        game.removeGoodieSpotById(id);
    }

    /**
     * A goodie was reached: the amount changes the gold, and newGold is the player's gold after
     * it.
     */
    @Override
    public final void onCharTriple(final int goodieId, final int playerId, final int gameTime, final char type, final int amount,
            final int newGold) {
        // The first argument is the gold before the change: for the own player the stored gold,
        // for others newGold minus amount, so newGold 30 and amount 5 give 25. Only the own
        // player's stored gold is then set to newGold.
        game.onGoodieSpotReached(playerId == game.getMyPlayerId() ? gold : newGold - amount, goodieId, playerId, newGold, type, amount, gameTime);
        if (playerId == game.getMyPlayerId()) {
            gold = newGold;
        }
    }

    /** A gadget was used: it stays active for two minutes. */
    @Override
    public final void onCharDetail(final char type, final int gameId, final int userId, final int gadgetId, final int usages,
            final boolean check, final String target) {
        // The slot is active with the given usage count and expires 120000 ms after the local
        // clock's current time.
        final TimedSlot slot = new TimedSlot(type);
        slot.setActive(true);
        slot.setCount(usages);
        slot.setExpiresAt(System.currentTimeMillis() + 120000L);
        game.addEvent(slot);
    }

    @Override
    public final void onCharEvent(final char type, final int gameId, final int course) {
        log.c("GameManager/onCharEvent() gadget " + type + " active, course " + course);
    }

    @Override
    public final void onPlayerExited(final int gameTime, final int playerId, final int teamId, final int state) {
        game.onPlayerExited(gameTime, playerId, teamId, state);
    }

    @Override
    public final void onVectorEvent(final int playerCount, final Vector coordinates) {
        game.updatePlayerCoords(playerCount, coordinates);
    }

    @Override
    public final void onItemArray(final int gameTime, final RankingEntry[] rankings) {
        game.updateRanking(gameTime, rankings);
    }

    /** Game over; goldGained is added to the gold. */
    @Override
    public final void onItemList(final int gameId, final int gameTime, final int recordHolder, final int record, final int rankCount,
            final int goldGained, final int followPP, final RankingEntry[] rankings, final GameEvent result) {
        // Gold is raised before the game receives the final result.
        gold += goldGained;
        game.onGameFinished(gameId, gameTime, recordHolder, record, rankCount, goldGained, rankings, result);
    }

    /** Server notice: header and text. */
    @Override
    public final void onTextTriple(final int what, final int userId, final String head, final String text, final String comment) {
        UIHelper.showMessage(head, text);
    }

    /**
     * The page with the given id if it is the one shown, else null.
     */
    private static AbstractPage currentPage(final String id) {
        // Returns null when another page is shown, so callers skip late replies for pages that
        // have gone; every caller checks for null before use.
        final PageManager pages = PageManager.getInstance();
        return pages.isCurrentPage(id) ? pages.getCurrentPage() : null;
    }
}
