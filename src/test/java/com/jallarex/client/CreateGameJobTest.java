/*
 * Drives the new-game flow for a two-player game set and checks the creategame frame the server
 * received. The fee option is switched on and off again, goodies are switched off, and gadgets
 * stay on.
 */
package com.jallarex.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.h.a.menu.IndexedButton;

/** Create a game from a listed game set, with its goodies, gadgets and entry fee options. */
public class CreateGameJobTest extends AppHarness
{
    @Test
    public void gameSetWithoutGoodiesAndFeeBecomesAGameInTheGameRoom()
    {
        guestAtMarienplatz();
        tap("new_game");
        tap("t_gm_pvp");
        tap("2");
        tap("Ring Trail");
        waitForText("item_activate_goodies");
        // This first indexed button is tapped once the goodies item is shown. The assertion below
        // expects goodiesEnabled false and gadgetsEnabled true.
        tap(nth(IndexedButton.class, 0));
        // a fee is chosen and then switched off again
        tap(nth(IndexedButton.class, 2));
        waitForText("entry_fee_per_player");
        tap("OK");
        waitForText("Money Game: 1.00 EUR");
        // A second tap on the same fee button switches the fee off again, which is why betMode
        // ends false and betAmount empty.
        tap(nth(IndexedButton.class, 2));
        waitForText("item_entry_fee");
        tap("Select");
        waitForPage("GameRoom");
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<creategame id=\"100\" gcid=\"3\" pc=\"2\" tc=\"1\"")
            && m.contains("betMode=\"false\" betAmount=\"\"") && m.contains("goodiesEnabled=\"false\" gadgetsEnabled=\"true\"")));
    }
}
