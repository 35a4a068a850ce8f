/*
 * Runs two searches from the new-game page. The first is a team search for 3 players in 2 teams,
 * and the second a single-player race whose spots, laps and difficulty are each stepped by tapping
 * their buttons. Both the listed results and the filter attributes of the last getgameconfigs
 * message sent to the server are checked.
 */
package com.jallarex.client;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Search game sets for a new game by players, teams, mode, spots, laps and difficulty. */
public class NewGameSearchJobTest extends AppHarness
{
    @Test
    public void teamAndSinglePlayerRaceSearchesListTheMatchingSets()
    {
        guestAtMarienplatz();
        tap("new_game");
        tap("t_gm_tvt");
        tap("3");
        tap("2");
        waitForText("2 Game Sets found");
        waitForText("Garden Rush");
        waitForText("Old Town Race");
        assertTrue(find("Ring Trail") == null);
        // each set's distance and diameter, goal and spots, and its creator
        assertTrue(texts().containsAll(List.of("Distance: 438 m | Diam.: 1100 m", "RUSH | 3 spots", "alice", "Distance: 134 m | Diam.: 700 m", "TRAIL | 4 spots", "jallarex")));
        // Attributes m, p and t carry the team mode, the player count and the team count picked by
        // the taps above.
        assertTrue(last("getgameconfigs").contains("m=\"true\" p=\"3\" t=\"2\""));

        tap("Back");
        tap("t_gm_single");
        tap("RACE");
        tap("Spots per Lap: 0");
        tap("Laps : 0");
        // Tapping a button steps its value; the difficulty starts at null and one tap turns it to
        // Rookie.
        tap("Difficulty: null");
        waitForText("Difficulty: Rookie");
        tap("Search");
        waitForText("1 Game Set found (Filter)");
        waitForText("Old Town Race");
        // the settings' radius (2 km) and mobility (slow) go out with the filters
        assertTrue(last("getgameconfigs").contains("m=\"false\" p=\"1\" t=\"1\" o=\"1\" s=\"50\" l=\"1\" d=\"1\" u=\"2000\" c=\"1\""));
    }

    private String last(String element)
    {
        // Waits until at least one received message holds the element; reduce((a, b) -> b) then
        // keeps the last match, so the assertion sees the newest search and not an earlier one.
        waitUntil(element, () -> server.getReceived().stream().anyMatch(m -> m.contains("<" + element)));
        return server.getReceived().stream().filter(m -> m.contains("<" + element)).reduce((a, b) -> b).get();
    }
}
