/*
 * Painter that sets borderColor on the graphics object and passes the top and/or bottom edge
 * coordinates of the given rectangle to g.c, then hands back the value saved from g.d() at entry.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.f_2;
import com.sun.lwuit.p;

/**
 * Draws a top and/or bottom line along a component.
 */
public final class BorderPainter extends com.sun.lwuit.h.a_2 {
  protected int lineSpacingTop = -1;
  protected boolean drawTopLine;
  protected boolean drawBottomLine;
  protected int borderColor;

  public BorderPainter( int tcBorderColor) {
    drawTopLine = false;
    drawBottomLine = true;
    this.borderColor = tcBorderColor;
    // Only this constructor sets lineSpacingTop; the other leaves it at -1, so b skips the
    // g.c(lineSpacingTop) call for those painters.
    lineSpacingTop = 80;
  }

  public BorderPainter(boolean tbtop, boolean tbbottom, int tcBorderColor){
    this.drawTopLine = tbtop;
    this.drawBottomLine = tbbottom;
    this.borderColor = tcBorderColor;
  }

  @Override
  public final void b(p g, f_2 rect) {
    int clip = g.d();
    int x = rect.t();
    int y = rect.u();
    int width = rect.y();
    int height = rect.z();

    g.a(borderColor);

    if (lineSpacingTop >= 0) {
      g.c(lineSpacingTop);
    }
    // Shrinking by one keeps the bottom line on the rectangle's last row: y 10 with height 20
    // gives y 29, not 30.
    width--;
    height--;
    if(drawTopLine){
      g.c(x, y, x + width, y);
    }
    if(drawBottomLine){
      g.c(x, y + height, width + x, y + height);
    }

    g.a(clip);
  }

  @Override
  public final boolean h() {
    return false;
  }
}
