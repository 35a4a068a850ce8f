/*
 * Thread that calls owner.startFrames() once, then loops until renderStopped, blocking on its own
 * monitor while renderPaused and calling updateScreen whenever ready is false; owner has no
 * constructor and must be assigned before start().
 */
package com.jallarex.client.event.popup;

final class RenderThread extends Thread
{
  MenuHandler owner;

  @Override
  public final void run()
  {
    owner.startFrames();
    do
    {
      long l = System.currentTimeMillis();
      if(owner.renderStopped)
        return;
      synchronized(this)
      {
        while(owner.renderPaused)
          try
          {
            wait();
          }
          catch (Exception exception)
          {
          }
      }

      if(!owner.ready)
        owner.updateScreen();
      // The cycle is 650 ms while a menu is active and 150 ms otherwise, minus the loop's own
      // time: 40 ms of work with no menu leaves a 110 ms wait.
      int i = owner.activeMenu != null ? 650 : 150;
      l = System.currentTimeMillis() - l;
      if(l < (long)i)
        synchronized(this)
        {
          long l1 = (long)i - l;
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
