/*
 * Label and weight pair whose toString returns only the label, so any code that renders it as a
 * string shows just that text.
 */
package com.jallarex.client.game.screens;

final class LabeledValue {
   public String label;
   public float weight;

   public LabeledValue(NewGamePage page, String label, float weight) {
      this.page = page;
      this.label = label;
      this.weight = weight;
   }

   public final String toString() {
      return this.label;
   }

   final NewGamePage page;
}
