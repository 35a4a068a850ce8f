/*
 * Handles the logged-out menu's login and play buttons. Before continuing, the player may see a
 * one-time internet advice dialog. Confirming it with ok stores "internet_hint" so it is not shown
 * again, while any other answer stops the action. The login button opens the Login page and shows
 * the advice only in the main package; the play button always checks the hint and then runs
 * MainMenu.showGameMenu.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.config.Settings2;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.Localizer;

final class MainMenuLoginListener implements com.sun.lwuit.c.b_2
{
	final MainMenu screen;
	private final com.sun.lwuit.a_2 button;

	MainMenuLoginListener(MainMenu page, com.sun.lwuit.a_2 b)
	{
		screen = page;
		button = b;
	}


	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		if(ae.a() == this.button)
		{
			boolean connected = true;

			if(screen.dispatcher.getPlatform().isMainPackage())
			{
				connected = true;
				if(Settings2.getSetting("internet_hint") == null)
				{
					com.sun.lwuit.e_2 yes = new com.sun.lwuit.e_2(Localizer.translate("ok"));
					com.sun.lwuit.e_2 response = UIHelper.showDialogOfType("important", "login_internet_advice", yes, new com.sun.lwuit.e_2(Localizer.translate("cancel")), 4);
					// Any response other than the ok command object, including null, counts as a
					// refusal.
					if(response != yes)
						connected = false;

					if(connected)
						Settings2.putSetting("internet_hint", "1");
				}
			}

			if(connected)
				PageManager.navigateTo("Login", 1);
		}
		else
		{
			boolean connected = true;
			if(Settings2.getSetting("internet_hint") == null)
			{
				com.sun.lwuit.e_2 yes = new com.sun.lwuit.e_2(Localizer.translate("ok"));
				com.sun.lwuit.e_2 response = UIHelper.showDialogOfType("important", "login_internet_advice", yes, new com.sun.lwuit.e_2(Localizer.translate("cancel")), 4);
				if(response != yes)
					connected = false;

				if(connected)
					Settings2.putSetting("internet_hint", "1");
			}

			if(connected)
				MainMenu.showGameMenu(screen);
		}
	}
}
