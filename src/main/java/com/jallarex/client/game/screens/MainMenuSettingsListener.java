/*
 * Opens the settings page from the main menu: the page is created, given id 0, then navigated to;
 * the event itself is not inspected.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.popup.PageManager;

final class MainMenuSettingsListener implements com.sun.lwuit.c.b_2
{
	final MainMenu screen;

	MainMenuSettingsListener(MainMenu page)
	{
		this.screen = page;
	}


	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		SettingsPage setupForm = (SettingsPage) PageManager.createPage("Settings");
		setupForm.setPageId(0);
		PageManager.navigateTo("Settings", 1);
	}
}
