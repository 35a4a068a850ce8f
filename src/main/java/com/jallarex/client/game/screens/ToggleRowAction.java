/*
 * Action for ToggleValueRow's button: calls event.a(), flips the row, then sends a new event built
 * from the row to the row's changeListener if one is set.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;

final class ToggleRowAction implements b_2 {
   ToggleRowAction(ToggleValueRow row) {
      this.row = row;
   }

   public final void a(a_2 event) {
      event.a();
      this.row.toggleValue();
      if(this.row.changeListener != null) {
         this.row.changeListener.a(new a_2(this.row));
      }

   }

   final ToggleValueRow row;
}
