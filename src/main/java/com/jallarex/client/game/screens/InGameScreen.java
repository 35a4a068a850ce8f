/*
 * Builds the in-game page around one map view, which is set as the listener for dispatched events
 * and map updates and is given the form's key input. The shared map is first centred from the
 * view, then on the local player. Zoom and quit commands become calls on the map view, while an
 * action without a command passes its key code to the view. Show and hide notifications reach the
 * view except on Android, and the first completed show after a build always reaches it. Releasing
 * the page clears the map's queued tiles and turns the keep-screen-on setting off.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.event.popup.MenuHandler;

public final class InGameScreen extends AbstractPage {
   private MenuHandler mapView;
   private com.sun.lwuit.e_2 zoomOutCommand;
   private com.sun.lwuit.e_2 zoomInCommand;
   /**
    * Counts completed shows since the last build, so onShowCompleted calls the view only on the
    * first one.
    */
   private int enterCount = 0;
   private com.sun.lwuit.e_2 quitCommand = new com.sun.lwuit.e_2("quit");

   @Override
   protected final void buildContent() {
      this.enterCount = 0;
      // Only non-touch BlackBerry devices get labelled zoom commands on the form; elsewhere the
      // commands exist with empty labels and are not added, so the action handler still has
      // objects to compare against.
      if (Configuration.isBlackBerryWithoutTouch()) {
         this.zoomOutCommand = new com.sun.lwuit.e_2("Zoom Out", 1);
         this.zoomInCommand = new com.sun.lwuit.e_2("Zoom In", 2);
         this.form.g(this.zoomOutCommand);
         this.form.g(this.zoomInCommand);
      } else {
         this.zoomOutCommand = new com.sun.lwuit.e_2("", 1);
         this.zoomInCommand = new com.sun.lwuit.e_2("", 2);
      }

      this.mapView = new MenuHandler();
      this.form.a((Object)"Center", this.mapView);
      this.form.aK();
      EventDispatcher.setListener(this.mapView);
      this.form.a(48, this);
      this.form.a(49, this);
      this.form.a(50, this);
      this.form.a(51, this);
      this.form.a(52, this);
      this.form.a(53, this);
      this.form.a(54, this);
      this.form.a(55, this);
      this.form.a(56, this);
      this.form.a(57, this);
      this.form.a(42, this);
      this.form.a(35, this);
      this.form.a((com.sun.lwuit.a.a_2)this.mapView);
      MapManager map = MapManager.getInstance();
      map.setListener(this.mapView);
      // This first centring from two values read from the view is replaced at once by the
      // player-based centring below.
      map.setCenterCoordinates(this.mapView.y(), this.mapView.z());
      GamePlayer myPlayer = GameManager.getInstance().getGame().getMyGamePlayer2();
      logger.debug("InGamePage/execute() setting lat: " + myPlayer.getHeading() + ", lon: " + myPlayer.getLastSpeed());
      // Uses the local player's getHeading and getLastSpeed values as the centre; the debug line
      // logs them as latitude and longitude.
      map.setCenterCoordinates(myPlayer.getHeading(), myPlayer.getLastSpeed());
      map.setCenterPoint(this.mapView.getMapCenter());
      this.form.p(false);
      // Only Android and BlackBerry get a quit command; it is added and also passed to form.d.
      if (Configuration.isAndroid() || Configuration.isBlackBerry()) {
         this.form.g(this.quitCommand);
         this.form.d(this.quitCommand);
      }

   }

   @Override
   public final void a(com.sun.lwuit.c.a_2 data) {
      super.a(data);
      // The key is turned into a game action only for the debug log; the dispatch below uses the
      // raw key code.
      int keyCode = data.b();
      int amount = com.sun.lwuit.l.b().d(keyCode);
      logger.debug("InGamePage/actionPerformed() key=" + keyCode + ", gameAction=" + amount);
      com.sun.lwuit.e_2 cmd = data.c();
      // A command takes priority: zoom out and zoom in pass configuration result constants to the
      // view, and quit opens a confirm dialog with the byte arguments 40 and 41. A command
      // matching none of these does nothing, and an action without a command passes its key code
      // to the view.
      if (cmd != null) {
         if (cmd == this.zoomOutCommand) {
            logger.debug("InGamePage/actionPerformed() LEFT SK");
            this.mapView.a(Configuration.RESULT_OFFLINE);
         } else if (cmd == this.zoomInCommand) {
            logger.debug("InGamePage/actionPerformed() RIGHT SK");
            this.mapView.a(Configuration.RESULT_INVALID);
         } else if (cmd == this.quitCommand) {
            logger.debug("InGamePage/actionPerformed() quit");
            this.mapView.showConfirmDialog((byte)40, (byte)41, true);
         }
      } else {
         this.mapView.a(keyCode);
      }

   }

   @Override
   public final String getPageName() {
      return "InGame";
   }

   @Override
   protected final void onShowNotify() {
      super.onShowNotify();
      if (!Configuration.isAndroid()) {
         this.mapView.aS();
      }

   }

   @Override
   protected final void onHideNotify() {
      super.onHideNotify();
      if (!Configuration.isAndroid()) {
         this.mapView.aT();
      }

   }

   @Override
   public final void release() {
      super.release();
      // Leaving the game turns the keep-screen-on setting off and clears the map manager's queued
      // tiles.
      this.dispatcher.getPlatform().setKeepScreenOn2(false);
      MapManager.getInstance().clearQueuedTiles();
   }

   @Override
   protected final void onShowCompleted() {
      super.onShowCompleted();
      // enterCount is reset to 0 in buildContent, so after each rebuild the first show again calls
      // the view; on Android this is the only place that call happens, since onShowNotify skips
      // it.
      ++this.enterCount;
      if (this.enterCount == 1) {
         this.mapView.aS();
      }

   }
}
