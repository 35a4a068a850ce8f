/*
 * Paints the mobility indicator: a header icon and a row of three icon slots. The slot matching
 * the owner's mobilityLevel uses the selected image and the other two use the plain one. Every
 * image and level is read from the owning SettingsPage.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.sun.lwuit.s;

final class MobilityScale extends s {
	final SettingsPage owner;

	MobilityScale(final SettingsPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void a(final p gr) {
		super.a(gr);

		final int mapWidth = y();
		final int startX = t();
		final int startY = u();
		final int centerX = startX + mapWidth / 2;

		q headerIcon = owner.mobilityIconHeader;
		q bigIcon = owner.mobilityIconSelected;
		q smallIcon = owner.mobilityIconPlain;
		// While mobilityButton is what owner.form.bC() returns, all three images switch to their
		// Active variants.
		if (owner.mobilityButton == owner.form.bC()) {
			headerIcon = owner.mobilityIconHeaderActive;
			bigIcon = owner.mobilityIconSelectedActive;
			smallIcon = owner.mobilityIconPlainActive;
		}
		gr.a(headerIcon, centerX - headerIcon.c() / 2 - 10, startY);
		// Slots sit at centerX-44, centerX-14 and centerX+16; a level outside 1..3 draws only the
		// header.
		if (owner.mobilityLevel == 1) {
			gr.a(bigIcon, centerX - 37 - 7, startY + 6);
			gr.a(smallIcon, centerX - 7 - 7, startY + 6);
			gr.a(smallIcon, centerX + 23 - 7, startY + 6);
		} else if (owner.mobilityLevel == 2) {
			gr.a(smallIcon, centerX - 37 - 7, startY + 6);
			gr.a(bigIcon, centerX - 7 - 7, startY + 6);
			gr.a(smallIcon, centerX + 23 - 7, startY + 6);
		} else if (owner.mobilityLevel == 3) {
			gr.a(smallIcon, centerX - 37 - 7, startY + 6);
			gr.a(smallIcon, centerX - 7 - 7, startY + 6);
			gr.a(bigIcon, centerX + 23 - 7, startY + 6);
		}
	}
}
