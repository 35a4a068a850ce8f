/*
 * Timer task that, while its active flag is still set, hands its stored value to the owning join
 * screen's game through onTimer.
 */
package com.jallarex.client.game.screens;

import java.util.TimerTask;

final class DelayedTask extends TimerTask {
   final JoinGameScreen owner;
   /**
    * Clearing this flag turns a task that is already scheduled into a no-op when it fires.
    */
   public boolean active = true;
   int value;

   DelayedTask(JoinGameScreen owner, int value) {
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final void run() {
      if (this.active) {
         this.owner.game.onTimer(this.value);
      }

   }
}
