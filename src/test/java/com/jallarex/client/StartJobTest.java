/*
 * Starts the app and checks one theme colour on the focused component of the main menu. It then
 * restarts with stored login details and expects the login page.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The app starts to the main menu in the client's theme, or to the login page once auto login is stored. */
public class StartJobTest extends AppHarness
{
    @Test
    public void startsAtMainMenuAndRoutesToLoginWhenAutoLoginIsStored()
    {
        startApp();
        // the theme is in force: the focused button is painted in its selected colour
        assertEquals(0xf3a000, (int) onEdt(() -> form().bC().ak().b()));
        restartWithStoredLogin("alice", "wonder1");
        waitUntil("the login page", () -> "Login".equals(page()));
    }
}
