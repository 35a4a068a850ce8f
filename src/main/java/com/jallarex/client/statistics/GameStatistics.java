/*
 * Turns one Game's config, players, teams and Ranking into display texts and figures, mostly
 * through LocalizedResources, TextUtils and GeometryUtils. The constructor reads the
 * config-derived values once. Most getters read the player's live values on each call and store
 * them in cache fields. addOwnReach and addOtherReach keep win and loss streaks, and each resets
 * the other. Performance and efficiency are recomputed only while Game.getGameState() is 3 or 4;
 * otherwise they keep their last value, and getMyEfficiency2 calls getMyPerformance2 for its
 * average.
 */
package com.jallarex.client.statistics;

import com.jallarex.client.GameManager;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.GameTeam;
import com.jallarex.client.game.Ranking;
import com.jallarex.client.game.RankingEntry;
import com.jallarex.client.game.RankingStint;
import java.util.Enumeration;

public final class GameStatistics {
    
    private final static c.a.a.d_2 log = c.a.a.d_2.a();
    
    private Game game;
    
    private String playerName;
    
    private String owner;
    
    /**
     * Comes from GameConfig.isRanked() in the constructor; false selects the single-player texts
     * in the constructor and in getWinCountText.
     */
    private boolean teamMode = false;

    /**
     * 0 means there is no record, and getBestScoreEntry then returns null.
     */
    private int bestScore = 0;

	private int rank = 0;

    /**
     * Comes from gc.getGameType(); getWinCountText handles the values 1 to 4 and returns null for
     * any other value.
     */
    private int gameMode;

    /**
     * Comes from gc.getTeamCount(); in modes 2 to 4 with teamMode, 1 selects the one-team texts
     * and any other value selects the texts led by my team's name.
     */
    private int teamType;

    /**
     * Set once from gc.getTargetCount(), and used as the second argument of the score and
     * win-count texts.
     */
    private int currentLap;

    /**
     * Set once from gc.getCompletedCount(); in mode 1 it is the divisor for the quotient texts and
     * the value that marks the final case.
     */
    private int totalLaps;

    /**
     * Length of the running win streak; addOtherReach sets it back to 0.
     */
    private int currentWins = 0;

    private int currentLosses = 0;

    /**
     * maxWins and maxLosses hold the longest streaks seen so far and never decrease.
     */
    private int maxWins = 0;

    private int maxLosses = 0;

    private String label;

    /**
     * Stays null until setLabel is called.
     */
    private Integer labelIndex;

    private int elapsedTime;

    private int totalTime;

    private String mapName;

    private String modeTitle;

    private String scoreText;

    private String scoreLabel;

    private String firstInfo;

    private String secondInfo;

    private String opponent;

    /** name shown with the best score; unused while bestScore is 0 */
    private String bestScoreName;

    /**
     * The fields from here down are caches that the getters overwrite with live player values.
     */
    private int speed;

    private float velocity;

    private int averageVelocity;

    private int maxVelocity;

    private int distance;

    private int lateralOffset;

    private int longitudinalOffset;

    private int performance;

    private int efficiency;

    /**
     * Every config-derived field is read here only once, so later config changes do not reach
     * these texts. setScoreText can replace the score label afterwards.
     */
    public GameStatistics(Game game) {
        this.game = game;

        GameConfig gc = game.getGameConfig();

        // The player and team counts are taken at construction time and only feed the score label.
        int I_CarsTotal 	= game.getPlayers().size();
        int I_TeamsTotal 	= game.getTeams().size();

        this.playerName = gc.getName();
        this.owner = gc.getHost();
        this.teamMode = gc.isRanked();
        this.gameMode = gc.getGameType();
        this.teamType = gc.getTeamCount();

        this.mapName = gc.getGoalText();

        // texts
        if (!teamMode) {
            // Not teamMode gives the single-player title. teamMode with one team gives the
            // player-versus-player text with the player count. Any other team count gives the team
            // text with both player and team counts.
            this.modeTitle = LocalizedResources.getString("t_gm_single");
            this.scoreLabel = LocalizedResources.getString("gs_1p");
        } else if (gc.getTeamCount() == 1) {
            this.modeTitle = LocalizedResources.getString("t_gm_pvp");
            this.scoreLabel = LocalizedResources.getString("gs_xp", String.valueOf(I_CarsTotal));
        } else {
            this.modeTitle = LocalizedResources.getString("t_gm_tvt");
            this.scoreLabel = LocalizedResources.getString("gs_xpyt", new String[] {
                String.valueOf(I_CarsTotal), String.valueOf(I_TeamsTotal)
            });
        }

        this.currentLap = gc.getTargetCount();
        this.scoreText = LocalizedResources.getString("t_gi_sc", String.valueOf(currentLap));
        this.totalLaps = gc.getCompletedCount();
        this.firstInfo = gc.getWinConditionText();
        this.secondInfo = gc.getDifficultyText();
        // If getPlayerById returns null for the owner id, getName throws a NullPointerException
        // and construction fails.
        this.opponent = game.getPlayerById(game.getOwnerId()).getName();
    }
    
    /**
     * Records a result for someone else: the loss streak grows, maxLosses follows it, and any win
     * streak ends. For example, losses 2 and max 2 become losses 3, max 3 and wins 0.
     */
    public void addOtherReach() {
    	currentLosses++;
    	if (maxLosses < currentLosses) {
    		maxLosses = currentLosses;
    	}
    	currentWins = 0;
    }
    
    /**
     * At most one counter is nonzero, because each reach method zeroes the other. A streak of 1
     * uses the singular key, a longer streak uses the counted key, and no streak gives gs_cna.
     */
    public String getCurrentStreakText() {
    	if (currentWins != 0) {
    		if (currentWins == 1) {
    			return LocalizedResources.getString("gs_cwis");
    		} else {
    			return LocalizedResources.getString("gs_cwi", String.valueOf(currentWins));
    		}
    	} else if (currentLosses != 0) {
    		if (currentLosses == 1) {
    			return LocalizedResources.getString("gs_clos");
    		} else {
    			return LocalizedResources.getString("gs_clo", String.valueOf(currentLosses));
    		}
    	} else {
    		return LocalizedResources.getString("gs_cna");
    	}
    }
    
    public String getMaxWinsText() {
    	return LocalizedResources.getString("gs_mcwi", String.valueOf(maxWins));
    }
    
    public String getMaxLossesText() {
    	return LocalizedResources.getString("gs_mclo", String.valueOf(maxLosses));
    }
    
    /**
     * Stores the player's current score in the speed field and returns it.
     */
    public int getSpeed() {
    	speed = game.getMyGamePlayer2().getScore();
    	return speed;
    }
    
    public int getMaxLosses() {
    	return maxLosses;
    }

    public int getMaxWins() {
    	return maxWins;
    }
    
    public int getAverageSpeed() {
    	// Float division of the score by getGameDuration() / 3600000. For example, score 10 over
    	// 1800000 gives 10 / 0.5 = 20. A duration of 0 makes the quotient infinite, and the int
    	// cast then yields Integer.MAX_VALUE.
    	return (int) ((long)game.getMyGamePlayer2().getScore() / (game.getGameDuration() / 3600000.0f));
    }
    
    public int getPrecision() {
    	// Multiplies the peak speed by 1000 and truncates toward zero, so 1.25 gives 1250.
    	return (int) (game.getMyGamePlayer2().getPeakSpeed() * 1000.0f);
    }
    
    public int getLateralOffset() {
    	// Caches the player's maximum altitude; getLateralOffsetText shows the same value.
    	lateralOffset = game.getMyGamePlayer2().getMaxAltitude();
    	return lateralOffset;
    }
    
    public int getLongitudinalOffset() {
    	// Caches the player's minimum altitude; getLongitudinalOffsetText shows the same value.
    	longitudinalOffset = game.getMyGamePlayer2().getMinAltitude();
    	return longitudinalOffset;
    }
    
    public void refreshRatings() {
    	// Performance is computed first, then efficiency. Efficiency runs getMyPerformance2 again
    	// for its own average. Outside states 3 and 4 both calls return their stored values
    	// unchanged.
    	getMyPerformance2();
    	getMyEfficiency2();
    }

    public String getElapsedTimeText() {
        // Formats the value given to setElapsedTime, which is 0 until that setter runs.
        return TextUtils.formatDuration(elapsedTime);
    }

    public String getWinCountText(int activeId) {
        // The branch is chosen by gameMode, then by whether the final case holds, teamMode and
        // teamType. By default args holds activeId and currentLap. A gameMode outside 1 to 4
        // leaves result null.
        String result = null;
        String[] args = new String[] { 
            String.valueOf(activeId), String.valueOf(this.currentLap)
        };
        
        // Only mode 1 has a final case, reached when currentLap equals totalLaps.
        boolean isFinal = ((this.gameMode == 1) && (this.currentLap == this.totalLaps));

        if (this.gameMode == 1) {
            if (isFinal) {
                if (!teamMode) {
                    // In game state 5 the _s key is used. In any other state the _r key is used
                    // with activeId, currentLap and playerName.
                    if (Game.getGameState() == 5) {
                        args[0] = getDurationText(); // ! here passing time NOT wins
                        result = LocalizedResources.getString("t_m1a_wc_si_s", args);
                    } else {
                        result = LocalizedResources.getString("t_m1a_wc_si_r", 
                            new String[] { String.valueOf(activeId), String.valueOf(this.currentLap), this.playerName });
                    }
                } else {
                    result = LocalizedResources.getString("t_m1a_wc_s", args);
                }
            } else {
                if (!teamMode) {
                    // The four arguments are playerName, the lap quotient, totalLaps, and either
                    // the duration in state 5 or activeId in other states.
                    String[] argsFull = new String[4];

                    argsFull[0] = this.playerName;
                    // Integer division: 7 / 3 gives 2. A totalLaps of 0 counts as 1.
                    argsFull[1] = String.valueOf((int) (this.currentLap / Math.max(1, this.totalLaps)));
                    argsFull[2] = String.valueOf(this.totalLaps);

                    if (Game.getGameState() == 5) {
                        argsFull[3] = getDurationText(); // ! here passing time NOT wins
                        result = LocalizedResources.getString("t_m1_wc_si_s", argsFull);
                    } else {
                        argsFull[3] = String.valueOf(activeId);
                        result = LocalizedResources.getString("t_m1_wc_si_r", argsFull);
                    }
                } else {
                    // Team mode keeps activeId first and replaces currentLap with the same
                    // quotient, so currentLap 10 and totalLaps 4 give "2".
                    args[1] = String.valueOf((int) (this.currentLap / Math.max(1, this.totalLaps)));
                    result = LocalizedResources.getString("t_m1_wc_s", args);
                }
            }
        } else if (this.gameMode == 2) {
            if (!teamMode) {
                // Mode 2 has no state-5 variant; the single-player text always gets activeId and
                // currentLap.
                result = LocalizedResources.getString("t_m2_wc_si_s", args);
            } else if (this.teamType == 1) {
                result = LocalizedResources.getString("t_m2_wc_s", args);
            } else {
                // Team texts put my team's name first, followed by activeId and currentLap.
                result = LocalizedResources.getString("t_m2_wc_t_s", 
                    new String[] { game.getMyTeamName(), String.valueOf(activeId), String.valueOf(this.currentLap) });
            }
        } else if (this.gameMode == 3) {
            if (!teamMode) {
                // Modes 3 and 4 follow the same single-player pattern as the final case of mode 1.
                if (Game.getGameState() == 5) {
                    args[0] = getDurationText(); // ! here passing time NOT wins
                    result = LocalizedResources.getString("t_m3_wc_si_s", args);
                } else {
                    result = LocalizedResources.getString("t_m3_wc_si_r", 
                        new String[] { String.valueOf(activeId), String.valueOf(this.currentLap), this.playerName });
                }
            } else if (this.teamType == 1) {
                result = LocalizedResources.getString("t_m3_wc_s", args);
            } else {
                result = LocalizedResources.getString("t_m3_wc_t_s", 
                    new String[] { game.getMyTeamName(), String.valueOf(activeId), String.valueOf(this.currentLap) });
            }
        } else if (this.gameMode == 4) {
            if (!teamMode) {
                if (Game.getGameState() == 5) {
                    args[0] = getDurationText(); // ! here passing time NOT wins
                    result = LocalizedResources.getString("t_m4_wc_si_s", args);
                } else {
                    result = LocalizedResources.getString("t_m4_wc_si_r", 
                        new String[] { String.valueOf(activeId), String.valueOf(this.currentLap), this.playerName });
                }
            } else if (this.teamType == 1) {
                result = LocalizedResources.getString("t_m4_wc_s", args);
            } else {
                result = LocalizedResources.getString("t_m4_wc_t_s", 
                    new String[] { game.getMyTeamName(), String.valueOf(activeId), String.valueOf(this.currentLap) });
            }
        }

        return result;
    }

    /**
     * Returns the ranking entry's team id, the separator and the ranking size
     * for multiplayer games; otherwise an empty string.
     */
    public String formatTeamLabel(String separator) {
        Ranking ranking = game.getRanking();
        RankingEntry entry = null;
        if (ranking != null) {
            // Multi-team games look up my team's entry, other games my player's entry. With no
            // ranking the entry stays null and an empty string is returned.
            if (game.isMultiTeam()) {
                entry = ranking.findEntry(game.getMyTeamId());
            } else {
                entry = ranking.findEntry(game.getMyPlayerId());
            }
        }

        StringBuffer ret = new StringBuffer(20);

        if (game.isMultiplayer() && entry != null ) {
            // For example, team id 2, separator "/" and ranking size 5 give "2/5".
            ret.append(entry.getTeamId()).append(separator).append(ranking.getSize());
        }

        return ret.toString();
    }

    public void setScoreText(int curPlayers, int curTeams) {
        // The team-count text is chosen when the game has more than one team. Unlike the
        // constructor, teamMode is not checked here, so one team always gets the gs_xp
        // player-count text.
        if (game.getTeams().size() > 1) {
            scoreLabel = LocalizedResources.getString("gs_xpyt", new String[] { 
                String.valueOf(curPlayers), String.valueOf(curTeams) 
            });
        } else {
            scoreLabel = LocalizedResources.getString("gs_xp", String.valueOf(curPlayers));
        }
    }

    public void setSectionRecord(int bestScore, int rank, String name) {
        // Passing a bestScore of 0 makes getBestScoreEntry return null.
        this.bestScore = bestScore;
        this.rank = rank;
        this.bestScoreName = name;
    }

    public void setLabel(String label, int index) {
        // The index is stored boxed in labelIndex.
        labelIndex = new Integer(index);
        this.label = label;
    }

    public String getTotalTimeText() {
        // Formats the value given to setTotalTime, which is 0 until that setter runs.
        return TextUtils.formatDuration(totalTime);
    }

    public String getDurationText() {
        // getWinCountText uses this as the first argument in game state 5.
        return TextUtils.formatHms(game.getGameDuration());
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
    
    public int getRank() {
    	return rank;
    }

    public String getFirstPlaceText() {
        // A delta of 0 is treated as having no data and shows n/a; getSecondPlaceText applies the
        // same rule to the minimum delta.
        int delta = game.getTimeSinceLastDelta();

        return (delta == 0) ? LocalizedResources.getString("n/a") : TextUtils.formatHms(delta);
    }

    public String getSecondPlaceText() {
        int second = game.getMinTimeDelta();

        return (second == 0) ? LocalizedResources.getString("n/a") : TextUtils.formatHms(second);
    }
    
    public int getSecondPlace() {
    	return game.getMinTimeDelta();
    }

    public String[] getBestScoreEntry() {
        // Returns null when there is no record. Otherwise it returns two entries: bestScore
        // formatted by formatHms, then the record holder's name.
        return (this.bestScore == 0) ? null : new String[] {
            TextUtils.formatHms(this.bestScore), this.bestScoreName
        };
    }

    public String getSpeedText() {
    	// Reads the same score as getSpeed and formats it as a distance.
    	speed = game.getMyGamePlayer2().getScore();
        return TextUtils.formatDistance(speed);
    }
    
    public String getMinSpeedText() {
        // Formats the player's ascent; getMaxSpeedText formats the descent the same way.
        return TextUtils.formatDistance(game.getMyGamePlayer2().getAscent());
    }
    
    public String getMaxSpeedText() {
        return TextUtils.formatDistance(game.getMyGamePlayer2().getDescent());
    }

    public String getVelocityText() {
        String ret = null;
        
        // With GPS ready, the player's speed is cached and " km/h" is appended to it.
        if (GameManager.getInstance().isGpsReady()) {
            velocity = game.getMyGamePlayer2().getSpeed();

            // Below 5 km/h the speed goes through TextUtils.formatDouble with 1; from 5 up it is
            // rounded to a whole number.
            String str = (velocity >= 5.0f) ? String.valueOf(GeometryUtils.roundToInt(velocity)) : TextUtils.formatDouble(velocity, 1);

            StringBuffer buffer = new StringBuffer(10);

            buffer.append(str).append(" km/h");

            ret = buffer.toString();
        } else {
            // Without GPS the cached velocity is reset to 0, unlike getDistanceText, which keeps
            // its last distance.
            velocity = 0;

            ret = LocalizedResources.getString("n/a");
        }

        return ret;
    }

    public String getVelocityAverageText2() {
        String result = null;
        
        try {            
            // durations below 3600 count as 3600
            long away = game.getMyGamePlayer2().getScore();
            long sec = game.getGameDuration();
            if (sec < 3600) {
                sec = 3600;
            }
            // Integer division drops partial hours, so 7300 gives 2 hours and a score of 120 gives
            // 60 km/h. Because of the clamp above, h is at least 1 and the division never hits
            // zero.
            long h = sec / 3600;
            averageVelocity = (int) (away / h);

            StringBuffer buffer = new StringBuffer();

            buffer.append(averageVelocity).append(" km/h");

            result = buffer.toString();
        } catch (Exception e) {
            // Any exception is logged and printed, and a fixed message is returned instead of
            // propagating the exception.
            log.e("GameStatistics/getVelocityAverageText(), !!! EXCEPTION: " + e);
            e.printStackTrace();
            result = "exception occurred!";
        }

        return result;
    }

    public String getMaxVelocityText() {
    	// Caches the player's integer peak speed before appending the unit.
    	maxVelocity = game.getMyGamePlayer2().getPeakSpeedInt();
        StringBuffer buffer = new StringBuffer(10);

        buffer.append(maxVelocity).append(" km/h");

        return buffer.toString();
    }

    public String getDistanceText() {

        String result;

        if (GameManager.getInstance().isGpsReady()) {
        	// The cached distance is updated only while GPS is ready; otherwise n/a is returned
        	// and the cache keeps its old value.
        	distance = game.getMyGamePlayer2().getAltitude();

            StringBuffer buffer = new StringBuffer(10);

            buffer.append(distance).append(" m");

            result = buffer.toString();
        } else {
            result = LocalizedResources.getString("n/a");
        }

        return result;
    }

    public String getLateralOffsetText() {
        StringBuffer buffer = new StringBuffer(10);

        // Goes through getLateralOffset, so the cached field is refreshed as well.
        buffer.append(getLateralOffset()).append(" m");

        return buffer.toString();
    }

    public String getLongitudinalOffsetText() {
    	StringBuffer buffer = new StringBuffer(10);
        // Goes through getLongitudinalOffset, so the cached field is refreshed as well.
        buffer.append(getLongitudinalOffset()).append(" m");

        return buffer.toString();
    }

    public String getOpponent() {
        return opponent;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean isTeamMode() {
        return teamMode;
    }

    public String getLeadingPercentText() {
        String result;

        try {
            if (game.getRanking() != null) {
                // Formats the selected stint's total time and its percentage of the game duration,
                // rounded by GeometryUtils.roundToInt. The catch turns any exception here into
                // n/a.
                RankingStint stint = game.getRanking().findSelectedStint();

                StringBuffer buffer = new StringBuffer(20);
                buffer.append(TextUtils.formatHms(stint.getTotalTime()));
                buffer.append(" / ");
                buffer.append(GeometryUtils.roundToInt(stint.getTotalPercent(game.getGameDuration())));
                buffer.append("%");

                result = buffer.toString();
            } else {
                result = "ranking is null";
            }
        } catch (Exception e) {
            log.e("GameStatistics/getRankLeadingTimeText() " + e + ". g=" + game + 
                ", leadingPos = " + game.getRanking().findSelectedStint());
            result = LocalizedResources.getString("n/a");
        }

        return result;
    }

    public String[] getRankingTexts() {
        // The result always has two entries: the active stint's position, and its active time with
        // its rounded percentage. On an exception it holds "0" and n/a with the eo text, and with
        // no ranking it holds "0" and a fixed message.
        String[] result;

        if (game.getRanking() != null) {
            try {
                RankingStint stint = game.getRanking().findActiveStint();

                StringBuffer buffer = new StringBuffer(20);

                buffer.append(TextUtils.formatHms(stint.getActiveTime()));
                buffer.append(" / ");
                buffer.append(GeometryUtils.roundToInt(stint.getCurrentPercent(game.getGameDuration())));
                buffer.append("%");

                String timePercent = buffer.toString();

                result = new String[2];

                result[0] = String.valueOf(stint.getPosition());
                result[1] = timePercent;
            } catch( Exception e ) {
                e.printStackTrace();
                result = new String[2];
                result[0] = "0";
                result[1] = LocalizedResources.getString("n/a") + " (" + LocalizedResources.getString("eo") + ")";
            }
        } else {
            result = new String[2];
            result[0] = "0";
            result[1] = "ranking is null";
        }

        return result;
    }

    public String getLeaderboardText() {
        String result;

        if (game.getRanking() != null) {
            // Uses the last-place stint. A null stint yields a zero time-and-percent string
            // instead of n/a.
            RankingStint stint = game.getRanking().findLastPlaceStint();

            if (stint == null) {
                result = "00:00:00 0%";
            } else {
                StringBuffer buffer = new StringBuffer(20);

                buffer.append(TextUtils.formatHms(stint.getTotalTime()));
                buffer.append(" / ");
                buffer.append(GeometryUtils.roundToInt(stint.getTotalPercent(game.getGameDuration())));
                buffer.append("%");

                result = buffer.toString();
            }
        } else {
            result = "ranking is null";
        }

        return result;
    }

    /**
     * Recomputes the performance for game states 3 and 4 with more than one
     * player or team; otherwise returns the last computed value.
     */
    public int getMyPerformance2() {
        if ((Game.getGameState() != 3) && 
                (Game.getGameState() != 4)) {
            return performance;
        }

        // Single-team games need more than one player, and multi-team games need more than one
        // team. Any other case returns the stored value.
        int playerCount = game.getPlayers().size();
        int teamCount = game.getTeams().size();

        if (!((game.isSingleTeam() && (playerCount > 1)) 
                || (game.isMultiTeam() && (teamCount > 1)))) {
            return performance;
        }

        Ranking cr = null;
        try {
            int eot = game.getGameDuration();
            cr = game.getRanking();
            float I_CarWeight;
            float F_TimePercent;
            float tf = 0;
            float F_carWeightUnit;

            // compute carWeight from the list of stints
            F_carWeightUnit = (float) 1 / (float) (game.getPlayers().size() - 1);

            // Stints are read in ranking order, and the loop index alone decides each weight.
            for (int i = 0, iMax = cr.getStintCount(); i < iMax; ++i) {
                RankingStint wpd = cr.getStint(i);

                F_TimePercent = wpd.getTotalPercent(eot);

                // carWeight 1.0 = winner, 0.0 = last
                I_CarWeight = game.getPlayers().size() - (i + 1);
                I_CarWeight = I_CarWeight * F_carWeightUnit;

                tf += F_TimePercent * I_CarWeight;
            }

            // performance is assigned only after the loop completes, so an exception leaves the
            // previous value in place.
            performance = GeometryUtils.roundToInt(tf);
        } catch (Exception e) {

            log.e("GamesStatisticsProvider/getMyPerformance() ex: " + e + ". g=" + game + ", cr=" + cr);
        }

        return performance;
    }

    /**
     * Recomputes the efficiency for game states 3 and 4 with more than one
     * player or team; otherwise returns the last computed value.
     */
    public int getMyEfficiency2() {
        if ((Game.getGameState() != 3) && 
                (Game.getGameState() != 4)) {
            return efficiency;
        }

        int playerCount = game.getPlayers().size();
        int teamCount = game.getTeams().size();

        if (!((game.isSingleTeam() && (playerCount > 1)) 
                || (game.isMultiTeam() && (teamCount > 1)))) {
            return efficiency;
        }

        // dsb only gathers a per-player score breakdown for the debug log.
        StringBuffer dsb = null;

        try {
            // compares my (team) score with the lowest and highest scores
            int score;
            int highest = 0;
            int lowest = 0;
            int mine = 0;
            GamePlayer gp = null;

            // In a single-team game, mine is my own score, and the range spans all players'
            // scores, including mine.
            if (game.isSingleTeam()) {
                // my own score is part of the min..max range
                mine = game.getMyGamePlayer2().getScore();
                highest = lowest = mine;

                dsb = new StringBuffer();

                for (Enumeration e = game.getPlayers().elements(); e.hasMoreElements();) {
                    gp = (GamePlayer) e.nextElement();
                    if (gp.getPlayerId() != game.getMyPlayerId()) {
                        int processScore = gp.getScore();
                        highest = Math.max(highest, gp.getScore());
                        lowest = Math.min(lowest, gp.getScore());
                    }
                }
            } else {
                // In a team game, mine is the sum of my team's scores, using getMyGamePlayer2's
                // score for my own entry. The loop stops at my team.
                GameTeam mt = null, ot = null;

                dsb = new StringBuffer();
                dsb.append("My team [");
                for (Enumeration e = game.getTeams().elements(); e.hasMoreElements();) {
                    mt = (GameTeam) e.nextElement();
                    if (mt.getTeamId() == game.getMyTeamId()) {
                        for (Enumeration fe = mt.getPlayers().elements(); fe.hasMoreElements();) {
                            gp = (GamePlayer) fe.nextElement();

                            if (gp.getPlayerId() == game.getMyPlayerId()) {
                                mine += game.getMyGamePlayer2().getScore();
                                dsb.append(gp.getName()).append(": ").append(game.getMyGamePlayer2().getScore()).append(", ");
                            } else {
                                mine += gp.getScore();
                                dsb.append(gp.getName()).append(": ").append(gp.getScore()).append(", ");
                            }
                        }

                        break;
                    }
                }

                // The range is seeded with my total so that it always lies inside [lowest,
                // highest]. Each other team's total then widens it.
                highest = lowest = mine;

                for (Enumeration e = game.getTeams().elements(); e.hasMoreElements();) {
                    ot = (GameTeam) e.nextElement();
                    if (ot.getTeamId() != game.getMyTeamId()) {
                        int otherTotal = 0;
                        dsb.append("], other team [");
                        for (Enumeration f = ot.getPlayers().elements(); f.hasMoreElements();) {
                            gp = (GamePlayer) f.nextElement();
                            otherTotal += gp.getScore();
                            dsb.append(gp.getName()).append(": ").append(gp.getScore()).append(", ");
                        }

                        highest = Math.max(highest, otherTotal);
                        lowest = Math.min(lowest, otherTotal);
                    }
                }
            }

            // Keeps abs finite when the highest score is 0. When all values are equal and nonzero,
            // room is 0, rel becomes 0/0 = NaN, the int cast gives 0, and efficiency becomes half
            // of performance.
            if (highest == 0) {
                highest = 1;
            }

            int room = highest - lowest;

            // For example, mine 40, lowest 20 and highest 80 give abs 0.5, rel 0.333 and per
            // 0.417. Inverted, per becomes 0.583, so with performance 64 the result is (64 + 58) /
            // 2 = 61.
            float abs = (float) mine / (float) highest;
            float rel = (float) (mine - lowest) / (float) room;
            float per = (abs + rel) / 2.0f;

            // After inversion, a score nearer the low end or further below the highest gives a
            // larger value.
            per = 1.0f - per;

            efficiency = (getMyPerformance2() + (int) (100 * per)) / 2;

            if (log.e()) {
                log.b("GameStatistics/getMyEfficiency()= " + efficiency +
                    ", min=" + lowest + ", max=" + highest + ", diff=" + room +
                    ", abs=" + abs + ", relative=" + rel + ", %=" + per + "\n" + dsb);
            }
        } catch (Exception e) {
            log.e( "GameStatisticsProvicer/getMyEfficiency() ex: " + e + ". players=" + game.getPlayers() + ", gc=" + game.getGameConfig() + ", player=" + game.getMyGamePlayer2() + ", teams=" + game.getTeams());
        }

        return efficiency;
    }
    
    /**
     * Records my own result: the win streak grows, maxWins follows it, and any loss streak ends.
     * For example, wins 0 and losses 3 become wins 1 and losses 0.
     */
    public void addOwnReach() {
    	currentWins++;
    	if (maxWins < currentWins) {
    		maxWins = currentWins;
    	}
    	currentLosses = 0;
    }
}
