package com.jallarex.client.event.popup;

import c.a.a.d_2;
import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.io.ResourceAccess;
import java.util.Vector;

public final class ScrollText 
{
  private static final d_2 logger = d_2.a();

  static final int[] alignCenterFlags =
  {
    0, 32, 64
  };
  static final int[] alignLeftFlags =
  {
    0, 1, 2
  };
  static final int[] alignRightFlags =
  {
    8, 0, 16
  };

  private static final ScreenLayout colorConfig = Configuration.getScreenCache();
  private static final UiImagePaths layoutConfig = Configuration.getScreenBuffer();
  private static q scrollUpArrow = ResourceAccess.loadImage2(layoutConfig.selectUp);
  private static q scrollDownArrow = scrollUpArrow.a(180);

  private int scrollbarColor = 0x000000;
  private int scrollbarThumbColor = 0xFEFEFE;
  /**
   * print2's switch handles only styles 0, 4 and 2; the 3 set in the constructor matches none of
   * them, so nothing extra is painted for it.
   */
  private int scrollbarStyle = 3;

  private int textWidth = 171;
  private int maxHeight = 138;

  private int marginX = 5;
  private int marginY = 50;

  private int scrollOffset = 0;
  private int textColor = 0xFEFEFE;

  private String text ="";

  /**
   * Together with lastVisibleLine this forms a 1-based, inclusive window over textLines;
   * calculateAllValues2 resets it to start at 1.
   */
  private int firstVisibleLine = 1; // First visible line
  private int lastVisibleLine = 1; // Last visible line
  /**
   * print2 sets this to the total line count and scrollBy uses it as the limit for scrolling down;
   * before the first print2 it is 0, so scrolling down does nothing.
   */
  private int lineCounter = 0; // Line counter
  private int lineSpacing = 0;
  private com.sun.lwuit.n font;
  private int totalHeight;
  private int scrollbarOffset = 0; // vertical offset of the scroll arrows
  @SuppressWarnings("unused")
  private boolean wrapped = false;

  private boolean scrollbarVisible = false;
  private int alignment = 0;
  private boolean scrollbarEnabled = true;
  private boolean bold = false;

  private Vector images;
  private int imageWidth = 0;

  private boolean underline = false;

  private int lineIndex = 0;
  private String[] textLines = null;
  private short[] lineImageIndex = null;
  private short[] lineHeights = null;
  private short lineCountShort = 0;
  private int lineCount = 0;
  /**
   * lineCount holds the truncated integer form of this value; print2 uses the pair for the
   * scrollbar's position and length.
   */
  private float lineHeightAverage = 0;
  /**
   * With 1 lines start at marginX; in print2, 3 shifts x by half the g.e().a() measure of the line
   * and 2 by the full measure.
   */
  private int alignMode = 1;

  public ScrollText(String text, int marginX, int marginY, int textWidth, int maxHeight, int textColor, com.sun.lwuit.n font)
  {
    this.text = text;
    this.marginX = marginX;
    this.marginY = marginY;
    this.textWidth = textWidth;
    this.maxHeight = maxHeight;
    this.scrollOffset = 0;
    this.textColor = textColor;
    // A null font falls back to the theme's plain style; the text is wrapped right away so print2
    // has lines to paint.
    if(font != null){
      this.font = font;
    }else{
      this.font = Theme.getPlainStyle();
    }
    this.scrollbarStyle = 3;
    this.images = null;
    calculateAllValues2();
  }

  /**
   * Rebuilds every layout value from text, font, textWidth and maxHeight; null text skips all of
   * it, so after construction with null textLines stays null and print2 only logs.
   */
  private synchronized void calculateAllValues2() {
    StringBuffer tmpBuf;
    int tmpImgIdx;
    Vector tmpLines;
    WordWrapEnumerator wwEnum;
    String tmpString;
    boolean hasImage;

    tmpImgIdx = -1;
    hasImage = true;
    // step records how far the calculation got, so the catch block can report it.
    int step = 0;

    if (text != null) {
      if (text.length() == 0) {
        text = " ";
      }
      try {
        lineCountShort = 0;
        tmpLines = new Vector();
        if (images == null || images.size() == 0) {
          wwEnum = new WordWrapEnumerator(font, text, textWidth);
          while (wwEnum.hasMoreElements()) {
            tmpLines.addElement(wwEnum.nextElement());
            lineCountShort++;
          }
          step = 1;
          textLines = new String[lineCountShort];
          lineHeights = new short[lineCountShort];
          for (short n = 0; n < lineCountShort; n++) {
            tmpString = (String) tmpLines.elementAt(n);
            textLines[n] = tmpString;
            lineHeights[n] = (short) font.a();
          }
        }
        // text + pictures
        else {
          q snowball = (q) images.elementAt(0);
          // The first image's c() plus 2 is taken off the wrap width, and that image's d() becomes
          // every line's height, whether or not the line carries an image.
          imageWidth = snowball.c() + 2;
          step = 3;
          wwEnum = new WordWrapEnumerator(font, text, textWidth -imageWidth); // word wrap, using space for img
          while (wwEnum.hasMoreElements()) {
              tmpLines.addElement(wwEnum.nextElement());
              lineCountShort++;
          }
          step = 4;
          textLines = new String[lineCountShort];
          lineHeights = new short[lineCountShort];
          lineImageIndex = new short[lineCountShort];

          for (short n = 0; n < lineCountShort; n++) {
            tmpString = (String) tmpLines.elementAt(n);
            // img present? (marked by a leading '$')
            if (tmpString.length() > 0 && '$' == tmpString.charAt(0)) {
              lineImageIndex[n] = (short) ++tmpImgIdx;
              lineHeights[n] = (short) snowball.d();

              tmpString = tmpString.substring(1, tmpString.length());
            }
            else {
              lineImageIndex[n] = -1;
              lineHeights[n] = (short) snowball.d();
            }
            textLines[n] = tmpString;
          }
        }

        step = 6;
        totalHeight = 0;
        for (int n = 0; n < lineCountShort; n++) {
          totalHeight += lineHeights[n];
        }
        step = 7;
        // Spacing is counted only between lines: 5 lines of 12 with lineSpacing 2 give 60 + 8 =
        // 68.
        totalHeight += (lineSpacing * (lineCountShort - 1)); // lineSpacing between...
        step = 8;
        // calculate last line of visible text
        short visibleLines = 0;
        short visibleHeight = 0;
        short hiddenLines = 0;
        for (short n = 0; n < lineCountShort; n++) {
          if ( (n < lineCountShort - 1 && visibleHeight <
                maxHeight - (lineHeights[n] + lineSpacing)) ||
              (n == lineCountShort - 1 &&
               visibleHeight < maxHeight - lineHeights[n])) {
            visibleHeight += lineHeights[n];
            if (n < lineCountShort - 1) {
              visibleHeight += lineSpacing;
            }
            visibleLines++;
          }
          else {
            hiddenLines++;
          }
        }
        step = 9;
        lastVisibleLine = visibleLines;
        // Position on first line with text
        firstVisibleLine = 1;
        step = 10;
        // On overflow maxHeight is split over hiddenLines + 1 scroll positions: 15 lines with 11
        // showing leave 4 hidden, giving 138 / 5 = 27.6 and lineCount 27, so at the last position
        // the bar starts at marginY + 27.6 * 4, about 110, and ends near 137.
        if (totalHeight> maxHeight) {
          lineHeightAverage = ( (float) maxHeight * (float) 1.0 / ( (float) ++hiddenLines *
               (float) 1.0));
        }
        else {
          lineHeightAverage = visibleHeight;
        }
        lineCount = (int) lineHeightAverage;
      }
      catch (Exception e) {
        // The log lists whatever textLines and lineHeights hold, which may still come from an
        // earlier successful call.
        if (images == null || images.size() == 0) {
          hasImage = false;
        }
        tmpBuf = new StringBuffer();
        if (textLines != null) {
          tmpBuf.append(", textlines: ");
          for (int i = 0; i < textLines.length; i++) {
            tmpBuf.append("[").append(i).append("]").append(textLines[i]);
          }
        }
        if (lineHeights != null) {
          tmpBuf.append(", textlineheight: ");
          for (int i = 0; i < lineHeights.length; i++) {
            tmpBuf.append("[").append(i).append("]").append(lineHeights[i]);
          }
        }
        logger.e("ScrollText/calculateAllValues() !! e: " + e + ". step=" + step + ", text='" + text + "', numberOfTextlines=" +
                     lineCountShort + ", img?=" + hasImage + tmpBuf);
        e.printStackTrace();
      }
    }
  }

  public String getText()
  {
    return text;
  }

  public void setScrollOffset(int tcscrolloffset)
  {
    this.scrollOffset = tcscrolloffset;
  }

  /**
   * Walks every wrapped line to count it into lineCounter but places only the lines inside the
   * window; with g null nothing is painted, yet the count still updates.
   */
  public synchronized void print2(p g) {
    int xTextStartPos;
    int yTextStartPos;
    short n;
    q tmpImage;

    if (textLines == null) {
      logger.d("ScrollText/print(), textlines are not initalised (null!) returning..");
    }
    else {
      if (g != null) {
        g.a(textColor);
        g.a(font);
      }
      try {
        lineCounter = 0;
        // y advances only for lines inside the window, so the first visible line always lands at
        // marginY: with firstVisibleLine 3, textLines[2] is placed there.
        yTextStartPos = marginY; // base (1st line) vertical offset of the textarea.
        if (images == null || images.size() == 0) {
          for (n = 0; (n < lineCountShort); n++) {
            lineCounter++;
            if ( (firstVisibleLine <= lineCounter) &&
                (lastVisibleLine >= lineCounter)) {
              if (g != null) {
                try {
                  xTextStartPos = 0;
                  if (alignMode == 3) {
                    xTextStartPos = g.e().a(textLines[n]) /2;
                  }
                  else if (alignMode == 2) {
                    xTextStartPos = g.e().a(textLines[n])  ;
                  }
                  g.a(textLines[n], xTextStartPos + marginX, yTextStartPos);
                }
                catch (Exception e) {
                  StringBuffer tmpBuf = new StringBuffer(". Text=" + text + ", Line=" + n);
                  if (textLines == null) {
                    tmpBuf.append(", textlines == null");
                  }
                  else if (textLines.length == 0) {
                    tmpBuf.append(", textlines.length == 0");
                  }
                  else {
                    tmpBuf.append(", Lines:");
                    for (int i = 0; i < textLines.length; i++) {
                      tmpBuf.append(", [").append(i).append("]='").append(textLines[i]).append("'");
                    }
                  }
                  logger.e("ScrollText/print() text only: " + e + tmpBuf.toString());
                }
              }
              yTextStartPos += lineHeights[n] + lineSpacing;
            }
          }
        }
        else {
          for (n = 0; (n < lineCountShort); n++) {
            lineCounter++;
            if ( (firstVisibleLine <= lineCounter) &&
                (lastVisibleLine >= lineCounter)) {
              try {
                // A -1 entry means the line has no image; its text still starts after the reserved
                // column, at imageWidth + marginX.
                if (lineImageIndex[n] != -1) {
                  tmpImage = (q) images.elementAt( (int) lineImageIndex[n]);
                  if (g != null && tmpImage != null) {
                    g.a(tmpImage, marginX, yTextStartPos);
                  }
                }
                if (g != null) {
                  xTextStartPos = imageWidth + marginX;
                  // text is vertically centered within the line height
                  g.a(textLines[n], xTextStartPos, yTextStartPos + ( (lineHeights[n]) / 2 - font.a() / 2));
                }
              }
              catch (Exception e) {
                logger.e("ScrollText/print() text+pics: " + e + ". text=" + text + ", line=" + n);
              }
              yTextStartPos += lineHeights[n] + lineSpacing;
            }
          }
        }

        // The scrollbar appears only when the wrapped text is taller than maxHeight and
        // scrollbarEnabled is set.
        if (scrollbarEnabled && totalHeight > maxHeight && g != null) {
          switch (this.scrollbarStyle) {
            case 0:
              try {
                g.a(scrollbarColor);
                // The y of both calls is marginY plus lineHeightAverage times (firstVisibleLine -
                // 1), so it moves one average step per scrolled line; the second call is offset by
                // one in x and y, with sizes 6 and lineCount - 2.
                g.d(marginX + textWidth + 3, (int) (marginY +
                                ( (lineHeightAverage * firstVisibleLine) -
                                       lineHeightAverage)), 8, lineCount);
                g.a(scrollbarThumbColor);
                g.d(marginX + textWidth + 4, (int) (marginY +
                                    ( (lineHeightAverage * firstVisibleLine) -
                                           lineHeightAverage) + 1.0F), 6, lineCount - 2);
              }
              catch (Exception e) {
                logger.e("ScrollText/drawScrollbar.SCROLLBAR_TEXTANDBOTTOM EXCEPTION: " + e.getMessage());
                e.printStackTrace();
              }
              break;
            // Style 4 repeats style 0 and then falls through to the arrow case.
            case 4:
              try {
                g.a(scrollbarColor);
                g.d(marginX + textWidth + 3, (int) (marginY +
                                ( (lineHeightAverage * firstVisibleLine) -
                                       lineHeightAverage)), 8, lineCount);
                g.a(scrollbarThumbColor);
                g.d(marginX + textWidth + 4, (int) (marginY +
                                    ( (lineHeightAverage * firstVisibleLine) -
                                           lineHeightAverage) + 1.0F), 6, lineCount - 2);
              }
              catch (Exception e) {
                logger.e("ScrollText/drawScrollbar.SCROLLBAR_TEXTANDBOTTOM EXCEPTION: " + e.getMessage());
                e.printStackTrace();
              }
              // falls through to draw the arrows
            case 2:
              // The up arrow appears only when lines are hidden above and the down arrow only when
              // the window ends before the last line; scrollbarOffset shifts both vertically.
              if (firstVisibleLine > 1) {
                g.a(scrollUpArrow, colorConfig.buttonX, colorConfig.buttonY + scrollbarOffset);
              }
              if (lastVisibleLine < lineCountShort) {
                g.a(scrollDownArrow, colorConfig.menuX, colorConfig.menuY + scrollbarOffset);
              }
              break;
          }
        }
      } catch (Exception e) {
        logger.e(new StringBuilder("ScrollText/print(), !! e: ").append(e).append(". text='").append(text).append("', images=").append(images == null ? null : Integer.toString(images.size())).toString());
        e.printStackTrace();
      }
    }
  }

  public void setText(String line) {
    // Null or unchanged text is ignored; any real change re-wraps and sends the window back to the
    // first line.
    if (line != null && !line.equals(text)) {
      text = line;
      calculateAllValues2();
    }
  }

  public void scrollBy(boolean isUp) {
    if (isUp) {
      if (firstVisibleLine > 1) {
        --firstVisibleLine;
        --lastVisibleLine;
      }
    }
    else if (!(isUp) && (lastVisibleLine < lineCounter)) {
      ++lastVisibleLine;
      ++firstVisibleLine;
    }
  }
}
