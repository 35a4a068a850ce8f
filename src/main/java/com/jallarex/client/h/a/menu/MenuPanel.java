/*
 * Container that asks its owning GMenu to refresh stats before each paint, then paints as usual.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.h_2;

final class MenuPanel extends h_2 {

    final GMenu owner;

    MenuPanel(final GMenu menu, final com.sun.lwuit.f.e_2 layout) {
        super(layout);
        this.owner = menu;
    }

    @Override
    public final void a(final com.sun.lwuit.p component) {
        owner.refreshStats();
        super.a(component);
    }

}
