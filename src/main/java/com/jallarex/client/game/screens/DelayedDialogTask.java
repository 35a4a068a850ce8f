/*
 * Runnable that waits 200 milliseconds and then asks the page's dispatcher to create a game from
 * the stored GameConfig.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.game.GameConfig;

final class DelayedDialogTask implements Runnable {
   private final GameConfig dialog;

   DelayedDialogTask(NewGamePage page, GameConfig dialog) {
      this.page = page;
      this.dialog = dialog;
   }

   public final void run() {
      try {
         Thread.sleep(200L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.page.dispatcher.createGame(this.dialog);
   }

   final NewGamePage page;
}
