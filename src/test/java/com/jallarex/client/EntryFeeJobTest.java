/*
 * Runs both fee paths in one session. First a guest is refused another player's money game. Then
 * it creates its own money game, whose fee goes to preapproval before any creategame frame. The
 * first attempt ends cancelled, so the server sees only the initiate frame. After a paid key is
 * set, the retry confirms that key with the entered e-mail and creates the game with betMode true.
 */
package com.jallarex.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

import com.jallarex.client.h.a.menu.IndexedButton;
import com.jallarex.client.io.MessageBuilder;
import com.paypal.android.MEP.e_2;
import com.sun.lwuit.a_2;
import com.sun.lwuit.ai;

/**
 * A money game's entry fee. A guest may not join one; the own fee goes to PayPal for
 * preapproval: its stand-in answers cancelled, and no game is created; answered preapproved, the
 * key is confirmed and the money game created.
 */
@Config(qualifiers = "h640dp")
public class EntryFeeJobTest extends AppHarness
{
    @Test
    public void guestIsRefusedAMoneyGameAndOnlyAPreapprovedFeeCreatesOne() throws Exception
    {
        guestAtMarienplatz();
        RawPlayer bob = new RawPlayer(server, "bob", "builder2");
        // The receive waits for the gamecreated answer, so bob's game exists on the server before
        // the guest opens the join list.
        bob.send(MessageBuilder.buildCreateGameMsg(bob.id, 3, 2, 1, 691599, 5334779, false, true, 2.0F, "EUR", true, true));
        bob.receive("gamecreated");
        tap("join_game");
        waitForText("bob's game");
        tap("Select");
        // The refusal is waited for by a substring of the shown text, since the full message is
        // longer.
        waitUntil("refusal", () -> texts().stream().anyMatch(t -> t.contains("you need to log in with a registered user")));
        tap("OK");
        tap("Back");

        tap("new_game");
        tap("t_gm_single");
        tap("Search");
        tap("Old Town Race");
        // The third indexed button opens the entry fee dialog; its OK takes the amount the next
        // wait sees as 1.00 EUR.
        tap(nth(IndexedButton.class, 2));
        tap("OK");
        waitForText("Money Game: 1.00 EUR");
        tap("Select");
        waitForText("paypal_form_header1");
        // The e-mail typed here is the one the confirm frame must carry later.
        type(nth(ai.class, 0), "carla@example.org");
        tap(nth(a_2.class, 0));
        waitUntil("not preapproved", () -> texts().stream().anyMatch(t -> t.equals("The payment could not be preapproved: \nStatus: CANCELED")));
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<ppbog_initiate_preapproval amount=\"1.0\" currency=\"EUR\"/>")));
        // While preapproval is refused, neither the game nor a confirm frame may have been sent.
        assertFalse(server.getReceived().stream().anyMatch(m -> m.contains("<creategame id=\"100\"") || m.contains("<ppbog_confirm_preapproval ")));

        // this test's own call: PayPal answers preapproved, so the key is confirmed and the game created
        e_2.setPaidKeyForTest("PA-KEY");
        // OK closes the cancellation message, and the same submit button is pressed again with the
        // e-mail still in its field.
        tap("OK");
        tap(nth(a_2.class, 0));
        waitForPage("GameRoom");
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<ppbog_confirm_preapproval amount=\"1.0\" currency=\"EUR\" confirmed_key=\"PA-KEY\" email=\"carla@example.org\"/>")));
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<creategame id=\"100\"") && m.contains("betMode=\"true\" betAmount=\"1.0\" betCurrency=\"EUR\"")));
    }
}
