/*
 * Shows a web page inside the app, with an optional button that opens the platform's app store.
 * setPageUrl and setBaseUrl must be called before buildContent. A set pageUrl first shows
 * placeholder HTML with the translated loading text and then requests that page; without it the
 * browser stays empty. a_ routes clicked links: mailto links and external links open through the
 * platform and return false, while links containing baseUrl return true. buildQueryString is
 * static and describes the device and user as URL parameters.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.e_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.statistics.CoordinateFormat;
import com.jallarex.client.statistics.Localizer;

public final class UpgradePage extends AbstractPage implements com.sun.lwuit.e.q {

	private com.sun.lwuit.a_2 upgradeButton;
	private e_2 marketButton;
	
	com.sun.lwuit.e.s browser;
	private boolean loaded = false;
	private String baseUrl = null;
	private String pageUrl = null;
	
	// private methods ============================================================================
	
	public static String buildQueryString() {
		GameManager pm = GameManager.getInstance();
		StringBuffer buf = new StringBuffer();
		buf.append("&hl=").append(Localizer.getLanguage());
		buf.append("&platform=");
		// Checks run in order Android, BlackBerry, Nokia, and the first match wins; "java" is used
		// for everything else.
		if(Configuration.isAndroid()) {
			buf.append("android");
		} else if(Configuration.isBlackBerry()) {
			buf.append("rim");
		} else if(Configuration.isNokia()) {
			buf.append("nokia");
		} else {
			buf.append("java");
		}
		buf.append("&ver=").append(CoordinateFormat.urlEncode(pm.getPlatform().getVersion()));
		// "0" for the main package and "1" otherwise.
		buf.append("&free=").append(pm.getPlatform().isMainPackage() ? "0" : "1");
		buf.append("&screensize=").append(l.b().q()).append('x').append(l.b().r());
		// The user parameter appears only when logged in; login type 'A' sends "anonymous" instead
		// of the user name.
		if(pm.isLoggedIn()) {
			buf.append("&user=");
			if(pm.loginType=='A') {
				buf.append("anonymous");
			} else {
				buf.append(pm.getUserName());
			}
		}			
		buf.append("&touch=").append(l.b().i() ? "1" : "0");
		
		// The store parameter is always present but has a value only on Android.
		buf.append("&store=");
		if(Configuration.isAndroid()) {
			buf.append("market");
		}
		return buf.toString();
	}
	
	// GameScreen ==========================================================================
	
	protected final void buildContent() {	
		resetCommands();
		marketButton = new e_2("but_to_market");
		
		// A single space is passed to form.e; b_ later passes status text through the same call.
		final String loadingTitle = " ";
		form.e(loadingTitle);
		form.a(new com.sun.lwuit.f.a_2());
		form.p(false);
	
		PageBrowser pageBrowser = new PageBrowser(this);
		
		browser = new com.sun.lwuit.e.s(pageBrowser);
		browser.a(this);
		browser.a("arial.12", Theme.getPlainStyle());
		browser.aP();
		browser.aW();
		// Without a pageUrl, neither the placeholder nor the page request happens.
		if(pageUrl!=null) {
			String str = Localizer.translate("loading_page");
			str = "<html><body style=\"background-color: #e6e6e6; padding: 10px;\"><p style=\"text-align: center;\">" + str + "</p></body></html>";
			browser.a(str, "UTF-8", true);
			browser.f(pageUrl);
		}
		com.sun.lwuit.h.e_2 padding = new com.sun.lwuit.h.e_2();
		padding.a(0, 0, 0, 0);
		browser.c(padding);
		
		form.a("Center", browser);
		
		// The store button panel is added only if loaded is already true when the content is
		// built.
		if(loaded) {		
			h_2 container = new h_2(new com.sun.lwuit.f.b_2(2));
			upgradeButton = new com.sun.lwuit.a_2(marketButton);
			upgradeButton.a(this);
			container.f(upgradeButton);
			// The last two values scale with form.y(); for example, 500 gives 10.
			container.am().a(5, 5, form.y()/50, form.y()/50);
			form.a("South", container);
		}
	}

	
	public final void b(com.sun.lwuit.c.a_2 arg0) {
		logger.debug("UpgragePage/actionPerformed() evt="+arg0);
	}
	
	/**
	 * Null or empty status, or a page whose form is not built yet, is ignored.
	 */
	public final void b_(String status) {
		if(status==null || status.length()<=0 || form==null) {
			return;
		}
		form.e(status);
		form.ag();
	}

	public final void a(int status, String message) {
		logger.debug("UpgragePage/pageStatusChanged() url="+message + ", status=" + status);
	}

	public final boolean a_(String arg0) {
		// Only the part from "mailto:" onward is opened, so "page#mailto:info" opens
		// "mailto:info". The method returns false whether or not opening succeeds.
		if(arg0!=null && arg0.indexOf("mailto:")>=0) {
			String email = arg0.substring(arg0.indexOf("mailto:"));
			try {
				logger.debug("UpgragePage/linkClicked() email=" + email);
				dispatcher.getPlatform().openUrl(email);
			} catch(Exception e) {
				logger.debug("UpgragePage/linkClicked() " + "error opening email address: " + arg0, e);
				e.printStackTrace();
			}
			return false;
		}
		
		boolean internal = false;
		// The internal test is containment, not a prefix match: any link with baseUrl anywhere in
		// it returns true. With baseUrl null, every non-mail link is treated as external.
		if(baseUrl!=null && arg0!=null && arg0.indexOf(baseUrl)>=0) {
			internal = true;
		}
		logger.debug("UpgragePage/linkClicked() url="+arg0 + ", isInternal=" + internal);
		if(internal) {
			return true;
		} 
		try {
			dispatcher.getPlatform().openUrl(arg0);
		} catch(Exception e) {
			logger.debug("UpgragePage/linkClicked() " + "error opening URL: " + arg0, e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Navigation does not return, so the store button check still runs on the same event.
	 */
	public final void a(com.sun.lwuit.c.a_2 evt) {
		super.a(evt);
		
		if(isNavigationButton(evt.c())) {
			PageManager.navigateTo("MainMenu", 2);
		}
		
		e_2 selected = evt.c();
		if(selected!=null && selected==marketButton) {
			String url = null;
			// Android and BlackBerry get their store addresses; every other platform falls back to
			// the site's download page.
			if(Configuration.isAndroid()) {
				url = "market://details?id=YOUR_APP_ID";
			} else if(Configuration.isBlackBerry()) {
				url = "http://appworld.blackberry.com/webstore/content/YOUR_APP_ID";
			}
			if(url==null) {
				url = "http://www.trailquest.example/download";
			}
			try {  
				dispatcher.getPlatform().openUrl(url);
			} catch(Exception e) {
				logger.debug("UpgragePage/actionPerformed() " + "error opening URL: " + url, e);
				e.printStackTrace();
			}
		}
		
		if(evt.a()!=null) {
			evt.a();
		}
	}

	/**
	 * Logs the tag, attribute and description, and returns true for every parsing error.
	 */
	public final boolean a(String arg0, String arg1, String arg2) {
		logger.debug("UpgragePage/parsingError() tag="+arg0 +
				", attribute=" + arg1 + ", value=, description=" + arg2);
		return true;
	}

	public final String getPageName() {
		return "About";
	}
	
	public final void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	/**
	 * Read only in buildContent, so it must be set before the content is built.
	 */
	public final void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
	
}
