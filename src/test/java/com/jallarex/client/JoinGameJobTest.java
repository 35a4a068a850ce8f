/*
 * Works on games created by two raw protocol players while the guest watches the join list,
 * refreshed after each change. A full two-player game is refused at once, with no teams request. A
 * two-team game shows its summary and team details and refuses the full first team. The teams are
 * then requested again, and the SNAKES team is accepted. The game room afterwards shows the joined
 * game's configuration and bob's colour and team.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GameSummary;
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

        // a player-versus-player game for two, which alice fills: it is joined at once, without a team to choose
        RawPlayer bob = new RawPlayer(server, "bob", 0x21BA00);
        RawPlayer alice = new RawPlayer(server, "alice", "wonder1");
        bob.send(MessageBuilder.buildCreateGameMsg(bob.id, 3, 2, 1, 691599, 5334779, false, false, 0, "", true, true));
        // The id alice joins with is parsed from bob's gamecreated answer.
        alice.send(MessageBuilder.buildJoinGameMsg(RawPlayer.number(bob.receive("gamecreated"), "id"), alice.id, 0));
        alice.receive("joinedgame");
        tap("Refresh");
        waitForText("bob's game");
        tap("Select");
        // The full game's refusal is se_roos with argument 3; the full team's refusal below uses
        // 2.
        waitForText(LocalizedResources.getString("se_roos", new String[] {"3"}));
        // A game without teams to choose is refused before any team details are requested.
        assertFalse(server.getReceived().stream().anyMatch(m -> m.contains("<getoggteamsdetails ")));
        tap("OK");
        waitForText("s_jg_ngfh");

        // two teams of two players; alice fills bob's team
        bob.send(MessageBuilder.buildCreateGameMsg(bob.id, 3, 2, 2, 691599, 5334779, false, false, 0, "", true, true));
        int game = RawPlayer.number(bob.receive("gamecreated"), "id");
        alice.send(MessageBuilder.buildJoinGameMsg(game, alice.id, 1));
        alice.receive("joinedgame");
        tap("Refresh");
        waitForText("bob's game");
        // the open game's details: bob and alice wait in it
        waitForText(LocalizedResources.getString("s_jg_cpp", "2"));
        tap("Select");
        // the details come at once, then the teams
        waitForText("s_jg_ct");
        assertTrue(server.getReceived().stream().anyMatch(m -> m.contains("<getoggdetails ")));
        // the details: distance, mode, spots per lap, laps, difficulty and the set's creator
        GameSummary details = (GameSummary) GameManager.getInstance().getGame().getOpenGames().elementAt(0);
        // The texts are joined with bars, so one assertion checks the whole summary in order.
        assertEquals("Distance: 135 m|Team vs. Team|2 teams consisting of|2 players max.|RACE|5 spots per lap|Finish 2 laps first|Pro|Game Set by: jallarex",
            String.join("|", details.getPointsText(), details.getModeText(), details.getNotText(), details.getMultiplayerText(), details.getGoalText(),
                details.getScoreText(), details.getWinConditionText(), details.getDifficultyText(), LocalizedResources.getString("t_gi_tb", details.getSummary())));
        // bob and alice are in the first team, which holds two players
        tap("Join");
        waitForText(LocalizedResources.getString("se_roos", new String[] {"2"}));
        // the teams are asked for again
        waitUntil("teams again", () -> server.getReceived().stream().filter(m -> m.contains("<getoggteamsdetails ")).count() == 2);
        tap("OK");
        // The other team is picked, so this Join succeeds.
        tap("SNAKES");
        tap("Join");
        waitForPage("GameRoom");
        waitUntil("joined", () -> texts().stream().anyMatch(t -> t.contains("Joined bob's game!")));
        // the joined game as the game room shows it, and bob in the colour he chose
        GameConfig joined = GameManager.getInstance().getGame().getGameConfig();
        assertEquals("2 teams consisting of|2 players max.|RACE|5 spots per lap|Finish 2 laps first|Pro|Game Set by: jallarex",
            String.join("|", joined.getTeamCountText(), joined.getMultiplayerText(), joined.getGoalText(), joined.getScoreText(), joined.getWinConditionText(),
                joined.getDifficultyText(), LocalizedResources.getString("t_gi_tb", joined.getProduct())));
        assertEquals(0x21BA00, GameManager.getInstance().getGame().getPlayerById(bob.id).getTeam());
        // bob, already in the game, is known with his team
        assertEquals(1, GameManager.getInstance().getGame().getPlayerById(bob.id).getLevel());
    }
}
