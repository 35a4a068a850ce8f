/*
 * Handles the logged-in menu's two game buttons: the button given at construction opens the
 * new-game page, and any other source opens the join page. When Configuration.useCache is set and
 * GPS is not ready, both paths stop short of the game page. Non-Android builds may instead send
 * the player to GPS setup after a confirmation, and Android shows a notice. When the game's region
 * is still null, a location request is started after navigating.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.config.Configuration;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;

final class MainMenuGameListener implements com.sun.lwuit.c.b_2
{
	final MainMenu screen;
	private final com.sun.lwuit.a_2 button;

	MainMenuGameListener(MainMenu page, com.sun.lwuit.a_2 b)
	{
		screen = page;
		button = b;
	}

	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		if(ae.a() == this.button)
		{
			boolean showGpsMenu = true;

			if(Configuration.useCache && !screen.dispatcher.isGpsReady())
			{
				if(Configuration.isAndroid() == false)
				{
					if(UIHelper.showConfirmation("s_mm_gsph", "s_mm_gspt", "y_ucf", "n_ucf"))
					{
						PageManager.createPage("GPSConfig").setSubtitle("MainMenu");
						PageManager.navigateTo("GPSConfig", 1);
					}
				}
				else
					UIHelper.showInfoMessage("s_mm_gsph", "s_mm_gspta");

				showGpsMenu = false;
			}

			if(showGpsMenu)
			{
				// Page id 1 and resetSettings prepare the new-game page before it is shown.
				NewGamePage newScr = (NewGamePage) PageManager.createPage("NewGame");
				newScr.setPageId(1);
				newScr.resetSettings();
				PageManager.navigateTo("NewGame", 1);

				// Also initiate the call to determine coordinates if not yet available
				if(screen.dispatcher.getGame().getRegion() == null)
					screen.dispatcher.requestLocation2(false, "NewGame");
			}
		}
		else
		{
			boolean showGpsMenu = true;

			if(Configuration.useCache && !screen.dispatcher.isGpsReady())
			{
				if(Configuration.isAndroid() == false)
				{
					if(UIHelper.showConfirmation("s_mm_gsph", "s_mm_gspt", "y_ucf", "n_ucf"))
					{
						PageManager.createPage("GPSConfig").setSubtitle("MainMenu");
						PageManager.navigateTo("GPSConfig", 1);
					}
				}
				else
					UIHelper.showInfoMessage("s_mm_gsph", "s_mm_gspta");

				showGpsMenu = false;
			}

			if(showGpsMenu)
			{
				JoinGameScreen formPage = (JoinGameScreen) PageManager.createPage("JoinGame");
				formPage.setPageId(0);

				PageManager.navigateTo("JoinGame", 1);

				// Also initiate the call to determine coordinates if not yet available
				if(screen.dispatcher.getGame().getRegion() == null)
					screen.dispatcher.requestLocation2(true, "JoinGame");
				else
					screen.dispatcher.discoverOpenGames2();
			}
		}
	}
}
