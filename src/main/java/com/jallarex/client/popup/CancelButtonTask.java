/*
 * Adds an e_2 labeled with the translated "cancel" to the form using g(), then registers a
 * CancelActionListener for the same form. CancelTimeoutTask queues it after its 60000 ms wait, if
 * the form is still UIHelper.currentDialog.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.e_2;
import com.sun.lwuit.k_2;
import com.jallarex.client.statistics.Localizer;

final class CancelButtonTask implements Runnable {
    final CancelTimeoutTask parent;
    private final k_2 form;

    CancelButtonTask(final CancelTimeoutTask parent, final k_2 form) {
        this.parent = parent;
        this.form = form;
    }

    @Override
	public final void run() {
        final e_2 cancelButton = new e_2(Localizer.translate("cancel"));
        this.form.g(cancelButton);
        this.form.a(new CancelActionListener(this, this.form));
    }
}
