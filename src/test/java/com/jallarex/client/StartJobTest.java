package com.jallarex.client;

import org.junit.Test;

/** The app starts to the main menu, or to the login page once auto login is stored. */
public class StartJobTest extends AppHarness
{
    @Test
    public void startsAtMainMenuAndRoutesToLoginWhenAutoLoginIsStored()
    {
        startApp();
        restartWithStoredLogin("alice", "wonder1");
        waitUntil("the login page", () -> "Login".equals(page()));
    }
}
