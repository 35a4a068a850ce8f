/*
 * Keeps a list of action listeners and notifies them when an input is released. A key whose
 * l.b().d code is 8, or b(int, int), sets state to 1; the matching key release, or c(int, int),
 * sets it to 0. Each change calls ag(), and the release also calls notifyListeners, but both
 * happen only while aG() is true. i() runs a press and a release back to back, so it notifies the
 * listeners once when aG() holds.
 */
package com.jallarex.client.event.popup;

import com.sun.lwuit.h_2;
import com.sun.lwuit.l;

public class KeyEventScreen extends h_2
{
    private com.sun.lwuit.j.a_2 listeners;
    private com.sun.lwuit.e_2 listener;
    /**
     * Starts at 2, a value that neither a press (1) nor a release (0) ever sets.
     */
    private int state;

    public KeyEventScreen() {
        this.listeners = new com.sun.lwuit.j.a_2();
        this.state = 2;
    }

    public final void addListener(final com.sun.lwuit.c.b_2 newListener) {
        this.listeners.a(newListener);
    }

    @Override
	public final void b(final int keyCode) {
        final int game = l.b().d(keyCode);
        if (game == 8) {
            this.deactivateInput();
        }
    }

    @Override
	public final void a(final int keyCode) {
        final int game = l.b().d(keyCode);
        if (game == 8) {
            this.activateInput();
        }
    }

    @Override
	protected final boolean j() {
        return true;
    }

    @Override
	public final void b(final int x, final int y) {
        this.activateInput();
    }

    @Override
	public final void c(final int x, final int y) {
        this.deactivateInput();
    }

    @Override
	public final void a(final int[] x, final int[] y) {
        this.ap();
    }

    @Override
	public final void b(final int[] x, final int[] y) {
        this.ap();
    }

    @Override
	protected final void i() {
        this.activateInput();
        this.deactivateInput();
    }

    private void activateInput() {
        if (this.aG()) {
            this.state = 1;
            this.ag();
        }
    }

    // Releasing the input fires the action to all listeners
    private void deactivateInput() {
        if (this.aG()) {
            this.state = 0;
            this.ag();
            this.notifyListeners();
        }
    }

    @Override
	public final void c(final int keyCode) {
    }

    /**
     * The event's source is the listener field when it is set, otherwise this screen; the new
     * c.a_2 event is then passed to the listeners collection.
     */
    final void notifyListeners() {
        if (this.listener != null) {
            final com.sun.lwuit.c.a_2 evt = new com.sun.lwuit.c.a_2(this.listener);
            this.listeners.a(evt);
        }
        else {
            this.listeners.a(new com.sun.lwuit.c.a_2(this));
        }
    }
}
