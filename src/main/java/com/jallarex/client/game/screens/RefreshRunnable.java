/*
 * Runnable started by the game room's start actions: after a half-second pause it asks the room's
 * dispatcher to start the game.
 */
package com.jallarex.client.game.screens;

final class RefreshRunnable implements Runnable {
   final GameRoomScreen gameRoom;

   RefreshRunnable(GameRoomScreen gameRoom) {
      this.gameRoom = gameRoom;
   }

   @Override
   public final void run() {
      try {
         // An interrupt only shortens the pause; the start request is still sent.
         Thread.sleep(500L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.gameRoom.dispatcher.startGame2();
   }
}
