/*
 * Base class for game screens that share four status icons, a ScreenLayout, image paths and the
 * GameManager. The first constructor call loads the icons into static fields. Each show and
 * confirm method copies currentScreen into previousScreen, stores the new index and then delegates
 * to UIHelper. paintIcons draws the GPS and server icons at layout offsets added to y(), blinking
 * them while not ready, and then paints the two overlays when they are set.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.DeviceUtils;
import com.jallarex.client.statistics.TimeUtils;
import c.a.a.d_2;

import java.util.Vector;

public abstract class BasicGameScreen extends h_2
{
    protected static final d_2 logger;
    protected static ScreenLayout config;
    protected static UiImagePaths assets;
    /**
     * Set only after all four icons have loaded. If any load throws, it stays false and the next
     * constructor call tries again.
     */
    private static boolean graphicsLoaded;
    private static q basicImageA;
    private static q basicImageB;
    private static q basicImageC;
    private static q basicImageD;
    protected static GameManager gameState;
    /**
     * Index given to the last show or confirm call; previousScreen keeps only the value it
     * replaced, one step of history.
     */
    protected short currentScreen;
    protected short previousScreen;
    /**
     * Painted after the icons, bottom first and then top, so the top overlay is drawn over the
     * bottom one; either may be null.
     */
    protected SceneRenderer topOverlay;
    protected SceneRenderer bottomOverlay;
    /**
     * Time of day when blinkA last flipped, compared in paintIcons against the 850 period;
     * lastBlinkB does the same for blinkB.
     */
    private int lastBlinkA;
    private int lastBlinkB;
    /**
     * Both phases start true, so an icon that is not ready is drawn on the first paint.
     */
    boolean blinkA;
    boolean blinkB;
    
    static {
        logger = d_2.getInstance();
        BasicGameScreen.config = Configuration.getScreenCache();
        BasicGameScreen.assets = Configuration.getScreenBuffer();
        BasicGameScreen.graphicsLoaded = false;
        BasicGameScreen.gameState = GameManager.getInstance();
    }
    
    public BasicGameScreen() {
        this.topOverlay = null;
        this.bottomOverlay = null;
        this.lastBlinkA = TimeUtils.getCurrentTimeOfDay();
        this.lastBlinkB = TimeUtils.getCurrentTimeOfDay();
        this.blinkA = true;
        this.blinkB = true;
        // The icons are shared by all screens, and each load uses a path taken from the shared
        // UiImagePaths.
        if (!BasicGameScreen.graphicsLoaded) {
            if (BasicGameScreen.logger.isDebugEnabled()) {
                BasicGameScreen.logger.debug("BasicGameScreen/loading basic images (static)...");
            }
            try {
                BasicGameScreen.basicImageA = ResourceAccess.loadImage2(BasicGameScreen.assets.iconGpsOn);
                BasicGameScreen.basicImageB = ResourceAccess.loadImage2(BasicGameScreen.assets.iconGpsOff);
                BasicGameScreen.basicImageC = ResourceAccess.loadImage2(BasicGameScreen.assets.iconNetworkOn);
                BasicGameScreen.basicImageD = ResourceAccess.loadImage2(BasicGameScreen.assets.iconNetworkOff);
                BasicGameScreen.graphicsLoaded = true;
            }
            catch (final Exception e) {
                BasicGameScreen.logger.warn("BasicScreen/basicLoadGraphics(), ex: " + e);
            }
        }
    }
    
    /**
     * The screen indexes are updated before the dialog opens, and the e_2 from
     * UIHelper.showListDialog is returned unchanged.
     */
    public final e_2 showWithVector(final String title, final String message, final e_2 okButton, final Vector items, final short screenIndex) {
        this.previousScreen = this.currentScreen;
        this.currentScreen = screenIndex;
        return UIHelper.showListDialog(title, message, okButton, items);
    }
    
    public final void showWithShort(final String header, final String message, final short screenIndex) {
        this.previousScreen = this.currentScreen;
        this.currentScreen = screenIndex;
        UIHelper.showGameEventMessage(header, message, 0, 4, null);
    }
    
    public final boolean confirmPopup(final String title, final String message, final String yesCode, final String noCode, final short screenIndex) {
        this.previousScreen = this.currentScreen;
        this.currentScreen = screenIndex;
        return UIHelper.buildConfirmation(title, message, yesCode, noCode);
    }
    
    /**
     * Unlike the other show methods, this one first calls vibrate2(2500) and lightBacklight2()
     * before updating the indexes.
     */
    public final void showTimedPopup(final String title, final String message, final short screenIndex) {
        BasicGameScreen.gameState.getPlatform().vibrate2(2500);
        DeviceUtils.lightBacklight2();
        this.previousScreen = this.currentScreen;
        this.currentScreen = screenIndex;
        UIHelper.showMessage(title, message);
    }
    
    public final void paintIcons(final p g) {
        // A ready GPS always draws basicImageA. Otherwise blinkA decides whether anything is
        // drawn: basicImageA when a GPS connection exists but is not ready, basicImageB when there
        // is none.
        if (BasicGameScreen.gameState.isGpsReady()) {
            g.a(BasicGameScreen.basicImageA, this.y() + BasicGameScreen.config.gpsIconOffsetX, BasicGameScreen.config.gpsIconY);
        }
        else {
            if (this.blinkA) {
                if (BasicGameScreen.gameState.hasGpsConnection()) {
                    g.a(BasicGameScreen.basicImageA, this.y() + BasicGameScreen.config.gpsIconOffsetX, BasicGameScreen.config.gpsIconY);
                }
                else {
                    g.a(BasicGameScreen.basicImageB, this.y() + BasicGameScreen.config.gpsIconOffsetX, BasicGameScreen.config.gpsIconY);
                }
            }
            // Toggle the blinking icon every 850 ms
            if (TimeUtils.getCurrentTimeOfDay() - this.lastBlinkA >= 850) {
                this.blinkA = !this.blinkA;
                this.lastBlinkA = TimeUtils.getCurrentTimeOfDay();
            }
        }
        // The server icon has two states only: basicImageC while connected, and basicImageD
        // blinking while not.
        if (BasicGameScreen.gameState.isServerConnected()) {
            g.a(BasicGameScreen.basicImageC, this.y() + BasicGameScreen.config.serverIconOffsetX, BasicGameScreen.config.serverIconY);
        }
        else {
            if (this.blinkB) {
                g.a(BasicGameScreen.basicImageD, this.y() + BasicGameScreen.config.serverIconOffsetX, BasicGameScreen.config.serverIconY);
            }
            // Uses the same timing as the GPS icon: with lastBlinkB at 1000 and the current time
            // at 1850, blinkB flips and lastBlinkB becomes 1850. In the off phase nothing is
            // drawn.
            if (TimeUtils.getCurrentTimeOfDay() - this.lastBlinkB >= 850) {
                this.blinkB = !this.blinkB;
                this.lastBlinkB = TimeUtils.getCurrentTimeOfDay();
            }
        }
        // An exception from an overlay is logged as a warning and ends overlay painting, so a
        // failing bottom overlay also skips the top one.
        try {
            if (this.bottomOverlay != null) {
                this.bottomOverlay.paint(g);
            }
            if (this.topOverlay != null) {
                this.topOverlay.paint(g);
            }
        }
        catch (final Exception e) {
            BasicGameScreen.logger.warn("BasicGameScreen/basicPaint() ex: " + e);
        }
    }
}
