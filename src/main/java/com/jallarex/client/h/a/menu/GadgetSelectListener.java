/*
 * Action listener that casts the event source to an IndexedButton and hands its index, narrowed to
 * a byte, to the owning menu's game screen as a gadget key.
 */
package com.jallarex.client.h.a.menu;

final class GadgetSelectListener implements com.sun.lwuit.c.b_2 {

    final GMenu owner;

    GadgetSelectListener(final GMenu par1) {
        this.owner = par1;
    }

    @Override
    public final void a(final com.sun.lwuit.c.a_2 par1) {
        final IndexedButton wrapper = (IndexedButton) par1.a();
        owner.gameScreen.onGadgetKey((byte) wrapper.getIndex());
    }

}
