/*
 * Keeps a list of AbstractTab objects and an active index that the two navigation key codes move;
 * other keys go to the active tab's update(). Mode 1 wraps around at both ends, mode 2 stops at
 * the ends and moves firstVisibleTab and scrollOffset with the active index, and any other mode
 * ignores navigation.
 */
package com.jallarex.client.event.popup;

import c.a.a.d_2;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import java.util.Vector;

/**
 * Selects between multiple tabs.
 */
public final class TabSelector {

  protected static final d_2 logger = d_2.a();
  private static ScreenLayout colorConfig = Configuration.getScreenCache();
  private static UiImagePaths layoutConfig = Configuration.getScreenBuffer();

  public byte mode;
  
  private int width;
  private Vector tabs = new Vector();
  private int activeIndex;
  private int firstVisibleTab;
  private int scrollOffset;



  /**
   * Returns null for an empty list and also when activeIndex lies outside it, where
   * Vector.elementAt throws and the exception is logged.
   */
  private AbstractTab getActiveTab(){
    try {
      if (tabs.size() > 0) {
        return (AbstractTab) tabs.elementAt(activeIndex);
      }
    } catch (java.lang.ArrayIndexOutOfBoundsException e) {
      logger.d(
          "ArrayIndexOutOfBoundsException: in TabSelector.getActiveTab()");
    }
    return null;
  }

  public void nextTab(){
    if (mode == 2){
      if (activeIndex < tabs.size() - 1) {
        activeIndex++;
        // Starting from 0, each step right raises scrollOffset and firstVisibleTab with
        // activeIndex, so moving from tab 0 to 1 sets both to 1.
        if (activeIndex > scrollOffset) {
          scrollOffset++;
          firstVisibleTab++;
        }
      }
    } else if(mode == 1){
      // wraps around to the first tab
      if (activeIndex < tabs.size() - 1) {
        activeIndex++;
      } else {
        activeIndex = 0;
      }
    }
  }

  public void handleKey(int keyCode){
    if (keyCode == Configuration.RESULT_RETRY) {
      previousTab();
    } else
    if (keyCode == Configuration.RESULT_TIMEOUT) {
      nextTab();
    } else {
      AbstractTab activetab = getActiveTab();
      if (activetab != null) {
        activetab.update();
      }
    }
  }

  public void previousTab(){
    if (mode == 2){
      if (activeIndex > 0) {
        activeIndex--;
        // Stepping back below firstVisibleTab lowers both counters again: at tab 2 with
        // firstVisibleTab 2, previousTab leaves all three at 1.
        if (activeIndex < firstVisibleTab) {
          scrollOffset--;
          firstVisibleTab--;
        }
      }
    } else if(mode == 1) {
      // wraps around to the last tab
      if (activeIndex > 0) {
        activeIndex--;
      } else {
        // With no tabs this sets -1, for which getActiveTab returns null.
        activeIndex = tabs.size() - 1;
      }
    }
  }

  public int getActiveIndex() {
    return activeIndex;
  }

  public int getWidth(){
    return width;
  }
}
