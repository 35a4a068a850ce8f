/*
 * Opens the same "More" browser page as MainMenuMoreListener but at the upgrade path, appending
 * UpgradePage.buildQueryString after "?"; MainMenu creates this listener only when the build is
 * not the main package.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.popup.PageManager;

final class MainMenuUpgradeListener implements com.sun.lwuit.c.b_2
{
	final MainMenu screen;

	MainMenuUpgradeListener(MainMenu page)
	{
		this.screen = page;
	}


	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		UpgradePage webBrowser = (UpgradePage) PageManager.createPage("More");
		webBrowser.setPageUrl("http://www.mobilegame.example/mobile/upgrade/?" + UpgradePage.buildQueryString());
		webBrowser.setBaseUrl("http://www.mobilegame.example/mobile/");
		PageManager.navigateTo("More", 1);
	}
}
