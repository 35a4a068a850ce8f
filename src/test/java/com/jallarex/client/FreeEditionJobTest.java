/*
 * Starts the app logged out and checks the free edition's gating. The menu has no upgrade button,
 * and the login button shows the full-version notice, whose Upgrade leads to a web page request.
 */
package com.jallarex.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.server.WebServerStub;

/** The free edition keeps its limits: no upgrade button, and the login page's upgrade notice leads to the upgrade page. */
public class FreeEditionJobTest extends AppHarness
{
    @Test
    public void loginPageNoticeLeadsToTheUpgradePage()
    {
        startApp();
        assertFalse(texts().contains("but_upgrade"));
        tap("s_m_b_login");
        waitForText("This functionality is available in the full version of Jallarex. Click on Upgrade to get more information.");
        tap("Upgrade");
        waitForText(WebServerStub.TITLE);
        // The first request the web server recorded is the upgrade page with its query parameters.
        assertTrue(web.getReceived().get(0).startsWith("http://www.app.example/mobile/upgrade/?"));
    }
}
