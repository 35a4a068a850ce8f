/*
 * Handles menu button actions. The status button re-enables the map, recenters it on the GPS
 * manager's latitude and longitude, then calls ag() on l.b().n(). Any other source is treated as
 * an IndexedButton whose index goes to the game screen's onKey.
 */
package com.jallarex.client.h.a.menu;

import com.jallarex.client.GameManager;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.io.gps.GpsManager;

final class MenuSelectListener implements com.sun.lwuit.c.b_2 {

    final GMenu owner;
    MenuSelectListener(final GMenu par1){
        this.owner = par1;
    }

    @Override
    public final void a(final com.sun.lwuit.c.a_2 par1) {
        if (par1.a() == owner.statusButton) {
            // The status button recenters the map on the player and re-enables it.
            final GpsManager location = GameManager.getInstance().getGpsManager();

            MapManager.getInstance().setEnabled(true);
            MapManager.getInstance().setCenterCoordinates(
                    location.getLatitude(), location.getLongitude());
            com.sun.lwuit.l.b().n().ag();
        } else {
            // Any source other than statusButton must be an IndexedButton, or this cast throws
            // ClassCastException.
            final IndexedButton wrapper = (IndexedButton) par1.a();
            owner.gameScreen.onKey(wrapper.getIndex());
        }
    }

}
