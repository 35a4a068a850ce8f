/*
 * Paints the radius indicator: one left and one right tick for each level up to the owner's
 * radiusLevel, spreading outward, then a centre marker.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.p;
import com.sun.lwuit.q;
import com.sun.lwuit.s;

final class RadiusScale extends s {
	final SettingsPage owner;

	RadiusScale(final SettingsPage owner) {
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

		// Offsets for i = 0..6 are 17, 21, 26, 33, 42, 54 and 70; e.g. radiusLevel 3 draws ticks
		// at ±17, ±21 and ±26 around centerX.
		for (int i = 0; i < owner.radiusLevel; i++) {
			int offset = 17;
			switch (i) {
				case 1:
					offset = 21;
					break;
				case 2:
					offset = 26;
					break;
				case 3:
					offset = 33;
					break;
				case 4:
					offset = 42;
					break;
				case 5:
					offset = 54;
					break;
				case 6:
					offset = 70;
					break;
				default:
					break;
			}

			gr.a(owner.radiusTickLeft, centerX - offset - (23), startY + 2);
			gr.a(owner.radiusTickRight, centerX + offset - (23), startY + 2);
		}
		q image = owner.radiusMarkerIdle;
		// The marker switches to radiusMarkerActive only when radiusButton exists and is not what
		// form.bC() returns.
		if (owner.radiusButton != null && owner.radiusButton != owner.form.bC()) {
			image = owner.radiusMarkerActive;
		}
		gr.a(image, centerX - (28), startY);
	}
}
