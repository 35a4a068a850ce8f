// Stand-in for LWUIT's Button (obfuscated com.sun.lwuit.a_2).
package com.sun.lwuit;

import java.util.Vector;

/**
 * Stand-in for LWUIT's Button (obfuscated com.sun.lwuit.a_2). A press (pointer released on it, or
 * the fire key while focused) fires its action listeners; the event's source is the button's
 * command when it has one, else the button. A command that no listener consumed then goes to the
 * form's command listeners.
 */
public class a_2 extends s {
    private e_2 command;
    private final Vector listeners = new Vector();
    private q pressedIcon;
    private boolean pressed;

    public a_2(String text) {
        this("Button", text);
    }

    public a_2(e_2 command) {
        this(command.b());
        this.command = command;
        icon = command.icon();
    }

    public a_2(q icon) {
        this("");
        this.icon = icon;
    }

    a_2(String uiid, String text) {
        super(uiid, text);
        focusable = true;
    }

    /** addActionListener */
    public void a(com.sun.lwuit.c.b_2 l) {
        listeners.addElement(l);
    }

    /** setPressedIcon */
    public void a(q icon) {
        pressedIcon = icon;
    }

    /** getPressedStyle */
    public com.sun.lwuit.h.e_2 al() {
        return pressedStyle;
    }

    /** getDisabledStyle */
    public com.sun.lwuit.h.e_2 ao() {
        return disabledStyle;
    }

    /** setNextFocusDown */
    public void d(f_2 c) {
    }

    /** setNextFocusUp */
    public void e(f_2 c) {
    }

    /** setEnabled: a disabled button fires nothing */
    public void k(boolean enabled) {
        b(enabled);
    }

    public void b(int x, int y) {
        pressed = true;
        ag();
    }

    public void c(int x, int y) {
        pressed = false;
        ag();
        fire();
    }

    public void a(int keyCode) {
        if (l.b().d(keyCode) == 8) {
            pressed = true;
            ag();
        }
    }

    public void b(int keyCode) {
        if (l.b().d(keyCode) == 8) {
            pressed = false;
            ag();
            fire();
        }
    }

    protected void i() {
        fire();
    }

    protected boolean j() {
        return true;
    }

    com.sun.lwuit.h.e_2 paintStyle() {
        return pressed && enabled ? pressedStyle : super.paintStyle();
    }

    q paintIcon() {
        return pressed && pressedIcon != null ? pressedIcon : icon;
    }

    /** fires the action listeners, then the form's command listeners */
    void fire() {
        if (!enabled) {
            return;
        }
        com.sun.lwuit.c.a_2 ev = new com.sun.lwuit.c.a_2(command != null ? command : (Object) this);
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length && !ev.e(); i++) {
            ((com.sun.lwuit.c.b_2) all[i]).a(ev);
        }
        o f = af();
        if (command != null && !ev.e() && f != null) {
            f.commandFired(command, ev);
        }
    }
}
