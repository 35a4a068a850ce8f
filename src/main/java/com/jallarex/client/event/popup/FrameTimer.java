/*
 * TimerTask that cycles MenuHandler.frameIndex from 0 to frameCount - 1, one step per run, then
 * sleeps toward frameDelay; it cancels itself once the game state is 5 or 7.
 */
package com.jallarex.client.event.popup;

import com.jallarex.client.game.Game;
import java.util.TimerTask;

final class FrameTimer extends TimerTask
{

  long lastFrameTime;
  long frameDuration;
  final MenuHandler owner;

  FrameTimer(MenuHandler menuhandler)
  {
    super();
    owner = menuhandler;
  }

  @Override
  public final void run()
  {
    if(Game.getGameState() != 5 && Game.getGameState() != 7)
    {
      lastFrameTime = System.currentTimeMillis();
      if(owner.frameIndex < owner.frameCount - 1)
      {
        // Stored as a byte; with frameCount 4 the sequence is 0, 1, 2, 3, 0.
        owner.frameIndex = (byte)(owner.frameIndex + 1);
      } else
      {
        owner.frameIndex = 0;
      }
      frameDuration = System.currentTimeMillis() - lastFrameTime;
      // The sleep tops the run up to frameDelay milliseconds minus the time the increment took,
      // and happens only when that took under 100 ms.
      if(frameDuration < 100L)
        try
        {
          Thread.sleep(owner.frameDelay - frameDuration);
        }
        catch(InterruptedException interruptedexception)
        {
        }
    } else
    {
      cancel();
    }
  }
}
