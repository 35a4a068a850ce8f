package com.jallarex.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.io.MessageBuilder;
import com.jallarex.client.statistics.LocalizedResources;

/** Discover open games nearby, see their details and teams, and join one; refusals. */
public class JoinGameJobTest extends AppHarness
{
    @Test
    public void fullGameAndFullTeamAreRefusedThenAnotherTeamIsJoined() throws Exception
    {
        guestAtMarienplatz();
        tap("join_game");
        waitForText("s_jg_ngfh");

        RawPlayer bob = new RawPlayer(server, "bob", "builder2");
        bob.send(MessageBuilder.buildCreateGameMsg(bob.id, 3, 1, 1, 691599, 5334779, false, false, 0, "", true, true));
        bob.receive("gamecreated");
        tap("Refresh");
        waitForText("bob's game");
        tap("Select");
        waitForText(LocalizedResources.getString("se_roos", new String[] {"3"}));
        tap("OK");
        waitForText("s_jg_ngfh");

        bob.send(MessageBuilder.buildCreateGameMsg(bob.id, 3, 2, 2, 691599, 5334779, false, false, 0, "", true, true));
        bob.receive("gamecreated");
        tap("Refresh");
        waitForText("bob's game");
        tap("Select");
        // the details come at once, then the teams
        waitForText("s_jg_ct");
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<getoggdetails ")));
        // bob is in the first team, which holds one player
        tap("Join");
        waitForText(LocalizedResources.getString("se_roos", new String[] {"2"}));
        // the teams are asked for again
        waitUntil("teams again", () -> server.getReceived().stream().filter(m -> m.contains("<getoggteamsdetails ")).count() == 2);
        tap("OK");
        tap("SNAKES");
        tap("Join");
        waitForPage("GameRoom");
        waitUntil("joined", () -> texts().stream().anyMatch(t -> t.contains("Joined bob's game!")));
    }
}
