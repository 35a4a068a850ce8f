/*
 * Opens the shared "More" browser page at the site's mobile start path, with
 * UpgradePage.buildQueryString appended after "?" and the base set to that same path.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.popup.PageManager;

final class MainMenuMoreListener implements com.sun.lwuit.c.b_2
{
	final MainMenu screen;

	MainMenuMoreListener(MainMenu page)
	{
		this.screen = page;
	}


	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		UpgradePage webBrowser = (UpgradePage) PageManager.createPage("More");

		webBrowser.setPageUrl("http://www.mobilegame.example/mobile/?" + UpgradePage.buildQueryString());
		webBrowser.setBaseUrl("http://www.mobilegame.example/mobile/");
		PageManager.navigateTo("More", 1);
	}
}
