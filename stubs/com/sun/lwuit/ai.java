// Stand-in for LWUIT's TextField (obfuscated com.sun.lwuit.ai).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's TextField (obfuscated com.sun.lwuit.ai): a one-line editable text area.
 */
public class ai extends ah {
    private static String clearText = "Clear";

    ai(String text, int columns) {
        super("TextField", text, 1, columns);
    }

    /** create(columns) */
    public static ah t(int columns) {
        return new ai("", columns);
    }

    /** create(text) */
    public static ah g(String text) {
        return new ai(text, 20);
    }

    /** the text of the clear command */
    public static void f(String text) {
        clearText = text;
    }

    /** setInputModeOrder */
    public void h(String modes) {
    }

    /** setCursorPosition */
    public void u(int position) {
    }
}
