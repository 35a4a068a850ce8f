/*
 * Starts a single-player game and opens the second group tab. It waits for each gadget's locked
 * description, taps the Jumper entry, and checks that no gadget frame is sent and that the tab
 * stays open.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.statistics.Localizer;

/** In the free edition the gadgets tab offers Jumper, Blinder and Secret Agent locked; using one sends nothing. */
public class GadgetJobTest extends InGameHarness
{
    @Test
    public void gadgetsStayLockedInTheFreeEdition() throws Exception
    {
        startGame(1);
        tap(groupButton(1));
        for (String gadget : new String[] {"gadget_jumper", "gadget_blinder", "gadget_agent"})
            {
                waitForText(Localizer.translate("gadget_only_full") + " " + Localizer.translate(gadget + "_desc"));
            }
        tap(Localizer.translate("gadget_jumper") + " - 50 Gold");
        // what the tap queued has run
        onEdt(() -> null);
        // The second empty call also lets work run that was queued while the first one ran.
        onEdt(() -> null);
        assertEquals(0, sent("<gadget ").size());
        assertEquals("GADGETS", texts().get(1));
    }
}
