// Stand-in for LWUIT's SelectionListener (com.sun.lwuit.events.SelectionListener).
package com.sun.lwuit.events;

/**
 * Stand-in for LWUIT's SelectionListener (com.sun.lwuit.events.SelectionListener).
 */
public interface SelectionListener {

    /** selectionChanged */
    void b(int oldSelected, int newSelected);
}
