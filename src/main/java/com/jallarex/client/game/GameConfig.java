/*
 * Describes one game setup and turns its numbers into localized display texts for the UI. The
 * constructor takes every setting and walks the marker Vector once to count completed and pending
 * markers. The text getters then choose LocalizedResources keys from gameType, ranked, teamCount,
 * playersPerTeam and those counts, and each caches its string on the first call. copy() rebuilds
 * an instance through the same constructor, so the counts are recounted from the shared marker
 * Vector while cached texts start empty.
 */
package com.jallarex.client.game;

import c.a.a.d_2;
import com.jallarex.client.statistics.LocalizedResources;
import java.util.Enumeration;
import java.util.Vector;

public final class GameConfig {
   private int targetCount;
   /**
    * Counts markers whose isSelected() is true; it is set only in the constructor and no setter
    * updates it.
    */
   private int completedCount = 0;
   /**
    * Counts markers that are active but not selected; a marker that is both selected and active
    * counts only as completed.
    */
   private int pendingCount = 0;
   private int difficulty;
   private int variant = 0;
   private int points;
   private int capacity;
   private int gameType = 0;
   private boolean ranked;
   private boolean ready = false;
   private int teamCount;
   private String scoreText = null;
   private String difficultyText;
   private String pointsText;
   private int playersPerTeam;
   private String goalText;
   private String spotWinText = null;
   private String map;
   /**
    * The caller's Vector is stored as given, and getSpots returns that same object.
    */
   private Vector players;
   private String winConditionText;
   private String host;
   private String description;
   private String product;
   private String name;
   private int id;
   /**
    * copy() carries these public fields over to the new instance, enabled through the constructor
    * and the rest by direct assignment.
    */
   public boolean enabled = true;
   public boolean hidden = false;
   public float speed = 0.0F;
   public String label = null;
   public boolean visible = true;
   public boolean active = true;
   private String modeText;
   private String teamCountText;
   private String multiplayerText;

   public GameConfig(int id, String name, String host, String description, String map, int gameType, boolean ranked, int teamCount, int playersPerTeam, Vector players, int targetCount, int difficulty, int points, String product, int capacity, boolean ready, int variant, boolean enabled) {
      this.id = id;
      this.name = name;
      this.host = host;
      this.description = description;
      this.map = map;
      this.gameType = gameType;
      this.ranked = ranked;
      this.teamCount = teamCount;
      this.playersPerTeam = playersPerTeam;
      this.players = players;
      this.targetCount = targetCount;
      this.difficulty = difficulty;
      this.points = points;
      this.product = product;
      this.capacity = capacity;
      this.ready = ready;
      this.variant = variant;
      this.enabled = enabled;
      // A null Vector leaves both counts at zero; every element must be a MapMarker or the cast
      // throws ClassCastException.
      if (this.players != null) {
         Enumeration enumeration = this.players.elements();

         while (enumeration.hasMoreElements()) {
            MapMarker marker = (MapMarker)enumeration.nextElement();
            // Selection is checked first, so three selected markers and two active-only ones give
            // completedCount 3 and pendingCount 2.
            if (marker.isSelected()) {
               ++this.completedCount;
            } else if (marker.isActive()) {
               ++this.pendingCount;
            }
         }
      }
   }

   /**
    * Integer division, so 10 targets and 3 completed give 3. Callers reach this only for gameType
    * 1 when not finished. With completedCount zero the full target count is returned.
    */
   private int getTargetPerFinisher() {
      if (this.completedCount == 0) {
         return this.targetCount;
      }
      return this.targetCount / this.completedCount;
   }

   public final boolean isJallarex() {
      // The lowercase comparison makes the match case-insensitive, so JALLAREX also matches;
      // product must be non-null or toLowerCase throws.
      return "jallarex".equals(this.product.toLowerCase());
   }

   public final int getId() {
      return this.id;
   }

   public final void setPlayersPerTeam(int i) {
      this.playersPerTeam = i;
   }

   public final void setRanked(boolean flag) {
      this.ranked = flag;
   }

   public final String getHost() {
      return this.host;
   }

   public final void setTeamCount(int i) {
      this.teamCount = i;
   }

   public final String getName() {
      return this.name;
   }

   public final String getDescription() {
      return this.description;
   }

   public final int getGameType() {
      return this.gameType;
   }

   public final boolean isRanked() {
      return this.ranked;
   }

   public final int getTeamCount() {
      return this.teamCount;
   }

   public final int getPlayersPerTeam() {
      return this.playersPerTeam;
   }

   public final int getDifficulty() {
      return this.difficulty;
   }

   public final Vector getSpots() {
      return this.players;
   }

   public final int getCompletedCount() {
      return this.completedCount;
   }

   public final int getTargetCount() {
      return this.targetCount;
   }

   public final boolean isFinished() {
      // Only gameType 1 can finish. With targetCount 5, five completed markers give true and four
      // give false; any other type always gives false.
      return this.gameType == 1 && this.targetCount == this.completedCount;
   }

   public final String getProduct() {
      return this.product;
   }

   public final GameConfig copy() {
      // Passing the same players Vector makes the copy share it and recount completedCount and
      // pendingCount; cached texts stay null and are rebuilt on demand.
      GameConfig g = new GameConfig(this.id, this.name, this.host, this.description, this.map, this.gameType, this.ranked, this.teamCount, this.playersPerTeam, this.players, this.targetCount, this.difficulty, this.points, this.product, this.capacity, this.ready, this.variant, this.enabled);
      g.hidden = this.hidden;
      g.speed = this.speed;
      g.label = this.label;
      g.label = this.label;
      g.visible = this.visible;
      g.active = this.active;
      return g;
   }

   /**
    * This and every text getter below compute once and then cache. Calling setPlayersPerTeam, setRanked
    * or setTeamCount after a getter has run does not refresh the cached string.
    */
   public final String getModeText() {
      if (this.modeText == null) {
         String string = null;
         // playersPerTeam 1 takes precedence over teamCount, so one player per team reads as
         // single mode even with one team; otherwise one team gives the pvp key and more teams
         // give tvt.
         if (this.playersPerTeam == 1) {
            string = LocalizedResources.getString("t_gm_single");
         } else if (this.teamCount == 1) {
            string = LocalizedResources.getString("t_gm_pvp");
         } else {
            string = LocalizedResources.getString("t_gm_tvt");
         }

         this.modeText = string;
      }

      return this.modeText;
   }

   public final String getMultiplayerText() {
      if (this.multiplayerText == null) {
         String string = LocalizedResources.getString("t_gi_mp", this.playersPerTeam);
         this.multiplayerText = string;
      }

      return this.multiplayerText;
   }

   public final String getTeamCountText() {
      if (this.teamCountText == null) {
         String string = LocalizedResources.getString("t_gi_not", this.teamCount);
         this.teamCountText = string;
      }

      return this.teamCountText;
   }

   public final String getGoalText() {
      if (this.goalText == null) {
         // A gameType outside 1 to 4 matches no key, so goalText stays null and every call re-runs
         // the checks and returns null.
         if (this.gameType == 1) {
            if (this.isFinished()) {
               this.goalText = LocalizedResources.getString("t_gm1a");
            } else {
               this.goalText = LocalizedResources.getString("t_gm1");
            }
         } else if (this.gameType == 2) {
            this.goalText = LocalizedResources.getString("t_gm2");
         } else if (this.gameType == 3) {
            this.goalText = LocalizedResources.getString("t_gm3");
         } else if (this.gameType == 4) {
            this.goalText = LocalizedResources.getString("t_gm4");
         }
      }

      return this.goalText;
   }

   public final String getScoreText() {
      if (this.scoreText == null) {
         // Both branches format completedCount; only the key differs, t_gi_scr for an unfinished
         // gameType 1 and t_gi_sc otherwise.
         if (this.gameType == 1 && !this.isFinished()) {
            String string = String.valueOf(this.completedCount);
            this.scoreText = LocalizedResources.getString("t_gi_scr", string);
         } else {
            String string = String.valueOf(this.completedCount);
            this.scoreText = LocalizedResources.getString("t_gi_sc", string);
         }
      }

      return this.scoreText;
   }

   public final String getSpotWinText() {
      if (this.spotWinText == null) {
         if (this.gameType == 1) {
            if (!this.isFinished()) {
               // Example: 10 targets and 3 completed give i = 3 and the plural key with arguments
               // 3 and 3; 4 targets and 3 completed give i = 1 and the single key.
               int i = this.getTargetPerFinisher();
               String[] strings = new String[]{String.valueOf(this.completedCount), String.valueOf(i)};
               if (i == 1) {
                  this.spotWinText = LocalizedResources.getString("gameset_spotwincond_race_single", strings);
               } else {
                  this.spotWinText = LocalizedResources.getString("gameset_spotwincond_race_plural", strings);
               }
            } else {
               String string = String.valueOf(this.completedCount);
               this.spotWinText = LocalizedResources.getString("t_gi_sc", string);
            }
         } else if (this.gameType != 2 && this.gameType != 4) {
            String string = String.valueOf(this.completedCount);
            this.spotWinText = LocalizedResources.getString("t_gi_sc", string);
         } else {
            // Types 2 and 4 show completed against target, for example arguments 2 and 6.
            this.spotWinText = LocalizedResources.getString("gameset_spotwincond_actchase", new String[]{String.valueOf(this.completedCount), String.valueOf(this.targetCount)});
         }
      }

      return this.spotWinText;
   }

   public final String getWinConditionText() {
      if (this.winConditionText == null) {
         // Finished gameType 1 and types 2 to 4 pass targetCount as the sole argument. A type
         // outside 1 to 4 leaves the text null, so the checks repeat on each call.
         String[] strings = new String[]{String.valueOf(this.targetCount)};
         if (this.gameType == 1) {
            if (this.isFinished()) {
               if (!this.ranked) {
                  this.winConditionText = LocalizedResources.getString("t_m1a_wc_si", strings);
               } else {
                  this.winConditionText = LocalizedResources.getString("t_m1a_wc", strings);
               }
            } else {
               // An unfinished gameType 1 passes the per-finisher value instead, so 10 targets and
               // 4 completed give 2.
               String[] perFinisherArgs = new String[]{String.valueOf(this.getTargetPerFinisher())};
               if (!this.ranked) {
                  this.winConditionText = LocalizedResources.getString("t_m1_wc_si", perFinisherArgs);
               } else {
                  this.winConditionText = LocalizedResources.getString("t_m1_wc", perFinisherArgs);
               }
            }
         } else if (this.gameType == 2) {
            // Unranked games use the solo key. Ranked games use the single-player key when
            // teamCount is 1 and the team key otherwise. Types 3 and 4 follow the same order.
            if (!this.ranked) {
               this.winConditionText = LocalizedResources.getString("t_m2_wc_si", strings);
            } else if (this.teamCount == 1) {
               this.winConditionText = LocalizedResources.getString("t_m2_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m2_wc_t", strings);
            }
         } else if (this.gameType == 3) {
            if (!this.ranked) {
               this.winConditionText = LocalizedResources.getString("t_m3_wc_si", strings);
            } else if (this.teamCount == 1) {
               this.winConditionText = LocalizedResources.getString("t_m3_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m3_wc_t", strings);
            }
         } else if (this.gameType == 4) {
            if (!this.ranked) {
               this.winConditionText = LocalizedResources.getString("t_m4_wc_si", strings);
            } else if (this.teamCount == 1) {
               this.winConditionText = LocalizedResources.getString("t_m4_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m4_wc_t", strings);
            }
         }
      }

      return this.winConditionText;
   }

   public final String getDifficultyText() {
      if (this.difficultyText == null) {
         if (this.difficulty == 1) {
            this.difficultyText = LocalizedResources.getString("t_diff1");
         } else if (this.difficulty == 2) {
            this.difficultyText = LocalizedResources.getString("t_diff2");
         } else if (this.difficulty == 3) {
            this.difficultyText = LocalizedResources.getString("t_diff3");
         } else if (this.difficulty == 4) {
            this.difficultyText = LocalizedResources.getString("t_diff4");
         } else {
            // Any difficulty outside 1 to 4 gets the n/a key, and the offending value is put into
            // the message passed to d_2.getInstance().d.
            this.difficultyText = LocalizedResources.getString("n/a");
            d_2.getInstance().d("GameConfiguration/getText_difficulty(): difficulty=" + this.difficulty + ". THIS MUST NOT HAPPEN.");
         }
      }

      return this.difficultyText;
   }

   public final String getPointsText() {
      if (this.pointsText == null) {
         String string = String.valueOf(this.points);
         // The points value is formatted as the single argument, so 250 becomes "250".
         this.pointsText = LocalizedResources.getString("t_gi_pdtgc", string);
      }

      return this.pointsText;
   }

   public final boolean isReady() {
      return this.ready;
   }

   public final int getVariant() {
      return this.variant;
   }
}
