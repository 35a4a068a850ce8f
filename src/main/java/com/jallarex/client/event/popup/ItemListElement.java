/*
 * A single row component that a(list, value, index, isSelected) reconfigures and returns for every
 * value. A GameConfig switches it to the expanded layout, with an icon on the West, three text
 * rows in contentPanel in the Center and an expand arrow on the East. Any other value shows only
 * its toString() in messageLabel. The expanded flag records which layout is installed, so the
 * child components are rebuilt only when the kind of value changes, and later values of the same
 * kind just update text. The three images are static and shared by every instance.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.statistics.Localizer;

import java.io.IOException;

public final class ItemListElement
extends KeyEventScreen
implements com.sun.lwuit.g.c_2 {

   
   private static com.sun.lwuit.q expandIcon;
   private static com.sun.lwuit.q templateIcon;
   private static com.sun.lwuit.q logoIcon;
   private GameConfig item;

   int rowState = 1;
   private boolean expanded = false;
   public boolean active = false;
   protected com.sun.lwuit.s iconLabel;
   private com.sun.lwuit.s titleLabel;
   private com.sun.lwuit.s diameterLabel;
   private com.sun.lwuit.s detailsLabel;
   private h_2 contentPanel;
   private com.sun.lwuit.s messageLabel;

   public ItemListElement() {
      this((byte)0);
   }
   
   public ItemListElement(byte variant) {
      this.rowState = 1;
      
      // Loaded only while expandIcon is null; an IOException is only printed, and setItem tests
      // the icons for null before it uses them.
      if (expandIcon == null) {
         try {
            expandIcon = com.sun.lwuit.q.a("/expand.png");
            templateIcon = com.sun.lwuit.q.a("/icon-template-creator.png");
            logoIcon = com.sun.lwuit.q.a("/logo-small_176208.png");
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }

      this.a(new com.sun.lwuit.f.a_2());
      this.p(false);
      this.c(true);
      this.a("TGameConfigListElement");
      
      this.am().b(0, 0, 0, 0);
      this.an().b(0, 0, 0, 0);
      this.am().a(3, 3, 2, 0);
      this.an().a(3, 3, 2, 0);
      
      // Left icon
      this.iconLabel = new com.sun.lwuit.s();
      this.iconLabel.am().a(0, 0, 0, 0);
      this.iconLabel.am().b(0, 0, 0, 5);
      this.iconLabel.am().e(0);
      this.iconLabel.e(4);
      this.iconLabel.am().b(4);
      
      // Fixed icon size: the width of the sample text "Jallarex12" by the larger d() of the two
      // icons, so the size is the same whichever icon a row shows.
      int textWidth = this.iconLabel.am().l().a("Jallarex12");
      int maxSize = Math.max(templateIcon.d(), logoIcon.d());
      this.iconLabel.a(new com.sun.lwuit.d.a_2(textWidth, maxSize));
      this.iconLabel.am().a(Theme.getPlainStyle());
      this.iconLabel.am().c(8421504);
      this.iconLabel.o(2);
      
      // Center rows: title, name and details
      this.titleLabel = new com.sun.lwuit.s();
      this.titleLabel.e(4);
      this.titleLabel.am().a(Theme.getPlainStyle());
      this.titleLabel.am().a(2, 0, 0, 0);
      this.titleLabel.am().b(0, 0, 0, 0);
         
      this.diameterLabel= new com.sun.lwuit.s();
      this.diameterLabel.e(4);
      this.diameterLabel.am().a(Theme.getSelectedStyle());
      this.diameterLabel.m(true);
      this.diameterLabel.am().a(0, 0, 0, 0);
      this.diameterLabel.am().b(0, 0, 0, 0);
      this.a(this.diameterLabel);
      
      this.detailsLabel = new com.sun.lwuit.s();
      this.detailsLabel.e(4);
      this.detailsLabel.am().a(Theme.getPlainStyle());
      this.detailsLabel.am().c(4210752);
      this.detailsLabel.am().a(0, 0, 0, 0);
      this.detailsLabel.am().b(0, 0, 0, 0);
      
      this.contentPanel = new h_2();
      this.contentPanel.a(new com.sun.lwuit.f.d_2(3, 1));
      // The rows are added in the order title, diameterLabel and detailsLabel, and setItem fills
      // diameterLabel with item.getName().
      this.contentPanel.f(this.titleLabel);
      this.contentPanel.f(this.diameterLabel);
      this.contentPanel.f(this.detailsLabel);
      
      
      this.messageLabel = new com.sun.lwuit.s();
      this.messageLabel.am().b(6, 0, 7, 0);
      this.messageLabel.am().a(0, 0, 0, 0);
      // The row starts in the message layout, which matches the initial expanded value of false.
      this.a((Object)"Center", (f_2)this.messageLabel);
      
      // The same painter instance is given to both styles, and both are opaque at 255.
      BorderPainter border = new BorderPainter(true, false, 0xaaaaaa);
      this.am().a(border);
      this.am().e(255);
      this.an().a(border);
      this.an().e(255);
   }

   @Override
   public final f_2 a(com.sun.lwuit.t list, Object value, int index, boolean isSelected) {
      // Selection is applied before the content, whichever kind of value follows.
      this.f(isSelected);

      if (value instanceof GameConfig) {
         item = (GameConfig)value;
         setItem(item);
      } else {
         this.messageLabel.e(value.toString());
         // This rebuilds only when switching from the expanded layout, and it also removes both
         // border painters and sets the opacity to 0.
         if (this.expanded) {
            this.expanded = false;
            this.s();
            this.a((Object)"Center", (f_2)this.messageLabel);
            this.am().a((com.sun.lwuit.h.a_2)null);
            this.am().e(0);
            this.an().a((com.sun.lwuit.h.a_2)null);
            this.an().e(0);
         }
      }

      return this;
   }
   
   
   public final void setItem(GameConfig item) {
      this.item = item;
         
      // The layout is rebuilt only on the first GameConfig after a message or after construction,
      // and each rebuild creates a new expand label.
      if (!this.expanded) {
         this.expanded = true;
         this.s();
         if (iconLabel != null) {
            this.a((Object)"West", (f_2)this.iconLabel);
         }
         this.a((Object)"Center", (f_2)this.contentPanel);
         if (expandIcon != null) {
            com.sun.lwuit.s expandLabel = new com.sun.lwuit.s(ItemListElement.expandIcon);
            expandLabel.am().a(0, 0, 0, 3);
            this.a((Object)"East", (f_2)expandLabel);
         }
      }
      if (templateIcon != null && logoIcon != null) {
         // A Jallarex config gets the small logo and any other config gets the template icon; if
         // either image failed to load, the previous icon is kept.
         if (item.isJallarex()) {
            this.iconLabel.b(logoIcon);
         } else {
            this.iconLabel.b(templateIcon);
         }
      }
      this.iconLabel.e(item.getProduct());
      // With points text "250" and variant 40, the title becomes "250 | ", then the translated
      // diameter_short text, then ": 40 m".
      StringBuffer titleBuffer = new StringBuffer();
      titleBuffer.append(item.getPointsText());
      titleBuffer.append(" | ");
      titleBuffer.append(Localizer.translate("diameter_short")).append(": ");
      titleBuffer.append(item.getVariant()).append(" m");
      this.titleLabel.e(titleBuffer.toString());
      this.diameterLabel.e(item.getName());
      // Goal text and spot-win text are joined by " | ".
      StringBuffer detailsBuffer = new StringBuffer();
      detailsBuffer.append(this.item.getGoalText()).append(" | ");
      StringBuffer detailsAppended = detailsBuffer.append(this.item.getSpotWinText());
      this.detailsLabel.e(detailsAppended.toString());
   }

   /**
    * Returns the last GameConfig rendered or set, which is null before any; rendering a
    * non-GameConfig value does not clear it.
    */
   public final GameConfig activateInput() {
      return this.item;
   }

   @Override
   public final f_2 d_() {
      return null;
   }
}
