/*
 * Gets the stream from the base class, then calls arg0.b("UTF-8") before returning it;
 * UpgradePage's browser uses it.
 */
package com.jallarex.client.game.screens;

import java.io.InputStream;

final class PageBrowser extends com.sun.lwuit.b.a_2 {

	final UpgradePage owner;
	
	PageBrowser(UpgradePage owner) {
		super();
		this.owner = owner;
	}

	public final InputStream a(com.sun.lwuit.e.k arg0) {
		InputStream is = super.a(arg0);
		arg0.b("UTF-8");
		return is;
	}

	
}
