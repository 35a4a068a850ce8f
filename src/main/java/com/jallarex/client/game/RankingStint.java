package com.jallarex.client.game;

import com.jallarex.client.GameManager;
import com.jallarex.client.statistics.TimeUtils;

/**
 * 
 * This class RankingStint models a single stint. It contains information about start time, end time, player/team id and the position on the GPS ranking.
 * 
 */
public final class RankingStint
{

    /**
     * offset is the game start time passed in by Ranking. A startTime of -1 marks a stint that is
     * not running.
     */
    public RankingStint(int id, int position, int offset)
    {
        this.startTime = -1;
        this.accumulated = 0;

        this.playerId = id;
        this.position = position;
        this.offset = offset;
        this.endTime = offset;
    }

    /**
     * Returns 0 when not running. In game states 5 and 7 the span runs to the game duration
     * instead of end.
     */
    private int elapsedSince(int end)
    {
        int value = 0;
        if (startTime != -1)
            {
                if (Game.getGameState() != 5
                    && Game.getGameState() != 7)
                    {
                        value = end - startTime;
                    }
                else
                    {
                        value =
                            GameManager.getInstance().getGame().getGameDuration()
                                - startTime;
                    }
            }
        return value;
    }


    /**
     * Calculates the time the stint currently exists.
     * 
     * @return The time the stint is active.
     */
    public final int getActiveTime()
    {
        // Subtracting offset turns the time of day into game time. For example, time of day 3600
        // with offset 3000 gives game time 600; a stint started at 400 then shows 200.
        int activeTime = 0;
        if (startTime != -1)
            {
                if (Game.getGameState() != 5
                    && Game.getGameState() != 7)
                    {
                        activeTime =
                            TimeUtils.getCurrentTimeOfDay()
                                - offset
                                - startTime;
                    }
                else
                    {
                        activeTime =
                            GameManager.getInstance().getGame().getGameDuration()
                                - startTime;
                    }
            }

        return activeTime;
    }

    /**
     * Sets the start time and resets the end time.
     * 
     * @param start
     *            The start time.
     */
    public final void setStartTime(int start)
    {
        // Passing -1 leaves the stint stopped.
        this.startTime = start;
        this.endTime = -1;
    }

    /**
     * Returns the absolute time (accumulated stint time plus current time).
     * 
     * @return The number of seconds.
     */
    public final int getTotalTime()
    {
        return accumulated + getActiveTime();
    }

    /**
     * Stops the stint by increasing the 'accumulated' time.
     * 
     * @param end
     *            The end time.
     */
    public final void stop(int end)
    {
        // Call only on a running stint. Ranking calls it only for the stint of the current
        // position.
        this.endTime = end;
        this.accumulated += this.endTime - this.startTime;
        this.startTime = -1;
    }

    /**
     * Returns how much percent this stint has of the whole game.
     * 
     * @param gameTime
     *            The whole game time.
     * @return The percent value.
     */
    public final float getCurrentPercent(int gameTime)
    {
        // gameTime is both the end point and the divisor. For example, a stint started at 300 with
        // gameTime 1200 gives 900 * 100 / 1200 = 75. A gameTime of 0 yields Infinity or NaN
        // without throwing.
        int delta = elapsedSince(gameTime);

        return ((delta * 100f) / (float) gameTime);
    }

    /**
     * Returns the position of this stint.
     * 
     * @return The position.
     */
    public final int getPosition()
    {
        return position;
    }

    /**
     * Returns the total stint time in percentage (accumulated + current).
     * 
     * @param gameTime
     *            The game duration.
     * @return The percent value.
     */
    public final float getTotalPercent(int gameTime)
    {
        // For example, accumulated 120 and running since 900 with gameTime 1200 gives (120 + 300)
        // * 100 / 1200 = 35.
        return ((accumulated + elapsedSince(gameTime)) * 100f)
                    / (float) gameTime;
    }

    /**
     * Returns a deep copy of this stint.
     */
    public final RankingStint deepCopy()
    {
        // The constructor sets endTime to offset, so endTime is overwritten below.
        RankingStint value = new RankingStint(this.playerId, this.position, this.offset);
        value.accumulated = this.accumulated;
        value.startTime = this.startTime;
        value.endTime = this.endTime;
        return value;
    }

    public final void setPosition(int pos)
    {
        this.position = pos;
    }

    private static final c.a.a.d_2 log = c.a.a.d_2.getInstance();

    int playerId;

    int startTime = -1;

    int endTime = -1;

    int accumulated = 0;

    int position;

    int offset;
}
