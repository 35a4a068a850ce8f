/*
 * Base for TabSelector tabs: subclasses share the static logger, layout objects and tabSpacing,
 * keep their own selection, visibility and pressed flags, and implement update(), which
 * TabSelector.handleKey calls on the active tab for non-navigation keys.
 */
package com.jallarex.client.event.popup;

import c.a.a.d_2;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;

/**
 * Base for the tabs of a {@link TabSelector}.
 */
public abstract class AbstractTab 
{
  protected static final d_2 logger = d_2.a();
  protected static ScreenLayout colorConfig = Configuration.getScreenCache();
  protected static UiImagePaths layoutConfig = Configuration.getScreenBuffer();

  protected static int tabSpacing = 18;

  protected int selectedIndex = -1;
  protected boolean visible = true;
  protected boolean pressed = false;

  public abstract void update();

}
