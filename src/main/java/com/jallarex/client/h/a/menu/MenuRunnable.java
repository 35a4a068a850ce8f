/*
 * Runnable whose run calls ba() on the form given at construction; the GMenu is only kept as a
 * field.
 */
package com.jallarex.client.h.a.menu;

/**
 * Calls the given form when run.
 */
final class MenuRunnable implements Runnable {

    final GMenu owner;

    private final com.sun.lwuit.o target;

    MenuRunnable(final GMenu menu, final com.sun.lwuit.o menuForm) {
        this.owner = menu;

        this.target = menuForm;
    }

    @Override
    public final void run() {
        target.ba();
    }

}
