/*
 * Navigates between pages using a lazily created singleton plus a static cache keyed by page id.
 * navigateTo releases the current page, then asks createPage for the target. createPage returns a
 * cached page or builds one from a fixed list of ids and caches it. The new page becomes current
 * and is shown with the previous page's name and the requested transition. An unknown id shows a
 * "Page not found" message, and currentPage is left pointing at the page that was just released.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.ai;
import com.jallarex.client.GameManager;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.game.screens.AboutPage;
import com.jallarex.client.game.screens.AbstractPage;
import com.jallarex.client.game.screens.GameRoomScreen;
import com.jallarex.client.game.screens.GpsConfigPage;
import com.jallarex.client.game.screens.InGameScreen;
import com.jallarex.client.game.screens.JoinGameScreen;
import com.jallarex.client.game.screens.LogPage;
import com.jallarex.client.game.screens.LoginPage;
import com.jallarex.client.game.screens.NewGamePage;
import com.jallarex.client.game.screens.SettingsPage;
import com.jallarex.client.game.screens.MainMenu;
import com.jallarex.client.game.screens.UpgradePage;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles navigation between the pages and keeps the created pages
 * in a cache.
 *
 */
public final class PageManager {

    private Vector history = new Vector();
    private AbstractPage currentPage;
    private static PageManager instance;
    /**
     * Starts with only a translated label. initBackCommand replaces it with a command that also
     * has an icon, so code holding the old reference keeps the label-only command.
     */
    public static com.sun.lwuit.e_2 backCommand = new com.sun.lwuit.e_2(Localizer.translate("back"));
    /**
     * Entries are never removed, so revisiting an id returns the same page object rather than a
     * fresh one.
     */
    private final static Hashtable pageCache = new Hashtable();
    private final static c.a.a.d_2 logger = c.a.a.d_2.a();

    /**
     * Loads a resource file
     * @param resId
     * @return resource file "/resId.res"
     * @throws IOException
     */
    public static com.sun.lwuit.j.c_2 loadResource(
            String resId) throws IOException {
        // Example: resId "Game" becomes the path "/Game.res".
        return com.sun.lwuit.j.c_2.a("/" + resId + ".res");
    }

    public static PageManager getInstance() {
        // Created on the first call and reused on every later call.
        if (instance == null) {
            instance = new PageManager();
        }

        return instance;
    }

    /**
     * Shows the page with the given id.
     * @param id
     */
    public static void navigateTo(String id, int transition) {
        PageManager pm = PageManager.getInstance();
        // release the currently displayed page
        if (pm.currentPage != null) {
            // The old page is released before the target is looked up, so it is released even when
            // the lookup fails.
            pm.currentPage.release();
        }

        // get id of the last page
        String lastId = pm.currentPage == null ? "" : pm.currentPage.getPageName();

        AbstractPage p = createPage(id);

        if (p != null) {
            // display the page
            pm.currentPage = p;

            p.showPage(lastId, transition);
        }
    }

    public static AbstractPage createPage(String id) {
        // Looks in the cache first; a page is constructed only on a cache miss.
        AbstractPage p = (AbstractPage) pageCache.get(id);
        if (p == null) {
            
            if (id != null) {
                // Ids are matched case-sensitively, so for example "login" matches nothing and
                // ends in the error message below.
                if (id.equals("Login")) {
                    p = new LoginPage();
                } else if (id.equals("MainMenu")) {
                    p = new MainMenu();
                } else if (id.equals("Log")) {
                    p = new LogPage();
                } else if (id.equals("NewGame")) {
                    p = new NewGamePage();
                } else if (id.equals("JoinGame")) {
                    p = new JoinGameScreen();
                } else if (id.equals("Settings")) {
                    p = new SettingsPage();
                } else if (id.equals("InGame")) {
                    p = new InGameScreen();
                } else if (id.equals("GameRoom")) {
                        p = new GameRoomScreen();
                } else if (id.equals("About")) {
                    p = new AboutPage();
                } else if (id.equals("GPSConfig")) {
                    p = new GpsConfigPage();
                } else if (id.equals("More")) {
                    p = new UpgradePage();
                } else {
                    p = null;
                }
            } else {
                p = null;
            }

            // Only pages that were built are cached, so an unknown id reports the error again on
            // every request.
            if (p != null) {
                pageCache.put(id, p);
            } else {
                UIHelper.showMessage(
                        "Page not found", "Page ID: " + id + ". Please check method createPage() in PageManager");
            }
        }

        return p;
    }

    /**
     * Initalizes the PageManager
     */
    public static void init() {
        logger.c("PageManager/init()");
    }

    /**
     * Shows a confirmation dialog upon exit
     */
    public static void confirmQuit() {
        com.sun.lwuit.e_2 ok = new com.sun.lwuit.e_2(Localizer.translate("n_ucf"));
        com.sun.lwuit.e_2 signOut = new com.sun.lwuit.e_2(Localizer.translate("y_ucf"));

        // The application quits only when the returned command is signOut; any other result simply
        // returns.
        if (UIHelper.showDialog2("quit_header", "quit_text", signOut, ok) == signOut) {
            GameManager.getInstance().quitApplication();
        }
    }

    public final String getCurrentPageId() {
        return currentPage == null ? null : currentPage.getPageName();
    }

    public final boolean isCurrentPage(String id) {
        // Covers both a missing page and a page without a name, returning false instead of
        // throwing.
        if ((currentPage == null) || (currentPage.getPageName() == null)) {
            return false;
        } else {
            return currentPage.getPageName().equals(id);
        }
    }

    public final AbstractPage getCurrentPage() {
        return currentPage;
    }

    public static final void initBackCommand() {
        // Both strings are translated at call time, so calling this again picks up the current
        // translations.
        backCommand = new com.sun.lwuit.e_2(
                Localizer.translate("back"),
                ResourceAccess.loadImage2("/command-back.png"));

        ai.f(Localizer.translate("clear"));
    }
}
