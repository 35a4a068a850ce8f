/*
 * Sends 35 numbered messages to a fresh appender and checks that only the newest 30 stay, oldest
 * first.
 */
package com.jallarex.client.i.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The in-memory log that the Log page shows. */
public class MemoryAppenderTest
{
    @Test
    public void keepsTheNewestThirtyLines()
    {
        MemoryAppender appender = new MemoryAppender();
        appender.a(new PatternLayout());
        appender.d();
        for (int i = 1; i <= 35; i++)
            {
                appender.a("", 0L, c.a.a.c_2.c, "line " + i, null);
            }
        assertEquals(30, appender.getEvents().size());
        // 35 sent minus 30 kept drops messages 1 to 5, so the oldest survivor is message 6.
        assertTrue(appender.getEvents().firstElement().toString().endsWith("line 6"));
        assertTrue(appender.getEvents().lastElement().toString().endsWith("line 35"));
    }
}
