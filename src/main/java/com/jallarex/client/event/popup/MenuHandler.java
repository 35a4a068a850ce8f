/*
 * Runs the in-game screen around one GMenu. The constructor builds five groups and stores each
 * setting's initial token in options, and showGroup swaps the centre content whenever the current
 * group changes. RenderThread calls updateScreen, which marks a repaint as queued through ready
 * and posts RefreshAction; refresh clears ready and repaints. paintGame fixes the map centre, zoom
 * and panel centre first, and every place call projects onto the screen from them. Only one
 * handler is live through the static field: a new one stops the old one's loops, and leave stops
 * its own and hands game events back to gameState.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.l;
import com.sun.lwuit.o;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.event.DataEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.event.EventListener;
import com.jallarex.client.game.Bullet;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.MapMarker;
import com.jallarex.client.geodesy.LatLonCoordinate;
import com.jallarex.client.h.a.menu.GMenu;
import com.jallarex.client.h.a.menu.GadgetUseItem;
import com.jallarex.client.h.a.menu.HeaderItem;
import com.jallarex.client.h.a.menu.ItemGroup;
import com.jallarex.client.h.a.menu.ItemGroupCallback;
import com.jallarex.client.h.a.menu.MenuItem;
import com.jallarex.client.h.a.menu.OptionMenuItem;
import com.jallarex.client.h.a.menu.PagerItem;
import com.jallarex.client.h.a.menu.TimedMenuItem;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.map.ZoomLevelHelper;
import com.jallarex.client.platform.Platform;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.statistics.GameStatisticsProvider;
import com.jallarex.client.statistics.ImageUtils;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.tiles.BoundingBox;
import com.jallarex.client.tiles.Coordinate;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.tiles.Tile;
import com.jallarex.client.tiles.TileListener;
import com.jallarex.client.tiles.TileMath;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

/**
 * The in-game screen. It holds the in-game menu (GMenu with the groups MAP, GADGETS, INFO,
 * SETTINGS and SYSTEM) and takes its callbacks; the MAP group's panel paints the map through
 * paintGame: tiles, spots, goodies, players, the direct line and the status icons. Game events
 * come as popups (PopupGameEvent). It sends gadget use, the own section times and the game set
 * rating, and leaves the game. RenderThread repaints it, PeriodicUpdater keeps the backlight and
 * FrameTimer steps the sprite frames.
 */
public final class MenuHandler extends BasicGameScreen implements EventListener, TileListener, ItemGroupCallback {

    /**
     * Most item kinds sit in the decade above their group (INFO 11 to 14, GADGETS 21 to 23,
     * SETTINGS 31 to 40, SYSTEM 41 to 47), but MISSION_MAP (46) is listed under INFO.
     */
    static final byte GROUP_MAP = 0, GROUP_INFO = 10, GROUP_GADGETS = 20, GROUP_SETTINGS = 30, GROUP_SYSTEM = 40;
    static final byte COCKPIT = 11, TIMER = 12, RANKING = 13, PERFORMANCE = 14;
    static final byte QUIT = 41, GAME_SET = 42, HISTORY = 43, HELP = 44, PLAYERS = 45, MISSION_MAP = 46, POIS = 47;
    /** Setting kinds 31 to 40, in the order of SETTING_KEYS. */
    static final byte PLAYER_NAMES = 31, SPOT_NAMES = 33, DIRECT_LINE = 35, BACKGROUND = 36, GAME_EVENTS = 37,
            BACKLIGHT = 38, VIBRATION = 40;
    /**
     * Indexed by kind minus PLAYER_NAMES, so 31 is s_gm_pn and 40 is s_gm_vi; kinds 32, 34 and 39
     * get items too, but no named constant.
     */
    private static final String[] SETTING_KEYS = { "s_gm_pn", "s_gm_tn", "s_gm_sp", "s_gm_pi", "s_gm_dl", "s_gm_bg",
            "s_gm_ge", "s_gm_bl", "s_gm_au", "s_gm_vi" };
    /**
     * GADGET_KINDS, GADGET_KEYS, GADGET_TYPES and GADGET_PRICES are parallel: index i describes
     * one gadget in both the menu item and the gadget choice. Both loops run over exactly 3
     * entries, so all four arrays must keep that length.
     */
    private static final byte[] GADGET_KINDS = { 21, 22, 23 };
    private static final String[] GADGET_KEYS = { "gadget_jumper", "gadget_blinder", "gadget_agent" };
    private static final char[] GADGET_TYPES = { 'R', 'B', 'A' };
    /** Gold shown as the price of each gadget; the server charges. */
    private static final int[] GADGET_PRICES = { 50, 30, 20 };

    /** The current in-game screen. */
    static MenuHandler handler;

    /** Gold shown in the gadget menu, copied from GameManager.gold on every render step. */
    int gold;

    /**
     * Starts true, matching the BACKLIGHT option's initial token "on"; optionChanged keeps it in
     * step with that option.
     */
    boolean backlightOn = true;
    /**
     * The stopped flags are set by leave and by a newer MenuHandler taking over; the paused flags
     * are set by aT and cleared by aS, which also wakes the threads.
     */
    boolean updateStopped;
    boolean updatePaused;
    boolean renderStopped;
    boolean renderPaused;
    /** True while a repaint is queued. */
    boolean ready;
    /** The group shown when it is not the map, else null. */
    ItemGroup activeMenu;
    /**
     * paintGame checks only whether frameIndex is 0, picking targetNext then and targetNextStill
     * otherwise, which makes the active spot blink.
     */
    byte frameIndex;
    int frameCount = 2;
    long frameDelay = 500L;

    private final GMenu menu;
    private final PopupGameEvent popup;
    private final ZoomLevelHelper zoom;
    /** Kind (Byte) to the token of the chosen option. */
    private final Hashtable options = new Hashtable();
    /**
     * Image cache keyed by resource path; a path whose load failed maps to the path string itself,
     * so each load is tried only once.
     */
    private final Hashtable icons = new Hashtable();
    private final boolean gadgetsLocked;
    /**
     * The group that showGroup last laid out; onItemChanged compares it with the menu's current
     * group to detect a switch.
     */
    private ItemGroup shownGroup;
    /**
     * Set only while MAP is shown, so while another group is up it still holds the last map panel
     * that paintGame measures.
     */
    private f_2 mapPanel;
    private RenderThread renderThread;
    private PeriodicUpdater updater;
    private Timer frames;
    /** Time of the own last spot reach, where the next section starts. */
    private long lastReach;
    /**
     * A snapshot taken at the start of each paintGame, so that every point projected in one paint
     * uses the same centre, zoom and screen origin.
     */
    private Coordinate paintCenter;
    private int paintZoom, paintX, paintY;

    /**
     * A previous handler is told to stop rendering and updating before this one replaces it as the
     * static handler.
     */
    public MenuHandler() {
        if (handler != null) {
            handler.renderStopped = true;
            handler.updateStopped = true;
        }
        handler = this;
        a(new com.sun.lwuit.f.a_2());
        final Game game = gameState.getGame();
        popup = new PopupGameEvent(game.getMyName(), "");
        zoom = new ZoomLevelHelper(game.getMyGamePlayer2().getBounds());
        // The map manager's zoom is always the helper's level plus one; performAction repeats this
        // after every zoom change.
        MapManager.getInstance().setZoom(zoom.getZoomLevel() + 1);
        MapManager.getInstance().setEnabled(true);
        lastReach = game.getGameStartTime();
        // The free edition's gadgets stay locked.
        gadgetsLocked = !gameState.getPlatform().isMainPackage();
        // The menu gets this screen as its callback, so groups can only be added once it exists;
        // showGroup at the end lays out the first current group.
        menu = new GMenu(this);

        group(GROUP_MAP, "MAP", menu.displayMenuIcon).addItem(new HeaderItem("s_gm_so"));

        final ItemGroup gadgets = group(GROUP_GADGETS, "GADGETS", menu.gadgetsIcon);
        gadgets.addItem(new GoldLabel(this, null, "gadgets_avail_gold"));
        // Gadget items are added even when locked; a locked item stays visible, but open never
        // shows the gadget choice for it.
        for (int i = 0; i < 3; i++) {
            final GadgetUseItem item = new GadgetUseItem(GADGET_KINDS[i], i, GADGET_KEYS[i], GADGET_KEYS[i] + "_desc",
                    GADGET_TYPES[i], GADGET_PRICES[i]);
            if (gadgetsLocked) {
                item.lock();
            }
            gadgets.addItem(item);
        }

        final ItemGroup info = group(GROUP_INFO, "INFO", menu.menuInfoIcon);
        info.addItem(new TimedMenuItem(COCKPIT, "s_gm_ti_c", menu.cockpitIcon, null, ""));
        info.addItem(new TimedMenuItem(TIMER, "s_gm_ti_t", menu.timerIcon, null, ""));
        info.addItem(new TimedMenuItem(RANKING, "s_gm_ti_r", menu.rankingIcon, null, ""));
        info.addItem(new TimedMenuItem(PERFORMANCE, "s_gm_ti_p", menu.performanceIcon, null, ""));
        info.addItem(new PagerItem(MISSION_MAP, "s_gm_so", menu.menuInfoIcon, null));

        final ItemGroup settings = group(GROUP_SETTINGS, "SETTINGS", menu.settingsIcon);
        // One icon per SETTING_KEYS entry, in the same order; the names icon serves both player
        // and team names.
        final q[] settingIcons = { menu.playerTeamNamesIcon, menu.playerTeamNamesIcon, menu.spotNamesIcon, menu.poiIcon,
                menu.directLineIcon, menu.backgroundIcon, menu.gameEventsIcon, menu.backlightIcon, menu.audioIcon,
                menu.vibrationIcon };
        for (int i = 0; i < SETTING_KEYS.length; i++) {
            // Kinds run from 31 in key order, so i = 5 gives 36 (BACKGROUND) and i = 9 gives 40
            // (VIBRATION).
            final byte kind = (byte) (PLAYER_NAMES + i);
            final OptionMenuItem item = new OptionMenuItem(kind, SETTING_KEYS[i], settingIcons[i], null,
                    Localizer.translate(SETTING_KEYS[i]));
            // BACKGROUND gets the tokens "1" to "3" with "1" chosen; paintGame turns these into
            // fill and label colours.
            if (kind == BACKGROUND) {
                for (int j = 1; j <= 3; j++) {
                    item.addOption(String.valueOf(j), Localizer.translate("s_gm_bg" + j), j == 1);
                }
            } else {
                // Only the team names start switched off.
                item.addOption("on", Localizer.translate("on_uc"), i != 1);
                item.addOption("off", Localizer.translate("off_uc"), i == 1);
            }
            // The initial token is stored, so isOn and paintGame work before any option is
            // changed; for example, DIRECT_LINE starts as "on" and kind 32 as "off".
            options.put(new Byte(kind), item.currentKey());
            settings.addItem(item);
        }

        final ItemGroup system = group(GROUP_SYSTEM, "SYSTEM", menu.systemMenuIcon);
        system.addItem(new PagerItem(QUIT, "s_gm_tt_q", menu.quitIcon, null));
        system.addItem(new PagerItem(GAME_SET, "s_gm_tt_g", menu.configurationIcon, null));
        system.addItem(new PagerItem(HISTORY, "s_gm_tt_hi", menu.historyIcon, null));
        system.addItem(new PagerItem(HELP, "s_gm_tt_he", menu.helpMenuIcon, null));
        system.addItem(new PagerItem(PLAYERS, "s_gm_tt_pl", menu.playerTeamsIcon, null));
        system.addItem(new PagerItem(POIS, "s_gm_tt_po", menu.poiIcon, null));
        showGroup();
    }

    /**
     * The same icon fills both icon slots, and the group is registered with the menu in call
     * order.
     */
    private ItemGroup group(final byte type, final String title, final q icon) {
        final ItemGroup group = new ItemGroup(type, title, icon, icon);
        menu.addGroup(group);
        return group;
    }

    /**
     * Shows the menu's current group (the map panel for MAP) above the row of group buttons.
     */
    private void showGroup() {
        shownGroup = menu.currentGroup();
        // activeMenu is null exactly while MAP is shown, and refresh refreshes the map stats only
        // then.
        activeMenu = shownGroup.getType() == GROUP_MAP ? null : shownGroup;
        s();
        // The content is built anew on every switch; for MAP it becomes the panel that paintGame
        // measures and fills.
        final f_2 content = menu.createForm();
        if (activeMenu == null) {
            mapPanel = content;
        }
        a("Center", content);
        a("South", menu.createItemList());
        if (af() != null) {
            af().aK();
        }
        menu.updateZoomButtons();
    }

    private boolean isOn(final byte kind) {
        // True only for the token "on", so a kind with no stored token, or BACKGROUND with its
        // digit tokens, is never on.
        return "on".equals(options.get(new Byte(kind)));
    }

    /**
     * The top margin of the zoom buttons, below the status icons.
     */
    public static int getTopInset() {
        return config.headerY;
    }

    /** The platform: keeps the screen (backlight) on. */
    final Platform getDisplay() {
        return gameState.getPlatform();
    }

    /** Started by RenderThread: steps frameIndex. */
    final void startFrames() {
        // FrameTimer runs every 10 ms from now on, until leave cancels this timer.
        frames = new Timer();
        frames.schedule(new FrameTimer(this), 0L, 10L);
    }

    /** Called by RenderThread while no repaint is queued. */
    final void updateScreen() {
        // Setting ready marks a repaint as queued until refresh clears it; gold is copied at the
        // same step, so the gadget label shows the latest amount.
        ready = true;
        gold = gameState.gold;
        l.b().a(new RefreshAction(this));
    }

    /** Repaints, on the EDT. */
    final void refresh() {
        // Cleared before repainting, so the render loop may queue the next step while this one
        // runs.
        ready = false;
        if (activeMenu == null) {
            menu.refreshStats();
        }
        ag();
    }

    /** Shown: starts the render and update threads, or wakes them. */
    public final void aS() {
        // The paused flags are cleared before any notify, so a thread woken here already sees them
        // false.
        renderPaused = false;
        updatePaused = false;
        // The first showing creates and starts both threads; later showings only wake them, each
        // notify holding that object's lock as Object.notify requires.
        if (renderThread == null) {
            renderThread = new RenderThread();
            // The owner is set before start, so the thread has its screen from its first step.
            renderThread.owner = this;
            renderThread.start();
            updater = new PeriodicUpdater(this, "PeriodicUpdater");
            updater.start();
        } else {
            synchronized (renderThread) {
                renderThread.notify();
            }
            synchronized (updater) {
                updater.notify();
            }
        }
    }

    /** Hidden: pauses the threads. */
    public final void aT() {
        renderPaused = true;
        updatePaused = true;
    }

    /** Where the map is centred at first: the own position. */
    public final Coordinate getMapCenter() {
        final GamePlayer me = gameState.getGame().getMyGamePlayer2();
        return new Coordinate(me.latitude(), me.longitude());
    }

    @Override
    public final void a(final int keyCode) {
        // Every key goes to the menu and is followed by a repaint, whatever the key did.
        menu.onKey(keyCode);
        refresh();
    }

    /**
     * Uses gadget type ('R', 'B' or 'A').
     */
    final void handleKey(final char type) {
        final Game game = gameState.getGame();
        // Only the type letter is sent, with the player and game group ids; no gold check or lock
        // check is made here.
        gameState.getServer().sendIntPairChar(game.getMyPlayerId(), game.getGameGroupId(), type);
    }

    /**
     * Asks whether to quit the game and leaves it on yes when quit is set; title is the screen id.
     */
    public final void showConfirmDialog(final byte title, final byte text, final boolean quit) {
        // Owners get the s_g_oqc texts and everyone else s_g_qq; the header key adds "h", for
        // example s_g_qqh.
        final String key = gameState.getGame().isOwner() ? "s_g_oqc" : "s_g_qq";
        if (confirmPopup(Localizer.translate(key + "h"), Localizer.translate(key), "y_ucf", "n_ucf", title) && quit) {
            // The game counts as finished only when Game.getGameState() is 5 or 7.
            leave(Game.getGameState() == 5 || Game.getGameState() == 7);
        }
    }

    /**
     * The summary's quit (kind 113): the difficulty and game set ratings are asked for and sent,
     * then the game is left.
     */
    public final void selectMenuItem(final byte kind) {
        final Game game = gameState.getGame();
        // Difficulty offers t_diff1 to t_diff4 and the rating t_gt_v1 to t_gt_v5; a skip gives 0
        // for either.
        final int difficulty = rate("s_g_rgdh", "s_g_rgd", "t_diff", 4);
        final int rating = rate("s_g_tv_h", "s_g_tv", "t_gt_v", 5);
        // Sent unless both were skipped, so difficulty 3 with rating 0 still sends. The rating
        // goes as an int, and the config id and difficulty go as texts.
        if (difficulty > 0 || rating > 0) {
            gameState.getServer().sendIntPairTexts(game.getMyPlayerId(), rating,
                    String.valueOf(game.getGameConfig().getId()), String.valueOf(difficulty));
        }
        // The game is left as finished whether or not anything was sent.
        leave(true);
    }

    /** @return the chosen 1..count, or 0 when skipped. */
    private int rate(final String title, final String text, final String choice, final int count) {
        final Vector items = new Vector(count);
        for (int i = 1; i <= count; i++) {
            items.addElement(new e_2(Localizer.translate(choice + i), i));
        }
        final e_2 chosen = showWithVector(Localizer.translate(title), Localizer.translate(text),
                new e_2(Localizer.translate("skip"), 0), items, (short) 0);
        // A null result and the skip choice (value 0) both count as skipped.
        return chosen == null ? 0 : chosen.a();
    }

    private void leave(final boolean finished) {
        // Both loops are told to stop and the frame timer is cancelled before events go back to
        // gameState, so this screen stops drawing and listening before exitRunningGame2 runs.
        renderStopped = true;
        updateStopped = true;
        if (frames != null) {
            frames.cancel();
        }
        EventDispatcher.setListener(gameState);
        gameState.exitRunningGame2(finished);
    }

    /**
     * Game events: the start begins the first section, the own spot reach sends the section time;
     * every event gets its text (the history lists it) and is shown as a popup (spot, record,
     * ranking and goodie events only while the setting is on); game over brings the summary,
     * below the game over popup.
     */
    @Override
    public final void onEvent(final BaseEvent event) {
        final Game game = gameState.getGame();
        final int type = event.getType();
        // Type 1 with code 1 is the own spot reach. The time since lastReach is sent, so a reach
        // at 130000 after a start at 100000 sends 30000, and then lastReach moves on to the reach.
        if (type == 1 && ((DataEvent) event).getCode().intValue() == 1) {
            gameState.getServer().sendIntPairLong(game.getMyPlayerId(), game.getGameGroupId(), event.getTimestamp() - lastReach);
            lastReach = event.getTimestamp();
        }
        // Type 0 resets lastReach, so the first section is timed from the event's timestamp, not
        // the configured start time.
        if (type == 0) {
            lastReach = event.getTimestamp();
        }
        // The text is built for every event, including those whose popup is suppressed below.
        popup.buildEventText(event);
        if (type >= 7 && type <= 9) {
            // The summary goes first, so that the game over popup shows above it; an earlier popup
            // gives way (it is not waited for, as the summary covers it).
            popup.hide();
            final GameStatisticsProvider stats = game.getGameEvents();
            // The four pages and the four titles are parallel: ranking, performance, time and
            // distance, then the event log. Kind 113 routes the summary's quit to selectMenuItem.
            menu.showSummary(new String[] { stats.getRankingText(), stats.getPerformanceSummary(),
                    stats.getTimeAndDistanceSummary(), GameStatisticsProvider.getEventLog() }, (byte) 113,
                    new String[] { Localizer.translate("s_gs_tr"), Localizer.translate("s_gs_p"),
                            Localizer.translate("s_gs_td"), Localizer.translate("s_gs_h") },
                    Localizer.translate(type == 9 ? "t_gs_ca" : "t_gs_go"), game.getGameConfig().getName());
        }
        // Since && binds before ||, events of type 5 and up other than 34 always pop up, while
        // types up to 4 and type 34 need GAME_EVENTS on; so type 3 needs the setting and type 8
        // never does.
        if (isOn(GAME_EVENTS) || type > 4 && type != 34) {
            // Vibration happens only together with a shown popup.
            if (isOn(VIBRATION)) {
                gameState.getPlatform().vibrate2(500);
            }
            popup.displayEvent2(event);
        }
    }

    /** The render loop repaints; a new tile only needs no repaint to be queued. */
    @Override
    public final void onTileLoaded(final Tile tile) {
        ready = false;
    }

    // ---------------------------------------------------------------------------------------------
    // the map
    // ---------------------------------------------------------------------------------------------

    /**
     * Paints the map into the MAP panel, then the status icons.
     */
    public final void paintGame(final p g) {
        try {
            final Game game = gameState.getGame();
            final MapManager map = MapManager.getInstance();
            // paintX and paintY are the pixel where the map centre lands, the middle of the panel;
            // place projects every point relative to that pixel.
            paintCenter = map.getCenter();
            paintZoom = map.getZoom();
            final int w = mapPanel.y();
            final int h = mapPanel.z();
            paintX = mapPanel.t() + w / 2;
            paintY = mapPanel.u() + h / 2;
            final Object background = options.get(new Byte(BACKGROUND));
            // Background "3" fills black, "2" fills 0x0365CD, and anything else fills 0xE5E3DF.
            g.a("3".equals(background) ? 0x000000 : "2".equals(background) ? 0x0365CD : 0xE5E3DF);
            g.d(mapPanel.t(), mapPanel.u(), w, h);

            final int size = Configuration.bufferSize;
            final int[] tile = TileMath.latLonToTile(paintCenter.getLatitudeY(), paintCenter.getLongitudeX(), paintZoom);
            final BoundingBox b = map.getTile(tile[0], tile[1], paintZoom).getBounds();
            // corner is the screen {y, x} of the centre tile's north-west corner; every other tile
            // is offset from it by whole tile sizes.
            final int[] corner = place(b.north, b.west);
            // Rows and columns reach one tile past half the panel on each side. For example, a
            // 480-pixel high panel with 256-pixel tiles gives 480 / 256 / 2 = 0, so rows run from
            // -1 to 1.
            for (int row = -(h / size / 2 + 1); row <= h / size / 2 + 1; row++) {
                for (int col = -(w / size / 2 + 1); col <= w / size / 2 + 1; col++) {
                    final q image = map.getTile(tile[0] + col, tile[1] + row, paintZoom).getImage();
                    // A tile without an image yet is skipped; its later load reaches onTileLoaded,
                    // which lets a new repaint be queued.
                    if (image != null) {
                        g.a(image, corner[1] + col * size, corner[0] + row * size);
                    }
                }
            }

            g.a(Theme.getPlainStyle());
            // Labels are black on background "1" and white on the darker ones.
            g.a("1".equals(background) ? 0x000000 : 0xFFFFFF);
            int[] target = null;
            for (Enumeration e = game.getActiveSpots().elements(); e.hasMoreElements();) {
                final MapMarker spot = (MapMarker) e.nextElement();
                final int[] at = place(spot.toGeoPoint().toLatLon());
                // Active spots use the blinking pair, finished spots the green image, and all
                // others the inactive one.
                mark(g, spot.isActive() ? (frameIndex == 0 ? assets.targetNext : assets.targetNextStill)
                        : spot.isFinished() ? assets.targetVisitedGreen : assets.targetInactive,
                        at, isOn(SPOT_NAMES) ? spot.getTitle() : null);
                // The first active spot in enumeration order becomes the direct line's target.
                if (target == null && spot.isActive()) {
                    target = at;
                }
            }
            for (Enumeration e = game.getGoodieSpots().elements(); e.hasMoreElements();) {
                final Bullet goodie = (Bullet) e.nextElement();
                // Symbol 'G' gets gold, 'T' gets the bomb, and any other symbol gets the chest.
                mark(g, goodie.getSymbol() == 'G' ? assets.goodieIngameGold
                        : goodie.getSymbol() == 'T' ? assets.goodieIngameBomb : assets.goodieIngameChest,
                        place(goodie.toGeoPoint().toLatLon()), null);
            }
            final GamePlayer me = game.getMyGamePlayer2();
            final int[] own = place(me.latitude(), me.longitude());
            // Drawn before the players and the own icon, so their images cover the line.
            if (target != null && isOn(DIRECT_LINE)) {
                g.c(own[1], own[0], target[1], target[0]);
            }
            for (Enumeration e = game.getPlayers().elements(); e.hasMoreElements();) {
                final GamePlayer player = (GamePlayer) e.nextElement();
                // The own player is skipped here and drawn last, on top; other players whose zone
                // is 0 are not drawn at all.
                if (player != me && player.getBoundsRect().getZone() != 0) {
                    mark(g, GamePlayer.labelFor(player.getTeam()), place(player.getBoundsRect().toLatLon()),
                            isOn(PLAYER_NAMES) ? player.getName() : null);
                }
            }
            ImageUtils.drawImageCentered(g, game.getGameEvents().getPlayerIcon(me), own[1], own[0]);
        } catch (Exception e) {
            logger.warn("MenuHandler/paintGame() ex: " + e);
        }
        paintIcons(g);
    }

    /** @return {y, x} on the screen. */
    private int[] place(final double latitude, final double longitude) {
        // The result is {y, x}, so callers pass at[1] as x and at[0] as y.
        return TileMath.latLonOffsetToPixel(paintY, paintX, paintCenter.getLatitudeY(), paintCenter.getLongitudeX(),
                latitude, longitude, paintZoom);
    }

    private int[] place(final LatLonCoordinate at) {
        // the geodesy classes keep the longitude in the latitude slot (see GpsManager, ZoomLevelHelper)
        return place(at.getLongitude(), at.getLatitude());
    }

    /**
     * A cached path string stands for a failed load and passes null as the image; the label goes
     * 16 pixels below the marker's centre.
     */
    private void mark(final p g, final String path, final int[] at, final String label) {
        Object image = icons.get(path);
        if (image == null) {
            image = ResourceAccess.loadImage2(path);
            icons.put(path, image == null ? (Object) path : image);
        }
        ImageUtils.drawImageCentered(g, image instanceof q ? (q) image : null, at[1], at[0]);
        if (label != null) {
            ImageUtils.drawTextCentered(g, label, at[1], at[0] + 16);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // menu callbacks
    // ---------------------------------------------------------------------------------------------

    @Override
    public final void openGroup(final byte group) {
        // The menu is switched first, so showGroup lays out the newly selected group.
        menu.selectGroup(group);
        showGroup();
    }

    /** A group button was pressed. */
    @Override
    public final void onGadgetKey(final byte group) {
        openGroup(group);
    }

    @Override
    public final void onItemSelected(final byte group, final byte kind, final boolean selected) {
        // Only a selection opens anything; deselecting an item does nothing.
        if (selected) {
            open(group, kind);
        }
    }

    /**
     * Opens a page of SYSTEM or INFO, or the gadget choice.
     */
    private void open(final byte group, final byte kind) {
        final GameStatisticsProvider stats = gameState.getGame().getGameEvents();
        // The page title is the label of the chosen item.
        final String title = menu.findItem(group, kind).getLabel();
        if (kind == QUIT) {
            // Quit asks first, with screen ids 40 and 41, and leaves the game on yes.
            showConfirmDialog((byte) 40, (byte) 41, true);
        } else if (kind == GAME_SET) {
            menu.showMessage(title, stats.createGameConfigView(0xFFFFFF), Localizer.translate("menuitem_gameconf_subheader"));
        } else if (kind == HISTORY) {
            menu.showTextMessage(title, GameStatisticsProvider.getEventLog(), Localizer.translate("menuitem_history_subheader"));
        } else if (kind == HELP) {
            // Three help pages, each with a title taken from its key plus "_h".
            final String[] keys = { "help_gs_tgt", "help_gs_se", "help_gs_hand" };
            final f_2[] pages = new f_2[3];
            final String[] titles = new String[3];
            for (int i = 0; i < 3; i++) {
                pages[i] = new TransTextArea(Localizer.translate(keys[i]), 2, 40);
                titles[i] = Localizer.translate(keys[i] + "_h");
            }
            menu.showChoices(title, pages, titles);
        } else if (kind == PLAYERS) {
            menu.showMessage(title, stats.createTextView(stats.getPlayersHtml(), 0xFFFFFF), Localizer.translate("menuitem_players_subheader"));
        } else if (kind == MISSION_MAP || kind == POIS) {
            // Both pages mark each active spot with a small active or inactive icon; only POIS
            // gets a subheader, and the mission map passes null.
            final Hashtable spotIcons = new Hashtable();
            for (Enumeration e = gameState.getGame().getActiveSpots().elements(); e.hasMoreElements();) {
                final MapMarker spot = (MapMarker) e.nextElement();
                spotIcons.put(spot, spot.isActive() ? assets.targetActiveSmall : assets.targetInactiveSmall);
            }
            menu.showMessage(title, stats.createTextView(kind == POIS ? stats.getPoisHtml(spotIcons) : stats.getSpotsHtml(spotIcons),
                    0xFFFFFF), kind == POIS ? Localizer.translate("menuitem_pois_subheader") : null);
        } else if (group == GROUP_GADGETS && !gadgetsLocked) {
            showGadgets(kind);
        }
    }

    /**
     * The gadget choice, the chosen one framed: a gadget's button uses it (TabActionListener).
     */
    private void showGadgets(final byte chosen) {
        final o form = new TransLabel(Localizer.translate("gadgets"));
        final GadgetUseComponent[] gadgets = new GadgetUseComponent[3];
        for (int i = 0; i < 3; i++) {
            // The chosen gadget gets 0 and the other two get 1, which frames the chosen one.
            gadgets[i] = new GadgetUseComponent(GADGET_KINDS[i] == chosen ? 0 : 1, Localizer.translate(GADGET_KEYS[i]),
                    Localizer.translate(GADGET_KEYS[i] + "_desc"), GADGET_TYPES[i], GADGET_PRICES[i]);
            form.f(gadgets[i]);
        }
        final e_2 ok = new e_2(Localizer.translate("ok"));
        final e_2 cancel = new e_2(Localizer.translate("cancel"));
        form.g(ok);
        form.g(cancel);
        form.a((com.sun.lwuit.c.b_2) new TabActionListener(this, ok, af(), gadgets[0], gadgets[1], gadgets[2], cancel));
        form.ba();
    }

    /**
     * Zoom: 101 out, 102 in, 103 to the lowest and 104 to the highest level.
     */
    @Override
    public final void performAction(final byte kind, final byte group, final String text, final String text2) {
        // Any other kind changes nothing, but the manager's zoom and the buttons are still
        // resynced.
        if (kind == 101) {
            zoom.zoomOut();
        } else if (kind == 102) {
            zoom.zoomIn();
        } else if (kind == 103) {
            zoom.zoomToMinLevel();
        } else if (kind == 104) {
            zoom.zoomToMaxLevel();
        }
        MapManager.getInstance().setZoom(zoom.getZoomLevel() + 1);
        menu.updateZoomButtons();
    }

    @Override
    public final void optionChanged(final byte group, final byte kind, final String token, final String text) {
        // Every option change is stored by kind, so isOn and paintGame see it on the next paint.
        options.put(new Byte(kind), token);
        if (kind == BACKLIGHT) {
            backlightOn = "on".equals(token);
        }
    }

    @Override
    public final void onItemChanged(final MenuItem newItem, final MenuItem oldItem) {
        // The screen is re-laid out only when the menu's current group differs from the one shown.
        if (menu.currentGroup() != shownGroup) {
            showGroup();
        }
    }

    /** Keeps the INFO texts current. */
    @Override
    public final void updateTextItem(final TimedMenuItem item, final boolean built) {
        final GameStatisticsProvider stats = gameState.getGame().getGameEvents();
        final byte kind = item.getKind();
        // Any kind other than COCKPIT, TIMER or RANKING gets the performance text.
        final String text = kind == COCKPIT ? stats.getPositionText() : kind == TIMER ? stats.getTimeText()
                : kind == RANKING ? stats.getRankingText() : stats.getPerformanceText();
        // new text restarts the item's page flip, so it is set when the item is built or has held
        // its text longer than a page shows
        item.extendHold();
        // Unchanged text is never set again, so repeated updates do not restart the page flip.
        if (!text.equals(item.getText()) && (built || item.isExpired())) {
            item.setText(text);
        }
    }

    @Override
    public final void showTextMessage(final String title, final String text, final byte kind) {
        // The kind is ignored, and the message is shown without a subheader.
        menu.showTextMessage(title, text, null);
    }

    /** A key, or the index of a pressed zoom button. */
    @Override
    public final void onKey(final int keyCode) {
        // Goes through a(keyCode), so the menu gets the key and the screen repaints.
        a(keyCode);
    }

    @Override
    public final boolean canZoomOut() {
        return zoom.canZoomOut();
    }

    @Override
    public final boolean canZoomIn() {
        return zoom.canZoomIn();
    }
}
