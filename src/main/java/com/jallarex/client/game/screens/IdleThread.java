/*
 * Thread whose run method does nothing, so starting it returns at once.
 */
package com.jallarex.client.game.screens;

final class IdleThread extends Thread {
   @Override
   public final void run() {
   }
}
