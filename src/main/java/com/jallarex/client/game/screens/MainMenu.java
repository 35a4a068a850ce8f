/*
 * Builds the main menu page and answers its quit, log and logout commands. buildContent picks the
 * button set from the dispatcher's login state. Logged-out players get login and play buttons,
 * both handled by MainMenuLoginListener. Logged-in players get new-game and join buttons, both
 * handled by MainMenuGameListener. Both states also get settings, more and quit. The static
 * showGameMenu is reached from the play button: it loops a dialog for nickname, color and team,
 * stores the choices on the dispatcher and in Settings2, and hands the login to an
 * AnonymousLoginTask thread. The icon fields are shared state, loaded on the first dialog and
 * reused afterwards.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.AdComponent;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;

import java.util.Vector;

public final class MainMenu extends AbstractPage
{
	/**
	 * Recreated on every buildContent call; a() compares the event source against it by identity.
	 */
	com.sun.lwuit.a_2 quitButton;
	/**
	 * Player-color and team images, null until showGameMenu first loads them; redIcon still being
	 * null is what triggers loading the whole set.
	 */
	com.sun.lwuit.q redIcon, greenIcon, blueIcon, yellowIcon, orangeIcon, purpleIcon, turquoiseIcon, brownIcon, bullsLogo, snakesLogo, sharksLogo, hornetsLogo, eaglesLogo;
	/**
	 * Created once in the constructor so a() can match the event's command by reference;
	 * logCommand is the only one with an untranslated label.
	 */
	private com.sun.lwuit.e_2 quitCommand, helpCommand, logCommand, logoutCommand;

	public MainMenu()
	{
		quitCommand = new com.sun.lwuit.e_2(Localizer.translate("quit"));
		helpCommand = new com.sun.lwuit.e_2(Localizer.translate("help"));
		logCommand = new com.sun.lwuit.e_2("Log");
		logoutCommand = new com.sun.lwuit.e_2(Localizer.translate("logout"));
	}


	@Override
	protected final void buildContent()
	{
		EventDispatcher.setListener(dispatcher);
		this.form.a(new com.sun.lwuit.f.a_2());
		this.form.p(false);

		com.sun.lwuit.h_2 mainPane = new com.sun.lwuit.h_2(new com.sun.lwuit.f.b_2(2));
		mainPane.n(false);
		mainPane.o(true);
		this.form.a("Center", mainPane);

		this.form.g(quitCommand);
		this.form.d(quitCommand);

		// The logout command is offered only to a logged-in player whose loginType is 'R'; other
		// login types see only quit.
		if(dispatcher.isLoggedIn() && dispatcher.loginType == 'R')
			this.form.g(logoutCommand);

		// Load the logo image
		com.sun.lwuit.q logo = UIHelper.loadImage("logo-large.png");
		com.sun.lwuit.s logoLabel = new com.sun.lwuit.s(logo);
		logoLabel.am().b(4);
		logoLabel.an().b(4);
		// With form.z() = 400 this call gets 400 / 40 = 10 and 400 / 50 = 8; integer division
		// drops remainders, so very small values give 0.
		logoLabel.am().b(this.form.z() / 40, this.form.z() / 50, 0, 0);

		mainPane.f(logoLabel);

		com.sun.lwuit.s premiumSlogan = new com.sun.lwuit.s("Move your mobile!");
		premiumSlogan.am().a(Theme.getSelectedStyle());
		premiumSlogan.am().a(0,0,0,0);
		premiumSlogan.am().b(0, this.form.z() / 90, 0, 0);
		premiumSlogan.am().b(4);
		mainPane.f(premiumSlogan);

		// Panel for the buttons
		com.sun.lwuit.h_2 buttonPanel = new com.sun.lwuit.h_2(new com.sun.lwuit.f.b_2(2));
		buttonPanel.p(false);
		mainPane.f(buttonPanel);


		com.sun.lwuit.a_2 setupButton;
		// Created before the login-dependent branch but handed to buttonPanel.f only after those
		// buttons, so it follows them in either state.
		setupButton = UIHelper.wrapWithPadding("s_m_b_set", this.form);

		// Logged out: the info text appears only in the main package build, followed in both
		// builds by the login and play buttons.
		if(!this.dispatcher.isLoggedIn())
		{
			if(this.dispatcher.getPlatform().isMainPackage())
			{
				TransTextArea infoArea = new TransTextArea(LocalizedResources.getString("s_mm_lit"));
				infoArea.am().b(4);
				infoArea.an().b(4);
				buttonPanel.f(infoArea);
			}
			com.sun.lwuit.a_2 loginBut = UIHelper.wrapWithPadding("s_m_b_login", this.form);
			com.sun.lwuit.a_2 idBut = UIHelper.wrapWithPadding("s_m_b_play", this.form);
			buttonPanel.f(loginBut);
			buttonPanel.f(idBut);

			// One listener serves both buttons and tells them apart by comparing the event source
			// with loginBut, so any other source is treated as the play button.
			MainMenuLoginListener ali = new MainMenuLoginListener(this,loginBut);
			loginBut.a(ali);
			idBut.a(ali);
			loginBut.ap();
		}
		else
		{
			com.sun.lwuit.a_2 newGameBut = UIHelper.wrapWithPadding("new_game", this.form);
			com.sun.lwuit.a_2 joinBut = UIHelper.wrapWithPadding("join_game", this.form);
			buttonPanel.f(newGameBut);
			buttonPanel.f(joinBut);
			newGameBut.ap();

			// Same pattern as the logged-out case: the listener compares the source with
			// newGameBut, and anything else is handled as join.
			MainMenuGameListener gli = new MainMenuGameListener(this,newGameBut);
			newGameBut.a(gli);
			joinBut.a(gli);
			newGameBut.ap();
		}

		buttonPanel.f(setupButton);
		setupButton.a(new MainMenuSettingsListener(this));
		com.sun.lwuit.a_2 moreAppsBut = UIHelper.wrapWithPadding("but_more", this.form);
		buttonPanel.f(moreAppsBut);
		moreAppsBut.a(new MainMenuMoreListener(this));

		if(!this.dispatcher.getPlatform().isMainPackage())
			UIHelper.wrapWithPadding("but_upgrade", this.form).a(new MainMenuUpgradeListener(this));

		// When the platform returns null, nothing is added and the sizing below is skipped.
		com.sun.lwuit.a_2 checkinBut = GameManager.getInstance().getPlatform().createCheckinButton(Localizer.translate("heyzap_checkin_mainmenu"));
		if(checkinBut != null)
		{
			// The same four values go through am(), an() and al(), so the button keeps identical
			// spacing in each of those settings.
			int size = UIHelper.getWidthFortyFifth(form);
			checkinBut.am().b(size, size, 2, 2);
			checkinBut.an().b(size, size, 2, 2);
			checkinBut.al().b(size, size, 2, 2);

			buttonPanel.f(checkinBut);
		}

		int hInset = UIHelper.getHeightEighth(form);
		buttonPanel.ak().b(0, 0);
		// hInset from getHeightEighth is passed with keys 1 and 3, while key 0 gets 0; the same
		// hInset is reused for the quit button below.
		buttonPanel.ak().b(1, hInset);
		buttonPanel.ak().b(3, hInset);

		int ww = UIHelper.getWidthFortyFifth(form);
		// The quit button's second value is ww / 3 with integer division, so ww = 10 gives 3 and
		// ww = 2 gives 0.
		quitButton = new com.sun.lwuit.a_2("quit");
		quitButton.an().b(4);
		quitButton.am().b(4);
		quitButton.am().b(ww, ww / 3, hInset, hInset);
		quitButton.an().b(ww, ww / 3, hInset, hInset);
		quitButton.al().b(ww, ww / 3, hInset, hInset);
		
		quitButton.am().a(Theme.getSelectedStyle());
		quitButton.an().a(Theme.getSelectedStyle());
		quitButton.al().a(Theme.getSelectedStyle());


		// The page itself is given to quitButton.a, which is why a() below checks for quitButton
		// as the event source.
		quitButton.a(this);

		buttonPanel.f(quitButton);

		// The ad strip at the bottom appears only in builds that are neither the main package nor
		// Android.
		if(!this.dispatcher.getPlatform().isMainPackage() && Configuration.isNotAndroid())
		{
			AdComponent comm = new AdComponent();
			this.form.a("South", comm);
		}

		new com.sun.lwuit.ad((byte) 0);
	}


	/**
	 * Handles both form commands and component events in one call, after the base page has seen
	 * the event. Quitting asks for confirmation only when logged in; otherwise the application
	 * quits directly. Logout clears the session through GameManager and then navigates to MainMenu
	 * with 2.
	 */
	@Override
	public final void a(com.sun.lwuit.c.a_2 ae)
	{
		// Let the base page handle the event first.
		super.a(ae);

		// Commands of the form
		com.sun.lwuit.e_2 comm = ae.c();
		if(comm != null)
		{
			if(comm == quitCommand)
			{
				if(dispatcher.isLoggedIn())
				{
					// The getInstance result is discarded; confirmQuit is called statically right
					// after.
					PageManager.getInstance();
					PageManager.confirmQuit();
				}
				else
					dispatcher.quitApplication2();
			}
			else if(comm == logCommand)
			{
				PageManager.navigateTo("Log",1);
			}
			else if(comm == logoutCommand)
			{
				GameManager.getInstance().logout2();
				PageManager.navigateTo("MainMenu",2);
			}
		}

		// Respond to actions from the custom components within the form.
		if(ae.a() != null)
		{
			Object source = ae.a();
			// The quit button follows the same rule as the quit command, so both quit paths behave
			// alike.
			if(source == this.quitButton)
			{
				if(dispatcher.isLoggedIn())
				{
					PageManager.getInstance();
					PageManager.confirmQuit();
				}
				else
					dispatcher.quitApplication2();
			}
		}
	}

	@Override
	public final String getPageName()
	{
		return "MainMenu";
	}

	/**
	 * Asks for the anonymous player's name, color and team, then logs in.
	 */
	static void showGameMenu(MainMenu page)
	{
		// Retry if the nick is too short
		for(;;)
		{
			// Each pass builds a fresh panel and dialog; only the icons survive between passes,
			// kept in the page fields.
			com.sun.lwuit.h_2 panel = new com.sun.lwuit.h_2(new com.sun.lwuit.f.b_2(2));
	
			com.sun.lwuit.ah topicLabel = new com.sun.lwuit.ah(Localizer.translate("mainmenu_popup_play"), 1, 30);
			topicLabel.a("DialogBody");
			topicLabel.a(false);
			topicLabel.am().b(4, 4, 0, 0);
			topicLabel.an().b(4, 4, 0, 0);
			topicLabel.am().e(0);
			topicLabel.an().e(0);
			panel.f(topicLabel);
	
			com.sun.lwuit.ah nameInput = com.sun.lwuit.ai.g("anonymous");
			nameInput.e(15);
			if(nameInput instanceof com.sun.lwuit.ai)
			{
				((com.sun.lwuit.ai) nameInput).h("abc");
				((com.sun.lwuit.ai) nameInput).u(nameInput.g().length());
			}
	
			nameInput.aS();
			nameInput.a("TextField");
	
			panel.f(nameInput);
	
			com.sun.lwuit.s colorLabel = new com.sun.lwuit.s("mainmenu_popup_prefcolor");
			colorLabel.a("DialogBody");
			colorLabel.am().e(0);
			colorLabel.am().b(9, 4, 0, 0);
			panel.f(colorLabel);
	
			// Icons load only while redIcon is null. If loading throws before redIcon is set, the
			// next call retries the whole set; a failure after it leaves the later icons null for
			// good, and the lists are built with whatever did load.
			if(page.redIcon == null)
			{
				try
				{
					// Load the images for the color and team lists
					UiImagePaths images = Configuration.getScreenBuffer();
					page.redIcon = ResourceAccess.loadImage2(images.iconPlayerRed);
					page.greenIcon = ResourceAccess.loadImage2(images.iconPlayerGreen);
					page.blueIcon = ResourceAccess.loadImage2(images.iconPlayerBlue);
					page.yellowIcon = ResourceAccess.loadImage2(images.iconPlayerYellow);
					page.orangeIcon = ResourceAccess.loadImage2(images.iconPlayerOrange);
					page.purpleIcon = ResourceAccess.loadImage2(images.iconPlayerPurple);
					page.turquoiseIcon = ResourceAccess.loadImage2(images.iconPlayerTurquoise);
					page.brownIcon = ResourceAccess.loadImage2(images.iconPlayerBrown);
	
					page.bullsLogo = ResourceAccess.loadImage2(images.iconTeamRed);
					page.snakesLogo = ResourceAccess.loadImage2(images.iconTeamGreen);
					page.sharksLogo = ResourceAccess.loadImage2(images.iconTeamBlue);
					page.hornetsLogo = ResourceAccess.loadImage2(images.iconTeamYellow);
					page.eaglesLogo = ResourceAccess.loadImage2(images.iconTeamBrown);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
	
			// Index 0 is a blank entry built with -1, and -1 is the value the save step below
			// skips; the other entries carry their color number as the third argument.
			Vector entries = new Vector(10);
			entries.addElement(new com.sun.lwuit.e_2(" ", null, -1));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Red"), page.redIcon, 0xEC1300));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Green"), page.greenIcon, 0x21BA00));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Blue"), page.blueIcon, 0x0365CD));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Yellow"), page.yellowIcon, 0xFDD700));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Orange"), page.orangeIcon, 0xEA7819));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Purple"), page.purpleIcon, 0x8627CA));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Turquoise"), page.turquoiseIcon, 0x2EE4DC));
			entries.addElement(new com.sun.lwuit.e_2(Localizer.translate("Brown"), page.brownIcon, 0x8A5F10));
	
			com.sun.lwuit.d_2 colorList = new com.sun.lwuit.d_2(entries);
			panel.f(colorList);
	
			// Choice of different teams
			com.sun.lwuit.s teamLabel = new com.sun.lwuit.s("mainmenu_popup_prefteam");
			teamLabel.a("DialogBody");
			teamLabel.am().e(0);
			teamLabel.am().b(9, 4, 0, 0);
			panel.f(teamLabel);
	
			// Team entries carry 1 to 5 at indexes 1 to 5; the blank entry again carries -1.
			Vector teamEntries = new Vector(6);
			teamEntries.addElement(new com.sun.lwuit.e_2(" ", null, -1));
			teamEntries.addElement(new com.sun.lwuit.e_2("BULLS", page.bullsLogo, 0x01));
			teamEntries.addElement(new com.sun.lwuit.e_2("SNAKES", page.snakesLogo, 0x02));
			teamEntries.addElement(new com.sun.lwuit.e_2("SHARKS", page.sharksLogo, 0x03));
			teamEntries.addElement(new com.sun.lwuit.e_2("HORNETS", page.hornetsLogo, 0x04));
			teamEntries.addElement(new com.sun.lwuit.e_2("EAGLES", page.eaglesLogo, 0x05));
	
			com.sun.lwuit.d_2 teamList = new com.sun.lwuit.d_2(teamEntries);
			panel.f(teamList);
	
			// Restores saved preferences by matching entry.a() against the parsed number, for
			// example anon_prefteam "3" matches the entry built with 0x03 at index 3, so
			// teamList.d(3) runs. A number matching no entry leaves the selection as it was. A
			// non-numeric value throws NumberFormatException, the catch swallows it, and any later
			// restores are skipped.
			try
			{
				// Restore the last saved preferences
				String sinput = Settings2.getSetting("anon_prefnick");
				if(sinput != null)
					nameInput.e(sinput);
	
				sinput = Settings2.getSetting("anon_prefcol");
				if(sinput != null)
				{
					int prefcol = Integer.parseInt(sinput);
					for(int i = 0; i < entries.size(); i++)
					{
						com.sun.lwuit.e_2 entry = (com.sun.lwuit.e_2) entries.elementAt(i);
						if(entry.a() == prefcol)
						{
							colorList.d(i);
							break;
						}
					}
				}
	
				sinput = Settings2.getSetting("anon_prefteam");
				if(sinput != null)
				{
					int tcfg = Integer.parseInt(sinput);
					for(int i = 0; i < teamEntries.size(); i++)
					{
						com.sun.lwuit.e_2 entry = (com.sun.lwuit.e_2) teamEntries.elementAt(i);
						if(entry.a() == tcfg)
						{
							teamList.d(i);
							break;
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	
			com.sun.lwuit.e_2 buRegister = new com.sun.lwuit.e_2(Localizer.translate("ok"));
			com.sun.lwuit.e_2 buBack = new com.sun.lwuit.e_2(Localizer.translate("cancel"));
			// buildDialog returns the chosen command; cancel leaves the loop before anything is
			// stored on the dispatcher or in Settings2.
			com.sun.lwuit.e_2 result = UIHelper.buildDialog("mainmenu_popup_play_head", panel, null, new com.sun.lwuit.e_2[] { buRegister, buBack }, 2, 0, true);
			if(result == buBack)
				break;
	
			// The choices are stored on the dispatcher and saved before the name check, so a
			// rejected name is still remembered and the next pass restores it.
			page.dispatcher.anonymousId = nameInput.g();
			page.dispatcher.playerColor = ((com.sun.lwuit.e_2) colorList.aK()).a();
			page.dispatcher.configId = ((com.sun.lwuit.e_2) teamList.aK()).a();
	
			// Remember the choice
			Settings2.putSetting("anon_prefnick", String.valueOf(page.dispatcher.anonymousId));
			if(page.dispatcher.playerColor != -1)
				Settings2.putSetting("anon_prefcol", String.valueOf(page.dispatcher.playerColor));
			if(page.dispatcher.configId != -1)
				Settings2.putSetting("anon_prefteam", String.valueOf(page.dispatcher.configId));
	
			// Names under 3 characters show an error and the loop reopens the dialog: "ab" (length
			// 2) is refused, "abc" passes. On success the wait popup is shown and the login runs
			// on a new thread, so the 700 ms sleep does not block this caller.
			if(nameInput.g().length() < 3)
				UIHelper.showMessage("playername", "err_playername_tooshort");
			else
			{
				// Name is long enough: log in
				UIHelper.showWaitPopup2("s_li_liw");
				new Thread(new AnonymousLoginTask(page)).start();
				break;
			}
		}
	}
}
