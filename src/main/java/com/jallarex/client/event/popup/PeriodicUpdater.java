/*
 * Thread that, about every five seconds until MenuHandler.updateStopped is set, waits out
 * updatePaused, relights the backlight when backlightOn is true and pushes backlightOn into the
 * display's keep-screen-on setting.
 */
package com.jallarex.client.event.popup;

import com.jallarex.client.statistics.DeviceUtils;

final class PeriodicUpdater extends Thread
{

  final MenuHandler owner;

  public PeriodicUpdater(MenuHandler menuhandler, String s)
  {
    super(s);
    owner = menuhandler;
  }

  @Override
  public final void run()
  {
    owner.getDisplay().setKeepScreenOn2(true);
    do
    {
      long l = System.currentTimeMillis();
      if(owner.updateStopped)
        return;
      synchronized(this)
      {
        // It waits on this thread object's own monitor, so whoever clears updatePaused must notify
        // on this PeriodicUpdater to wake it.
        while(owner.updatePaused)
          try
          {
            wait();
          }
          catch (Exception exception)
          {
          }
      }
      if(owner.backlightOn)
        DeviceUtils.lightBacklight2();
      MenuHandler.handler.getDisplay().setKeepScreenOn2(owner.backlightOn);
      l = System.currentTimeMillis() - l;
      // The loop's own work is subtracted so cycles start 5000 ms apart: 300 ms of work leaves a
      // 4700 ms wait.
      if(l < 5000L)
        synchronized(this)
        {
          long l1 = 5000L - l;
          try
          {
            wait(l1);
          }
          catch (InterruptedException interruptedexception)
          {
          }
        }
    } while(true);
  }
}
