/*
 * A TransTextArea whose at() rewrites its text, at most once every 800 ms, to the translated
 * "launching" word plus a cycling run of dots. It returns true only when the text changed.
 */
package com.jallarex.client;

import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.statistics.Localizer;

final class LaunchingLabel extends TransTextArea {

	private long lastUpdate;
	int dotPhase = 0;

	LaunchingLabel(String text) {
		super(text);
	}

	@Override
	public final boolean at() {
		boolean bRet = false;
		if (lastUpdate+800L<System.currentTimeMillis()) {
			lastUpdate = System.currentTimeMillis();
			final String launching=Localizer.translate("launching");
			if ("launching".equals(launching)) // no translation available: leave the text as it is
				return false;
			String dots = null;
			// The dots cycle over four phases: dotPhase 5 gives 5 % 4 = 1, so "..".
			final int m = dotPhase%4;
			if (m==0) dots = ".";
			else if (m==1) dots = "..";
			else if (m==2) dots = "...";
			else if (m==3) dots = "";
			e(launching + '\n' + dots);
			dotPhase++;
			bRet = true;
		}
		return bRet;
	}
}
