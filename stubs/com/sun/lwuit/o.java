// Stand-in for LWUIT's Form (obfuscated com.sun.lwuit.o).
package com.sun.lwuit;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for LWUIT's Form (obfuscated com.sun.lwuit.o): a screen of three children, the title
 * area, the content pane and a bar with a button per command. Adding, removing and layout go to
 * the content pane. Pointer events (screen coordinates) go to the component under them; keys go
 * to the key listeners and the focused component; the back key fires the back command.
 */
public class o extends h_2 {
    private final h_2 titleArea = new h_2(new com.sun.lwuit.f.a_2());
    private s title;
    private final h_2 contentPane = new h_2(new com.sun.lwuit.f.b_2(2));
    private final h_2 commandBar = new h_2(new com.sun.lwuit.f.d_2(1, 1));
    private final Vector commands = new Vector();
    volatile e_2 backCommand;
    private final Vector commandListeners = new Vector();
    private final Hashtable keyListeners = new Hashtable();
    final Vector animations = new Vector();
    final Hashtable clientProperties = new Hashtable();
    private f_2 focusedComponent;
    private f_2 pressedComponent;
    private int lastX;
    private int lastY;
    private boolean scrolled;
    boolean shown;
    private boolean customTitle;

    public o() {
        this("");
    }

    public o(String title) {
        this("Form", title);
    }

    o(String uiid, String titleText) {
        super(uiid, new com.sun.lwuit.f.a_2());
        title = new s("Title", titleText);
        titleArea.a((Object) "Center", title);
        contentPane.setUIID("ContentPane");
        contentPane.o(true);
        commandBar.setUIID("SoftButton");
        super.a((Object) "North", titleArea);
        super.a((Object) "Center", contentPane);
        super.a((Object) "South", commandBar);
        width = l.b().q();
        height = l.b().r();
        updateBars();
    }

    /** setTitle */
    public void e(String text) {
        title.e(text);
        updateBars();
    }

    /** show */
    public void ba() {
        l.b().show(this);
    }

    /** showBack */
    public void aZ() {
        // Same as show here, while LWUIT's showBack plays the transition in reverse.
        l.b().show(this);
    }

    /** revalidate: lays the form out again */
    public void aK() {
        if (l.b().n() == this) {
            layoutForm();
        }
        ag();
    }

    public void bF() {
    }

    /** removeAllCommands */
    public void bG() {
        commands.removeAllElements();
        updateBars();
    }

    /** getContentPane */
    public h_2 aT() {
        return contentPane;
    }

    /** addCommandListener */
    public void a(com.sun.lwuit.c.b_2 l) {
        commandListeners.addElement(l);
    }

    /** registerAnimated */
    public void a(com.sun.lwuit.a.a_2 anim) {
        if (!animations.contains(anim)) {
            animations.addElement(anim);
        }
    }

    /** setTransitionInAnimator */
    public void a(com.sun.lwuit.a.f t) {
    }

    /** setTransitionOutAnimator */
    public void b(com.sun.lwuit.a.f t) {
    }

    /** setTitleComponent */
    public void b(s label) {
        titleArea.s();
        titleArea.a((Object) "Center", label);
        title = label;
        customTitle = true;
        updateBars();
    }

    /** getClientProperty */
    public Object b(String key) {
        return clientProperties.get(key);
    }

    /** addKeyListener(keyCode, listener) */
    public void a(int keyCode, com.sun.lwuit.c.b_2 l) {
        Integer key = Integer.valueOf(keyCode);
        Vector v = (Vector) keyListeners.get(key);
        if (v == null) {
            v = new Vector();
            keyListeners.put(key, v);
        }
        v.addElement(l);
    }

    /** getFocused */
    public f_2 bC() {
        return focusedComponent;
    }

    /** setBackCommand: fired by the back key */
    public void d(e_2 cmd) {
        backCommand = cmd;
    }

    /** addCommand: a button in the command bar */
    public void g(e_2 cmd) {
        // Each command gets its own button in the bottom bar here; LWUIT places commands by the
        // display's command behavior, moving extras into a menu.
        commands.addElement(cmd);
        updateBars();
    }

    /** scrolls a component into view */
    public void j(f_2 c) {
        scrollIntoView(c);
        ag();
    }

    public void a(com.sun.lwuit.f.e_2 layout) {
        contentPane.a(layout);
    }

    public void a(Object constraint, f_2 c) {
        contentPane.a(constraint, c);
    }

    public void a(int index, f_2 c) {
        contentPane.a(index, c);
    }

    public void f(f_2 c) {
        contentPane.f(c);
    }

    public void g(f_2 c) {
        contentPane.g(c);
    }

    public void s() {
        contentPane.s();
    }

    public void n(boolean b) {
        contentPane.n(b);
    }

    public void o(boolean b) {
        contentPane.o(b);
    }

    public void p(boolean b) {
        contentPane.p(b);
    }

    /** keyPressed: the key listeners, then the focused component; up and down move the focus */
    public void a(int keyCode) {
        Vector v = (Vector) keyListeners.get(Integer.valueOf(keyCode));
        if (v != null) {
            Object[] all = v.toArray();
            for (int i = 0; i < all.length; i++) {
                ((com.sun.lwuit.c.b_2) all[i]).a(new com.sun.lwuit.c.a_2(this, keyCode));
            }
        }
        int action = l.b().d(keyCode);
        // Only up and down move the focus here, through all focusable components in tree order;
        // left and right go to the focused component, while LWUIT's Form moves the focus sideways
        // too.
        if (action == 1 || action == 6) {
            moveFocus(action == 6);
        } else if (focusedComponent != null && keyCode != l.KEY_BACK) {
            focusedComponent.a(keyCode);
        }
    }

    /** keyReleased: the back key fires the back command */
    public void b(int keyCode) {
        if (keyCode == l.KEY_BACK) {
            e_2 back = backCommand;
            if (back != null) {
                commandFired(back, new com.sun.lwuit.c.a_2(back));
            }
        } else if (focusedComponent != null) {
            focusedComponent.b(keyCode);
        }
    }

    /** pointerPressed at a screen point: focuses and presses the component under it */
    public void b(int x, int y) {
        lastX = x;
        lastY = y;
        scrolled = false;
        f_2 c = componentAt(x, y);
        pressedComponent = c == this ? null : c;
        if (pressedComponent != null) {
            if (pressedComponent.focusable && pressedComponent.enabled) {
                setFocused(pressedComponent);
            }
            pressedComponent.b(x, y);
        }
    }

    /** pointerReleased: releases the pressed component unless the drag scrolled */
    public void c(int x, int y) {
        f_2 c = pressedComponent;
        pressedComponent = null;
        if (c != null && !scrolled) {
            c.c(x, y);
        }
    }

    /** pointerDragged */
    public void d(int x, int y) {
        if (pressedComponent != null) {
            pressedComponent.d(x, y);
        } else {
            dragScroll(contentPane, x, y);
        }
    }

    /** onShow */
    protected void aY() {
    }

    /** hideNotify */
    protected void bk() {
    }

    /** showNotify */
    protected void bl() {
    }

    /** onShowCompleted */
    protected void by() {
    }

    /** a fired command goes to the command listeners */
    void commandFired(e_2 cmd, com.sun.lwuit.c.a_2 ev) {
        Object[] all = commandListeners.toArray();
        for (int i = 0; i < all.length && !ev.e(); i++) {
            ((com.sun.lwuit.c.b_2) all[i]).a(ev);
        }
    }

    void dragScroll(f_2 from, int x, int y) {
        int dy = lastY - y;
        lastX = x;
        lastY = y;
        for (f_2 c = from; c != null; c = c.parent) {
            if (c instanceof h_2 && ((h_2) c).scrollBy(dy)) {
                scrolled = true;
                ag();
                return;
            }
        }
    }

    void setFocused(f_2 c) {
        if (c == focusedComponent) {
            c.f(true);
            return;
        }
        f_2 old = focusedComponent;
        focusedComponent = c;
        if (old != null) {
            old.focusChanged(false);
        }
        if (c != null) {
            c.focusChanged(true);
            scrollIntoView(c);
        }
    }

    /** forgets the focus and press of a component taken off the form */
    void removed(f_2 c) {
        if (focusedComponent != null && (focusedComponent == c || (c instanceof h_2 && ((h_2) c).i(focusedComponent)))) {
            focusedComponent.f(false);
            focusedComponent = null;
        }
        if (pressedComponent != null && (pressedComponent == c || (c instanceof h_2 && ((h_2) c).i(pressedComponent)))) {
            pressedComponent = null;
        }
    }

    /** the bounds the form takes on the screen */
    void placeOnScreen(int screenW, int screenH) {
        x = 0;
        y = 0;
        width = screenW;
        height = screenH;
    }

    void layoutForm() {
        placeOnScreen(l.b().q(), l.b().r());
        layoutContainer();
    }

    /** on show: initialises the components and focuses one if none is */
    void prepareShow() {
        shown = true;
        initTree();
        if (focusedComponent == null) {
            f_2 c = find(contentPane, true);
            if (c == null) {
                c = find(this, false);
            }
            if (c != null) {
                setFocused(c);
            }
        }
        layoutForm();
    }

    private f_2 find(h_2 in, boolean flagged) {
        Object[] all = in.children.toArray();
        for (int i = 0; i < all.length; i++) {
            f_2 c = (f_2) all[i];
            if (c.focusable && c.enabled && !c.hidden && (!flagged || c.focused)) {
                return c;
            }
            if (c instanceof h_2) {
                f_2 found = find((h_2) c, flagged);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void moveFocus(boolean forward) {
        Vector v = new Vector();
        collectFocusable(this, v);
        if (v.isEmpty()) {
            return;
        }
        int i = v.indexOf(focusedComponent);
        i = i < 0 ? 0 : (i + (forward ? 1 : v.size() - 1)) % v.size();
        setFocused((f_2) v.elementAt(i));
    }

    private static void collectFocusable(h_2 in, Vector v) {
        Object[] all = in.children.toArray();
        for (int i = 0; i < all.length; i++) {
            f_2 c = (f_2) all[i];
            if (c.hidden) {
                continue;
            }
            if (c.focusable && c.enabled) {
                v.addElement(c);
            }
            if (c instanceof h_2) {
                collectFocusable((h_2) c, v);
            }
        }
    }

    private void scrollIntoView(f_2 c) {
        for (h_2 p = c.parent; p != null; p = p.parent) {
            if (p.scrollableY) {
                int top = c.S() - p.S();
                int bottom = top + c.height;
                if (top < 0) {
                    p.scrollBy(top);
                } else if (bottom > p.height) {
                    p.scrollBy(Math.min(top, bottom - p.height));
                }
                return;
            }
        }
    }

    private void updateBars() {
        titleArea.hidden = !customTitle && (title.text == null || title.text.length() == 0) && title.icon == null;
        commandBar.s();
        commandBar.a(new com.sun.lwuit.f.d_2(1, Math.max(1, commands.size())));
        for (int i = 0; i < commands.size(); i++) {
            commandBar.f(new a_2((e_2) commands.elementAt(i)));
        }
        commandBar.hidden = commands.isEmpty();
        ag();
    }
}
