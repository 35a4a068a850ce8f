package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import com.jallarex.server.WebServerStub;

/** The "More" page, opened by a guest, asks the operator's web server (its stand-in) for its address with the query string, and shows the page. */
public class MorePageJobTest extends AppHarness
{
    @Test
    public void morePageIsFetchedWithItsQueryString()
    {
        startApp();
        playAsGuest("carla");
        tap("but_more");
        waitForText(WebServerStub.TITLE);
        assertEquals(Collections.singletonList("http://www.mobilegame.example/mobile/?&hl=en&platform=android&ver=1.0&free=1&screensize=320x414&user=anonymous&touch=1&store=market"),
                     web.getReceived());
    }
}
