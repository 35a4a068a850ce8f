/*
 * After the confirmation dialog's Yes, the activity must be finishing and the MIDlet marked
 * destroyed. The server must also receive a logoutrequest, which is polled for last with waitUntil
 * rather than asserted at once.
 */
package com.jallarex.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Quit from the main menu: confirm, log out, the MIDlet is destroyed, the activity finishes. */
public class QuitJobTest extends AppHarness
{
    @Test
    public void quitFromMainMenuAfterConfirmation()
    {
        startApp();
        playAsGuest("quinn");
        tap("quit");
        waitForText("Do you want to quit the app now?");
        tap("Yes");
        waitUntil("the activity finishes", () -> activity.get().isFinishing());
        assertTrue(JallarexMIDlet.getInstance().destroyed);
        waitUntil("the logout request", () -> server.getReceived().toString().contains("<logoutrequest"));
    }
}
