/*
 * Holds pixel positions and sizes for drawing the game's screens as public int fields that callers
 * read directly. The field initializers compute a first set for a 176 by 208 screen, and each
 * value is built from fields declared above it. The constructor then replaces that set at once by
 * calling layout with the given height for a 240-pixel-wide screen. layout reassigns the fields in
 * a fixed order, so each derived value sees its sources already updated. The four GPS and server
 * icon fields are not reassigned and keep their initial values; calling layout again overwrites
 * the other positions in place.
 */
package com.jallarex.client.config;

/**
 * All fields are public and non-final, so any caller can read or overwrite a value, and a later
 * layout call resets each field it assigns.
 */
public final class ScreenLayout {

    /**
     * The initial 176 is replaced with 240 by layout during construction, so once the constructor
     * returns the width is 240 whatever argument was passed.
     */
    public int screenWidth = 176;
    public int screenHeight = 208;
    /**
     * Both margins are 0 in the initial set and layout sets both to 10. rightEdge subtracts
     * originY and bottomEdge subtracts originX; while the two are equal, the result is the same
     * either way.
     */
    public int originX = 0;
    public int originY = 0;
    /**
     * Initially rightEdge is 176 - 0 = 176 and bottomEdge is 208. After layout with h = 320 they
     * become 230 and 310.
     */
    public int rightEdge = screenWidth - originY;
    public int bottomEdge = screenHeight - originX;
    /**
     * Integer division gives 176 / 2 = 88 and 208 / 2 = 104 here. For an odd height passed to
     * layout, such as 321, centerY truncates to 160.
     */
    public int centerX = screenWidth / 2;
    public int centerY = screenHeight / 2;
    /**
     * From here on, positions are offsets from the centre or the bottom edge, so they follow the
     * screen size. Initially leftPanelX is 88 - 79 = 9 and leftPanelY is 208 - 27 = 181.
     */
    public int leftPanelX = centerX - 79;
    public int leftPanelY = bottomEdge - 27;
    public int leftIconX = centerX - 21;
    public int leftIconY = bottomEdge - 31;
    public int rightPanelX = centerX + 37;
    public int rightPanelY = bottomEdge - 27;
    /**
     * Many x positions below subtract half of this from centerX. For example, tileX is 88 - 79 = 9
     * here and 120 - 85 = 35 after layout.
     */
    public int panelHeight = 158;
    public int scrollOffset = 0;
    public int buttonX = centerX - 21;
    public int buttonY = bottomEdge - 38;
    public int labelX = centerX - 31;
    public int labelY = bottomEdge - 27;
    public int valueX = centerX + 18;
    public int valueY = bottomEdge - 27;
    public int menuX = centerX - 21;
    public int menuY = bottomEdge - 7;
    /**
     * Header and footer sit 15 pixels in from the right edge initially (176 - 15 = 161) and 20
     * after layout (230 - 20 = 210). eventHeaderY later copies headerY.
     */
    public int headerX = rightEdge - 15;
    public int headerY = originX + 16;
    public int footerX = rightEdge - 15;
    public int footerY = originX + 2;
    /**
     * GPS and server icons of the in-game screen: x is added to the screen width, so the 16-pixel
     * icons sit 4 pixels apart at the right edge, as in the page header.
     */
    public int gpsIconOffsetX = -40;
    /**
     * layout does not reassign these four icon values, so they stay the same for every screen
     * height.
     */
    public int gpsIconY = 3;
    public int serverIconOffsetX = -20;
    public int serverIconY = 3;
    /**
     * titleX is measured from originY and titleY from originX. layout drops the +2 from titleY, so
     * after construction the title sits at y 10.
     */
    public int titleX = originY + 18;
    public int titleY = originX + 2;
    public int contentRight = rightEdge;
    public int contentLeft = originX + 0;
    public int zeroX = 0;
    public int zeroY = 0;
    /**
     * Corner fields inset a 64 by 52 margin from the right and bottom: cornerX = 176 - 64 = 112
     * and cornerY = 208 - 52 = 156 initially.
     */
    public int cornerX = screenWidth - 64;
    public int cornerOffsetX = 0;
    public int cornerOffsetY = 0;
    public int cornerY = screenHeight - 52;
    public int cornerRightX = screenWidth - 64;
    public int cornerRightY = screenHeight - 52;
    public int gridStepX = zeroX + 64;
    /**
     * This is the width left between the two 64-pixel insets: 112 - 64 = 48 here. layout writes
     * the same quantity directly as screenWidth - 128, which is 112.
     */
    public int gridSpanX = cornerX - gridStepX;
    public int gridStepY = zeroY + 52;
    public int gridSpanY = cornerY - gridStepY;
    public int gridBottomY = screenHeight - 52;
    /**
     * Because these are built from the zero corner offsets, they equal 64 and 52 while
     * cornerOffsetX and cornerOffsetY stay 0. gridWidth and gridHeight then match gridSpanX and
     * gridSpanY.
     */
    public int gridOffsetX = cornerOffsetY + 64;
    public int gridWidth = cornerRightX - gridOffsetX;
    public int gridRightX = screenWidth - 64;
    public int gridRightY = gridStepY;
    public int gridOffsetY = cornerOffsetX + 52;
    public int gridHeight = cornerRightY - gridOffsetY;
    public int barWidth = 64;
    public int barHeight = 52;
    /**
     * Two bar widths are removed, one per side: 176 - 128 = 48. barTrackY likewise removes two
     * heights: 208 - 104 = 104.
     */
    public int barTrackWidth = screenWidth - barWidth * 2;
    public int barTrackY = screenHeight - barHeight - 52;
    public int iconSize = 30;
    public int iconHeight = 53;
    /**
     * Anchored to the bottom right corner: iconX = 176 - 30 - 32 = 114 and iconY = 208 - 53 - 35 =
     * 120.
     */
    public int iconX = rightEdge - iconSize - 32;
    public int iconY = screenHeight - iconHeight - 35;
    public int badgeSize = 61;
    public int badgeHeight = 17;
    /**
     * badgeX is measured from the right (176 - 61 - 28 = 87), while badgeY is a fixed distance
     * from the top, which layout changes to 37.
     */
    public int badgeX = screenWidth - badgeSize - 28;
    public int badgeY = 32;
    public int dialogX = centerX - 64;
    public int dialogBottomY = screenHeight - 27;
    public int dialogRightX = centerX + 22;
    public int dialogButtonY = screenHeight - 27;
    public int dialogFooterY = screenHeight - 31;
    public int dialogPad = 10;
    public int midX = centerX;
    public int midY = centerY;
    public int pageWidth = 156;
    public int pageHeight = 116;
    /**
     * Centres the page, then shifts it 5 pixels right: 88 - 156 / 2 + 5 = 15. After layout it is
     * 120 - 106 + 5 = 19.
     */
    public int pageX = centerX - pageWidth / 2 + 5;
    public int pageY = centerY - 36;
    public int listWidth = 146;
    public int listHeight = 80;
    /**
     * The list spans 56 pixels either side of the vertical middle, from 48 to 160 here. layout
     * widens the span to 66.
     */
    public int listTopY = midY - 56;
    public int listBottomY = midY + 56;
    public int cardWidth = 156;
    public int cardHeight = 46;
    public int cardRightWidth = 156;
    public int cardRightHeight = 32;
    public int boxWidth = 156;
    public int boxHeight = 120;
    /**
     * Each x of the form centerX - width / 2 centres the element. With even widths such as 156 the
     * division is exact, giving 88 - 78 = 10.
     */
    public int boxX = centerX - boxWidth / 2;
    public int boxY = centerY - 55;
    public int innerWidth = 156;
    public int innerHeight = 102;
    public int innerX = centerX - innerWidth / 2;
    public int innerY = centerY - 37;
    public int outerWidth = 168;
    public int outerHeight = 116;
    /**
     * A width of 168 gives 88 - 84 = 4. layout sets outerWidth to 212 and makes outerHeight depend
     * on the screen height.
     */
    public int outerX = centerX - outerWidth / 2;
    public int rowHeight = 60;
    public int rowGap = 18;
    public int colWidth = 28;
    public int colGap = 23;
    public int itemPadX = 4;
    public int itemPadY = 21;
    public int itemGapX = 4;
    public int itemGapY = 14;
    public int borderWidth = 3;
    public int lineSpacing = 9;
    public int textSpacing = 19;
    public int zeroOffsetA = 0;
    public int zeroOffsetB = 0;
    public int slotX = centerX - 79;
    public int slotOffsetX = originX + 25;
    public int slotWidth = 160;
    public int slotHeight = 44;
    /**
     * slotLeftX and slotRightX use the same expression, 88 - 80 = 8. Only the vertical positions
     * differ: slotTopY is 54 and slotBottomY is 44.
     */
    public int slotLeftX = centerX - slotWidth / 2;
    public int slotTopY = centerY - 50;
    public int slotRightX = centerX - slotWidth / 2;
    public int slotBottomY = centerY - 60;
    public int tileX = centerX - panelHeight / 2;
    public int tileY = centerY - 10;
    public int tileRightX = centerX - panelHeight / 2;
    public int tileRightY = centerY + 25;
    public int tileBottomX = centerX - panelHeight / 2;
    public int tileBottomY = centerY - 5;
    public int miniX = centerX - 87;
    public int miniY = centerY + 23;
    public int miniSize = 19;
    public int miniRightX = centerX - panelHeight / 2;
    public int miniRightY = centerY - 27;
    public int smallX = centerX - 87;
    public int smallY = centerY - 1;
    public int smallSize = 19;
    public int smallRightX = centerX - panelHeight / 2;
    public int smallRightY = centerY + 20;
    public int hintX = centerX - 77;
    public int hintY = centerY + 46;
    public int hintSize = 28;
    public int hintRightX = centerX - panelHeight / 2;
    public int hintRightY = centerY - 38;
    public int hintBottomX = centerX - panelHeight / 2;
    public int hintBottomY = centerY - 13;
    public int hintLeftX = centerX - panelHeight / 2;
    public int hintLeftY = centerY + 12;
    public int hintCenterX = centerX - panelHeight / 2;
    public int hintCenterY = centerY + 37;
    public int noteX = centerX - panelHeight / 2;
    public int noteY = centerY - 30;
    public int noteOffsetX = centerX - 76;
    public int noteOffsetY = centerY - 2;
    public int noteGap = 6;
    public int noteGapY = 8;
    public int noteRightX = centerX - panelHeight / 2;
    public int noteRightY = centerY - 6;
    public int noteBottomX = centerX - panelHeight / 2;
    public int noteBottomY = centerY + 18;
    public int toolX = centerX - 79;
    public int toolY = centerY + 45;
    public int toolRightX = centerX + 22;
    public int toolRightY = centerY - 11;
    public int toolEndX = centerX + 22;
    public int toolEndY = centerY + 13;
    public int toolOffsetX = centerX + 7;
    public int toolOffsetY = centerY + 37;
    public int toolLeftX = centerX - 74;
    public int toolLeftY = centerY - 56;
    /**
     * These copy cardWidth and boxWidth as they stand at this point. Later changes to the sources
     * do not reach them unless they are assigned again, which layout does after resetting the
     * sources.
     */
    public int toolWidth = cardWidth;
    public int toolSize = 24;
    public int toolCenterX = centerX - cardWidth / 2;
    public int toolCenterY = centerY - 62;
    public int toolBoxWidth = boxWidth;
    public int toolBoxHeight = 100;
    public int toolBoxX = centerX - toolBoxWidth / 2;
    public int toolBoxY = centerY - 35;
    public int statusX = centerX - 79;
    public int statusY = centerY - 33;
    public int statusWidth = 150;
    public int statusHeight = 110;
    public int statusOffsetA = 0;
    public int statusOffsetB = 0;
    public int wideWidth = 160;
    public int wideGap = 25;
    public int wideX = centerX - wideWidth / 2;
    public int wideY = centerY - 78;
    public int wideLeftX = centerX - 74;
    public int wideLeftY = centerY - 56;
    /**
     * This is a chain: boxWidth is copied to toolBoxWidth and then to wideBoxWidth. Each copy must
     * be assigned after its source, so the order of these lines matters here and in layout.
     * Initially wideInnerWidth is 156 - 19 = 137.
     */
    public int wideBoxWidth = toolBoxWidth;
    public int wideBoxHeight = toolBoxHeight;
    public int wideBoxX = centerX - wideBoxWidth / 2;
    public int wideBoxY = toolBoxY;
    public int wideInnerWidth = wideBoxWidth - 19;
    public int wideInnerHeight = wideBoxHeight - 8;
    public int wideInnerX = wideBoxX + 5;
    public int wideInnerY = wideBoxY + 5;
    public int wideSpacing = 110;
    public int wideOffsetA = 0;
    public int wideOffsetB = 0;
    /**
     * Initially this is taken from screenWidth (176 - 19 = 157), but layout takes it from
     * rightEdge (230 - 19 = 211). layout also makes wideRightGap originX + 23 = 33.
     */
    public int wideRightX = screenWidth - 19;
    public int wideRightGap = 19;
    public int bannerWidth = 146;
    public int bannerHeight = 46;
    public int bannerX = centerX - bannerWidth / 2;
    public int bannerY = centerY - 73;
    public int bannerLeftX = centerX - 78;
    public int bannerLeftY = centerY - 76;
    public int bannerRightWidth = cardRightWidth;
    public int bannerRightHeight = 45;
    public int bannerBoxWidth = innerWidth;
    public int bannerBoxHeight = 94;
    public int bannerBoxX = centerX - bannerBoxWidth / 2;
    public int bannerBoxY = centerY - 29;
    public int bannerOffsetA = 0;
    public int bannerOffsetB = 0;
    public int bannerCenterX = centerX;
    public int bannerTopY = centerY - 70;
    public int bannerSideX = centerX - 73;
    public int bannerSideY = centerY - 45;
    public int bannerCardWidth = cardWidth;
    public int bannerCardGap = 24;
    public int bannerCardX = centerX - bannerCardWidth / 2;
    public int bannerCardY = centerY - 62;
    public int bannerInnerWidth = boxWidth;
    public int bannerInnerHeight = 100;
    public int bannerInnerX = centerX - bannerInnerWidth / 2;
    public int bannerInnerY = centerY - 35;
    public int markerSize = 8;
    /**
     * These are negative offsets. layout replaces the set with size 20, offsets -23 and -22, gap
     * 21 and step 1.
     */
    public int markerOffsetA = -12;
    public int markerOffsetB = -15;
    public int markerGap = 16;
    public int markerOffsetC = -15;
    public int markerStep = 2;
    /**
     * These bottom controls are measured from screenHeight rather than bottomEdge, so they ignore
     * originX: sideY = 208 - 28 = 180 here and h - 28 after layout.
     */
    public int sideX = centerX - 41;
    public int sideY = screenHeight - 28;
    public int sideRightX = centerX + 28;
    public int sideRightY = screenHeight - 28;
    public int sideLeftX = centerX - 35;
    public int sideLeftY = screenHeight - 40;
    public int sideMidX = centerX - 35;
    public int sideMidY = screenHeight - 7;
    public int sideBottomX = centerX - 41;
    public int sideBottomY = screenHeight - 23;
    public int sideEndX = centerX + 28;
    public int sideEndY = screenHeight - 23;
    public int sideInnerX = centerX - 35;
    public int sideInnerY = screenHeight - 30;
    public int sideInnerMidX = centerX - 35;
    public int sideInnerMidY = screenHeight - 7;
    public int sideTopX = centerX - 79;
    public int sideTopY = screenHeight - 27;
    public int sideTopRightX = centerX + 43;
    public int sideTopRightY = screenHeight - 27;
    public int sideTopInnerX = centerX - 31;
    public int sideTopInnerY = screenHeight - 39;
    public int sideFooterY = screenHeight - 22;
    public int headHeight = 64;
    /**
     * bodyTopY and bodyMidY are measured up from the bottom, giving 133 and 159 here. The line and
     * row values below sit 37 pixels above them, for example bodyLineY = 96. headLineY = 64 - 37 =
     * 27 depends only on headHeight.
     */
    public int bodyTopY = screenHeight - 75;
    public int bodyMidY = screenHeight - 49;
    public int bodyOffsetA = -4;
    public int bodyLineY = bodyTopY - 37;
    public int bodyOffsetB = 0;
    public int bodyLineY2 = bodyTopY - 37;
    public int bodyOffsetC = -4;
    public int bodyRowY = bodyMidY - 37;
    public int bodyOffsetD = 0;
    public int bodyRowY2 = bodyMidY - 37;
    public int bodyOffsetE = -4;
    public int headLineY = headHeight - 37;
    public int headOffsetA = 0;
    public int headLineY2 = headHeight - 37;
    public int centerX2 = centerX;
    public int bottomY = screenHeight - 2;
    public int zeroOffsetC = 0;
    public int heightY = screenHeight;
    public int heightMinusY = screenHeight - 24;
    public int lineLength = 60;
    public int heightY2 = screenHeight;
    public int negativeOffsetA = -34;
    public int strokeWidth = 2;
    public int heightY3 = screenHeight;
    /**
     * knobX = 53 + 8 = 61 and knobY = sideInnerX + 15 = 68. The three knob rows sit 24 pixels
     * above headHeight, bodyTopY and bodyMidY.
     */
    public int knobX = sideLeftX + 8;
    public int knobY = sideInnerX + 15;
    public int knobSize = 65;
    public int knobRowY = headHeight - 24;
    public int knobRowY2 = bodyTopY - 24;
    public int knobRowY3 = bodyMidY - 24;
    public int dockWidth = 176;
    public int dockHeight = 100;
    /**
     * With a width of 176, the dock starts at 88 - 88 = 0 and fills the screen. After layout, a
     * width of 220 starts it at 10.
     */
    public int dockX = centerX - dockWidth / 2;
    public int dockBottomY = screenHeight;
    public int dockCenterX = centerX;
    public int dockY = screenHeight - 77;
    public int dockInnerWidth = dockWidth - 30;
    public int dockGap = 35;
    public int dockInnerX = centerX - dockInnerWidth / 2;
    public int dockInnerY = screenHeight - 65;
    public int dockSideWidth = 152;
    public int dockSideHeight = 67;
    public int dockSideX = centerX - dockSideWidth / 2;
    public int dockSideY = screenHeight - 92;
    public int edgePad = 10;
    /**
     * edgeY follows bodyTopY, so it must be assigned after it. edgeWidth removes edgePad from both
     * sides: 176 - 20 = 156. edgePad, edgeY, edgeWidth and edgeHeight feed the message box fields
     * below.
     */
    public int edgeY = bodyTopY + 0;
    public int edgeWidth = screenWidth - edgePad * 2;
    public int edgeHeight = 50;
    public int edgeRightX = screenWidth - 2;
    public int edgeTopY = bodyTopY - 22;
    public int edgePad2 = 8;
    public int edgeY2 = headHeight + 5;
    public int edgeInnerWidth = screenWidth - edgePad2 * 2 - 5;
    /**
     * This is a fixed 98 here, but layout sets it to h - 117, which would be 91 at the initial
     * height of 208.
     */
    public int edgeBottomY = 98;
    public int edgePad3 = 10;
    public int edgePad4 = 10;
    public int edgeSpanWidth = screenWidth - edgePad3 * 2;
    public int edgeBoxHeight = 160;
    public int edgePad5 = 10;
    public int edgeRowY = bodyMidY + 3;
    public int edgeRowHeight = 23;
    public int edgeOffsetA = 0;
    public int edgeSizeA = 25;
    public int edgeOffsetB = 0;
    public int edgeSizeB = 27;
    public int edgeOffsetC = 0;
    public int edgeSizeC = 27;
    public int edgeOffsetD = 0;
    public int edgeSizeD = 27;
    /**
     * Step and size values come in pairs: the steps rise from 1 to 21 and the sizes from 25 to 31.
     * layout assigns the same numbers, so none of them depend on the screen size.
     */
    public int edgeStep = 1;
    public int edgeSizeE = 28;
    public int edgeStep2 = 3;
    public int edgeSizeF = 28;
    public int edgeStep3 = 5;
    public int edgeSizeG = 28;
    public int edgeStep4 = 7;
    public int edgeSizeH = 28;
    public int edgeStep5 = 9;
    public int edgeSizeI = 29;
    public int edgeStep6 = 12;
    public int edgeSizeJ = 29;
    public int edgeStep7 = 15;
    public int edgeSizeK = 29;
    public int edgeStep8 = 17;
    public int edgeSizeL = 30;
    public int edgeStep9 = 18;
    public int edgeSizeM = 30;
    public int edgeStep10 = 20;
    public int edgeSizeN = 31;
    public int edgeStep11 = 21;
    public int footerWidth = 46;
    public int footerHeight = 56;
    public int footerStep = 1;
    public int footerOffsetX = 45;
    /**
     * This x value is derived from screenHeight: 208 - 45 = 163 here and h - 45 after layout.
     */
    public int footerRightX = screenHeight - 45;
    public int footerRightY = screenHeight - 58;
    public int footerCenterX = centerX;
    public int footerCenterY = centerY;
    public int footerLeftX = centerX - 55;
    public int footerBottomY = screenHeight - 26;
    public int footerBoxHeight = 110;
    public int footerBottomY2 = screenHeight - 11;
    public int footerEndX = centerX + 30;
    public int footerSpanWidth = 176;
    public int footerSpanHeight = 180;
    public int footerSpanX = centerX;
    public int footerSpanBottomY = screenHeight;
    public int footerBarX = centerX - 44;
    public int footerBarY = screenHeight - 177;
    public int footerMidX = centerX - 65;
    public int footerMidY = screenHeight - 137;
    public int footerInnerX = centerX - 88;
    public int footerInnerY = screenHeight - 92;
    public int footerSideX = centerX - 59;
    public int footerSideY = screenHeight - 149;
    public int footerTailX = centerX - 12;
    public int footerTailY = screenHeight - 72;
    public int footerTailY2 = screenHeight - 56;
    /**
     * 88 - 176 / 2 - 5 = -5 places this edge left of the screen, and footerLeftEdgeY = 208 - 180 -
     * 10 = 18. After layout they are 120 - 110 - 5 = 5 and h - 220, which goes negative for h
     * below 220.
     */
    public int footerLeftEdgeX = footerSpanX - footerSpanWidth / 2 - 5;
    public int footerLeftEdgeY = screenHeight - footerSpanHeight - 10;
    public int footerRightEdgeX = footerSpanX - footerSpanWidth / 2 - 2;
    public int footerRightEdgeY = screenHeight - footerSpanHeight;
    /**
     * Here iconLeftX is a fixed centre offset (88 - 79 = 9), but layout derives it from
     * panelHeight (120 - 85 = 35). iconGapA to iconGapG are constant spacings that layout leaves
     * at the same values.
     */
    public int iconLeftX = centerX - 79;
    public int iconLeftY = centerY - 37;
    public int iconRightX = centerX + 12;
    public int iconRightY = centerY - 18;
    public int iconCenterX = centerX - 21;
    public int iconCenterY = centerY - 10;
    public int iconCenterY2 = centerY - 9;
    public int iconGapA = 17;
    public int iconGapB = 21;
    public int iconGapC = 26;
    public int iconGapD = 33;
    public int iconGapE = 42;
    public int iconGapF = 54;
    public int iconGapG = 70;
    public int iconBoxX = centerX - 79;
    public int iconBoxY = centerY + 15;
    public int iconBoxRightX = centerX + 2;
    public int iconBoxRightY = centerY + 34;
    public int iconBoxLeftX = centerX - 94;
    public int iconBoxLeftY = centerY + 39;
    public int iconBoxMidX = centerX - 37;
    public int iconBoxBottomY = centerY + 45;
    public int iconBoxEndX = centerX - 7;
    public int iconBoxEndY = centerY + 45;
    public int iconBoxOffsetX = centerX + 23;
    public int iconBoxOffsetY = centerY + 45;
    // The in-game event popup (event.popup.PopupGameEvent).
    public int messageBoxX = edgePad;
    public int messageBoxY = edgeY;
    public int messageBoxWidth = edgeWidth;
    public int messageBoxHeight = edgeHeight;
    /**
     * The remaining fields copy values already computed above: the centre, box, banner and icon
     * positions. They must stay after their sources, and a later change to a source needs the copy
     * reassigned, which layout does at its end.
     */
    public int dialogCenterX = centerX;
    public int dialogBottom = screenHeight;
    public int eventBackgroundX = zeroX;
    public int eventBackgroundBottom = screenHeight;
    public int eventHeaderX = centerX;
    public int eventHeaderY = headerY;
    public int overlayX = boxX;
    public int overlayY = boxY;
    public int bodyIconX = iconLeftX;
    public int bodyIconY = iconLeftY;
    public int winnerBannerX = bannerX;
    public int winnerBannerY = bannerY;
    public int trophyX = iconRightX;
    public int trophyY = iconRightY;
    public int rankIconX = iconLeftX;
    public int rankIconY = iconLeftY;
    public int rankPanelX = bannerX;
    public int rankPanelY = bannerY;
    public int rankFrameX = iconCenterX;
    public int rankFrameY = iconCenterY;
    public int rankTextX = centerX;
    public int rankTextY = iconBoxY;
    public int rankNameY = iconBoxBottomY;

    /**
     * The argument is passed to layout as the screen height, and the width always ends at 240. All
     * field initializers above have already run before layout overwrites them.
     */
    public ScreenLayout(int w) {
        layout(w);
    }

    // Recomputes every position for a 240-pixel-wide screen of the given height.
    public final void layout(int h) {
        // Later lines read screenWidth, screenHeight, originX and originY, so these four must be
        // set first.
        screenWidth = 240;
        screenHeight = h;
        originX = 10;
        originY = 10;
        // Same derivation as the initializers. With h = 320 this gives rightEdge 230, bottomEdge
        // 310, centerX 120 and centerY 160, the values used in the examples below.
        rightEdge = screenWidth - originY;
        bottomEdge = screenHeight - originX;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        leftPanelX = centerX - 103;
        leftPanelY = bottomEdge - 27;
        leftIconX = centerX - 21;
        leftIconY = bottomEdge - 31;
        rightPanelX = centerX + 58;
        rightPanelY = bottomEdge - 27;
        // panelHeight must be set before tileX and the other centerX - panelHeight / 2 fields
        // further down, or they would read the previous value. With the new value, 120 - 170 / 2 =
        // 35.
        panelHeight = 170;
        scrollOffset = 6;
        buttonX = centerX - 21;
        buttonY = bottomEdge - 38;
        labelX = centerX - 31;
        labelY = bottomEdge - 27;
        valueX = centerX + 18;
        valueY = bottomEdge - 27;
        menuX = centerX - 21;
        menuY = bottomEdge - 7;
        headerX = rightEdge - 20;
        headerY = originX + 22;
        footerX = rightEdge - 20;
        footerY = originX + 2;
        titleX = originY + 18;
        titleY = originX;
        contentRight = rightEdge - 3;
        contentLeft = originX + 0;
        zeroX = 0;
        zeroY = 0;
        cornerX = screenWidth - 64;
        cornerOffsetX = 0;
        cornerOffsetY = 0;
        cornerY = screenHeight - 52;
        cornerRightX = screenWidth - 64;
        cornerRightY = screenHeight - 52;
        // The grid values are written as literals here rather than read from the corner fields, so
        // changing the 64 or 52 insets means editing both the corner and grid lines. For example,
        // 240 - 128 = 112.
        gridStepX = 64;
        gridSpanX = screenWidth - 128;
        gridStepY = 52;
        gridSpanY = screenHeight - 104;
        gridBottomY = screenHeight - 52;
        gridOffsetX = 64;
        gridWidth = screenWidth - 128;
        gridRightX = screenWidth - 64;
        gridRightY = 52;
        gridOffsetY = 52;
        gridHeight = screenHeight - 104;
        barWidth = 64;
        barHeight = 52;
        barTrackWidth = screenWidth - 128;
        barTrackY = screenHeight - 104;
        iconSize = 30;
        iconHeight = 53;
        iconX = screenWidth - 30 - 32;
        iconY = screenHeight - 53 - 35;
        badgeSize = 61;
        badgeHeight = 16;
        badgeX = screenWidth - 61 - 28;
        badgeY = 37;
        dialogX = centerX - 82;
        dialogBottomY = screenHeight - 27;
        dialogRightX = centerX + 40;
        dialogButtonY = screenHeight - 27;
        dialogFooterY = screenHeight - 31;
        dialogPad = 10;
        midX = centerX;
        midY = centerY;
        pageWidth = 212;
        pageHeight = 136;
        // pageX reads the pageWidth just set: 120 - 106 + 5 = 19. pageY for h = 320 is 160 - 46 =
        // 114.
        pageX = centerX - pageWidth / 2 + 5;
        pageY = centerY - 46;
        listWidth = 202;
        listHeight = 100;
        listTopY = midY - 66;
        listBottomY = midY + 66;
        cardWidth = 212;
        cardHeight = 57;
        cardRightWidth = 212;
        cardRightHeight = 40;
        boxWidth = 212;
        boxHeight = 154;
        boxX = centerX - boxWidth / 2;
        boxY = centerY - 55;
        innerWidth = 212;
        innerHeight = 142;
        innerX = centerX - innerWidth / 2;
        innerY = centerY - 37;
        outerWidth = 212;
        // This is the only box height in this group that scales with the screen: 320 - 110 = 210.
        outerHeight = screenHeight - 110;
        outerX = centerX - outerWidth / 2;
        rowHeight = 72;
        rowGap = 18;
        colWidth = 28;
        colGap = 23;
        itemPadX = 5;
        itemPadY = 21;
        itemGapX = 4;
        itemGapY = 14;
        borderWidth = 3;
        lineSpacing = 12;
        textSpacing = 26;
        zeroOffsetA = 0;
        zeroOffsetB = 0;
        slotX = centerX - 79;
        slotOffsetX = originX + 33;
        slotWidth = 200;
        slotHeight = 50;
        slotLeftX = centerX - slotWidth / 2;
        slotTopY = centerY - 82;
        slotRightX = centerX - slotWidth / 2;
        slotBottomY = centerY - 93;
        tileX = centerX - panelHeight / 2;
        tileY = centerY - 15;
        tileRightX = centerX - panelHeight / 2;
        tileRightY = centerY + 35;
        tileBottomX = centerX - panelHeight / 2;
        tileBottomY = centerY - 15;
        miniX = centerX - 87;
        miniY = centerY + 23;
        miniSize = 19;
        miniRightX = centerX - panelHeight / 2;
        miniRightY = centerY - 48;
        smallX = centerX - 87;
        smallY = centerY - 12;
        smallSize = 19;
        smallRightX = centerX - panelHeight / 2;
        smallRightY = centerY + 27;
        hintX = centerX - 77;
        hintY = centerY + 63;
        hintSize = 28;
        hintRightX = centerX - panelHeight / 2;
        hintRightY = centerY - 53;
        hintBottomX = centerX - panelHeight / 2;
        hintBottomY = centerY - 13;
        hintLeftX = centerX - panelHeight / 2;
        hintLeftY = centerY + 27;
        hintCenterX = centerX - panelHeight / 2;
        hintCenterY = centerY + 67;
        noteX = centerX - panelHeight / 2;
        noteY = centerY - 48;
        noteOffsetX = centerX - 76;
        noteOffsetY = centerY - 12;
        noteGap = 6;
        noteGapY = 8;
        noteRightX = centerX - panelHeight / 2;
        noteRightY = centerY - 13;
        noteBottomX = centerX - panelHeight / 2;
        noteBottomY = centerY + 22;
        toolX = centerX - 79;
        toolY = centerY + 59;
        toolRightX = centerX + 22;
        toolRightY = centerY - 29;
        toolEndX = centerX + 22;
        toolEndY = centerY + 6;
        toolOffsetX = centerX + 7;
        toolOffsetY = centerY + 41;
        toolLeftX = centerX - 101;
        toolLeftY = centerY - 87;
        // toolWidth and toolCenterX read cardWidth, which was set to 212 above. So toolCenterX =
        // 120 - 106 = 14, and toolCenterY = 160 - 95 = 65 for h = 320.
        toolWidth = cardWidth;
        toolSize = 34;
        toolCenterX = centerX - cardWidth / 2;
        toolCenterY = centerY - 95;
        toolBoxWidth = boxWidth;
        toolBoxHeight = 157;
        toolBoxX = centerX - toolBoxWidth / 2;
        toolBoxY = centerY - 55;
        statusX = centerX - 79;
        statusY = centerY - 33;
        statusWidth = 150;
        statusHeight = 110;
        statusOffsetA = 0;
        statusOffsetB = 0;
        wideWidth = 220;
        wideGap = 30;
        wideX = centerX - wideWidth / 2;
        wideY = centerY - 115;
        wideLeftX = centerX - 101;
        wideLeftY = centerY - 87;
        wideBoxWidth = toolBoxWidth;
        wideBoxHeight = toolBoxHeight;
        wideBoxX = centerX - wideBoxWidth / 2;
        wideBoxY = toolBoxY;
        // For h = 320, wideInnerWidth = 212 - 19 = 193 and wideInnerHeight = 157 - 9 = 148. The
        // inner origin is (14 + 5, 105 + 5) = (19, 110).
        wideInnerWidth = wideBoxWidth - 19;
        wideInnerHeight = wideBoxHeight - 9;
        wideInnerX = wideBoxX + 5;
        wideInnerY = wideBoxY + 5;
        wideSpacing = 110;
        wideOffsetA = 0;
        wideOffsetB = 0;
        wideRightX = rightEdge - 19;
        wideRightGap = originX + 23;
        bannerWidth = 202;
        bannerHeight = 58;
        bannerX = centerX - bannerWidth / 2;
        bannerY = centerY - 105;
        // bannerLeftX now reads cardWidth instead of a fixed offset: 120 - 212 / 2 = 14.
        bannerLeftX = centerX - cardWidth / 2;
        bannerLeftY = centerY - 109;
        bannerRightWidth = cardRightWidth;
        bannerRightHeight = 59;
        bannerBoxWidth = boxWidth;
        bannerBoxHeight = 148;
        bannerBoxX = centerX - bannerBoxWidth / 2;
        bannerBoxY = centerY - 46;
        bannerOffsetA = 0;
        bannerOffsetB = 0;
        bannerCenterX = centerX;
        bannerTopY = centerY - 107;
        bannerSideX = centerX - 99;
        bannerSideY = centerY - 72;
        bannerCardWidth = cardWidth;
        bannerCardGap = 34;
        bannerCardX = centerX - bannerCardWidth / 2;
        bannerCardY = centerY - 95;
        bannerInnerWidth = boxWidth;
        bannerInnerHeight = 157;
        bannerInnerX = centerX - bannerInnerWidth / 2;
        bannerInnerY = centerY - 55;
        markerSize = 20;
        markerOffsetA = -23;
        markerOffsetB = -22;
        markerGap = 21;
        markerOffsetC = -22;
        markerStep = 1;
        sideX = centerX - 41;
        sideY = screenHeight - 28;
        sideRightX = centerX + 28;
        sideRightY = screenHeight - 28;
        sideLeftX = centerX - 35;
        sideLeftY = screenHeight - 40;
        sideMidX = centerX - 35;
        sideMidY = screenHeight - 7;
        sideBottomX = centerX - 41;
        sideBottomY = screenHeight - 23;
        sideEndX = centerX + 28;
        sideEndY = screenHeight - 23;
        sideInnerX = centerX - 35;
        sideInnerY = screenHeight - 30;
        sideInnerMidX = centerX - 35;
        sideInnerMidY = screenHeight - 7;
        sideTopX = centerX - 103;
        sideTopY = screenHeight - 27;
        sideTopRightX = centerX + 67;
        sideTopRightY = screenHeight - 27;
        sideTopInnerX = centerX - 31;
        sideTopInnerY = screenHeight - 39;
        sideFooterY = screenHeight - 22;
        headHeight = 76;
        // bodyTopY = h - 90 (230 for h = 320) and bodyMidY = h - 59 (261). The line, row, knob and
        // edge values below read these, so these two must come first.
        bodyTopY = screenHeight - 90;
        bodyMidY = screenHeight - 59;
        bodyOffsetA = -4;
        bodyLineY = bodyTopY - 37;
        bodyOffsetB = 0;
        bodyLineY2 = bodyTopY - 37;
        bodyOffsetC = -4;
        bodyRowY = bodyMidY - 37;
        bodyOffsetD = 0;
        bodyRowY2 = bodyMidY - 37;
        bodyOffsetE = -4;
        headLineY = headHeight - 37;
        headOffsetA = 0;
        headLineY2 = headHeight - 37;
        centerX2 = centerX;
        bottomY = screenHeight - 2;
        zeroOffsetC = 0;
        heightY = screenHeight;
        heightMinusY = screenHeight - 24;
        lineLength = 60;
        heightY2 = screenHeight;
        negativeOffsetA = -24;
        strokeWidth = 2;
        heightY3 = screenHeight;
        knobX = sideLeftX + 8;
        knobY = sideInnerX + 15;
        knobSize = 65;
        knobRowY = headHeight - 24;
        knobRowY2 = bodyTopY - 24;
        knobRowY3 = bodyMidY - 24;
        dockWidth = 220;
        dockHeight = 110;
        dockX = centerX - dockWidth / 2;
        dockBottomY = screenHeight;
        dockCenterX = centerX;
        dockY = screenHeight - 87;
        dockInnerWidth = dockWidth - 30;
        dockGap = 43;
        dockInnerX = centerX - dockInnerWidth / 2;
        dockInnerY = screenHeight - 73;
        dockSideWidth = 152;
        dockSideHeight = 67;
        dockSideX = centerX - dockSideWidth / 2;
        dockSideY = screenHeight - 98;
        edgePad = 14;
        // The message box ends up at x 14, y h - 85, width 240 - 28 = 212 and height 57. For h =
        // 320 it spans y 235 to 292.
        edgeY = bodyTopY + 5;
        edgeWidth = screenWidth - edgePad * 2;
        edgeHeight = 57;
        edgeRightX = screenWidth - 2;
        edgeTopY = bodyTopY - 22;
        edgePad2 = 14;
        edgeY2 = headHeight + 7;
        edgeInnerWidth = screenWidth - edgePad2 * 2 - 2;
        // This is now tied to the height: 320 - 117 = 203.
        edgeBottomY = screenHeight - 117;
        edgePad3 = 14;
        edgePad4 = 10;
        edgeSpanWidth = screenWidth - edgePad3 * 2;
        edgeBoxHeight = 160;
        edgePad5 = 14;
        edgeRowY = bodyMidY + 7;
        edgeRowHeight = 23;
        edgeOffsetA = 0;
        edgeSizeA = 25;
        edgeOffsetB = 0;
        edgeSizeB = 27;
        edgeOffsetC = 0;
        edgeSizeC = 27;
        edgeOffsetD = 0;
        edgeSizeD = 27;
        edgeStep = 1;
        edgeSizeE = 28;
        edgeStep2 = 3;
        edgeSizeF = 28;
        edgeStep3 = 5;
        edgeSizeG = 28;
        edgeStep4 = 7;
        edgeSizeH = 28;
        edgeStep5 = 9;
        edgeSizeI = 29;
        edgeStep6 = 12;
        edgeSizeJ = 29;
        edgeStep7 = 15;
        edgeSizeK = 29;
        edgeStep8 = 17;
        edgeSizeL = 30;
        edgeStep9 = 18;
        edgeSizeM = 30;
        edgeStep10 = 20;
        edgeSizeN = 31;
        edgeStep11 = 21;
        footerWidth = 65;
        footerHeight = 73;
        footerStep = 1;
        footerOffsetX = 57;
        footerRightX = screenHeight - 45;
        footerRightY = screenHeight - 61;
        footerCenterX = centerX;
        footerCenterY = centerY;
        footerLeftX = centerX - 55;
        footerBottomY = screenHeight - 26;
        footerBoxHeight = 158;
        footerBottomY2 = screenHeight - 9;
        footerEndX = centerX + 40;
        footerSpanWidth = 220;
        footerSpanHeight = 210;
        footerSpanX = centerX;
        footerSpanBottomY = screenHeight;
        footerBarX = centerX - 44;
        // This stays above the bottom by a fixed 207: 113 for h = 320. It falls below 0 when h is
        // less than 207.
        footerBarY = screenHeight - 207;
        footerMidX = centerX - 71;
        footerMidY = screenHeight - 161;
        footerInnerX = centerX - 83;
        footerInnerY = screenHeight - 102;
        footerSideX = centerX - 65;
        footerSideY = screenHeight - 169;
        footerTailX = centerX - 4;
        footerTailY = screenHeight - 82;
        footerTailY2 = screenHeight - 66;
        // With a span width of 220 this gives 120 - 110 - 5 = 5. footerLeftEdgeY = h - 220 is 100
        // for h = 320 and negative below 220.
        footerLeftEdgeX = footerSpanX - footerSpanWidth / 2 - 5;
        footerLeftEdgeY = screenHeight - footerSpanHeight - 10;
        footerRightEdgeX = footerSpanX - footerSpanWidth / 2 - 2;
        footerRightEdgeY = screenHeight - footerSpanHeight;
        // Gives 120 - 85 = 35. bodyIconX and rankIconX copy this value at the end of this method.
        iconLeftX = centerX - panelHeight / 2;
        iconLeftY = centerY - 43;
        iconRightX = centerX + 12;
        iconRightY = centerY - 23;
        iconCenterX = centerX - 21;
        iconCenterY = centerY - 9;
        iconCenterY2 = centerY - 8;
        iconGapA = 17;
        iconGapB = 21;
        iconGapC = 26;
        iconGapD = 33;
        iconGapE = 42;
        iconGapF = 54;
        iconGapG = 70;
        iconBoxX = centerX - panelHeight / 2;
        iconBoxY = centerY + 33;
        iconBoxRightX = centerX + 2;
        iconBoxRightY = centerY + 53;
        iconBoxLeftX = centerX - 94;
        iconBoxLeftY = centerY + 64;
        iconBoxMidX = centerX - 37;
        iconBoxBottomY = centerY + 70;
        iconBoxEndX = centerX - 7;
        iconBoxEndY = centerY + 70;
        iconBoxOffsetX = centerX + 23;
        iconBoxOffsetY = centerY + 70;
        // These copies are repeated from the initializers and placed last, so each one sees the
        // values computed earlier in this call. Moving them up would copy values from the previous
        // call or from the initializers.
        messageBoxX = edgePad;
        messageBoxY = edgeY;
        messageBoxWidth = edgeWidth;
        messageBoxHeight = edgeHeight;
        dialogCenterX = centerX;
        dialogBottom = screenHeight;
        eventBackgroundX = zeroX;
        eventBackgroundBottom = screenHeight;
        eventHeaderX = centerX;
        eventHeaderY = headerY;
        overlayX = boxX;
        overlayY = boxY;
        bodyIconX = iconLeftX;
        bodyIconY = iconLeftY;
        winnerBannerX = bannerX;
        winnerBannerY = bannerY;
        trophyX = iconRightX;
        trophyY = iconRightY;
        rankIconX = iconLeftX;
        rankIconY = iconLeftY;
        rankPanelX = bannerX;
        rankPanelY = bannerY;
        rankFrameX = iconCenterX;
        rankFrameY = iconCenterY;
        rankTextX = centerX;
        rankTextY = iconBoxY;
        rankNameY = iconBoxBottomY;
    }
}
