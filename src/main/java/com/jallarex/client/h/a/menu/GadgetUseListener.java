/*
 * When its button fires, reports the gadget item's group type and kind to the game screen as
 * selected, passing true.
 */
package com.jallarex.client.h.a.menu;

final class GadgetUseListener implements com.sun.lwuit.c.b_2 {

    final GadgetUseItem owner;

    GadgetUseListener(final GadgetUseItem item) {
        owner = item;
    }

    @Override
    public final void a(final com.sun.lwuit.c.a_2 event) {
        owner.holder.host.gameScreen.onItemSelected(owner.holder.getType(), owner.getKind(), true);
    }

}
