// Stand-in for LWUIT's Dialog (obfuscated com.sun.lwuit.k_2).
package com.sun.lwuit;

/**
 * Stand-in for LWUIT's Dialog (obfuscated com.sun.lwuit.k_2): a form shown over the current one.
 * A modal show returns the command that closed it (null on timeout or dispose) and blocks until
 * then; shown from the event thread, that thread goes on running queued work meanwhile. Any
 * command fired in the dialog closes it.
 */
public class k_2 extends o {
    private static boolean commandsAsButtons;
    private long timeout;
    volatile boolean showing;
    private e_2 result;
    /** the form under the dialog */
    o previous;
    private int[] margins;

    public k_2() {
        super("Dialog", "");
    }

    /** show(title, text, okText): a modal message */
    public static void a(String title, String text, String okText) {
        k_2 d = new k_2();
        d.e(title);
        ah body = new ah(text, 2, 20);
        body.a(false);
        d.f(body);
        d.g(new e_2(okText));
        d.a("Center", true);
    }

    /** setCommandsAsButtons */
    public static void q(boolean b) {
        commandsAsButtons = b;
    }

    /** isCommandsAsButtons */
    public static boolean bi() {
        return commandsAsButtons;
    }

    /** setTimeout in milliseconds */
    public void a(long timeout) {
        this.timeout = timeout;
    }

    /** putClientProperty */
    public void a(String key, Object value) {
        if (value == null) {
            clientProperties.remove(key);
        } else {
            clientProperties.put(key, value);
        }
    }

    /** showPacked(position, modal): the dialog at its preferred size, centered */
    public e_2 a(String position, boolean modal) {
        // The position is ignored and the dialog is always centered here, while LWUIT places a
        // packed dialog at that BorderLayout position.
        margins = null;
        return open(modal);
    }

    /** show(top, bottom, left, right, includeTitle, modal): the screen less these margins */
    public e_2 a(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        margins = new int[] {top, bottom, left, right};
        return open(modal);
    }

    /** getTitleComponent */
    public s aU() {
        return (s) aW().d(0);
    }

    /** getTitleArea */
    public h_2 aW() {
        return (h_2) d(0);
    }

    /** dispose */
    public void bb() {
        l.b().dispose(this);
    }

    public void bj() {
    }

    /** setDialogType */
    public void e(int type) {
    }

    void commandFired(e_2 cmd, com.sun.lwuit.c.a_2 ev) {
        result = cmd;
        bb();
        super.commandFired(cmd, ev);
    }

    void placeOnScreen(int screenW, int screenH) {
        if (margins != null) {
            x = margins[2];
            y = margins[0];
            width = Math.max(0, screenW - margins[2] - margins[3]);
            height = Math.max(0, screenH - margins[0] - margins[1]);
        } else {
            width = screenW;
            com.sun.lwuit.d.a_2 d = l();
            width = Math.min(screenW, d.a());
            height = Math.min(screenH, d.b());
            x = (screenW - width) / 2;
            y = (screenH - height) / 2;
        }
    }

    private e_2 open(boolean modal) {
        result = null;
        showing = true;
        if (timeout > 0) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(timeout);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (showing) {
                        bb();
                    }
                }
            }).start();
        }
        l.b().showDialog(this, modal);
        return modal ? result : null;
    }

    /** after dispose: wakes a thread that waits for the dialog */
    synchronized void closed() {
        showing = false;
        notifyAll();
    }

    synchronized void waitClosed() {
        while (showing) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
