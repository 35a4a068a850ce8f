/*
 * Runnable that holds a page, a game config list and a caption, and passes the list and caption to
 * onGameConfigsReceived when run.
 */
package com.jallarex.client.game.screens;

import java.util.Vector;

public final class DeferredRefreshTask implements Runnable {
   private final Vector items;
   private final String caption;

   public DeferredRefreshTask(NewGamePage page, Vector items, String caption) {
      this.page = page;
      this.items = items;
      this.caption = caption;
   }

   public final void run() {
      this.page.onGameConfigsReceived(this.items, this.caption);
   }

   final NewGamePage page;
}
