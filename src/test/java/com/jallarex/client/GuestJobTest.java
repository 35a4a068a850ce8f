/*
 * Drives the guest login. A two-character nick is refused; then carla with Green and SHARKS logs
 * in. The first frame the server got carries anonymous credentials and the chosen name, team and
 * colour.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.statistics.Localizer;
import com.sun.lwuit.d_2;

/** Play as a guest with a nickname of at least 3 characters, a colour and a team. */
public class GuestJobTest extends AppHarness
{
    @Test
    public void shortNickIsRefusedThenTheGuestLogsInWithColourAndTeam()
    {
        startApp();
        tap("s_m_b_play");
        tap("OK");
        type("anonymous", "ab");
        tap("OK");
        waitForText(Localizer.translate("err_playername_tooshort"));
        tap("OK");
        // The field is found by its current text: anonymous at first, ab after the refusal.
        type("ab", "carla");
        tap(nth(d_2.class, 0));
        tap("Green");
        tap(nth(d_2.class, 1));
        tap("SHARKS");
        tap("OK");
        waitForText("join_game");
        // The login frame is the first one the server received, so index 0 is checked.
        assertTrue(server.getReceived().get(0).contains("u=\"anonymous\" p=\"\""));
        assertTrue(server.getReceived().get(0).contains("an=\"carla\" at=\"3\" ac=\"" + 0x21BA00 + "\""));
        // the own player has the colour chosen, as the others see it
        assertEquals(0x21BA00, GameManager.getInstance().getGame().getMyPlayer().getTeam());
    }
}
