/*
 * Keeps the client-side picture of one game session and turns server notifications into local
 * state changes and dispatched DataEvents. A session runs from the constructor through
 * setGameConfig and onGameCreated or onGameJoined, then onPlayerJoined, onGameStarted and
 * onGameStartedAfterOk. The in-game callbacks follow, for spot reaches, goodie spots, coordinates
 * and rankings, and the session ends in onGameFinished or onPlayerExited, with reset clearing it
 * for the next game. Players and teams live in Vectors that the lookups search linearly, and
 * getPlayerById and getTeamById throw IllegalArgumentException when nothing matches. The game
 * state number and its change time are static, so all instances share them.
 */
package com.jallarex.client.game;

import com.jallarex.client.GameManager;
import com.jallarex.client.event.DataEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.statistics.GameStatistics;
import com.jallarex.client.statistics.GameStatisticsProvider;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.statistics.TimeUtils;
import c.a.a.d_2;
import java.util.Vector;

public final class Game {
  /**
   * Static and shared by every instance. The constructor sets it to 0, create and join set 1, the
   * server start sets 3, onGameFinished sets 5 and reset sets 6. onPlayerExited sets it to the
   * exit state when that state is 7 or 5.
   */
  private static int gameState = 0;
  
  /**
   * Wall-clock milliseconds of the last setGameState call, rewritten even when the state value
   * does not change.
   */
  private static long stateChangeTime = 0L;
  
  private static final d_2 log = d_2.getLogger();
  
  /**
   * Live team list; onPlayerExited drops a team once its member count reaches zero.
   */
  private Vector teams = new Vector();
  
  /**
   * Snapshot of the teams taken in onGameStarted, so getInitialTeamById still finds teams that
   * exited later; null until the first start.
   */
  private Vector initialTeams;
  
  /**
   * Replaced by the configuration's spot list on create, join and start; the reach callbacks
   * toggle activity and reached-by state on its MapMarkers.
   */
  private Vector activeSpots = new Vector();
  
  private Vector goodieSpots = new Vector();
  
  private Vector players = new Vector();
  
  /**
   * Snapshot of the players taken in onGameStarted, read by getInitialPlayerById; null until the
   * first start.
   */
  private Vector initialPlayers;
  
  /**
   * TimedSlot entries added through addEvent and scanned by hasActiveHideout.
   */
  private Vector events = new Vector();
  
  private int gameGroupId;
  
  private int gameDuration;
  
  private int role = 0;
  
  /**
   * Time of day of the server-side start, set in onGameStartedAfterOk; callbacks add their
   * relative game time to it to get an absolute event time.
   */
  private int gameStartTime;
  
  private int finishTime;
  
  private int lastSpotId = -1;
  
  private Vector savedRankings;
  
  /**
   * Compared with myPlayerId by isOwner and isMeOwner; the creator becomes owner in onGameCreated,
   * while joiners receive it from the server.
   */
  private int ownerId;
  
  private Ranking ranking;
  
  private GameStatistics statistics;
  
  private GameStatisticsProvider gameEvents;
  
  private GamePlayer myPlayer;
  
  private int myPlayerId;
  
  private String myName;
  
  /**
   * In team games this is compared with team ids and ranking ids to choose perspective 2 for my
   * team or 4 for another.
   */
  private int myTeamId;
  
  private String myTeamName;
  
  private int myTeamColor;
  
  private GameConfig gameConfig;
  
  /**
   * Zero means no delta has been recorded yet, which updateTimeDelta treats as its first call.
   */
  private int timeDelta = 0;
  
  public GameEvent gameResults = new GameEvent();
  
  /**
   * Relative game time passed to the previous updateTimeDelta call.
   */
  private int lastTime = 0;
  
  private int minTimeDelta = 0;
  
  /**
   * Counts reaches by me, or by my team in team games, since the last reset; it paces the
   * per-round delta updates of game type 1.
   */
  private int reachCount = 0;
  
  public GameManager client;
  
  private Region callback;
  
  private MapMarker spotListener;
  
  private int rankCount = 0;
  
  private Vector openGames;
  
  /**
   * Only the local identity is known here; the player id can be replaced later by onGameCreated or
   * onGameJoined, and the shared state is set back to 0.
   */
  public Game(GameManager client, int playerId, String playerName, int role) {
    this.role = role;
    this.myPlayerId = playerId;
    this.myName = playerName;
    this.myPlayer = new GamePlayer(this.myPlayerId, this.myName, this.role);
    this.client = client;
    this.gameEvents = new GameStatisticsProvider(this);
    setGameState(0);
  }
  
  public static long getStateChangeTime() {
    return stateChangeTime;
  }
  
  /**
   * Builds the dump only when notice logging is on. Each player's level is used as its team id, so
   * a player whose level matches no team makes getTeamById throw; the RuntimeException catch turns
   * that into a warning and the caller carries on.
   */
  private void logStatus(String event) {
    boolean debug = log.isNoticeEnabled();
    try {
      if (debug) {
        StringBuffer str = (new StringBuffer(40)).append("======= GAME STATUS =======\n");
        int players = 0, teams = 0;
        if (this.players != null)
          players = this.players.size(); 
        if (this.teams != null)
          teams = this.teams.size(); 
        str.append("***player***\n#: ").append(players);
        int i = 0;
        for (i = 0; i < players; i++) {
          GamePlayer child = (GamePlayer)this.players.elementAt(i);
          str.append("\n").append(getTeamById(child.getLevel()).getName()).append("(").append(getTeamById(child.getLevel()).getId()).append(") ").append(child.getName()).append("(").append(child.getPlayerId()).append(")");
          if (child.getPlayerId() == this.ownerId)
            str.append(" owner"); 
          if (child.getPlayerId() == this.myPlayerId)
            str.append(" me"); 
        } 
        str.append("\n***teams***\n#: ").append(teams).append("\n");
        for (i = 0; i < teams; i++) {
          GameTeam parent = (GameTeam)this.teams.elementAt(i);
          str.append("Team ").append(parent.getName()).append(" (").append(parent.getId()).append(")\n");
          Vector members = parent.getMembers();
          if (members != null)
            for (int j = 0; j < members.size(); j++) {
              GamePlayer child = (GamePlayer)members.elementAt(j);
              str.append("Player (id: " + child.getPlayerId() + " name: " + child.getName() + " color: " + child.getTeam() + ") teamid: " + child.getLevel()).append("\n");
            }  
        } 
        str.append("==============\n");
        log.notice("Game/showStatus(" + event + ")\n " + str.toString());
      } 
    } catch (RuntimeException runtimeException) {
      log.warn("Game/showStatus(" + event + ") ex!" + runtimeException);
      runtimeException.printStackTrace();
    } 
  }
  
  /**
   * Static: setting the state for one game sets it for every instance, and stamps the time
   * returned by getStateChangeTime.
   */
  public static void setGameState(int newState) {
    gameState = newState;
    stateChangeTime = System.currentTimeMillis();
  }
  
  /**
   * The first call, with timeDelta still 0, stores the raw time as delta, last time and minimum,
   * and later calls take the gap to the previous time. Calls at 5000, 12000 and 15000 give deltas
   * of 5000, 7000 and 3000, and the minimum ends at 3000. The client receives every new delta. A
   * gap of exactly 0 leaves timeDelta at 0, so the next call is handled as a first call again.
   */
  private final void updateTimeDelta(int time) {
    if (this.timeDelta == 0) {
      this.timeDelta = time;
      this.lastTime = this.timeDelta;
      this.minTimeDelta = this.timeDelta;
    } else {
      this.timeDelta = time - this.lastTime;
      this.lastTime = time;
    } 
    this.client.setTimeDelta(this.timeDelta);
    if (this.timeDelta < this.minTimeDelta)
      this.minTimeDelta = this.timeDelta; 
  }
  
  /**
   * Stops at the first match, so at most one spot with the id is removed; addGoodieSpot calls this
   * before adding.
   */
  private boolean removeGoodieSpot(int spotId) {
    boolean removed = false;
    for (int i = 0; i < this.goodieSpots.size(); i++) {
      Bullet goodieSpot = (Bullet)this.goodieSpots.elementAt(i);
      if (goodieSpot.getId() == spotId) {
        this.goodieSpots.removeElementAt(i);
        removed = true;
        break;
      } 
    } 
    return removed;
  }
  
  /**
   * Returns the first spot with the id, or null when none matches or the list is null.
   */
  private Bullet findGoodieSpot(int spotId) {
    if (this.goodieSpots != null) {
      for (int i = 0; i < this.goodieSpots.size(); i++) {
        Bullet goodieSpot = (Bullet)this.goodieSpots.elementAt(i);
        if (goodieSpot.getId() == spotId)
          return goodieSpot; 
      } 
      return null;
    } 
    return null;
  }
  
  public static int getGameState() {
    return gameState;
  }
  
  /**
   * True only for a ranked configuration with more than one team; isMultiplayer is checked first,
   * so a null configuration gives false without being dereferenced.
   */
  public final boolean isMultiTeam() {
    return (isMultiplayer() && this.gameConfig.getTeamCount() > 1);
  }
  
  /**
   * Returns null when the game is not multiplayer or has no teams yet, and throws when teams exist
   * but none has myTeamId.
   */
  public final GameTeam getMyTeam() {
    GameTeam team = null;
    if (isMultiplayer() && 
      this.teams != null && this.teams.size() != 0) {
      int teams = this.teams.size();
      for (int i = 0; i < teams; i++) {
        team = (GameTeam)this.teams.elementAt(i);
        if (this.myTeamId == team.getId())
          return team; 
      } 
      throw new IllegalArgumentException("My Team " + this.myTeamId + " is not existent!");
    } 
    return team;
  }
  
  public final int getGameGroup() {
    return this.gameGroupId;
  }
  
  public final boolean isMeOwner() {
    return (this.myPlayerId == this.ownerId);
  }
  
  public final GamePlayer getMyPlayer() {
    return this.myPlayer;
  }
  
  public final MapMarker getSpotListener() {
    return this.spotListener;
  }
  
  public final int getLastSpotId() {
    return this.lastSpotId;
  }
  
  public final Vector getGoodieSpots() {
    return this.goodieSpots;
  }
  
  /**
   * True as soon as one slot is active, not expired and keyed 'B'; an empty event list gives
   * false.
   */
  public final boolean hasActiveHideout() {
    boolean hiddenOut = false;
    for (int i = 0; i < this.events.size(); i++) {
      TimedSlot tsTmp = (TimedSlot)this.events.elementAt(i);
      boolean active = tsTmp.isActive();
      if (!tsTmp.isExpired() && active && tsTmp.getKey() == 'B') {
        hiddenOut = true;
        break;
      } 
    } 
    return hiddenOut;
  }
  
  public final Vector getEvents() {
    return this.events;
  }
  
  public final int getRankCount() {
    return this.rankCount;
  }
  
  public final Vector getSavedRankings() {
    return this.savedRankings;
  }
  
  public final void setSavedRankings(Vector rank) {
    this.savedRankings = rank;
  }
  
  public final void addEvent(TimedSlot ts) {
    this.events.addElement(ts);
  }
  
  public final void setGameConfig(GameConfig gc) {
    this.gameConfig = gc;
  }
  
  public final void setCallback(Region view) {
    this.callback = view;
  }
  
  public final void setSpotListener(MapMarker spotListener) {
    this.spotListener = spotListener;
  }
  
  /**
   * The spot with spotId is switched off and marked with reached-by state 1, and every other spot
   * is switched on; an unknown id leaves all spots on.
   */
  public final void activateOnlySpot(int spotId) {
    try {
      for (int i = 0; i < this.activeSpots.size(); i++) {
        MapMarker ms = (MapMarker)this.activeSpots.elementAt(i);
        if (ms.getId() == spotId) {
          ms.setActive(false);
          ms.setReachedByState(1);
          if (log.isDebugEnabled())
            log.debug("Game/onlyInactiveSpot(), set start spot with id: " + spotId + " to inactive."); 
        } else {
          ms.setActive(true);
        } 
      } 
    } catch (Exception e) {
      log.error("ex at Game/onlyInactiveActiveSpot() " + e.getMessage());
      e.printStackTrace();
    } 
  }
  
  /**
   * Adds the relative game time to the start time, stores the record in the statistics and
   * dispatches event type 2, with perspective 1 for my own record and 3 for anyone else's. An
   * unknown player id throws before anything is stored. An unknown team id throws after storing
   * but before dispatching. In both cases the exception is only logged.
   */
  public final void reportSectionTime(int gameTime, int playerId, int lapTime) {
    try {
      int eventTime = this.gameStartTime + gameTime;
      GamePlayer bestPlayer = getPlayerById(playerId);
      if (this.gameConfig.getGameType() == 1) {
        log.notice("Game/newSectionTimeRecord(), Mode: RACE, new LapTimeRecord: " + lapTime + " by player " + bestPlayer.getName());
      } else {
        log.notice("Game/newSectionTimeRecord(), Mode: RUSH/CHASE/ACT, new SectionTimeRecord: Player '" + bestPlayer.getName() + "' needed only " + lapTime + " between 2 active spots!");
      } 
      this.statistics.setSectionRecord(lapTime, playerId, bestPlayer.getName());
      Integer perspective = new Integer(3);
      if (playerId == this.myPlayerId)
        perspective = new Integer(1); 
      EventDispatcher.dispatch(new DataEvent(eventTime, 2, perspective, bestPlayer
            .getName(), (getTeamById(bestPlayer.getLevel())).getName(), TextUtils.formatHms(lapTime)));
    } catch (Exception e) {
      log.error("Game/newSectionTimeRecord(), EXCEPTION: " + e.getMessage());
      e.printStackTrace();
    } 
  }
  
  /**
   * The player and team are looked up first, so an unknown id throws at once and the whole call is
   * only logged. The exiting player leaves its team and the player list, and a team left empty is
   * removed as well. Events and end-of-game changes happen only in states 3 and 4. In states 0 and
   * 1 the game is reset when the owner left or the exit state is 7.
   */
  public final void onPlayerExited(int gameTime, int playerId, int teamId, int state) {
    try {
      int eventTime = 0;
      String playerName = getPlayerById(playerId).getName();
      String teamName = getTeamById(teamId).getName();
      // Evaluated before the removals below; the owner leaving before the start makes the game
      // reset.
      boolean ownerChanged = (this.ownerId == playerId);
      // These statistics calls run while the exiting player is still listed, before the removals
      // below; their failure is logged and does not stop the exit.
      if (gameState == 3 || gameState == 4) {
        try {
          this.statistics.getMyPerformance2();
          this.statistics.getMyEfficiency2();
        } catch (Exception e) {
          log.error("Game/playerExitedGame(), EX calculating perf./eff.: " + e);
          e.printStackTrace();
        } 
      } 
      boolean teamRemoved = false;
      GameTeam team = getTeamById(teamId);
      team.getMembers().removeElement(getPlayerById(playerId));
      if (team.getMemberCount() == 0) {
        this.teams.removeElement(team);
        teamRemoved = true;
        if (log.isInfoEnabled())
          log.info("complete team " + team.getName() + " exited..."); 
      } 
      this.players.removeElement(getPlayerById(playerId));
      int eventType = 5;
      int eventPerspective = 3;
      String eventInfo = null;
      if (gameState == 0 || gameState == 1) {
        eventTime = gameTime;
      } else if (gameState == 3 || gameState == 4) {
        eventTime = this.gameStartTime + gameTime;
        this.finishTime = eventTime;
        this.statistics.setTotalTime(this.finishTime);
        this.statistics.setScoreText(this.players.size(), this.teams.size());
        // When the exiting player's id equals the statistics' getRank value, the stored section
        // record is replaced by a zero record.
        if (this.statistics.getRank() == playerId)
          this.statistics.setSectionRecord(0, 0, "invalid"); 
        // Team configurations drop the team's ranking entry only once the team is gone; other
        // configurations drop the player's entry.
        if (this.gameConfig.getTeamCount() > 1) {
          if (teamRemoved)
            this.ranking.removeEntry(teamId); 
        } else {
          this.ranking.removeEntry(playerId);
        } 
        // The event type follows the exit state: 7 gives type 9, 5 gives type 8 and any other
        // state type 5. In single-team games the perspective is 3, and a plain exit lists the
        // remaining names joined by a comma and space, for example "A, B". Otherwise the
        // perspective is 2 for my team or 4, and the info is the remaining player count.
        if (isSingleTeam()) {
          if (7 == state) {
            eventType = 9;
            eventPerspective = 3;
          } else if (5 == state) {
            if (this.players.size() > 1)
              log.warn("Game/playerExitedGame(): Server said: STATE_FINISHED but client has more than 1 players left (pvp) playercount#: " + this.players.size()); 
            eventType = 8;
            eventPerspective = 3;
          } else {
            eventType = 5;
            eventPerspective = 3;
            int playerCount = this.players.size();
            StringBuffer playersLeft = new StringBuffer();
            for (int i = 0; i < playerCount; i++) {
              playersLeft.append(((GamePlayer)this.players.elementAt(i)).getName());
              if (i < playerCount - 1)
                playersLeft.append(", "); 
            } 
            eventInfo = playersLeft.toString();
          } 
        } else if (7 == state) {
          eventType = 9;
          eventPerspective = (teamId == this.myTeamId) ? 2 : 4;
        } else if (5 == state) {
          if (this.teams.size() > 1)
            log.warn("Game/playerExitedGame(): Server said: STATE_FINISHED but client has more than 1 teams left (tvt) teamcount#: " + this.teams.size()); 
          eventType = 8;
          eventPerspective = (teamId == this.myTeamId) ? 2 : 4;
        } else {
          eventType = 5;
          eventPerspective = (teamId == this.myTeamId) ? 2 : 4;
          eventInfo = String.valueOf(this.players.size());
        } 
      } 
      // Before the start only the reset decision applies and no event is sent.
      if (gameState == 0 || gameState == 1) {
        if (ownerChanged || state == 7)
          reset(); 
        logStatus("playerExitedGame 1");
      } else if (gameState == 3 || gameState == 4) {
        // Exit states 7 and 5 end the game here. The duration becomes the reported game time,
        // tracking stops and the shared state takes the exit state, which makes onGameFinished
        // skip its own end event.
        if (state == 7 || state == 5) {
          this.gameDuration = gameTime;
          this.myPlayer.setTracking(false);
          setGameState(state);
        } 
        logStatus("playerExitedGame 2");
        EventDispatcher.dispatch(new DataEvent(eventTime, eventType, new Integer(eventPerspective), playerName, teamName, eventInfo));
      } 
    } catch (Exception e) {
      log.error("Game/playerExitedGame(), !! e: " + e);
      e.printStackTrace();
    } 
  }
  
  /**
   * An unknown goodie spot is only logged, and an 'H' pill with amount 0 is dropped. For a 'T'
   * pill where spotType plus amount is negative, the amount becomes playerMaxHealth minus
   * spotType: spotType 10, amount -15 and maximum 100 give 90. The spot's ammo takes the amount,
   * and event 34 carries the spot and this game, with perspective 3 only for another player's
   * reach in multiplayer.
   */
  public final void onGoodieSpotReached(int spotType, int goodieSpotId, int playerId, int playerMaxHealth, char pillType, int pillAmount, int gameTime) {
    try {
      int eventTime = this.gameStartTime + gameTime;
      Bullet gs = findGoodieSpot(goodieSpotId);
      if (gs == null) {
        log.error("Game/goodieSpotReachedByPlayer() goodie spot not found, ID: " + goodieSpotId);
      } else if (pillType == 'H' && pillAmount == 0) {
        if (log.isDebugEnabled())
          log.debug("Game/goodieSpotReachedByPlayer() hide-out with amount 0 is ignored, ID: " + goodieSpotId); 
      } else {
        if (pillType == 'T' && spotType + pillAmount < 0)
          pillAmount = playerMaxHealth - spotType; 
        gs.setAmmo(pillAmount);
        Integer perspective = new Integer(1);
        if (isMultiplayer())
          perspective = (playerId == this.myPlayerId) ? new Integer(1) : new Integer(3); 
        EventDispatcher.dispatch(new DataEvent(eventTime, 34, perspective, getPlayerById(playerId).getName(), null, gs, this));
      } 
    } catch (Exception e) {
      log.info("ex at Game/goodieSpotReachedByPlayer() ", e);
      e.printStackTrace();
    } 
  }
  
  /**
   * Marks the reached spot as reached by me or my team, leaves only nextId active, updates the
   * time delta for some game types and dispatches event type 1 with the reached spot's title.
   */
  public final void onNextActiveSpot(int gameTime, int nextId, int currentId, int playerId, int teamId) {
    try {
      if (log.isDebugEnabled())
        log.debug("nextActiveSpot: player=" + playerId + ", team=" + teamId + ", next=" + nextId + ", reached=" + currentId); 
      int eventTime = this.gameStartTime + gameTime;
      boolean myPlayerReach = false, myTeamReach = false;
      // In game type 1, a report with currentId 0 before any counted reach is not counted, so it
      // does not advance reachCount.
      if (this.gameConfig.getGameType() != 1 || this.reachCount != 0 || currentId != 0) {
        if (isMultiTeam()) {
          if (teamId == this.myTeamId) {
            this.reachCount++;
            myTeamReach = true;
          } 
        } else if (playerId == this.myPlayerId) {
          this.reachCount++;
          myPlayerReach = true;
        } 
      } 
      MapMarker ms = null;
      int i;
      for (i = 0; i < this.activeSpots.size(); i++) {
        MapMarker tmp = (MapMarker)this.activeSpots.elementAt(i);
        if (tmp.getId() == currentId) {
          ms = tmp;
          break;
        } 
      } 
      if (myPlayerReach) {
        ms.setReachedByState(2);
      } else if (myTeamReach) {
        ms.setReachedByState(3);
      } 
      // Only the spot with nextId ends up active; an unknown nextId leaves every spot inactive.
      for (i = 0; i < this.activeSpots.size(); i++) {
        MapMarker tmp = (MapMarker)this.activeSpots.elementAt(i);
        if (tmp.getId() == nextId) {
          tmp.setActive(true);
          if (log.isDebugEnabled())
            log.debug("Game/nextActiveSpot(), set next active spot: " + nextId + " (spotId)."); 
        } else {
          tmp.setActive(false);
        } 
      } 
      // Type 1 updates the delta once per full round of spots after the first reach: with 4 spots
      // it fires at reachCount 5, 9 and 13. Type 4 updates it on each of my own reaches.
      if (this.gameConfig.getGameType() == 1) {
        if (this.reachCount > 1 && (this.reachCount - 1) % this.activeSpots.size() == 0)
          updateTimeDelta(gameTime); 
      } else if (this.gameConfig.getGameType() == 4 && playerId == this.myPlayerId) {
        updateTimeDelta(gameTime);
      } 
      // Reports with player or team -1 still change spots but send no event and touch no
      // statistics.
      if (playerId != -1 && teamId != -1) {
        Integer perspective = new Integer(1);
        // Perspective 1 or 3 means me or another player, 2 or 4 my team or another; single-player
        // games keep 1. The own and other reach counters in the statistics follow the same split.
        if (isMultiplayer())
          if (isSingleTeam()) {
            if (playerId == this.myPlayerId) {
              perspective = new Integer(1);
              this.statistics.addOwnReach();
            } else {
              perspective = new Integer(3);
              this.statistics.addOtherReach();
            } 
          } else if (teamId == this.myTeamId) {
            perspective = new Integer(2);
            this.statistics.addOwnReach();
          } else {
            perspective = new Integer(4);
            this.statistics.addOtherReach();
          }  
        EventDispatcher.dispatch(new DataEvent(eventTime, 1, perspective, getPlayerById(playerId).getName(), 
              (getTeamById(teamId)).getName(), (ms != null) ? ms.getTitle() : null));
      } 
    } catch (Exception e) {
      log.error("ex at Game/nextActiveSpot() " + e.getMessage());
      e.printStackTrace();
    } 
  }
  
  /**
   * Takes the server's final ranking as authoritative. Each entry overwrites the local ranking at
   * its index, the first entry becomes the statistics label, and the server's section record
   * replaces the local one when its holder is still a current player. The array must be non-empty,
   * since index 0 is read directly.
   */
  public final void onGameFinished(int serverGameGroupId, int gameTime, int serverTimeHolderId, int serverRecord, int serverRankCount, int clientRankCount, RankingEntry[] orderedRankings, GameEvent finalResult) {
    int eventTime = this.finishTime = this.gameStartTime + gameTime;
    this.statistics.setTotalTime(this.finishTime);
    // Used only in the comparison log below.
    int localGameDur = TimeUtils.getCurrentTimeOfDay() - this.gameStartTime;
    this.gameDuration = gameTime;
    this.statistics.refreshRatings();
    this.rankCount = clientRankCount;
    this.gameResults = finalResult;
    if (log.isInfoEnabled())
      log.info("Game/gameFinished(), GAME FINISHED: Comparing Values:\nGGId: " + this.gameGroupId + " (Server: " + serverGameGroupId + ")" + "\n Game Duration: " + localGameDur + " (Server: " + gameTime + ")" + "\n recordTimeHolder: section: " + this.statistics.getRank() + " (Server: " + serverTimeHolderId + ")" + "\n rankings#: " + this.ranking.getSize() + " (Server: " + serverRankCount + ")" + "\n -------------------------------------------------"); 
    StringBuffer temp = (new StringBuffer("Game/gameFinished(), GAME FINISHED: Comparing Values/2: RANKING Client: \n"));
    int i;
    for (i = 0; i < this.ranking.getSize(); i++) {
      RankingEntry renTmp = this.ranking.getEntry(i);
      temp.append("         # " + (i+1) + ": " + renTmp.getName() + "  " + renTmp.getPoints() + "/" + renTmp.getRank()).append("\n");
    } 
    temp.append("Game/gameFinished(), GAME FINISHED: Comparing Values/3: RANKING Server (").append(orderedRankings.length).append(") :\n");
    for (i = 0; i < orderedRankings.length; i++) {
      RankingEntry renTmp = orderedRankings[i];
      temp.append("         # " + (i+1) + ": " + renTmp.getName() + "  " + renTmp.getPoints() + "/" + renTmp.getRank()).append("\n");
    } 
    temp.append("---------------------------------");
    if (log.isInfoEnabled())
      log.info(temp.toString()); 
    for (i = 0; i < orderedRankings.length; i++)
      this.ranking.updateRank2(i, orderedRankings[i].getPlayerId(), orderedRankings[i].getName(), orderedRankings[i].getPoints(), orderedRankings[i].getRank(), orderedRankings[i].getTeamId(), gameTime); 
    this.statistics.setLabel(orderedRankings[0].getName(), orderedRankings[0].getPlayerId());
    // getPlayerById throws instead of returning for an unknown id, so the catch is the path that
    // skips holders who are no longer in the game.
    if (serverTimeHolderId != 0) {
      String recordHolderName = null;
      try {
        recordHolderName = (getPlayerById(serverTimeHolderId) == null) ? null : getPlayerById(serverTimeHolderId).getName();
      } catch (IllegalArgumentException e) {
        log.info("Server recordTimeHolderId=" + serverTimeHolderId + " could not be found in client gameplayers, won't update my gStatistics record...");
      } 
      if (recordHolderName != null)
        this.statistics.setSectionRecord(serverRecord, serverTimeHolderId, recordHolderName); 
    } 
    this.myPlayer.setTracking(false);
    // Captured before the state moves to 5: a previous 7 or 5 means onPlayerExited already sent an
    // end event, so none is sent again.
    int previousState = gameState;
    setGameState(5);
    this.client.showStatistics(this.statistics);
    if (previousState != 7 && previousState != 5) {
      String eventInfo = null;
      String playerName = null;
      String teamName = null;
      Integer perspective = new Integer(1);
      // In team games the first entry's player id is compared with my team id, matching
      // updateRanking, which treats ranking ids as team ids when several teams play.
      if (isMultiplayer()) {
        if (isSingleTeam()) {
          playerName = orderedRankings[0].getName();
          if (orderedRankings[0].getPlayerId() == this.myPlayerId) {
            perspective = new Integer(1);
          } else if (orderedRankings[0].getPlayerId() != this.myPlayerId) {
            perspective = new Integer(3);
          } 
        } else {
          teamName = orderedRankings[0].getName();
          if (orderedRankings[0].getPlayerId() == this.myTeamId) {
            perspective = new Integer(2);
          } else {
            perspective = new Integer(4);
          } 
        } 
        eventInfo = this.statistics.formatTeamLabel(". " + LocalizedResources.getString("of") + " ");
      } else {
        // Single-player games carry no names and send the duration text appended to a fixed
        // "singleplayer?duration=" prefix.
        eventInfo = "singleplayer?duration=".concat(this.statistics.getDurationText());
      } 
      EventDispatcher.dispatch(new DataEvent(eventTime, 7, perspective, playerName, teamName, eventInfo, this));
    } 
  }
  
  /**
   * Overwrites every field of a known goodie spot from the server message; an unknown id is only
   * logged and no spot is created.
   */
  public final void updateGoodieSpot(int goodieSpotId, int x, int y, int z, boolean active, char type, int respawn, int amount, int updateTime, boolean hidden) {
    Bullet gs = findGoodieSpot(goodieSpotId);
    if (gs == null) {
      log.notice("Game/goodieSpotUpdated() goodie spot with id " + goodieSpotId + " not found");
    } else {
      gs.setCoords(x, y, z, active);
      gs.setSymbol(type);
      gs.setReserve(respawn);
      gs.setAmmo(amount);
      gs.setUpdateTime(updateTime);
      gs.setHidden(hidden);
    } 
  }
  
  /**
   * The creator becomes owner and sole member of a new team. gameConfig must be set beforehand
   * through setGameConfig, since its spots are read here; a differing configuration id is only
   * logged.
   */
  public final void onGameCreated(int gameId, int playerId, int teamId, String teamName, int colorRgb, int confId, boolean hidden) {
    this.gameGroupId = gameId;
    this.myPlayerId = playerId;
    this.myPlayer.setPlayerId(playerId);
    this.myPlayer.setLevelNumber(teamId);
    this.myTeamId = teamId;
    this.myTeamName = teamName;
    this.myTeamColor = colorRgb;
    this.ownerId = playerId;
    if (this.gameConfig == null || this.gameConfig.getId() != confId) {
      this.log.warn("Game/gameCreated(), actualGameConfiguration is null or received gameConfigId != gameConfigId in currentGame!!!");
    } 
    GameTeam team = new GameTeam(teamId, teamName, colorRgb);
    team.addPlayer(this.myPlayer);
    this.teams.addElement(team);
    this.players.addElement(this.myPlayer);
    this.activeSpots = this.gameConfig.getSpots();
    this.gameConfig.hidden = hidden;
    setGameState(1);
    logStatus("createdGame");
  }
  
  /**
   * Unlike creation, the configuration and the full team lists come from the server. Each team is
   * added as given and its members are added to the player list, so both lists hold the same
   * GamePlayer objects. A RuntimeException is logged, keeps whatever was already added and skips
   * the move to state 1, and the status dump still runs.
   */
  public final void onGameJoined(int gameId, int playerId, int teamId, String teamName, int colorRgb, GameConfig gameConfig, Vector teams, int ownerId) {
    try {
      if (this.log.isTraceEnabled())
        this.log.trace("Game/joinedGame() called. currentTeams #" + teams.size()); 
      this.gameGroupId = gameId;
      this.myPlayerId = playerId;
      this.myPlayer.setPlayerId(playerId);
      this.myPlayer.setLevelNumber(teamId);
      this.myTeamId = teamId;
      this.myTeamName = teamName;
      this.myTeamColor = colorRgb;
      this.gameConfig = gameConfig;
      this.activeSpots = this.gameConfig.getSpots();
      this.ownerId = ownerId;
      for (int i = 0; i < teams.size(); i++) {
        GameTeam team = (GameTeam)teams.elementAt(i);
        this.log.notice("Team (id: " + team.getId() + " name: " + team.getName() + " color: " + team.getColor() + ") members#: " + team.getMemberCount());
        this.teams.addElement(team);
        Vector members = team.getMembers();
        if (members != null)
          for (int j = 0; j < members.size(); j++) {
            GamePlayer child = (GamePlayer)members.elementAt(j);
            this.log.notice("Player (id: " + child.getPlayerId() + " name: " + child.getName() + " color: " + child.getTeam() + ") teamid: " + child.getLevel());
            this.players.addElement(child);
          }  
      } 
      this.log.notice("Game/joinedGame(), JOINED GAME. myGameGroup: " + this.gameGroupId + " myTeamId: " + this.myTeamId + " myTeamName: " + this.myTeamName + " teams#: " + this.teams.size() + " player#: " + this.players.size() + " spots#: " + this.gameConfig.getSpots().size());
      setGameState(1);
    } catch (RuntimeException rte) {
      this.log.error("Game/joinGame() ex: " + rte);
      rte.printStackTrace();
    } 
    logStatus("joinedGame");
  }
  
  /**
   * Copies the current teams and players into the initial snapshots, creates fresh statistics and
   * hands them to the statistics provider, and clears the saved rankings. For game types 2 and 3
   * it switches every spot on, then tells the client. The server parameters are only logged next
   * to the local values. onGameStartedAfterOk needs the statistics created here.
   */
  public final void onGameStarted(int gameGroup, int gameConfigId, String gameDescription, String gameRegion, String gameMode, String gameCreatorName, boolean isMultiplayer, int maxTeams, int maxPlayers, int gameOwnerId, int teamQuantity, int playerQuantity, int spotsQuantity) {
    this.activeSpots = this.gameConfig.getSpots();
    int i;
    this.initialTeams = new Vector(this.teams.size());
    for (i = 0; i < this.teams.size(); i++)
      this.initialTeams.addElement(this.teams.elementAt(i)); 
    this.initialPlayers = new Vector(this.players.size());
    for (i = 0; i < this.players.size(); i++)
      this.initialPlayers.addElement(this.players.elementAt(i)); 
    this.log.notice("Game/gameStarted(), STARTED GAME. myGameGroup: " + gameGroup + "(" + this.gameGroupId + ")\n gameConfigId: " + gameConfigId + "(" + this.gameConfig.getId() + ")\n description: " + gameDescription + "(" + this.gameConfig.getHost() + ")" + "\n region/areaName: " + gameRegion + "(" + this.gameConfig.getDescription() + ")" + "\n mode: " + gameMode + "(" + this.gameConfig.getGoalText() + ")" + "\n multiplayer: " + isMultiplayer + "(" + this.gameConfig.isRanked() + ")" + "\n maxTeams: " + maxTeams + "(" + this.gameConfig.getTeamCount() + ")" + "\n maxPlayers: " + maxPlayers + "(" + this.gameConfig.getPlayersPerTeam() + ")" + "\n ownerId: " + gameOwnerId + "(" + this.ownerId + ")" + "\n teamQuantity: " + teamQuantity + "(" + this.teams.size() + ")" + "\n playerQuantity: " + playerQuantity + "(" + this.players.size() + ")" + "\n spotsQuantity: " + spotsQuantity + "(" + this.gameConfig.getSpots().size() + ")" + "\n creatorUsername: " + gameCreatorName + "(" + this.gameConfig.getProduct() + ")" + "\n ----------------------------------");
    logStatus("gameStarted");
    this.statistics = new GameStatistics(this);
    this.gameEvents.setGameStatistics(this.statistics);
    this.savedRankings = null;
    int gameType = this.gameConfig.getGameType();
    if (2 == gameType || 3 == gameType)
      for (i = 0; i < this.activeSpots.size(); i++)
        ((MapMarker)this.activeSpots.elementAt(i)).setActive(true);  
    this.client.onGameStarted();
  }
  
  /**
   * The new player's level number holds its team id, as elsewhere. The player joins the first team
   * with that id, or a new team built from the given name and color.
   */
  public final void onPlayerJoined(int playerId, String playerName, int playerLevel, int teamId, String teamName, int teamColor) {
    boolean teamExists = false;
    GamePlayer newPlayer = new GamePlayer(playerId, playerName, playerLevel, (byte) 0);
    newPlayer.setLevelNumber(teamId);
    int i;
    for (i = 0; i < this.teams.size(); i++) {
      GameTeam team = (GameTeam)this.teams.elementAt(i);
      if (team.getId() == teamId) {
        team.addPlayer(newPlayer);
        teamExists = true;
        break;
      } 
    } 
    if (!teamExists) {
      GameTeam team = new GameTeam(teamId, teamName, teamColor);
      team.addPlayer(newPlayer);
      this.teams.addElement(team);
    } 
    this.players.addElement(newPlayer);
    logStatus("playerJoinedGame");
  }
  
  /**
   * Each element is an int array read as id, x, y, team id, charged ammo, altitude and a vehicle
   * flag where 1 means true. A negative ammo value leaves the score unchanged. An id with no
   * player throws out of this method after earlier entries were applied. A count mismatch with the
   * server is only logged.
   */
  public final void updatePlayerCoords(int playerQuantityServer, Vector coordinates) {
    if (this.players.size() != playerQuantityServer)
      log.notice("Game/receivedNewPlayerCoords(), Player# are UNEQUAL! Received coords of " + coordinates.size() + " (=only other players), total players on server " + playerQuantityServer + ", players in game on client " + this.players.size() + "! MyName: " + this.myName + " (id: " + this.myPlayerId + ") Game state: " + gameState); 
    for (int i = 0, count = coordinates.size(); i < count; i++) {
      int playerId = ((int[])coordinates.elementAt(i))[0];
      int x = ((int[])coordinates.elementAt(i))[1];
      int y = ((int[])coordinates.elementAt(i))[2];
      int teamId = ((int[])coordinates.elementAt(i))[3];
      int chargedAmmo = ((int[])coordinates.elementAt(i))[4];
      int altitude = ((int[])coordinates.elementAt(i))[5];
      boolean vehicle = (((int[])coordinates.elementAt(i))[6] == 1);
      GamePlayer updatedPlayer = getPlayerById(playerId);
      updatedPlayer.updateBounds(x, y, altitude, vehicle);
      if (chargedAmmo >= 0)
        updatedPlayer.setScore(chargedAmmo); 
      updatedPlayer.setLevelNumber((short)teamId);
    } 
  }
  
  /**
   * Rewrites the ranking in the server's order. For multiplayer games it then compares the result
   * with a copy taken before the update, to announce a new sole last place as event 4 and a new
   * sole leader as event 3. Here an entry's team id field is read as its rank position, and in
   * team games its player id as a team id.
   */
  public final void updateRanking(int gameTime, RankingEntry[] orderedRankings) {
    try {
      int timeStamp = this.gameStartTime + gameTime;
      // The first call creates the ranking sized to the server list.
      if (this.ranking == null) {
        this.ranking = new Ranking(this);
        this.ranking.resize(orderedRankings.length);
      } 
      // Copied before the update, so the loops below can compare old and new positions.
      Ranking previous = this.ranking.getDeepCopy2();
      for (int i = 0; i < orderedRankings.length; i++) {
        this.ranking.updateRank2(i, orderedRankings[i].getPlayerId(), orderedRankings[i].getName(), orderedRankings[i].getPoints(), orderedRankings[i].getRank(), orderedRankings[i].getTeamId(), gameTime);
        if (this.log.isDebugEnabled())
          this.log.debug("rank: " + i + " pos: #" + orderedRankings[i].getTeamId() + " name: " + orderedRankings[i].getName() + " " + orderedRankings[i].getPoints() + "/" + orderedRankings[i].getRank()); 
      } 
      if (isMultiplayer()) {
        int j = 0, chasers = 0;
        int rankSize = this.ranking.getSize();
        // counts the entries on the last position, stopping once a second one is found
        for (j = 0; j < rankSize && 
          (this.ranking.getEntry(j).getTeamId() != rankSize || 
          ++chasers <= 1); j++);
        // For three entries at positions 1, 3 and 3, the second 3 pushes chasers to 2 and ends the
        // loop, so no event is sent. A sole last entry is announced only if the same id was not
        // last in the previous ranking, whose size stands for the last position.
        if (chasers == 1) {
          int lastPlayerId = this.ranking.getEntry(rankSize - 1).getPlayerId();
          int previousSize = previous.getSize();
          boolean foundPrevious = false;
          for (j = 0; j < previousSize && !foundPrevious; j++) {
            RankingEntry rnTmp = previous.getEntry(j);
            if (lastPlayerId == rnTmp.getPlayerId() && rnTmp.getTeamId() != previous.getSize()) {
              foundPrevious = true;
              if (this.log.isInfoEnabled())
                this.log.info("--> new LOOSER: " + this.ranking.getEntry(this.ranking.getSize() - 1).getName()); 
              Integer perpspective = null;
              if (isMultiTeam()) {
                if (lastPlayerId == this.myTeamId) {
                  perpspective = new Integer(2);
                } else {
                  perpspective = new Integer(4);
                } 
              } else if (lastPlayerId == this.myPlayerId) {
                perpspective = new Integer(1);
              } else {
                perpspective = new Integer(3);
              } 
              // Team games stop the scan after dispatching; otherwise foundPrevious ends it.
              if (isMultiTeam()) {
                EventDispatcher.dispatch(new DataEvent(timeStamp, 4, perpspective, null, getTeamById(lastPlayerId).getName(), null));
                break;
              } 
              EventDispatcher.dispatch(new DataEvent(timeStamp, 4, perpspective, getPlayerById(lastPlayerId).getName(), null, null));
            } 
          } 
        } 
        int leaders = 0;
        int leaderRankSize = this.ranking.getSize();
        // counts the entries on the first position, stopping once a second one is found
        for (j = 0; j < leaderRankSize && 
          (this.ranking.getEntry(j).getTeamId() != 1 || 
          ++leaders <= 1); j++);
        // A sole leader is announced when it stood below first place before, or shared first place
        // with another entry; a leader who already stood alone at position 1 is not announced
        // again.
        if (leaders == 1) {
          int newLeaderId = this.ranking.getEntry(0).getPlayerId();
          int previousLeaderSize = previous.getSize();
          for (j = 0; j < previousLeaderSize; j++) {
            RankingEntry rnTmp = previous.getEntry(j);
            if (newLeaderId == rnTmp.getPlayerId()) {
              boolean previousLeaders;
              if (rnTmp.getTeamId() <= 1) {
                int previousLeaderCount = 0;
                for (int k = 0, previousSize3 = previous.getSize(); k < previousSize3 && 
                  (previous.getEntry(k).getTeamId() != 1 || 
                  ++previousLeaderCount <= 1); k++);
                previousLeaders = previousLeaderCount > 1;
              } else {
                previousLeaders = true;
              } 
              if (previousLeaders) {
                if (this.log.isInfoEnabled())
                  this.log.info("---> new LEADER: " + this.ranking.getEntry(0).getName()); 
                Integer perpspective = null;
                if (isMultiTeam()) {
                  if (newLeaderId == this.myTeamId) {
                    perpspective = new Integer(2);
                  } else {
                    perpspective = new Integer(4);
                  } 
                } else if (newLeaderId == this.myPlayerId) {
                  perpspective = new Integer(1);
                } else {
                  perpspective = new Integer(3);
                } 
                if (isMultiTeam()) {
                  EventDispatcher.dispatch(new DataEvent(timeStamp, 3, perpspective, null, getTeamById(newLeaderId).getName(), null));
                } else {
                  EventDispatcher.dispatch(new DataEvent(timeStamp, 3, perpspective, getPlayerById(newLeaderId).getName(), null, null));
                } 
                break;
              } 
              break;
            } 
          } 
        } 
      } 
    } catch (ArrayIndexOutOfBoundsException e) {
      // Index errors are logged with a status dump; the ranking keeps whatever updates ran before
      // the failure.
      logStatus("updateRanking array ex.");
      this.log.error("Game/updateRanking() " + e + ", orderedRankings size: " + orderedRankings.length);
    } catch (Exception e) {
      logStatus("updateRanking ex.");
      this.log.warn("Game/updateRanking() ex:" + e + ", orderedRankings size: " + orderedRankings.length);
      e.printStackTrace();
    } 
  }
  
  public final void onGameStartedAfterOk(long serverTimeOffset) {
    setGameState(3);
    int serverGameStartTime = (int)(serverTimeOffset - TimeUtils.getSyncBase());
    this.gameStartTime = TimeUtils.wrapDayTime(serverGameStartTime);
    this.log.info("Game/gameStartedOnServerAfterOKFromAll(): gameStartTimeOnServer: " + TextUtils.formatDuration(serverGameStartTime) + " gameStartTimeOnClient: " + TextUtils.formatDuration(this.gameStartTime));
    this.statistics.setElapsedTime(this.gameStartTime);
    this.myPlayer.setTracking(true);
    Integer perspective = null;
    String targetName = null;
    if (isOwner()) {
      perspective = new Integer(1);
      targetName = this.myName;
    } else {
      perspective = new Integer(3);
      targetName = getPlayerById(this.ownerId).getName();
    } 
    if (this.log.isInfoEnabled())
      this.log.info("Game/gameStartedOnServerAfterOKFromAll() GAME STARTED @ " + TextUtils.formatDuration(this.gameStartTime) + "..."); 
    logStatus("gameStartedOnServerAfterOKFromAll");
    EventDispatcher.dispatch(new DataEvent(this.gameStartTime, 0, perspective, targetName, null, this.statistics.getPlayerName()));
  }
  
  /**
   * Searches only current players; players who have exited are found through getInitialPlayerById.
   */
  public final GamePlayer getPlayerById(int playerId) {
    int players = this.players.size();
    for (int i = 0; i < players; i++) {
      GamePlayer temp = (GamePlayer)this.players.elementAt(i);
      if (temp.getPlayerId() == playerId)
        return temp; 
    } 
    throw new IllegalArgumentException("This GamePlayer " + playerId + " is not existent!");
  }
  
  /**
   * Empties every collection, drops the ranking, statistics and configuration, and zeroes times,
   * ids and counters. It then tells the dispatcher which group ended and sets state 6. My player
   * id, name and team color, the client and the listeners are kept, so the instance can host the
   * next game.
   */
  public final void reset() {
    if (this.log.isInfoEnabled())
      this.log.info("Game/reset()"); 
    this.savedRankings = null;
    this.gameConfig = null;
    if (this.teams != null)
      this.teams.removeAllElements(); 
    if (this.players != null)
      this.players.removeAllElements(); 
    if (this.activeSpots != null)
      this.activeSpots.removeAllElements(); 
    if (this.initialTeams != null)
      this.initialTeams.removeAllElements(); 
    if (this.initialPlayers != null)
      this.initialPlayers.removeAllElements(); 
    if (this.goodieSpots != null)
      this.goodieSpots.removeAllElements(); 
    if (this.events != null)
      this.events.removeAllElements(); 
    this.ranking = null;
    this.statistics = null;
    this.timeDelta = 0;
    this.lastTime = 0;
    this.minTimeDelta = 0;
    if (this.myPlayer == null)
      this.log.error("Game/reset() after reseting myGamePlayer is null!?!"); 
    this.myPlayer.reset();
    this.gameDuration = 0;
    this.gameStartTime = 0;
    this.finishTime = 0;
    this.minTimeDelta = 0;
    // Saved before zeroing, so the notification names the group that just ended.
    int destroyedGroupId = this.gameGroupId;
    this.gameGroupId = 0;
    this.lastTime = 0;
    this.timeDelta = 0;
    this.myTeamId = 0;
    this.myTeamName = null;
    this.reachCount = 0;
    this.ownerId = 0;
    this.rankCount = 0;
    this.gameResults = new GameEvent();
    EventDispatcher.notifyGameGroupDestroyed(destroyedGroupId);
    setGameState(6);
  }
  
  /**
   * Switches the reached spot off, records who reached it and sets its reached-by state: 1 for
   * unranked games, 2 or 4 for me or another player in single-team games, and 3 or 5 for my team
   * or another otherwise. Only my own reaches update the time delta. The event and the reach
   * counters follow the same perspective rule as onNextActiveSpot, and an unknown spot still
   * dispatches with a null title.
   */
  public final void onPlayerReachedSpot(int gameTime, int spotId, int playerId, int teamId) {
    try {
      int eventTime = this.gameStartTime + gameTime;
      // reachCount counts my team's reaches in team games and my own reaches otherwise.
      if (isMultiTeam()) {
        if (teamId == this.myTeamId)
          this.reachCount++; 
      } else if (playerId == this.myPlayerId) {
        this.reachCount++;
      } 
      MapMarker ms = null;
      for (int i = 0; i < this.activeSpots.size(); i++) {
        MapMarker tmp = (MapMarker)this.activeSpots.elementAt(i);
        if (tmp.getId() == spotId) {
          ms = tmp;
          tmp.setActive(false);
          tmp.setOffset(playerId, teamId);
          if (!this.gameConfig.isRanked()) {
            tmp.setReachedByState(1);
            if (this.log.isDebugEnabled())
              this.log.debug("Game/playerReachedSpot(), REACHED SPOT Player: '" + getPlayerById(playerId).getName() + "' (id " + playerId + ") reached spotId: " + spotId + ". Spot Activity: " + tmp.isActive() + " (must be true)" + " ReachedByState: " + tmp.getReachedByState() + " (must be 1)"); 
            break;
          } else if (isSingleTeam()) {
            if (playerId == this.myPlayerId) {
              tmp.setReachedByState(2);
              if (this.log.isDebugEnabled())
                this.log.debug("Game/playerReachedSpot(), REACHED SPOT Player: '" + getPlayerById(playerId).getName() + "' (id " + playerId + ") reached spotId: " + spotId + ". Spot Activity: " + tmp.isActive() + " (must be true)" + " ReachedByState: " + tmp.getReachedByState() + " (must be 2)"); 
            } else {
              tmp.setReachedByState(4);
              if (this.log.isDebugEnabled())
                this.log.debug("Game/playerReachedSpot(), REACHED SPOT Player: '" + getPlayerById(playerId).getName() + "' (id " + playerId + ") reached spotId: " + spotId + ". Spot Activity: " + tmp.isActive() + " (must be true)" + " ReachedByState: " + tmp.getReachedByState() + " (must be 4)"); 
            } 
            break;
          } 
          if (teamId == this.myTeamId) {
            tmp.setReachedByState(3);
            if (this.log.isDebugEnabled())
              this.log.debug("Game/playerReachedSpot(), REACHED SPOT Player: '" + getPlayerById(playerId).getName() + "' (id " + playerId + ") reached spotId: " + spotId + ". Spot Activity: " + tmp.isActive() + " (must be true)" + " ReachedByState: " + tmp.getReachedByState() + " (must be 3)"); 
          } else {
            tmp.setReachedByState(5);
            if (this.log.isDebugEnabled())
              this.log.debug("Game/playerReachedSpot(), REACHED SPOT Player: '" + getPlayerById(playerId).getName() + "' (id " + playerId + ") reached spotId: " + spotId + ". Spot Activity: " + tmp.isActive() + " (must be true)" + " ReachedByState: " + tmp.getReachedByState() + " (must be 5)"); 
          } 
          break;
        } 
      } 
      if (playerId == this.myPlayerId)
        updateTimeDelta(gameTime); 
      Integer perspective = new Integer(1);
      if (isMultiplayer())
        if (isSingleTeam()) {
          if (playerId == this.myPlayerId) {
            perspective = new Integer(1);
            this.statistics.addOwnReach();
          } else {
            perspective = new Integer(3);
            this.statistics.addOtherReach();
          } 
        } else if (teamId == this.myTeamId) {
          perspective = new Integer(2);
          this.statistics.addOwnReach();
        } else {
          perspective = new Integer(4);
          this.statistics.addOtherReach();
        }  
      EventDispatcher.dispatch(new DataEvent(eventTime, 1, perspective, getPlayerById(playerId).getName(), 
            (getTeamById(teamId)).getName(), (ms != null) ? ms.getTitle() : null));
    } catch (Exception e) {
      this.log.error("ex at Game/playerReachedSpot() " + e.getMessage());
      e.printStackTrace();
    } 
  }
  
  /**
   * Any spot with the same id is removed first, so the list holds at most one spot per id.
   */
  public final void addGoodieSpot(MapMarker spot) {
    removeGoodieSpot(spot.getId());
    this.goodieSpots.addElement(spot);
  }
  
  public final int getMyPlayerId() {
    return this.myPlayerId;
  }
  
  /**
   * Searches the snapshot taken at start, so players who have since exited are still found; the
   * snapshot is null before the first start.
   */
  public final GamePlayer getInitialPlayerById(int playerId) {
    int players = this.initialPlayers.size();
    for (int i = 0; i < players; i++) {
      GamePlayer temp = (GamePlayer)this.initialPlayers.elementAt(i);
      if (temp.getPlayerId() == playerId)
        return temp; 
    } 
    throw new IllegalArgumentException("This GamePlayer " + playerId + " is not existent (initial)!");
  }
  
  public final String getMyName() {
    return this.myName;
  }
  
  public final int getMyTeamId() {
    return this.myTeamId;
  }
  
  /**
   * Throws IllegalArgumentException for an unknown id rather than returning null.
   */
  public final GameTeam getTeamById(int teamId) {
    int teams = this.teams.size();
    for (int i = 0; i < teams; i++) {
      GameTeam team = (GameTeam)this.teams.elementAt(i);
      if (teamId == team.getId())
        return team; 
    } 
    throw new IllegalArgumentException("This Team " + teamId + " is not existent!");
  }
  
  public final GameTeam getInitialTeamById(int teamId) {
    int teams = this.initialTeams.size();
    for (int i = 0; i < teams; i++) {
      GameTeam team = (GameTeam)this.initialTeams.elementAt(i);
      if (teamId == team.getId())
        return team; 
    } 
    throw new IllegalArgumentException("This Team " + teamId + " is not existent (initial)!");
  }
  
  public final String getMyTeamName() {
    return this.myTeamName;
  }
  
  public final int getGameGroupId() {
    return this.gameGroupId;
  }
  
  public final void setGameDuration(int duration) {
    this.gameDuration = duration;
  }
  
  public final int getOwnerId() {
    return this.ownerId;
  }
  
  public final void setLastSpotId(int lastSpotId) {
    this.lastSpotId = lastSpotId;
  }
  
  public final GameConfig getGameConfig() {
    return this.gameConfig;
  }
  
  public final boolean removeGoodieSpotById(int goodieSpotId) {
    return removeGoodieSpot(goodieSpotId);
  }
  
  public final int getGameStartTime() {
    return this.gameStartTime;
  }
  
  /**
   * Returns the same player as getMyPlayer, logging a warning when it is null.
   */
  public final GamePlayer getMyGamePlayer2() {
    if (this.myPlayer == null)
      this.log.warn("Game/getMyGamePlayer(), My GamePlayer was NOT FOUND!!!"); 
    return this.myPlayer;
  }
  
  public final GameStatistics getStatistics() {
    return this.statistics;
  }
  
  public final GameStatisticsProvider getGameEvents() {
    return this.gameEvents;
  }
  
  public final boolean isOwner() {
    return (this.myPlayerId == this.ownerId);
  }
  
  public final Region getRegion() {
    return this.callback;
  }
  
  public final Vector getOpenGames() {
    return this.openGames;
  }
  
  public final void setOpenGames(Vector openGames) {
    this.openGames = openGames;
  }
  
  public final Vector getTeams() {
    return this.teams;
  }
  
  public final Vector getActiveSpots() {
    return this.activeSpots;
  }
  
  public final Vector getPlayers() {
    return this.players;
  }
  
  public final Ranking getRanking() {
    return this.ranking;
  }
  
  @Override
  public final String toString() {
    return (new StringBuffer("Game [ggID=")).append(this.gameGroupId).append(", state=").append(gameState).append(", players=").append(this.players.size()).append(", teams=").append(this.teams.size()).append("]").toString();
  }
  
  /**
   * While the state is 3 the duration runs live from the current time of day; in any other state
   * it is the stored value set on finish, exit or through setGameDuration.
   */
  public final int getGameDuration() {
    return (gameState == 3) ? (TimeUtils.getCurrentTimeOfDay() - this.gameStartTime) : this.gameDuration;
  }
  
  /**
   * Both values are relative to the game start, so the result is the time since the last delta
   * update.
   */
  public final int getTimeSinceLastDelta() {
    return getGameDuration() - this.lastTime;
  }
  
  public final int getMinTimeDelta() {
    return this.minTimeDelta;
  }
  
  /**
   * Multiplayer means a ranked configuration; with no configuration, as after reset, the result is
   * false.
   */
  public final boolean isMultiplayer() {
    return (this.gameConfig == null) ? false : this.gameConfig.isRanked();
  }
  
  public final boolean isSinglePlayer() {
    return !isMultiplayer();
  }
  
  /**
   * Ranked with exactly one team; isMultiTeam covers more than one team, and single-player games
   * are neither.
   */
  public final boolean isSingleTeam() {
    return (isMultiplayer() && this.gameConfig.getTeamCount() == 1);
  }
}
