/*
 * Runnable that passes one chosen device event to the GPS config page's onEvent, so that call runs
 * on whichever thread executes it.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.event.BaseEvent;

final class DeviceSelectRunnable implements Runnable {
   final GpsConfigPage owner;
   private final BaseEvent device;

   DeviceSelectRunnable(GpsConfigPage owner, BaseEvent device) {
      this.owner = owner;
      this.device = device;
   }

   @Override
   public final void run() {
      this.owner.onEvent(this.device);
   }
}
