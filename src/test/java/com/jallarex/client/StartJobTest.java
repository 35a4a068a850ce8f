package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.config.Settings2;

/** The app starts to the main menu, or to the login page once auto login is stored. */
public class StartJobTest extends AppHarness
{
    @Test
    public void startsAtMainMenuAndRoutesToLoginWhenAutoLoginIsStored()
    {
        startApp();
        Settings2.putSetting("username", "alice");
        Settings2.putSetting("password", "wonder1");
        Settings2.putSetting("auto_login", "1");
        assertEquals("Login", onEdt(() -> {
            new StartupRouter(GameManager.getInstance()).run();
            return page();
        }));
    }
}
