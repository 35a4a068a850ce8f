/*
 * Action listener that calls bb() on the form it was given, whatever the event; CancelButtonTask
 * registers it on that form.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;
import com.sun.lwuit.k_2;

final class CancelActionListener implements b_2 {
    final CancelButtonTask task;
    private final k_2 form;

    CancelActionListener(final CancelButtonTask task, final k_2 form) {
        this.task = task;
        this.form = form;
    }

    @Override
    public final void a(final a_2 evt) {
        this.form.bb();
    }
}
