/*
 * Plays a single-player race through its four spots in order, waiting after each fix for one more
 * st frame. It then walks the end screens: the result popup, the summary and its history, and the
 * quit dialog's difficulty and rating. It checks the gameoverok, gamestats and userpoll frames,
 * and that quitting a finished game sends no exitrunninggame.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;

/** The race ends at the last spot: result, summary, acknowledgement, statistics and rating. */
public class GameOverJobTest extends InGameHarness
{
    @Test
    public void gameOverShowsResultsAndSendsTheRating() throws Exception
    {
        startGame(1);
        double[][] race = {MARIENPLATZ, FRAUENKIRCHE, VIKTUALIENMARKT, ISARTOR};
        for (int i = 0; i < race.length; i++)
            {
                // reached is final so the lambda can capture it; after the n-th spot exactly n st
                // frames must exist, for example 3 after VIKTUALIENMARKT.
                final int reached = i + 1;
                moveTo(race[i]);
                waitUntil("spot " + reached, () -> sent("<st ").size() == reached);
            }
        // the result, over the summary
        String duration = LocalizedResources.getString("event_go_s", "");
        waitUntil("the result", () -> texts().stream().anyMatch(t -> t.startsWith(duration)));
        tap("OK");
        waitForText(Localizer.translate("t_gs_go"));
        waitForText("Old Town Race");
        // the summary's history ends with the result
        tap(Localizer.translate("s_gs_h"));
        waitUntil("history", () -> texts().stream().anyMatch(t -> t.contains("> " + duration)));
        // The acknowledgement and the statistics are sent without a tap, so they are only waited
        // for.
        waitUntil("acknowledged", () -> sent("<gameoverok i=\"100\" g=\"1\"/>").size() == 1);
        waitUntil("statistics sent", () -> sent("<gamestats i=\"100\" g=\"1\" ").size() == 1);

        // quitting the summary asks for the difficulty and the rating of the game set
        tap(Localizer.translate("quit"));
        tap(Localizer.translate("t_diff3"));
        tap(Localizer.translate("t_gt_v4"));
        waitForPage("MainMenu");
        waitUntil("rating sent", () -> sent("<userpoll p=\"100\" g=\"4\" t=\"1\" r=\"3\"/>").size() == 1);
        assertEquals(0, sent("<exitrunninggame ").size());
    }
}
