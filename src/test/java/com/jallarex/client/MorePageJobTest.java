/*
 * Logs in as a guest, opens the More page and checks the web server's list of received request
 * URLs. The page must be fetched once with the client's query string. A link under that address is
 * then fetched in the page as a second request. An outside link must instead start a browser
 * activity and send no further request.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Shadows;

import android.content.Intent;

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
        // The exact match fixes the language, platform, version, screen size 320x414, anonymous
        // user and store parameters and their order, so any change to how the client builds the
        // query breaks it.
        assertEquals(Collections.singletonList("http://www.mobilegame.example/mobile/?&hl=en&platform=android&ver=1.0&free=1&screensize=320x414&user=anonymous&touch=1&store=market"),
                     web.getReceived());

        // a link below the page's address loads in the page; an outside one goes to the phone's browser
        tap(WebServerStub.NEXT);
        waitUntil("the next page", () -> web.getReceived().size() == 2);
        assertEquals("http://www.mobilegame.example/mobile/next/", web.getReceived().get(1));
        tap(WebServerStub.OUTSIDE);
        // getNextStartedActivity consumes each recorded intent, so the lambda polls until the one
        // whose data is the outside URL appears.
        waitUntil("the browser", () -> {
            Intent view = Shadows.shadowOf(activity.get()).getNextStartedActivity();
            return view != null && view.getData().toString().equals(WebServerStub.OUTSIDE_URL);
        });
        // Still two requests: the outside link never reached the web server.
        assertEquals(2, web.getReceived().size());
    }
}
