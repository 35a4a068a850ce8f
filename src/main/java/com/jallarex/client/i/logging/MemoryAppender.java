/*
 * Keeps the most recent log events in a Vector capped at 30 entries, using the Vector itself as
 * the lock for appending and clearing. Each call to a stores what a.a returns, but only while the
 * inherited flag b is true; c() clears that flag and d() sets it. Events whose category.a() is 8
 * or more also call GameManager.reportError, throttled to once per five minutes.
 */
package com.jallarex.client.i.logging;

import com.jallarex.client.GameManager;

import c.a.a.c_2;

import java.util.Vector;

/**
 * Memory appender stores the last log events in a vector.
 */
public final class MemoryAppender extends c.a.a.a.a_2 {
    /**
     * Kept equal to the number of stored entries: it changes with each add or remove and is reset
     * to 0 by clear.
     */
    private long eventCount;
    private long lastReportTime = 0;

    public final Vector getEvents() {
        return events;
    }

    private Vector events = new Vector();

    @Override
    public final void a(final String name, final long timestamp, final c_2 category, final Object object,
            final Throwable throwable) {
        synchronized (events) {
            if (b && a != null && events != null) {
                // At the cap the oldest entry at index 0 is dropped first, so a 31st event still
                // leaves 30 stored and eventCount at 30.
                if (eventCount >= 30 || events.size() >= 30) {
                    events.removeElementAt(0);
                    eventCount--;
                }
                events.addElement(a.a(name, timestamp, category, object, throwable));
                eventCount++;
                
                // levels of 8 and above are reported at most every five minutes
                if (category.a() >= 8) {
                  // lastReportTime starts at 0, so the first qualifying event reports at once;
                  // another event within 300000 ms is stored but not reported.
                  if (System.currentTimeMillis() > (lastReportTime + 5*60*1000)) {
                    lastReportTime = System.currentTimeMillis();
                    GameManager.getInstance().reportError(category);
                  }
                }
            } 
        }
    }

    public final void clear() {
        if (events != null) {
            synchronized (events) {
                events.removeAllElements();
                eventCount = 0L;
            }
        }
    }

    @Override
    public final void c() {
        b = false;
    }

    @Override
    public final void d() {
        // The Vector is recreated here if it is missing, so appending can work again once b is
        // set.
        if (events == null) {
            events = new Vector();
        }
        b = true;
    }

    public final long getEventCount() {
        return eventCount;
    }
}
