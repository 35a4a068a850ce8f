/*
 * initLwuit2 hands an instance to l.b().a. For each event, a() casts the event's a() payload to
 * Throwable and shows it through UIHelper.showErrorWithDetail, tagged "EDT".
 */
package com.jallarex.client;

import com.jallarex.client.popup.UIHelper;

final class EdtErrorListener implements com.sun.lwuit.c.b_2 {

	final JallarexMIDlet thisDyn_;

	EdtErrorListener(JallarexMIDlet td) {
		super();
		thisDyn_ = td;
	}

	@Override
	public final void a(final com.sun.lwuit.c.a_2 e) {
		final Throwable exc = (Throwable) e.a();
		UIHelper.showErrorWithDetail(exc, "EDT");
	}
}
