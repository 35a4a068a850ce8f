/*
 * Takes a guest session through two connection cases. First, idleness long enough to cause a ping;
 * then a server-side drop, after which the client must show the restore notice and log in again.
 */
package com.jallarex.client;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

import com.jallarex.client.io.ServerCommunication;
import com.jallarex.client.statistics.LocalizedResources;

/** A ping after 120 s idle, and a reconnect with login after the server drops the connection. */
public class ConnectionJobTest extends AppHarness
{
    @Test
    public void idleConnectionIsPingedAndADroppedOneReconnectsAndLogsInAgain() throws Exception
    {
        startApp();
        playAsGuest("carla");

        // 120 s of idleness: the last activity is set back, and the waiting keep-alive thread woken
        for (String name : new String[] {"lastSendTime", "lastReceiveTime"})
            {
                Field field = ServerCommunication.class.getDeclaredField(name);
                field.setAccessible(true);
                // The fields are static, hence the null target. Setting both 120 s back makes the
                // connection look idle in both directions.
                field.setLong(null, System.currentTimeMillis() - 120000L);
            }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
            {
                for (StackTraceElement frame : thread.getValue())
                    {
                        if (frame.getClassName().equals(KeepAliveTask.class.getName()))
                            {
                                // Threads are matched by a KeepAliveTask frame anywhere in their
                                // stack, so every thread running that task is interrupted.
                                thread.getKey().interrupt();
                            }
                    }
            }
        waitUntil("ping", () -> server.getReceived().contains("<msg t=\"ping\"></msg>"));

        // After the drop, the client must show the localized restore notice before the new login
        // is awaited.
        server.dropConnections();
        waitForText(LocalizedResources.getString("sevent_con_rest"));
        waitUntil("login again", () -> server.getReceived().stream().anyMatch(m -> m.contains("an=\"carla\"") && m.contains("fr=\"0\"")));
        // the old reader ends with the dropped connection: no error of it is reported
        assertFalse(server.getReceived().stream().anyMatch(m -> m.contains("<errorlog")));
    }
}
