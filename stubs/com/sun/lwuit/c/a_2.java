// Stand-in for LWUIT's ActionEvent (obfuscated com.sun.lwuit.c.a_2).
package com.sun.lwuit.c;

/**
 * Stand-in for LWUIT's ActionEvent (obfuscated com.sun.lwuit.c.a_2). A command's event has the
 * command as its source; a key event carries the key code.
 */
public class a_2 {
    private final Object source;
    private final int keyEvent;
    private boolean consumed;

    public a_2(Object source) {
        this(source, -1);
    }

    /** An event for a key code; the stand-in's forms make these for their key listeners. */
    public a_2(Object source, int keyEvent) {
        this.source = source;
        this.keyEvent = keyEvent;
    }

    /** getSource */
    public Object a() {
        return source;
    }

    /** getKeyEvent */
    public int b() {
        return keyEvent;
    }

    /** getCommand */
    public com.sun.lwuit.e_2 c() {
        return source instanceof com.sun.lwuit.e_2 ? (com.sun.lwuit.e_2) source : null;
    }

    /** consume */
    public void d() {
        consumed = true;
    }

    /** isConsumed */
    public boolean e() {
        return consumed;
    }
}
