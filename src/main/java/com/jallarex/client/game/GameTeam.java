/*
 * Holds a team's id, name and colour, fixed at construction, and a growing member vector. Several
 * getters are aliases of the same field: getId, getTeamId and getSlotId all return id.
 */
package com.jallarex.client.game;

import java.util.Vector;

/**
 * A team of a game group: its id, name and colour (an RGB value such as 222669 for blue) and the
 * GamePlayers in it. The player vector starts empty.
 */
public final class GameTeam {
   private int id;
   private String name;
   private int color;
   private Vector players = new Vector();

   public GameTeam(int id, String name, int color) {
      this.id = id;
      this.name = name;
      this.color = color;
   }

   public final int getId() {
      return this.id;
   }

   public final int getTeamId() {
      return this.id;
   }

   /**
    * The id the server expects when joining this team.
    */
   public final int getSlotId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final int getColor() {
      return this.color;
   }

   public final int getColorId() {
      return this.color;
   }

   /**
    * The vector itself is returned, so a caller's changes to it show in the team and in the
    * counts.
    */
   public final Vector getMembers() {
      return this.players;
   }

   public final Vector getPlayers() {
      return this.players;
   }

   public final int getMemberCount() {
      return this.players.size();
   }

   public final int getPlayerCount() {
      return this.players.size();
   }

   public final void addPlayer(GamePlayer player) {
      // Each added player is stamped with this team's id before joining; duplicates are not
      // checked, so adding a player twice counts them twice.
      player.setLevelNumber(this.id);
      this.players.addElement(player);
   }
}
