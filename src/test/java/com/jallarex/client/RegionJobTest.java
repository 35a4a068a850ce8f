/*
 * Sends one GPS fix and opens join game. It then waits for the region text on screen and for a
 * locationrequest to the server carrying zone 32.
 */
package com.jallarex.client;

import org.junit.Test;

/** The region of the current position, asked for when the user opens join game. */
public class RegionJobTest extends AppHarness
{
    @Test
    public void positionNearMarienplatzIsInMunich()
    {
        startApp();
        playAsGuest("carla");
        gpsFix(48.1374, 11.5755);
        tap("join_game");
        waitUntil("region Munich", () -> texts().stream().anyMatch(t -> t.contains("Your location: Munich.")));
        // Only the easting's leading digits are compared, so small shifts in the converted
        // position do not break the match.
        waitUntil("locationrequest", () -> server.getReceived().stream().anyMatch(m -> m.contains("<locationrequest id=\"100\" x=\"691") && m.contains("z=\"32\"")));
    }
}
