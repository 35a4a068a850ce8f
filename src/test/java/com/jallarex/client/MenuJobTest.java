/*
 * Drives a started game through the in-game menu with the InGameHarness helpers. The second group
 * button opens the info tab, whose cockpit is paged forward by feeding GPS fixes. The third button
 * toggles a setting, and the fourth opens a system page. Keypad keys then open the map pages and
 * set the lowest and highest zoom. Each opened page is checked through page(), which closes it
 * again with back, so every following step starts from the in-game screen.
 */
package com.jallarex.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import android.view.KeyEvent;

import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.tiles.MapManager;

/** The in-game menu's tabs (info, settings, system) and the keypad's hotkeys. */
public class MenuJobTest extends InGameHarness
{
    @Test
    public void tabsAndHotkeysOpenTheirPages() throws Exception
    {
        startGame(1);
        tap(groupButton(2));
        waitForText(Localizer.translate("s_gm_ti_c"));
        waitForText(Localizer.translate("s_gm_ti_r"));
        // the cockpit turns to its second page, though its figures change with every fix
        long end = System.currentTimeMillis() + 20000;
        // Each fix alternates between START and a point 1e-4 degrees east (i % 2 is 0 or 1), so
        // every fix moves the position; the loop idles the main looper until a "2/4" text shows or
        // 20 s pass.
        for (int i = 1; find("2/4") == null; i++)
            {
                assertTrue("cockpit page 2", System.currentTimeMillis() < end);
                gpsFix(START[0] + i % 2 * 1e-4, START[1]);
                ShadowLooper.idleMainLooper();
            }

        // a setting: the map background goes from MonoLite to TrueBlue
        tap(groupButton(3));
        tap(Localizer.translate("s_gm_bg1"));
        waitForText(Localizer.translate("s_gm_bg2"));

        tap(groupButton(4));
        tap(Localizer.translate("s_gm_tt_hi"));
        page(Localizer.translate("s_gm_tt_hi"));

        // 0 the mission map, 8 the points of interest, 5 the players
        key(KeyEvent.KEYCODE_0);
        page(Localizer.translate("s_gm_so"));
        key(KeyEvent.KEYCODE_8);
        page(Localizer.translate("s_gm_tt_po"));
        key(KeyEvent.KEYCODE_5);
        page(Localizer.translate("s_gm_tt_pl"));

        // * the lowest zoom level, # the highest
        tap(groupButton(0));
        // The zoom is read before the star key, so the check below only needs it to drop, whatever
        // level the game started at.
        int start = MapManager.getInstance().getZoom();
        key(KeyEvent.KEYCODE_STAR);
        waitUntil("lowest zoom", () -> MapManager.getInstance().getZoom() < start);
        key(KeyEvent.KEYCODE_POUND);
        // The highest level is asserted as equal to MapManager.tileSize, so that constant is what
        // the pound key must reach.
        waitUntil("highest zoom", () -> MapManager.getInstance().getZoom() == MapManager.tileSize);
    }

    /** The page with that title shows; back returns to the in-game screen. */
    private void page(String title)
    {
        // The first text on screen is taken as the page title; waitForText("quit") then confirms
        // the in-game screen is back before the next key is pressed.
        waitUntil(title, () -> texts().get(0).equals(title));
        back();
        waitForText("quit");
    }
}
