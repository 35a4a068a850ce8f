/*
 * Listener that shows an info message with the row's text and caption, reading both when the event
 * arrives so later setText calls are reflected.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;
import com.jallarex.client.popup.UIHelper;

final class ValueActionListener implements b_2 {
   ValueActionListener(ToggleValueRow row) {
      this.row = row;
   }

   public final void a(a_2 event) {
      UIHelper.showInfoMessage(this.row.text, this.row.captionText);
   }

   final ToggleValueRow row;
}
