package com.jallarex.client;

import org.junit.Test;

import com.sun.lwuit.ai;

/** J28: the log page behind the login page's shortcut, and error reports to the server. */
public class DiagnosticsJobTest extends AppHarness
{
    @Test
    public void logPageShowsTheLogAndAnErrorIsReported()
    {
        startApp();
        tap("s_m_b_login");
        type(nth(ai.class, 1), "gmj");
        tap("login");
        waitForPage("Log");
        waitUntil("log lines", () -> texts().stream().anyMatch(t -> t.contains("Switching Login -> Log")));
        // the free edition's upgrade notice comes up over the log page and leads back to the menu
        tap("Cancel");
        waitForPage("MainMenu");

        playAsGuest("carla");
        c.a.a.d_2.getLogger().error("no map tiles");
        waitUntil("error report", () -> server.getReceived().stream().anyMatch(m -> m.startsWith("<msg t=\"post\"><errorlog") && m.contains("no map tiles")));
    }
}
