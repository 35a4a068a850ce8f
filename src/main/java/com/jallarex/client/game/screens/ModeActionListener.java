/*
 * Single listener for a filter panel of NewGamePage. It picks the branch by comparing event.c()
 * against the command and button instances it was built with. The six mode buttons act like radio
 * buttons: each puts page.selectedIcon on one tab, clears the other five and sets
 * page.spotsFilter. The two stepper pairs change page.spotsPerLap and page.lapsCount and show the
 * result in their labels. Cancel and apply work on page.form, and apply then runs
 * page.searchGameConfigs with the filter values set here.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;
import com.sun.lwuit.e_2;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.jallarex.client.event.popup.TransLabel;

final class ModeActionListener implements b_2 {
   /**
    * The constructor only stores references; each button must be the same instance the page later
    * fires, because matching is done with ==.
    */
   ModeActionListener(NewGamePage page, e_2 mode0Button, com.sun.lwuit.a_2 tab0, com.sun.lwuit.a_2 tab1, com.sun.lwuit.a_2 tab2, com.sun.lwuit.a_2 tab3, com.sun.lwuit.a_2 tab4, com.sun.lwuit.a_2 tab5, TransLabel pageForm, e_2 mode3Button, e_2 mode1Button, e_2 mode2Button, e_2 mode4Button, e_2 reverseModeButton, e_2 decrementButton, String zeroText, s valueLabel, e_2 incrementButton, e_2 stepDecrementButton, s stepLabel, e_2 stepIncrementButton) {
      this.page = page;
      this.mode0Button = mode0Button;
      this.tab0 = tab0;
      this.tab1 = tab1;
      this.tab2 = tab2;
      this.tab3 = tab3;
      this.tab4 = tab4;
      this.tab5 = tab5;
      this.pageForm = pageForm;
      this.mode3Button = mode3Button;
      this.mode1Button = mode1Button;
      this.mode2Button = mode2Button;
      this.mode4Button = mode4Button;
      this.reverseModeButton = reverseModeButton;
      this.decrementButton = decrementButton;
      this.zeroText = zeroText;
      this.valueLabel = valueLabel;
      this.incrementButton = incrementButton;
      this.stepDecrementButton = stepDecrementButton;
      this.stepLabel = stepLabel;
      this.stepIncrementButton = stepIncrementButton;
   }

   public final void a(a_2 event) {
      // An event with a null command, or with a command that matches none of the stored ones, does
      // nothing.
      if(event.c() != null) {
         if(event.c() == this.page.cancelCommand) {
            // Cancel calls form.aZ() and keeps the filter values already changed on the panel; it
            // does not restore them.
            this.page.form.aZ();
         } else if(event.c() == this.page.applyCommand) {
            // Apply calls aZ() first and only then searches, so the search uses the current
            // spotsFilter, mobilityFilter, spotsPerLap and lapsCount.
            this.page.form.aZ();
            this.page.searchGameConfigs();
         } else if(event.c() == this.mode0Button) {
            this.tab0.b(this.page.selectedIcon);
            this.tab1.b((q)null);
            this.tab2.b((q)null);
            this.tab3.b((q)null);
            this.tab4.b((q)null);
            this.tab5.b((q)null);
            this.page.spotsFilter = 0;
            this.page.scrollToSelected();
            this.pageForm.ag();
         } else if(event.c() == this.mode3Button) {
            this.tab0.b((q)null);
            this.tab1.b(this.page.selectedIcon);
            this.tab2.b((q)null);
            this.tab3.b((q)null);
            this.tab4.b((q)null);
            this.tab5.b((q)null);
            this.page.spotsFilter = 3;
            this.page.scrollToSelected();
            this.pageForm.ag();
         } else if(event.c() == this.mode1Button) {
            this.tab0.b((q)null);
            this.tab1.b((q)null);
            this.tab2.b(this.page.selectedIcon);
            this.tab3.b((q)null);
            this.tab4.b((q)null);
            this.tab5.b((q)null);
            this.page.spotsFilter = 1;
            this.page.mobilityFilter = false;
            this.page.scrollToSelected();
            this.pageForm.ag();
         } else if(event.c() == this.mode2Button) {
            this.tab0.b((q)null);
            this.tab1.b((q)null);
            this.tab2.b((q)null);
            this.tab3.b(this.page.selectedIcon);
            this.tab4.b((q)null);
            this.tab5.b((q)null);
            this.page.spotsFilter = 2;
            this.page.scrollToSelected();
            this.pageForm.ag();
         } else if(event.c() == this.mode4Button) {
            this.tab0.b((q)null);
            this.tab1.b((q)null);
            this.tab2.b((q)null);
            this.tab3.b((q)null);
            this.tab4.b(this.page.selectedIcon);
            this.tab5.b((q)null);
            this.page.spotsFilter = 4;
            this.page.bottomPanel.b(false);
            this.pageForm.ag();
         } else if(event.c() == this.reverseModeButton) {
            this.tab0.b((q)null);
            this.tab1.b((q)null);
            this.tab2.b((q)null);
            this.tab3.b((q)null);
            this.tab4.b((q)null);
            this.tab5.b(this.page.selectedIcon);
            this.page.spotsFilter = 1;
            this.page.mobilityFilter = true;
            this.page.scrollToSelected();
            this.pageForm.ag();
         } else if(event.c() == this.decrementButton) {
            this.page.cycleSpotsPerLap(false);
            // A value of 0 is shown as zeroText and any other value as its number, so spotsPerLap
            // 5 shows "5" and 0 shows the caller's zero caption.
            String valueText = this.page.spotsPerLap == 0 ? this.zeroText : String.valueOf(this.page.spotsPerLap);
            this.valueLabel.e(valueText);
            this.pageForm.ag();
         } else if(event.c() == this.incrementButton) {
            this.page.cycleSpotsPerLap(true);
            String valueText = this.page.spotsPerLap == 0 ? this.zeroText : String.valueOf(this.page.spotsPerLap);
            this.valueLabel.e(valueText);
            this.pageForm.ag();
         } else if(event.c() == this.stepDecrementButton) {
            // Works like the spots-per-lap stepper, but for lapsCount, and writes to stepLabel
            // instead of valueLabel.
            this.page.cycleLapsCount(false);
            String valueText = this.page.lapsCount == 0 ? this.zeroText : String.valueOf(this.page.lapsCount);
            this.stepLabel.e(valueText);
            this.pageForm.ag();
         } else if(event.c() == this.stepIncrementButton) {
            this.page.cycleLapsCount(true);
            String valueText = this.page.lapsCount == 0 ? this.zeroText : String.valueOf(this.page.lapsCount);
            this.stepLabel.e(valueText);
            this.pageForm.ag();
         }
      }

   }

   private final com.sun.lwuit.e_2 mode0Button;
   private final com.sun.lwuit.a_2 tab0;
   private final com.sun.lwuit.a_2 tab1;
   private final com.sun.lwuit.a_2 tab2;
   private final com.sun.lwuit.a_2 tab3;
   private final com.sun.lwuit.a_2 tab4;
   private final com.sun.lwuit.a_2 tab5;
   private final TransLabel pageForm;
   private final com.sun.lwuit.e_2 mode3Button;
   private final com.sun.lwuit.e_2 mode1Button;
   private final com.sun.lwuit.e_2 mode2Button;
   private final com.sun.lwuit.e_2 mode4Button;
   private final com.sun.lwuit.e_2 reverseModeButton;
   private final com.sun.lwuit.e_2 decrementButton;
   private final String zeroText;
   private final s valueLabel;
   private final com.sun.lwuit.e_2 incrementButton;
   private final com.sun.lwuit.e_2 stepDecrementButton;
   private final s stepLabel;
   private final com.sun.lwuit.e_2 stepIncrementButton;
   final NewGamePage page;
}
