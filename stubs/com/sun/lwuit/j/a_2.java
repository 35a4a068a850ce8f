// Stand-in for LWUIT's EventDispatcher (obfuscated com.sun.lwuit.j.a_2).
package com.sun.lwuit.j;

import java.util.Vector;

/**
 * Stand-in for LWUIT's EventDispatcher (obfuscated com.sun.lwuit.j.a_2): a list of action
 * listeners that an event is fired to, in the order they were added.
 */
public class a_2 {
    private final Vector listeners = new Vector();

    /** addListener */
    public void a(com.sun.lwuit.c.b_2 l) {
        listeners.addElement(l);
    }

    /** fireActionEvent */
    public void a(com.sun.lwuit.c.a_2 evt) {
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length && !evt.e(); i++) {
            ((com.sun.lwuit.c.b_2) all[i]).a(evt);
        }
    }
}
