/*
 * Feeds location fixes through Robolectric's shadow location manager and watches GpsManager and
 * GameManager. A fix with 51 m accuracy reaches the tracker but leaves GPS not ready. A 50 m fix
 * makes GPS ready and supplies the coordinates.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jallarex.client.io.gps.GpsManager;

/** GPS fixes from Android's location service become the position; fixes worse than 50 m are dropped. */
public class GpsFixJobTest extends AppHarness
{
    @Test
    public void fixWorseThan50mIsDroppedAnd50mFixBecomesThePosition()
    {
        startApp();
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) activity.get().getSystemService(Context.LOCATION_SERVICE));
        // A fix simulated before the app registers its gps listener would reach nobody.
        waitUntil("location updates", () -> !locations.getLocationUpdateListeners("gps").isEmpty());
        GameManager gm = GameManager.getInstance();
        GpsManager gps = gm.getGpsManager();
        locations.simulateLocation(fix(48.2, 11.6, 51));
        // A tracker existing shows the first fix was delivered, so the ready check below tests the
        // drop and not a delay.
        waitUntil("the fix handed on", () -> gps.getTracker() != null);
        assertFalse(onEdt(() -> gm.isGpsReady()));

        // Exactly 50 m, the boundary that is still accepted.
        locations.simulateLocation(fix(48.1374, 11.5755, 50));
        waitUntil("the fix taken", () -> gm.isGpsReady());
        assertEquals(48.1374, gps.getLatitude(), 1e-9);
        assertEquals(11.5755, gps.getLongitude(), 1e-9);
    }

    private static Location fix(double latitude, double longitude, float accuracy)
    {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
