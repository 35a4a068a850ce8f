// Stand-in for LWUITImplementation (obfuscated com.sun.lwuit.impl.a_2).
package com.sun.lwuit.impl;

/**
 * Stand-in for LWUITImplementation (obfuscated com.sun.lwuit.impl.a_2): the one implementation
 * object, here only the virtual keyboard flag KeyboardSupport reads and sets.
 */
public class a_2 {
    private static final a_2 instance = new a_2();
    private boolean keyboardShown;

    /** getInstance */
    public static a_2 b() {
        return instance;
    }

    /** whether the virtual keyboard is shown */
    public boolean x() {
        return keyboardShown;
    }

    /** show or hide the virtual keyboard */
    public void a(boolean show) {
        // Only stores the flag; LWUIT on Android toggles the keyboard.
        keyboardShown = show;
    }
}
