/*
 * Row with a label holding the text above a two-line caption area in the centre, and on the east
 * side a button that switches between two localized values. showingFirst holds which value is
 * shown. toggleValue is the one place that flips it, updating the button text and style together.
 * ToggleRowAction calls toggleValue and then notifies the optional changeListener, refreshValue
 * realigns the row with page.selectedGame.hidden, and setText replaces the text that
 * ValueActionListener also reads.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.c.b_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.sun.lwuit.n;
import com.sun.lwuit.s;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.h.a.menu.IndexedButton;
import com.jallarex.client.statistics.Localizer;

final class ToggleValueRow extends h_2 {
   public ToggleValueRow(NewGamePage page, String text, String firstKey, String secondKey, boolean showingFirst, String captionKey, b_2 changeListener) {
      super(new com.sun.lwuit.f.a_2());
      this.page = page;
      this.text = text;
      this.showingFirst = showingFirst;
      // The two value keys and the caption key are translated once here, so later locale changes
      // do not update this row.
      this.firstValue = Localizer.translate(firstKey);
      this.secondValue = Localizer.translate(secondKey);
      this.changeListener = changeListener;
      this.captionText = Localizer.translate(captionKey);
      this.p(false);
      int displaySize = l.b().r();
      // Vertical padding scales with the value returned by l.b().r(): 1300 gives 13, and any value
      // below 130 gives 0; horizontal padding stays at 10.
      int padding = displaySize / 130;
      this.am().a(padding, padding, 10, 10);
      this.am().a(16777215);
      this.am().e(255);
      h_2 textColumn = new h_2(new com.sun.lwuit.f.b_2(2));
      this.valueField = new s(this.text);
      this.valueField.am().a(Theme.getSelectedStyle());
      textColumn.f(this.valueField);
      TransTextArea captionArea = new TransTextArea(this.captionText, 2, 40);
      captionArea.c(false);
      captionArea.am().b(0, 0);
      captionArea.am().a(0, 0);
      captionArea.am().b(2, 0);
      captionArea.am().a(2, 0);
      textColumn.f(captionArea);
      this.a((Object)"Center", (f_2)textColumn);
      // Starting in the second state uses the "ButtonLight" name, which matches what toggleValue
      // sets, so a new row and a toggled row look the same.
      this.toggleButton = new IndexedButton(showingFirst?this.firstValue:this.secondValue, 0);
      if(!showingFirst) {
         this.toggleButton.a("ButtonLight");
      }

      this.toggleButton.am().b(4);
      this.toggleButton.an().b(4);
      this.toggleButton.al().b(4);
      com.sun.lwuit.d.a_2 preferredSize = this.toggleButton.A();
      // The preferred size is computed from the fixed string "ABCD" plus the style's f(1) and
      // f(3), not from the shown value, so it stays the same when the button switches values.
      preferredSize.a(this.toggleButton.am().l().a("ABCD") + this.toggleButton.am().f(1) + this.toggleButton.am().f(3));
      this.toggleButton.a(preferredSize);
      this.toggleButton.a(new ToggleRowAction(this));
      h_2 eastPanel = new h_2(new com.sun.lwuit.f.a_2());
      this.a((Object)"East", (f_2)eastPanel);
      eastPanel.a((Object)"North", (f_2)this.toggleButton);
      // The help button gets fonts, borders, spacing, colours and ValueActionListener here, but
      // this constructor never adds it to the row or to eastPanel.
      com.sun.lwuit.a_2 helpButton = new com.sun.lwuit.a_2(" ? ");
      n helpFont = n.a(0, 1, 16);
      helpButton.am().a((n)helpFont);
      helpButton.an().a((n)helpFont);
      helpButton.al().a((n)helpFont);
      com.sun.lwuit.h.a_2 helpBorder = com.sun.lwuit.h.a_2.d();
      helpButton.am().a(helpBorder);
      helpButton.an().a(helpBorder);
      helpButton.al().a(helpBorder);
      helpButton.am().a((byte)1);
      helpButton.an().a((byte)1);
      helpButton.al().a((byte)1);
      helpButton.am().a(5, 5, 5, 5);
      helpButton.an().a(5, 5, 5, 5);
      helpButton.al().a(5, 5, 5, 5);
      helpButton.am().c(12632256);
      helpButton.an().c(16025093);
      helpButton.al().c(4210752);
      helpButton.am().e(0);
      helpButton.an().e(0);
      helpButton.al().e(0);
      helpButton.a(new ValueActionListener(this));
   }

   /**
    * Flips the state and sets the button's text and style name in one step; changing showingFirst
    * anywhere else would leave the button out of step.
    */
   public final void toggleValue() {
      this.showingFirst = !this.showingFirst;
      this.toggleButton.e(this.showingFirst?this.firstValue:this.secondValue);
      if(!this.showingFirst) {
         this.toggleButton.a("ButtonLight");
      } else {
         this.toggleButton.a("Button");
      }

   }

   /**
    * Takes the value back from the selected game's entry fee flag, so a cancelled fee popup leaves
    * the row showing the second value again.
    */
   public final void refreshValue() {
      // Toggles only when the state differs from page.selectedGame.hidden, so calling it twice has
      // no further effect; going through toggleValue keeps the button in step.
      if(this.showingFirst != this.page.selectedGame.hidden) {
         this.toggleValue();
      }
   }

   /**
    * The text is stored even while valueField is null, so ValueActionListener still shows the
    * latest value.
    */
   public final void setText(String text) {
      this.text = text;
      if(this.valueField != null) {
         this.valueField.e(text);
      }

   }

   final NewGamePage page;
   String text;
   boolean showingFirst;
   String firstValue;
   String secondValue;
   /**
    * May be null; ToggleRowAction checks it before sending the change event.
    */
   b_2 changeListener;
   String captionText;
   s valueField;
   IndexedButton toggleButton;
}
