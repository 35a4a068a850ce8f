/*
 * Final popup subclass that runs the inherited bj() once on construction.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.k_2;

public final class MapPopup extends k_2 {
  public MapPopup() {
	super();
	bj();
  }
  
}
