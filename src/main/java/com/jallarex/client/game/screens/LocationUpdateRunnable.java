package com.jallarex.client.game.screens;

import com.jallarex.client.game.GameSummary;

/**
 * Waits 200 ms, then asks the owner's game for a preapproval of the summary's entry fee (ratio)
 * in its currency (label). An interruption only cuts the wait short.
 */
final class LocationUpdateRunnable implements Runnable {
   final JoinGameScreen owner;
   private final GameSummary location;

   LocationUpdateRunnable(JoinGameScreen owner, GameSummary location) {
      this.owner = owner;
      this.location = location;
   }

   @Override
   public final void run() {
      try {
         Thread.sleep(200L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.owner.game.requestPreapproval(this.location.ratio, this.location.label);
   }
}
