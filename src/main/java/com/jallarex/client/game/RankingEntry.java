package com.jallarex.client.game;

/**
 * <p>
 * This class RankingEntry models a single entry in the ranking. It may represent either a player or a team.
 * </p>
 * 
 */
public final class RankingEntry
{
    private static final c.a.a.d_2 log = c.a.a.d_2.getInstance();

    /**
     * Constructor.
     * 
     * @param id
     *            The player or team id.
     * @param name
     *            The name.
     * @param points
     *            The points.
     * @param rank
     *            The rank.
     * @param pos
     *            The team id.
     */
    public RankingEntry(int id, String name, int points, int rank, int pos)
    {
        // pos is stored as teamId. Ranking passes the ranking position in this argument.
        this.playerId = id;
        this.name = name;
        this.points = points;
        this.rank = rank;
        this.teamId = pos;
    }

    public final int getPlayerId()
    {
        return playerId;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setPlayerId(int playerId)
    {
        this.playerId = playerId;
    }

    public final String getName()
    {
        return name;
    }

    public final void setPoints(int points)
    {
        this.points = points;
    }

    public final int getPoints()
    {
        return points;
    }

    public final void setRank(int rank)
    {
        this.rank = rank;
    }

    public final int getRank()
    {
        return rank;
    }

    public final void setTeamId(int pos)
    {
        this.teamId = pos;
    }

    public final int getTeamId()
    {
        return teamId;
    }

    /**
     * All fields are primitives or an immutable String, so the new instance shares nothing mutable
     * with this one.
     */
    public final RankingEntry deepCopy()
    {
        return new RankingEntry(this.playerId,
                                this.name,
                                this.points,
                                this.rank,
                                this.teamId);
    }

    /**
     * Id of corresponding player or team.
     */
    int playerId;

    /**
     * Name.
     */
    String name;

    /**
     * Points.
     */
    int points;

    /**
     * Rank.
     */
    int rank;

    /**
     * TeamId.
     */
    int teamId;
}
