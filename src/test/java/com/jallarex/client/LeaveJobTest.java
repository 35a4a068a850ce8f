/*
 * Starts a three-player game and has alice send exitrunninggame. It checks the popup naming who
 * left and who remains, then quits from the system tab and confirms. bob's frames must show the
 * own exit and then gamefinished.
 */
package com.jallarex.client;

import org.junit.Test;

import com.jallarex.client.io.MessageBuilder;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;

/** Alice leaves the running game, then dana quits it from the system tab and bob is left. */
public class LeaveJobTest extends InGameHarness
{
    @Test
    public void playersLeaveTheRunningGame() throws Exception
    {
        startGame(3);
        alice.send(MessageBuilder.buildExitRunningGameMsg(alice.id, group));
        waitForText(LocalizedResources.getString("event_pe_o", new String[] {"alice", "dana, bob"}));
        dismiss();

        tap(groupButton(4));
        tap(Localizer.translate("s_gm_tt_q"));
        waitForText(Localizer.translate("s_g_oqc"));
        tap(Localizer.translate("y_ucf"));
        waitForPage("MainMenu");
        waitUntil("exit sent", () -> sent("<exitrunninggame i=\"100\" g=\"1\"").size() == 1);
        // bob is the last one in the game: he has won
        while (!bob.receive("playerexited").contains(" playerid=\"100\" "))
            {
                // alice's
            }
        bob.receive("gamefinished");
    }
}
