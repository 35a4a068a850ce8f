/*
 * Background thread that asks the GPS config page's receiver for Bluetooth devices and hands the
 * resulting vector back to the page; any exception is logged and printed.
 */
package com.jallarex.client.game.screens;

import java.util.Vector;

final class DiscoverDevicesThread extends Thread {
   private GpsConfigPage screen;

   @Override
   public final void run() {
      try {
         Vector data = this.screen.getGpsReceiver().findBluetoothDevices2();
         this.screen.onDevicesFound(data);
      } catch (Exception e) {
         GpsConfigPage.log.error("GPSConfigScreen.DiscoverBTGPSDevicesThread(): " + e);
         e.printStackTrace();
      }

   }
}
