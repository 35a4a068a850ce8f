/*
 * Paints a scene whose layout depends on zoomLevel, using static sprites and positions from
 * settings. Levels 1, 2, 3 and 5 place corner sprites and rows of edge tiles around a frame, then
 * the bar, footer icons, the ScrollText and the painter. Level 4 instead tiles levelIcon down the
 * screen, fills a centred area and overlays spotIcon and the digit sprites chosen by
 * selectedIndex. Nothing is painted when enabled is false or for any other level.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.statistics.ImageUtils;

public final class SceneRenderer extends MapBase {

  private static q spriteA, spriteB, spriteC, spriteD, spriteE, spriteF, spriteG,
      spriteH, spriteI, spriteJ, spriteK, spriteL, spriteM;
  private static q levelIcon, spotIcon;
  private static int spriteCount;
  private static q[] digitSprites;
  private static q[] digitSpritesSmall;

  private static q spriteTop, spriteTopTile, spriteTopEnd, spriteLeftTile,
      spriteBottomTile, spriteBottomLeft, spriteRightTile, spriteBottomRight;
  private static q spriteTopAlt, spriteTopTileAlt, spriteTopEndAlt, spriteLeftTileAlt,
      spriteBottomTileAlt, spriteBottomLeftAlt, spriteRightTileAlt, spriteBottomRightAlt;

  private static q spriteTopAlt2, spriteTopTileAlt2;
  private static boolean initialized = false;
  public static boolean visible2 = false;



  /**
   * Must be non-null for the frame levels, since paint calls print2 on it without a check.
   */
  private ScrollText scrollText;
  /**
   * Indexes both digitSprites and digitSpritesSmall at level 4, so it has to stay below both array
   * lengths.
   */
  private int selectedIndex;

  public final void paint(p g) {
    if(enabled){
      if(zoomLevel == 1 || zoomLevel == 2 ||
          zoomLevel == 3 ||zoomLevel == 5){

        // frame: corners and edge tiles
        if (zoomLevel == 1) {
          g.a(spriteTop, settings.zeroX, settings.zeroY);
        } else if (zoomLevel == 2) {
          g.a(spriteTopAlt, settings.zeroX, settings.zeroY);
        } else if (zoomLevel == 3||zoomLevel == 5) {
          g.a(spriteTopAlt2, settings.zeroX, settings.zeroY);
        }
        // Each tile's x is gridStepX plus the loop counter, so tiles step by one unit rather than
        // by sprite size: gridStepX 10 with gridSpanX 3 gives x 10, 11 and 12; the other three
        // edge loops step the same way.
        for (int i = 0; i < settings.gridSpanX; i++) {
          int xx = settings.gridStepX + i;
          int yy = settings.zeroY;
          if (zoomLevel == 1) {
            g.a(spriteTopTile, xx, yy);
          } else if (zoomLevel == 2) {
            g.a(spriteTopTileAlt, xx, yy);
          } else if (zoomLevel == 3||zoomLevel == 5) {
            g.a(spriteTopTileAlt2, xx, yy);
          }
        }
        if (zoomLevel == 1) {
          g.a(spriteTopEnd, settings.cornerX, settings.cornerY);
        } else if (zoomLevel == 2) {
          g.a(spriteTopEndAlt, settings.cornerX, settings.cornerY);
        } else if (zoomLevel == 3||zoomLevel == 5) {
          g.a(spriteA, settings.cornerX, settings.cornerY);
        }
        for (int i = 0; i < settings.gridSpanY; i++) {
          int xx = settings.zeroX;
          int yy = settings.gridOffsetY + i;
          if (zoomLevel == 1) {
            g.a(spriteLeftTile, xx, yy);
          } else if (zoomLevel == 2) {
            g.a(spriteLeftTileAlt, xx, yy);
          } else if (zoomLevel == 3||zoomLevel == 5) {
            g.a(spriteB, xx, yy);
          }
        }
        if (zoomLevel == 1) {
          g.a(spriteBottomLeft, settings.cornerOffsetX, settings.cornerOffsetY);
        } else if (zoomLevel == 2) {
          g.a(spriteBottomLeftAlt,  settings.cornerOffsetX, settings.cornerOffsetY);
        } else if (zoomLevel == 3||zoomLevel == 5) {
          g.a(spriteD,  settings.cornerOffsetX, settings.cornerOffsetY);
        }
        for (int i = 0; i < settings.gridWidth; i++) {
          int xx = settings.gridOffsetX +i;
          int yy = settings.gridBottomY;
          if (zoomLevel == 1) {
            g.a(spriteRightTile, xx, yy);
          } else if (zoomLevel == 2) {
            g.a(spriteRightTileAlt, xx, yy);
          } else if (zoomLevel == 3||zoomLevel == 5) {
            g.a(spriteE, xx, yy);
          }
        }
        if (zoomLevel == 1) {
          g.a(spriteBottomRight, settings.cornerRightX, settings.cornerRightY);
        } else if (zoomLevel == 2) {
          g.a(spriteBottomRightAlt, settings.cornerRightX, settings.cornerRightY);
        } else if (zoomLevel == 3||zoomLevel == 5) {
          g.a(spriteF, settings.cornerRightX, settings.cornerRightY);
        }
        for (int i = 0; i < settings.gridHeight; i++) {
          int xx = settings.gridRightX;
          int yy = settings.gridRightY +i;
          if (zoomLevel == 1) {
            g.a(spriteBottomTile, xx, yy);
          } else if (zoomLevel == 2) {
            g.a(spriteBottomTileAlt, xx, yy);
          } else if (zoomLevel == 3||zoomLevel == 5) {
            g.a(spriteC, xx, yy);
          }
        }

        g.a(spriteCount); // update bar
        g.d(settings.barWidth, settings.barHeight, settings.barTrackWidth, settings.barTrackY);
        // Footer sprites are passed in pairs with identical coordinates; level 3 instead uses
        // spriteI twice, paired with spriteM at dialogX and with spriteL at dialogRightX.
        if (zoomLevel == 1) {
          g.a(spriteG, settings.leftIconX, settings.dialogFooterY);
          g.a(spriteJ, settings.leftIconX, settings.dialogFooterY);
        } else if (zoomLevel == 2) {
          g.a(spriteH , settings.leftIconX, settings.dialogFooterY);
          g.a(spriteK, settings.leftIconX, settings.dialogFooterY);
        } else if (zoomLevel == 3) {
          g.a(spriteI, settings.dialogX, settings.dialogBottomY );
          g.a(spriteM, settings.dialogX, settings.dialogBottomY );
          g.a(spriteI , settings.dialogRightX, settings.dialogButtonY);
          g.a(spriteL, settings.dialogRightX, settings.dialogButtonY);
        }else if(zoomLevel == 5) {
          g.a(spriteI, settings.leftIconX, settings.dialogFooterY);
          g.a(spriteM, settings.leftIconX, settings.dialogFooterY);
        }
        // draw text
        scrollText.print2(g);
        // Unlike level 4, painter is used here without a null check, so it must be set for the
        // frame levels.
        painter.paint(g);
      }
      else if(zoomLevel == 4) {
        // tile the background over the full screen height
        int d=  Configuration.getScreenHeight() / levelIcon.d() + 1 ;
        for(int i =0;i<d;i++){
          int y = i*levelIcon.d();
          g.a(levelIcon, 0,y);
        }
        g.a(0x67A9EB);
        // The area is centred on midX, midY and inset by 2 on each side: midX 120 and pageWidth
        // 200 give x 22 and width 196.
        g.d(settings.midX - settings.pageWidth / 2 + 2, settings.midY - settings.pageHeight / 2 + 2, settings.pageWidth - 4, settings.pageHeight - 4);
        ImageUtils.drawImageCentered(g, spotIcon, settings.midX, settings.midY);
        // Only digitSprites is null-checked, so digitSpritesSmall must be loaded whenever it is.
        if (digitSprites!= null) {
          // Both digits get x = midX minus half their c(); the large one sits at listTopY and the
          // small one at listBottomY minus its own d(), so it ends at listBottomY.
          g.a(digitSprites[selectedIndex],  settings.midX - digitSprites[selectedIndex].c() / 2, settings.listTopY);
          g.a(digitSpritesSmall[selectedIndex], settings.midX  - digitSpritesSmall[selectedIndex].c() / 2,  settings.listBottomY - digitSpritesSmall[selectedIndex].d());
        }
        if (painter != null) { 
          painter.paint(g);
        }       
      }
    }
  }


}
