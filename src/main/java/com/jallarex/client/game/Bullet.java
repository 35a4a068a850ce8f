/*
 * Holds a map marker with extra per-item state: a symbol character, an ammo count, a reserve
 * value, a UtmCoordinate box, a spawn time and a hidden flag, each set and read through plain
 * accessors. Construction hands fixed flags to MapMarker, so only the id, coordinates, active flag
 * and type vary from one instance to the next.
 */
package com.jallarex.client.game;

import com.jallarex.client.geodesy.UtmCoordinate;

public final class Bullet extends MapMarker {
   private int ammo = 0;
   private UtmCoordinate box;
   private int reserve = 0;
   private char symbol;
   private long spawnTime = 0L;
   private boolean hidden = false;

   /**
    * The two nulls and the flags true, false, false are the same for every instance; only the
    * remaining arguments come from the caller.
    */
   public Bullet(int id, int x, int y, int z, boolean active, int type) {
      super(id, x, y, z, active, null, null, true, false, false, type);
   }

   public final char getSymbol() {
      return this.symbol;
   }

   public final void setHidden(boolean flag) {
      this.hidden = flag;
   }

   public final void setSymbol(char c) {
      this.symbol = c;
   }

   public final void setBox(UtmCoordinate utmCoordinate) {
      this.box = utmCoordinate;
   }

   public final void setAmmo(int i) {
      this.ammo = i;
   }

   public final int getAmmo() {
      return this.ammo;
   }

   public final void setReserve(int i) {
      this.reserve = i;
   }

   /**
    * The int argument is widened into the long spawnTime field.
    */
   public final void setUpdateTime(int i) {
      this.spawnTime = i;
   }

   public final UtmCoordinate getBox() {
      return this.box;
   }
}
