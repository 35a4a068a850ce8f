// Stand-in for LWUIT's Display (obfuscated com.sun.lwuit.l).
package com.sun.lwuit;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Vector;

/**
 * Stand-in for LWUIT's Display (obfuscated com.sun.lwuit.l): the one event thread (EDT) that runs
 * callSerially work in order, shows forms and dialogs, delivers input, animates and paints the
 * current form into a bitmap that FormView puts on the screen. The size is FormView's, 480x800
 * until it is laid out. Real-name members are kept for EventDispatcher.
 */
public class l {
    /** the key code FormView gives the Android back key */
    static final int KEY_BACK = -11;
    private static final l instance = new l();
    private static n defaultFont;
    private final Vector queue = new Vector();
    private final Vector errorHandlers = new Vector();
    private Thread edt;
    private volatile o current;
    private volatile int width = 480;
    private volatile int height = 800;
    private volatile boolean repaintNeeded;
    private long lastAnimation;
    private Bitmap screen;
    private FormView view;

    /** init(midlet): starts the event thread */
    public static void a(Object midlet) {
        // The MIDlet argument is ignored here, while LWUIT's Display.init uses it to set up the
        // platform implementation.
        instance.start();
    }

    /** getInstance */
    public static l b() {
        return instance;
    }

    public static l getInstance() {
        return instance;
    }

    /** callSerially: runs the work on the event thread, after the work queued before it */
    public void a(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notifyAll();
        }
    }

    /** addEdtErrorHandler: gets an event whose source is what the work threw */
    public void a(com.sun.lwuit.c.b_2 l) {
        errorHandlers.addElement(l);
    }

    /** setThirdSoftButton */
    public void a(boolean b) {
    }

    /** setDefaultVirtualKeyboard */
    public void b(com.sun.lwuit.impl.d_2 vkb) {
    }

    /** isEdt */
    public boolean d() {
        return Thread.currentThread() == edt;
    }

    public boolean isEdt() {
        return d();
    }

    /** getGameAction: 1 up, 6 down, 2 left, 5 right, 8 fire */
    public int d(int keyCode) {
        // Fixed key codes give the game action here, and any other code gives 0; LWUIT asks the
        // platform implementation for the device's mapping.
        switch (keyCode) {
            case -1:
                return 1;
            case -2:
                return 6;
            case -3:
                return 2;
            case -4:
                return 5;
            case -5:
                return 8;
            default:
                return 0;
        }
    }

    /** a boolean setting of the device */
    public void d(boolean b) {
    }

    /** setCommandBehavior */
    public void e(int behavior) {
    }

    /** isTouchScreenDevice */
    public boolean i() {
        // Always true here; LWUIT asks the platform implementation whether the device has a touch
        // screen.
        return true;
    }

    /** getCurrent */
    public o n() {
        return current;
    }

    /** numAlphaLevels */
    public int o() {
        // This and numColors give fixed values here, while LWUIT reads them from the platform
        // implementation.
        return 256;
    }

    /** numColors */
    public int p() {
        return 0x1000000;
    }

    /** getDisplayWidth */
    public int q() {
        return width;
    }

    /** getDisplayHeight */
    public int r() {
        return height;
    }

    static n defaultFont() {
        if (defaultFont == null) {
            defaultFont = n.a(0, 0, 0);
        }
        return defaultFont;
    }

    synchronized void start() {
        if (edt == null) {
            edt = new Thread(new Runnable() {
                public void run() {
                    loop(null);
                }
            }, "EDT");
            edt.setDaemon(true);
            edt.start();
        }
    }

    void repaint() {
        repaintNeeded = true;
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    /** shows a form from any thread */
    void show(final o f) {
        if (!d()) {
            a(new Runnable() {
                public void run() {
                    show(f);
                }
            });
            return;
        }
        // The new form replaces the old one at once here; the form transitions that LWUIT's
        // Display plays are never run.
        o old = current;
        if (old != null && old != f && !(f instanceof k_2)) {
            old.bk();
        }
        f.bl();
        current = f;
        f.prepareShow();
        repaintNeeded = true;
        f.aY();
        f.by();
    }

    /** shows a dialog; a modal one returns when it is disposed */
    void showDialog(final k_2 d, boolean modal) {
        if (d()) {
            d.previous = current;
            show(d);
            if (modal) {
                loop(d);
            }
        } else {
            a(new Runnable() {
                public void run() {
                    if (d.showing) {
                        d.previous = current;
                        show(d);
                    }
                }
            });
            if (modal) {
                d.waitClosed();
            }
        }
    }

    void dispose(final k_2 d) {
        if (!d()) {
            a(new Runnable() {
                public void run() {
                    dispose(d);
                }
            });
            return;
        }
        if (current == d) {
            o back = d.previous;
            while (back instanceof k_2 && !((k_2) back).showing) {
                back = ((k_2) back).previous;
            }
            current = back;
            if (back != null) {
                back.prepareShow();
            }
            repaintNeeded = true;
        }
        d.closed();
    }

    void setSize(int w, int h) {
        if (w > 0 && h > 0 && (w != width || h != height)) {
            width = w;
            height = h;
            repaint();
        }
    }

    void attach(FormView v) {
        view = v;
        repaint();
    }

    /** draws the last painted screen */
    void draw(Canvas canvas) {
        synchronized (this) {
            if (screen != null) {
                canvas.drawBitmap(screen, 0, 0, null);
            }
        }
    }

    /** the event loop; a modal dialog's loop ends when the dialog closes */
    private void loop(k_2 modal) {
        while (modal == null || modal.showing) {
            Runnable job = null;
            synchronized (queue) {
                if (queue.isEmpty() && !repaintNeeded) {
                    try {
                        queue.wait(animated() ? 40 : 500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!queue.isEmpty()) {
                    job = (Runnable) queue.remove(0);
                }
            }
            if (job != null) {
                try {
                    job.run();
                } catch (Throwable t) {
                    handleError(t);
                }
            }
            try {
                animate();
                if (repaintNeeded) {
                    repaintNeeded = false;
                    paint();
                }
            } catch (Throwable t) {
                handleError(t);
            }
        }
    }

    private boolean animated() {
        o f = current;
        return f != null && !f.animations.isEmpty();
    }

    private void animate() {
        o f = current;
        long now = System.currentTimeMillis();
        if (f == null || now - lastAnimation < 40) {
            return;
        }
        lastAnimation = now;
        Object[] all = f.animations.toArray();
        for (int i = 0; i < all.length; i++) {
            if (((com.sun.lwuit.a.a_2) all[i]).at()) {
                repaintNeeded = true;
            }
        }
    }

    private void paint() {
        o f = current;
        Vector stack = new Vector();
        for (o c = f; c != null; c = c instanceof k_2 ? ((k_2) c).previous : null) {
            stack.insertElementAt(c, 0);
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        p g = new p(new Canvas(b));
        for (int i = 0; i < stack.size(); i++) {
            o form = (o) stack.elementAt(i);
            form.layoutForm();
            form.paintComponent(g);
        }
        synchronized (this) {
            screen = b;
        }
        FormView v = view;
        if (v != null) {
            v.postInvalidate();
        }
    }

    private void handleError(Throwable t) {
        t.printStackTrace();
        Object[] all = errorHandlers.toArray();
        for (int i = 0; i < all.length; i++) {
            try {
                ((com.sun.lwuit.c.b_2) all[i]).a(new com.sun.lwuit.c.a_2(t));
            } catch (Throwable again) {
                again.printStackTrace();
            }
        }
    }
}
