package com.jallarex.client.game;

/**
 * Holds the session's ranking entries and, for the tracked player or team only, one stint per
 * position that records how long it held that position. Stint index is position - 1.
 */
public final class Ranking
{
    private static final c.a.a.d_2 log = c.a.a.d_2.getInstance();

    /**
     * Both arrays are created by resize(); call it before updateRank2() or any lookup.
     */
    public Ranking(Game session)
    {
        this.size = 0;
        this.stintCount = 0;
        this.currentPosition = -1;
        this.session = session;
    }

    public final int getSize()
    {
        return this.size;
    }

    /**
     * Replaces both arrays and drops all entries and stints. stintCount and currentPosition keep
     * their values.
     */
    public final void resize(int newSize)
    {
        this.size = newSize;
        rankings = new RankingEntry[newSize];

        // Initialize rankings vector.
        for (int q = 0; q < rankings.length; q++)
        {
            // Placeholders carry id 0, so findEntry(0) can match an unused slot.
            rankings[q] = new RankingEntry(0, "", 0, 0, 0);
        }

        // Stints start as null; updateRank2() creates each one the first time its position is
        // reached.
        stints = new RankingStint[newSize];
    }// end resize()

    /**
     * Updates the ranking of a player or a team.
     * 
     * @param number
     *            Ranking number (array index; starts counting at zero)
     * @param id
     *            If MT: id of the team. If ST: id of the player.
     * @param rank
     *            The rank (number, from 1-n).
     * @param teamId
     *            The position; used as stint index, starting at one.
     * 
     */
    public final void updateRank2(int number, int id, String name, int points, int rank, int teamId, int time)
    {

        // Any exception, such as number or teamId outside the arrays, is logged and swallowed. The
        // entry may already be updated when the stint step fails.
        try
        {
            // An existing entry object is updated in place, so references to it held elsewhere see
            // the new values.
            if (rankings[number] == null)
                {
                    rankings[number] = new RankingEntry(id, name, points, rank, teamId);
                }
            else
                {
                    rankings[number].setPlayerId(id);
                    rankings[number].setName(name);
                    rankings[number].setPoints(points);
                    rankings[number].setRank(rank);
                    rankings[number].setTeamId(teamId);
                }

            // Count time if we are interested in this player/team.
            if (session.isMultiplayer()
                && session.isMultiTeam()
                && id == session.getMyTeamId() || session.isSingleTeam()
                && id == session.getMyPlayerId())
                {
                    // Reached when the game is multiplayer, multi-team and id is my team, or
                    // single-team and id is my player, because && binds tighter than ||. Repeated
                    // reports of the same position leave the running stint untouched.
                    if (teamId != currentPosition)
                        {
                            // Stop timer.
                            if (currentPosition != -1)
                                {
                                    // currentPosition is 1-based, so its stint sits at
                                    // currentPosition - 1. stop() adds the finished span to that
                                    // stint.
                                    stints[currentPosition - 1].stop(time);
                                }

                            // teamId 0 or larger than the array size throws here, which the catch
                            // below handles.
                            if (stints[teamId - 1] == null)
                                {
                                    stints[teamId - 1] =
                                        new RankingStint(id,
                                                         teamId,
                                                         session.getGameStartTime());

                                    // Counts created stints. The find methods scan indices 0 to
                                    // stintCount - 1.
                                    stintCount++;
                                }
                            // A stint reused after an earlier stop keeps its accumulated time and
                            // starts a new span.
                            stints[teamId - 1].setStartTime(time);
                        }

                    // For example, reports of positions 3, 3, 1 start stint 2, keep it running,
                    // then stop it and start stint 0.
                    currentPosition = teamId;
                }

        }
        catch (Exception ex)
        {
            String out = "rankings=null";
            if (rankings != null)
                {
                    out = "rankings length=" + rankings.length;
                }

            log.error("Ranking/updateRank() ex: " + ex + ". number=" + number + ", pos=" + teamId + out + " " + ex);

            ex.printStackTrace();
        }
    }// end updateRank2()

    /**
     * Finds an entry in the rankings vector by player/team id.
     * 
     * @param id
     *            The player or team id to search for.
     * @return The entry or null if not found.
     */
    public final RankingEntry findEntry(int id)
    {
        // Scans only the first size slots, skipping null ones.
        for (int q = 0; q < size; q++)
        {
            if (rankings[q] != null
                && rankings[q].getPlayerId() == id)
                {
                    return rankings[q];
                }
        }

        return null;
    }// end findEntry()

    /**
     * Finds the active stint.
     * 
     * @return The active stint.
     */
    public final RankingStint findActiveStint()
    {
        // Returns the first stint with a start time set and a nonzero span.
        for (int q = 0; q < stints.length; q++)
        {
            if (stints[q] != null && stints[q].getActiveTime() != 0)
                {
                    return stints[q];
                }
        }

        return null;
    }// end findActiveStint()

    /**
     * Finds the 'selected stint'. This is the stint whose position is one.
     * 
     * @return The selected stint.
     */
    public final RankingStint findSelectedStint()
    {
        for (int q = 0; q < stints.length; q++)
        {
            // Positions are 1-based, so this is the stint for first place.
            if (stints[q] != null && stints[q].getPosition() == 1)
                {
                    return stints[q];
                }
        }

        return null;
    }// end findSelectedStint()

    public final RankingStint getStint(int number)
    {
        return stints[number];
    }

    /**
     * Returns a ranking entry.
     * 
     * @param number
     *            The array number.
     * 
     * @return The RankingEntry.
     */
    public final RankingEntry getEntry(int number)
    {
        return rankings[number];
    }

    /**
     * Finds the stint of the lowest place held, the one the statistics show as last place.
     * 
     * @return That stint, or null if there is none or only first place was held.
     */
    public final RankingStint findLastPlaceStint()
    {
        int winner = 0;
        for (int q = 0; q < stints.length; q++)
        {
            if (stints[q] != null && stints[q].getPosition() > winner + 1)
                {
                    winner = q;
                }
        }

        return winner == 0 ? null : stints[winner];
    }// end findLastPlaceStint()

    public final int getStintCount()
    {
        return stintCount;
    }

    /**
     * Removes a ranking entry.
     * 
     * @param id
     *            The team id.
     * @return True, if sucessful.
     */
    public final boolean removeEntry(int id)
    {
        // Entries after the matching id move down one slot and keep their order.
        try
        {
            boolean reShift = false;

            rankings_loop: for (int q = 0; q < size; q++)
            {
                if (rankings[q].getPlayerId() == id)
                    {
                        reShift = true;
                    }
                else if (reShift)
                    {
                        // Shift down.
                        rankings[q - 1] = rankings[q];

                        // Also shift stints, if any.
                        if (stints[q] != null && stints[q - 1] != null)
                        {
                            // The moved stint takes over the position of the slot it replaces, so
                            // a stint's position stays index + 1.
                            int pos = stints[q - 1].getPosition();
                            stints[q - 1] = stints[q];
                            stints[q - 1].setPosition(pos);
                        }
                    }// end if

                // On last iteration of the loop, remove last value if an entry matched.
                if (reShift && q == size - 1)
                {
                    rankings[q] = null;
                    size--;
                }
            }// end rankings_loop

            if (!reShift)
            {
                return false;
            }
        }// end try
        catch (RuntimeException ex)
        {
            // Logs the error and returns false. The arrays may already be partly shifted.
            while (true)
            {
                log.error("Ranking/removePlayerOrTeamFromRanking() ex: "
                      + ex);

                ex.printStackTrace();

                try
                {
                    return false;
                }
                catch (RuntimeException rex)
                {
                    ex = rex;
                }
            }
        }

        return true;
    }// end removeEntry()

    /**
     * Returns a deep copy of this ranking.
     */
    public final Ranking getDeepCopy2()
    {
        // Entries and stints are copied element by element, so changing the copy leaves this
        // ranking unchanged. If an exception occurs, whatever was built so far is returned.
        Ranking value = null;
        try
        {
            value = new Ranking(session);
            value.resize(size);
            // currentPosition is copied so the copy stops the right stint at its next position
            // change.
            value.currentPosition = currentPosition;
            value.stintCount = stintCount;

            if (rankings != null)
                {
                    RankingEntry[] copy = new RankingEntry[rankings.length];
                    for (int i = 0, l = copy.length; i < l; i++)
                        if (rankings[i] != null)
                            {
                                copy[i] = rankings[i].deepCopy();
                            }
                    value.rankings = copy;
                }

            if (stints != null)
                {
                    RankingStint[] copy = new RankingStint[stints.length];
                    for (int i = 0, l = copy.length; i < l; i++)
                        if (stints[i] != null)
                            {
                                copy[i] = stints[i].deepCopy();
                            }
                    value.stints = copy;
                }
        }
        catch (Exception ex)
        {
            log.error("Ranking/getDeepCopy() ex: " + ex);
        }

        return value;
    }

    /**
     * Number of slots in use. This can drop below the array length after removeEntry().
     */
    private int size;

    private RankingEntry[] rankings;

    private RankingStint[] stints;

    private int stintCount = 0;

    /**
     * 1-based position of the tracked player or team, or -1 before the first report.
     */
    private int currentPosition = -1;

    private Game session;
}
