/*
 * Chooses the first page from stored settings and navigates there. It picks "Login" only when
 * username and password are both non-empty and auto_login is exactly "1"; otherwise it picks
 * "MainMenu".
 */
package com.jallarex.client;

import com.jallarex.client.config.Settings2;
import com.jallarex.client.popup.PageManager;

final class StartupRouter implements Runnable {

	final GameManager td_;

	StartupRouter(GameManager td) {
		super();
		td_ = td;
	}

	@Override
	public final void run() {
		// start application
		final String username = Settings2.getSetting("username");
		final String password = Settings2.getSetting("password");
		String al = Settings2.getSetting("auto_login");
		final boolean autoLogin;
		if (al!=null && al.equals("1"))
			autoLogin = true;
		else autoLogin = false; 
		
    	String startPage = "MainMenu";
		// A stored "true", or a missing auto_login setting, counts as off.
		if (null!=username && username.length()>0 && null!=password && password.length()>0 && autoLogin) {
			startPage = "Login";
		}

		PageManager.navigateTo(startPage, 1);
	}
}
