/*
 * TextItem whose text is rebuilt on every getText call from the translated "gadgets_avail_gold"
 * label, a colon and the gold value of the static MenuHandler.handler, so it always reflects the
 * current amount.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.q;
import com.jallarex.client.h.a.menu.TextItem;
import com.jallarex.client.statistics.Localizer;

final class GoldLabel extends TextItem
{
  final MenuHandler owner;

  GoldLabel(MenuHandler menuhandler, q icon, String s)
  {
    super((byte)51,icon, s, true, 1, -1);
    owner = menuhandler;
  }

  @Override
  protected final String getText()
  {
    return (new StringBuilder(String.valueOf(Localizer.translate("gadgets_avail_gold")))).append(": ").append(MenuHandler.handler.gold).toString();
  }
}
