/*
 * Container whose pointer callbacks pan the map. A press stores the touch point on the owning
 * GMenu, each drag pans MapManager by the distance moved since the stored point and disables it,
 * and a release clears the dragging flag. Painting lets the game screen draw before the container
 * does.
 */
package com.jallarex.client.h.a.menu;

import com.sun.lwuit.h_2;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.event.popup.MenuHandler;

/**
 * A panel that passes pointer drags on to the map.
 */
final class GameTouchPanel extends h_2 {

    final GMenu owner;

    GameTouchPanel(final GMenu menu, final com.sun.lwuit.f.e_2 layout) {
        super(layout);
        owner = menu;
    }

    /**
     * Let the game screen handle the call before the panel does.
     */
    @Override
    public final void a(final com.sun.lwuit.p component) {
        ((MenuHandler) owner.gameScreen).paintGame(component);
        super.a(component);
    }

    @Override
    public final void b(final int x, final int y) {
        super.b(x, y);

        if (GMenu.log.isDebugEnabled()) {
            GMenu.log.debug("TGameComponent/pointerPressed() " + x + " / " + y);
        }

        // The press point becomes the origin that the next drag measures from.
        owner.lastX = x;
        owner.lastY = y;
    }

    @Override
    public final void c(final int x, final int y) {
        super.c(x, y);

        if (GMenu.log.isDebugEnabled()) {
            GMenu.log.debug("TGameComponent/pointerReleased() " + x + " / " + y);
        }

        if (owner.dragging) {
            owner.dragging = false;
        }
    }

    @Override
    public final void d(final int x, final int y) {
        /*
         * Pan the map by the distance dragged.
         */
        final MapManager manager = MapManager.getInstance();
        owner.dragging = true;

        final int offsetX = x - owner.lastX;
        final int offsetY = y - owner.lastY;

        // time check
        if ((owner.lastStatsTime + 3000L) < System.currentTimeMillis()) {
            // More than 3000 ms since the last drag, so resync to this point and the first move of
            // a new gesture pans nothing.
            owner.lastX = x;
            owner.lastY = y;
        } else if (Math.abs(offsetX) > 25 || Math.abs(offsetY) > 25) {
            // distance check
            owner.lastX = x;
            owner.lastY = y;
        }

        // Both are zero if either check above resynced; e.g. from (100,100) to (110,95) within 3 s
        // they are 10 and -5, panning right 10 and up 5, while a 30 px jump pans nothing.
        final int left = x - owner.lastX;
        final int top = y - owner.lastY;

        owner.lastX = x;
        owner.lastY = y;

        // The map stays disabled until MenuSelectListener's status button re-enables it.
        MapManager.getInstance().setEnabled(false);

        if (left < 0) {
            // we need to scroll this way
            manager.panLeft(-left);
        } else if (left > 0) {
            manager.panRight(left);
        }

        if (top < 0) {
            // we need to scroll this way
            manager.panUp(-top);
        } else if (top > 0) {
            manager.panDown(top);
        }

        // The next drag's 3000 ms check measures from this time.
        owner.lastStatsTime = System.currentTimeMillis();

        ag();
    }

}
