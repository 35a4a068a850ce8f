/*
 * Logs an error through the app's logger after a guest login. It then waits until a post frame
 * with an errorlog carrying that message reaches the server.
 */
package com.jallarex.client;

import org.junit.Test;

/**
 * An error the app logs is reported to the server by the memory appender. (The log page's
 * shortcut sits on the login page, behind the free edition's upgrade notice, and is left there.)
 */
public class DiagnosticsJobTest extends AppHarness
{
    @Test
    public void anErrorIsReportedToTheServer()
    {
        startApp();
        playAsGuest("carla");
        c.a.a.d_2.getLogger().error("no map tiles");
        waitUntil("error report", () -> server.getReceived().stream().anyMatch(m -> m.startsWith("<msg t=\"post\"><errorlog") && m.contains("no map tiles")));
    }
}
