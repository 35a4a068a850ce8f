/*
 * Walks a single-player game through the gold, the thief and the hide-out, in that order. After
 * each, it checks the popup and the gold the gadgets tab reports: 5, then 0, then 5 again.
 */
package com.jallarex.client;

import org.junit.Test;

import com.jallarex.client.statistics.Localizer;

/** Gold is found, the thief takes it, the hide-out pays the hoard back; the gadget tab shows the gold. */
public class GoodieJobTest extends InGameHarness
{
    @Test
    public void goodiesChangeTheGold() throws Exception
    {
        startGame(1);
        reach(GOLD, Localizer.format("gev_goodie_gold", 5), 5);
        reach(THIEF, Localizer.format("gev_goodie_thief", 5), 0);
        reach(HIDE_OUT, Localizer.format("gev_goodie_hideout", 5), 5);
    }

    /**
     * Moves to the goodie and closes its popup. It then reopens tab 1 until the expected gold
     * shows, and returns to tab 0 so the next move starts from the map.
     */
    private void reach(double[] goodie, String popup, int gold)
    {
        moveTo(goodie);
        waitForText(popup);
        dismiss();
        // the tab shows the gold as of its opening, so it is opened until it shows the new amount
        String shown = Localizer.translate("gadgets_avail_gold") + ": " + gold;
        waitUntil(shown, () -> {
            tap(groupButton(1));
            return find(shown) != null;
        });
        tap(groupButton(0));
    }
}
