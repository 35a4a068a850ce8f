// Stand-in for LWUIT's FocusListener (com.sun.lwuit.events.FocusListener).
package com.sun.lwuit.events;

/**
 * Stand-in for LWUIT's FocusListener (com.sun.lwuit.events.FocusListener).
 */
public interface FocusListener {

    /** focusGained */
    void a(com.sun.lwuit.f_2 cmp);

    /** focusLost */
    void b(com.sun.lwuit.f_2 cmp);
}
