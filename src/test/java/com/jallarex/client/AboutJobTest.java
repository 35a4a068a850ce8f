/*
 * Opens the settings and then the about page, and checks the shown traffic against a stored total.
 * It then resets the total through a command and follows the page's link to an Android view
 * intent.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import android.content.Intent;

import com.jallarex.client.config.Settings2;

/** The about page shows the free edition's name, the version and the data traffic, resets it, and hands links to the platform. */
public class AboutJobTest extends AppHarness
{
    @Test
    public void versionTrafficResetAndLink()
    {
        startApp();
        // the traffic of earlier sessions, as quitting stores it
        onEdt(() -> {
            Settings2.putSetting("data_transfer_bytes_total", "2048");
            return null;
        });
        tap("s_m_b_set");
        tap("aboutpage_title");
        waitForText("Jallarex - Free Version");
        // The stored 2048 bytes show as 2 kB, and the session starts at 0 kB.
        waitUntil("version and traffic", () -> texts().stream().anyMatch(t -> t.startsWith("Transmitted data:\nSession: 0 kB.\nTotal: 2 kB\n(reset from within the menu)\n\nVersion: 1.0\n")));
        command("Reset data transfer");
        // After the reset, the line about resetting is gone from the text.
        waitUntil("traffic reset", () -> texts().stream().anyMatch(t -> t.startsWith("Transmitted data:\nSession: 0 kB.\nTotal: 0 kB\n\nVersion: 1.0\n")));
        assertEquals("0", Settings2.getSetting("data_transfer_bytes_total"));
        tap("www.trailquest.example");
        ShadowApplication app = Shadows.shadowOf(activity.get().getApplication());
        // The link opens outside the app, so the test watches for a started activity instead of a
        // page.
        waitUntil("link opened", () -> app.peekNextStartedActivity() != null);
        Intent link = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.trailquest.example", link.getDataString());
    }
}
