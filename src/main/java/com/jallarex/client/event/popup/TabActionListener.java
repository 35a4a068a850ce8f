/*
 * Action listener for a dialog with OK, cancel and three gadget buttons. It compares
 * actionevent.c() by reference against each button and calls dialog.ba() on any match; for the
 * red, blue and A gadgets it then passes 'R', 'B' or 'A' to the static
 * MenuHandler.handler.handleKey. A null or unmatched c() does nothing.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.o;

final class TabActionListener
  implements com.sun.lwuit.c.b_2
{

  final MenuHandler owner;
  private final e_2 okButton;
  private final o dialog;
  private final GadgetUseComponent redButton;
  private final GadgetUseComponent blueButton;
  private final GadgetUseComponent aButton;
  private final e_2 cancelButton;

  TabActionListener(MenuHandler menuhandler, e_2 ok, o dlg, GadgetUseComponent red, GadgetUseComponent blue, GadgetUseComponent gadgetA, e_2 cancel)
  {
    owner = menuhandler;
    okButton = ok;
    dialog = dlg;
    redButton = red;
    blueButton = blue;
    aButton = gadgetA;
    cancelButton = cancel;
  }

  @Override
  public final void a(com.sun.lwuit.c.a_2 actionevent)
  {
    if(actionevent.c() != null)
      if(actionevent.c() == okButton)
        dialog.ba();
      else
      if(actionevent.c() == redButton.getLabel())
      {
        dialog.ba();
        MenuHandler.handler.handleKey('R');
      } else
      if(actionevent.c() == blueButton.getLabel())
      {
        dialog.ba();
        MenuHandler.handler.handleKey('B');
      } else
      if(actionevent.c() == aButton.getLabel())
      {
        dialog.ba();
        MenuHandler.handler.handleKey('A');
      } else
      if(actionevent.c() == cancelButton)
        dialog.ba();
  }
}
