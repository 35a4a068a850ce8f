package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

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
        assertEquals(Collections.singletonList("http://www.app.example/mobile/upgrade/?&hl=en&platform=android&ver=1.0&free=1&screensize=320x414&touch=1&store=market"),
                     web.getReceived());
    }
}
