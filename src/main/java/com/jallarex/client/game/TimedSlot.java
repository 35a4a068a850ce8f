/*
 * Holds a character-keyed slot with a rank, level, count, active flag and absolute expiry time,
 * and reports expiry against the system clock.
 */
package com.jallarex.client.game;

public final class TimedSlot {
   private int rank;
   private char key;
   private long expiresAt;
   private int level;
   private boolean active = false;
   private int count;

   public TimedSlot(char c) {
      this.key = c;
   }

   public final char getKey() {
      return this.key;
   }

   public final void setRank(int i) {
      this.rank = i;
   }

   public final void setExpiresAt(long l) {
      this.expiresAt = l;
   }

   public final void setActive(boolean flag) {
      this.active = flag;
   }

   public final long getExpiresAt() {
      return this.expiresAt;
   }

   public final void setCount(int i) {
      this.count = i;
   }

   public final void setLevel(int i) {
      this.level = i;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isExpired() {
      long now = System.currentTimeMillis();
      // Expiry is inclusive: expiresAt equal to the current millisecond already counts, and a slot
      // never given an expiry keeps 0 and always reads as expired.
      return this.expiresAt <= now;
   }
}
