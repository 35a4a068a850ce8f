/*
 * Keeps one shared Session in the static device field, set on the first init7 call that succeeds.
 * lightBacklight2 and isLightOn only look at that field, and both always return false.
 */
package com.jallarex.client.statistics;

import com.jallarex.client.i.session.Session;
import com.jallarex.client.i.session.Stateful;

public final class DeviceUtils {

    private static Stateful device = null;
    
    private final static c.a.a.d_2 log = c.a.a.d_2.a();

    public static int init7() {
        try {
            // A Session is built on every call but stored only when none is held, so later
            // instances are dropped. A failure while building one is logged rather than thrown,
            // and the method returns 0 either way.
            Session created = new Session();
            if (device == null) {
                device = created;
            }
        } catch (Exception e) {
            log.f("DeviceDependentUtils/init() ex: " + e);
        }

        return 0;
    }

    public static boolean lightBacklight2() {
        try {
            if (device != null) {
                // nothing is done with the device here
            }
        } catch (Exception e) {
            log.f("DeviceDependentUtils/lightBacklight() ex: " + e);
        }

        return false;
    }

    public static boolean isLightOn() {
        return lightBacklight2();
    }
}
