// Stand-in for LWUIT's Command (obfuscated com.sun.lwuit.e_2).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's Command (obfuscated com.sun.lwuit.e_2): a name, an icon and an id.
 */
public class e_2 {
    private String name;
    private final q icon;
    private final int id;

    public e_2(String name) {
        this(name, null, 0);
    }

    public e_2(String name, int id) {
        this(name, null, id);
    }

    public e_2(String name, q icon) {
        this(name, icon, 0);
    }

    public e_2(String name, q icon, int id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    /** getId */
    public int a() {
        return id;
    }

    /** setCommandName */
    public void a(String name) {
        this.name = name;
    }

    /** getCommandName */
    public String b() {
        return name;
    }

    q icon() {
        return icon;
    }

    /**
     * No equals is defined, so commands compare by identity; LWUIT's Command compares name, icon
     * and id.
     */
    public String toString() {
        return name;
    }
}
