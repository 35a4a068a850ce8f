/*
 * Runnable that just calls refresh() on the MenuHandler it was built with.
 */
package com.jallarex.client.event.popup;

final class RefreshAction
  implements Runnable
{

  final MenuHandler owner;

  RefreshAction(MenuHandler menuhandler)
  {
    owner = menuhandler;
  }

  @Override
  public final void run()
  {
    owner.refresh();
  }
}
