/*
 * Holds a lighter game listing filled by a constructor and setters, and turns its counts into the
 * same LocalizedResources keys that GameConfig uses. Each text getter computes once and caches,
 * and no setter clears a cache, so settings must be in place before any text is read. Mode and win
 * texts branch on playerSlots and teamSlots rather than on a ranked flag. For gameMode 1 the
 * finished case is chosen by comparing completedCount with scoreValue.
 */
package com.jallarex.client.game;

import com.jallarex.client.statistics.LocalizedResources;
import java.util.Vector;

public final class GameSummary {
   private int id;
   private String name;
   private String title;
   private String summary;
   private int playerSlots;
   private int teamSlots;
   private int maxScore;
   private int scoreValue;
   private String host;
   private int gameMode;
   private String product;
   private int capacity;
   private int difficulty;
   private int maxPlayers;
   private String description;
   private int pointsTotal;
   private int completedCount;
   /**
    * Starts as an empty Vector, so getPlayers returns null only if setPlayers was given null.
    */
   private Vector players = new Vector();
   private boolean ready = false;
   private String modeText;
   private String goalText;
   private String scoreText;
   private String winConditionText;
   private String difficultyText;
   private String pointsText;
   private String multiplayerText;
   private String notText;
   public boolean selected = false;
   public float ratio = 0.0F;
   public String label = null;
   public boolean visible = true;
   public boolean active = true;

   public GameSummary(int id, String name, int maxScore, String product, int capacity, int maxPlayers, String description, int pointsTotal, String summary) {
      this.id = id;
      this.name = name;
      this.maxScore = maxScore;
      this.product = product;
      this.capacity = capacity;
      this.maxPlayers = maxPlayers;
      this.description = description;
      this.pointsTotal = pointsTotal;
      this.summary = summary;
   }

   public final int getId() {
      return this.id;
   }

   public final void setMaxScore(int i) {
      this.maxScore = i;
   }

   public final void setHost(String string) {
      this.host = string;
   }

   public final void setPlayers(Vector vector) {
      this.players = vector;
   }

   public final void setReady(boolean flag) {
      this.ready = flag;
   }

   public final String getHost() {
      return this.host;
   }

   public final void setMaxPlayers(int i) {
      this.maxPlayers = i;
   }

   public final void setTitle(String string) {
      this.title = string;
   }

   public final String getProduct() {
      return this.product;
   }

   public final void setCapacity(int i) {
      this.capacity = i;
   }

   public final void setDescription(String string) {
      this.description = string;
   }

   public final String getSummary() {
      return this.summary;
   }

   public final void setDifficulty(int i) {
      this.difficulty = i;
   }

   public final int getMaxPlayers() {
      return this.maxPlayers;
   }

   public final void setPlayerSlots(int i) {
      this.playerSlots = i;
   }

   public final int getPlayerSlots() {
      return this.playerSlots;
   }

   public final void setTeamSlots(int i) {
      this.teamSlots = i;
   }

   public final int getTeamSlots() {
      return this.teamSlots;
   }

   public final void setScoreValue(int i) {
      this.scoreValue = i;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setCompletedCount(int i) {
      this.completedCount = i;
   }

   public final Vector getPlayers() {
      return this.players;
   }

   public final void setGameMode(int i) {
      this.gameMode = i;
   }

   public final int getGameMode() {
      return this.gameMode;
   }

   public final int getDifficulty() {
      return this.difficulty;
   }

   public final String getModeText() {
      if (this.modeText == null) {
         String string = null;
         // playerSlots 1 takes precedence; otherwise teamSlots 1 picks pvp, and anything else
         // picks tvt.
         if (this.playerSlots == 1) {
            string = LocalizedResources.getString("t_gm_single");
         } else if (this.teamSlots == 1) {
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
         // Unlike GameConfig, the count is passed as a one-element String array.
         String[] strings = new String[]{String.valueOf(this.playerSlots)};
         this.multiplayerText = LocalizedResources.getString("t_gi_mp", strings);
      }

      return this.multiplayerText;
   }

   public final String getNotText() {
      if (this.notText == null) {
         String[] strings = new String[]{String.valueOf(this.teamSlots)};
         this.notText = LocalizedResources.getString("t_gi_not", strings);
      }

      return this.notText;
   }

   public final String getGoalText() {
      if (this.goalText == null) {
         // There is no finished variant here: gameMode 1 always uses t_gm1, and modes outside 1 to
         // 4 leave the text null, so the checks repeat on each call.
         if (this.gameMode == 1) {
            this.goalText = LocalizedResources.getString("t_gm1");
         } else if (this.gameMode == 2) {
            this.goalText = LocalizedResources.getString("t_gm2");
         } else if (this.gameMode == 3) {
            this.goalText = LocalizedResources.getString("t_gm3");
         } else if (this.gameMode == 4) {
            this.goalText = LocalizedResources.getString("t_gm4");
         }
      }

      return this.goalText;
   }

   public final String getScoreText() {
      if (this.scoreText == null) {
         // The argument is scoreValue, not completedCount; gameMode 1 picks t_gi_scr and every
         // other mode picks t_gi_sc.
         String[] strings = new String[]{String.valueOf(this.scoreValue)};
         if (this.gameMode == 1) {
            this.scoreText = LocalizedResources.getString("t_gi_scr", strings);
         } else {
            this.scoreText = LocalizedResources.getString("t_gi_sc", strings);
         }
      }

      return this.scoreText;
   }

   public final String getWinConditionText() {
      if (this.winConditionText == null) {
         // completedCount is the argument for every key except in the unequal gameMode 1 branch.
         String[] strings = new String[]{String.valueOf(this.completedCount)};
         if (this.gameMode == 1) {
            // Equal completedCount and scoreValue, for example 4 and 4, select the t_m1a keys; 0
            // and 0 also land here.
            boolean allWinnersGeneralized = this.gameMode == 1 && this.completedCount == this.scoreValue;
            if (allWinnersGeneralized) {
               if (this.playerSlots == 1) {
                  this.winConditionText = LocalizedResources.getString("t_m1a_wc_si", strings);
               } else {
                  this.winConditionText = LocalizedResources.getString("t_m1a_wc", strings);
               }
            } else {
               // Integer division: completedCount 12 and scoreValue 4 give 3. scoreValue must be
               // nonzero here, since values such as 5 and 0 are unequal and would divide by zero.
               String[] perFinisherArgs = new String[]{String.valueOf(this.completedCount / this.scoreValue)};
               if (this.playerSlots == 1) {
                  this.winConditionText = LocalizedResources.getString("t_m1_wc_si", perFinisherArgs);
               } else {
                  this.winConditionText = LocalizedResources.getString("t_m1_wc", perFinisherArgs);
               }
            }
         } else if (this.gameMode == 2) {
            // Modes 2 to 4 choose by slots: one player slot gives the _si key, else one team slot
            // gives the plain key, else the _t key.
            if (this.playerSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m2_wc_si", strings);
            } else if (this.teamSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m2_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m2_wc_t", strings);
            }
         } else if (this.gameMode == 3) {
            if (this.playerSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m3_wc_si", strings);
            } else if (this.teamSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m3_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m3_wc_t", strings);
            }
         } else if (this.gameMode == 4) {
            if (this.playerSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m4_wc_si", strings);
            } else if (this.teamSlots == 1) {
               this.winConditionText = LocalizedResources.getString("t_m4_wc", strings);
            } else {
               this.winConditionText = LocalizedResources.getString("t_m4_wc_t", strings);
            }
         }
      }

      return this.winConditionText;
   }

   public final String getDifficultyText() {
      // Values outside 1 to 4 have no fallback, so the text stays null and the checks repeat on
      // each call.
      if (this.difficultyText == null) {
         if (this.difficulty == 1) {
            this.difficultyText = LocalizedResources.getString("t_diff1");
         } else if (this.difficulty == 2) {
            this.difficultyText = LocalizedResources.getString("t_diff2");
         } else if (this.difficulty == 3) {
            this.difficultyText = LocalizedResources.getString("t_diff3");
         } else if (this.difficulty == 4) {
            this.difficultyText = LocalizedResources.getString("t_diff4");
         }
      }

      return this.difficultyText;
   }

   public final String getPointsText() {
      if (this.pointsText == null) {
         // pointsTotal is formatted as the single argument, so 250 becomes "250".
         String string = String.valueOf(this.pointsTotal);
         this.pointsText = LocalizedResources.getString("t_gi_pdtgc", string);
      }

      return this.pointsText;
   }
}
