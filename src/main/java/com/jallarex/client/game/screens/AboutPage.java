/*
 * Builds the about screen: a panel with the application name, three link entries that open
 * external pages, and a text area showing the version and data-traffic totals, plus three actions
 * added to the form. buildContent creates every e_2 object and then fills the text area through
 * updateStatus. The handler a compares the event's selection by identity against those same
 * objects. It then resets the traffic counters and refreshes the status, shows one of two info
 * messages, or opens an external address through the platform, logging any failure.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.ah;
import com.sun.lwuit.e_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.io.ServerCommunication;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.Version;

public final class AboutPage extends AbstractPage {

	/**
	 * Assigned only in buildContent, and updateStatus writes into it, so updateStatus must not run
	 * before buildContent.
	 */
	private ah statusLabel;
	
	/**
	 * Each of these is matched by identity in a, so the instances created in buildContent must be
	 * the ones given to the form and to the link wrappers.
	 */
	private e_2 pathButton;
	private e_2 resetButton;
	private e_2 wwwButton;
	private e_2 facebookButton;
	private e_2 twitterButton;
	private e_2 thirdPartyButton;
	
	// private methods ============================================================================
	
	private void styleLink(com.sun.lwuit.a_2 link) {
		// Gives the link the style name "ClickableLine", the same four-value settings on each of
		// its three style objects (am, an, al), and then hands this page to it through
		// link.a(this).
		link.a("ClickableLine");
		link.am().b(2, 2, 3, 3);
		link.an().b(2, 2, 3, 3);
		link.al().b(2, 2, 2, 2);
		link.am().a(2, 2, 3, 2);
		link.an().a(2, 2, 3, 2);
		link.al().a(2, 2, 3, 2);
		link.am().d(1);
		link.an().d(1);
		link.al().d(1);
		link.a(this);
	}
	
	private void updateStatus() {
		Version v = new Version(GameManager.getInstance().getPlatform().getVersion());
		String[] versionArgs = new String[] { v.getVersion() };
		
		// traffic status
		String[] TMP = new String[3];
		// Sums four session counters: bytes received and sent by ServerCommunication and by
		// GameManager.
		int totalBytes = ServerCommunication.getBytesReceived()+ServerCommunication.getBytesSent()+GameManager.getInstance().getBytesReceived()+GameManager.getInstance().getBytesSent();
		// total kbs
		int total = totalBytes/1024;
		
		// add tracking kbs
		String totalBytesStored = Settings2.getSetting("data_transfer_bytes_total");
		// The persisted total is added before dividing by 1024, so both figures are rounded the
		// same way; for example, 3000 session bytes give 2 KB, and with a stored "5000" the
		// all-time figure is 8000/1024 = 7 KB. A stored value that is not numeric makes
		// Integer.parseInt throw NumberFormatException.
		int totalStored = (totalBytesStored!=null ? totalBytes + Integer.parseInt(totalBytesStored) : totalBytes)/1024;
		String[] kbArgs = new String[] { String.valueOf(total), String.valueOf(totalStored) };
		// The "s_a_dt" text is formatted with both KB figures, session first and all-time second.
		String traffic = LocalizedResources.getString("s_a_dt", kbArgs);
		// TMP[2] holds the all-time KB, which decides below whether the extra "s_a_dtr" note is
		// added.
		TMP[0] = traffic;
		TMP[1] = kbArgs[0];
		TMP[2] = kbArgs[1];
		StringBuffer buf = new StringBuffer();

		// Phones show the traffic text first and the version second; other devices use the reverse
		// order.
		boolean phone = false;	
		if(dispatcher.isPhone()) {
			phone = true;
		} 
		if(phone) {
			buf.append(TMP[0]);
			// The note appears only when the all-time figure is at least 1 KB; fewer than 1024
			// bytes in total gives 0 and no note.
			if(Integer.parseInt(TMP[2])>0) {
				buf.append("\n(").append(LocalizedResources.getString("s_a_dtr")).append(")");
			}
			buf.append("\n\n");
			buf.append(LocalizedResources.getString("s_a_i", versionArgs));
		} else {
			buf.append(LocalizedResources.getString("s_a_i", versionArgs));
			buf.append("\n\n");
			buf.append(TMP[0]);
			if(Integer.parseInt(TMP[2])>0) {
				buf.append("\n(").append(LocalizedResources.getString("s_a_dtr")).append(")");
			}
		}
		
		// show
		statusLabel.e(buf.toString());
		form.ag();
	}
	
	protected final void buildContent() {
		thirdPartyButton = new e_2(Localizer.translate("about_thirdparty_command"));
		pathButton = new e_2(Localizer.translate("su_pth"));
		resetButton = new e_2(Localizer.translate("reset_data_transfer"));
		
		// These texts are only what is shown; the addresses opened live separately in a, so a
		// change to one needs the matching change there.
		wwwButton = new e_2("www.trailquest.example");
		facebookButton = new e_2("facebook.com/trailquest");
		twitterButton = new e_2("twitter.com/trailquest");
		
		resetCommands();
		form.g(resetButton);
		form.g(pathButton);
		form.g(thirdPartyButton);
		
		form.e("aboutpage_title");
		
		// interface
        h_2 cont = new h_2(new com.sun.lwuit.f.b_2(2));
        cont.p(false);
        cont.an().a(16777215);
        cont.an().e(110);
        cont.am().a(16777215);
        cont.am().e(110);
        
        // name
    	String appName = Localizer.translate("app_name");
    	// Outside the main package the name gets a translated free-version suffix after " - ".
    	if(!dispatcher.getPlatform().isMainPackage()) {
    		appName += " " + "-" + " " + Localizer.translate("free_version");
    	}
        com.sun.lwuit.s lbl = new com.sun.lwuit.s(appName);
        lbl.am().a(Theme.getSelectedStyle());
        lbl.am().a(8, 8, 5, 5);
        lbl.am().b(0, 0, 0, 0);
        cont.f(lbl);
        
        // www
        com.sun.lwuit.a_2 bt = new com.sun.lwuit.a_2(wwwButton);
        styleLink(bt);
        cont.f(bt);
        // facebook
        bt = new com.sun.lwuit.a_2(facebookButton);
        styleLink(bt);
        cont.f(bt);
        // twitter
        bt = new com.sun.lwuit.a_2(twitterButton);
        styleLink(bt);
        cont.f(bt);
        
        // status
        statusLabel = new TransTextArea(5, 40);
        statusLabel.c(true);
		statusLabel.q(3);
		statusLabel.am().b(0, 0, 0, 0);
		statusLabel.an().b(0, 0, 0, 0);
		statusLabel.am().a(5, 5, 5, 5);
		statusLabel.an().a(5, 5, 5, 5);
		cont.f(statusLabel);

		form.a("Center", cont);
		// Runs last because it writes into statusLabel, which has only just been created.
		updateStatus();
		
	}

	/**
	 * super.a runs first. A navigation event does not return, so it still falls through to the
	 * selection checks, where a null selection stops processing.
	 */
	public final void a(com.sun.lwuit.c.a_2 evt) {
		super.a(evt);
		
		if(isNavigationButton(evt.c())) {
			// After navigating, if the new current page is a SettingsPage, ap is called on its
			// aboutButton.
			PageManager.navigateTo(subtitle, 2);
			if(PageManager.getInstance().getCurrentPage() instanceof SettingsPage) {
				((SettingsPage)PageManager.getInstance().getCurrentPage()).aboutButton.ap();
			}
		}
		e_2 selected = evt.c();
		if(selected==null) {
			return;
		}
		if(selected==resetButton) {
			// The stored total is set to "0" before both live counters are cleared, and
			// updateStatus runs last so that both figures show 0.
			Settings2.putSetting("data_transfer_bytes_total", "0");
			ServerCommunication.resetCounters();
			dispatcher.resetTrafficStats();
			updateStatus();
			return;
		}
		if(selected==pathButton) {
			UIHelper.showInfoMessage("su_pth", "su_pt");
			return;
		}
		if(selected==thirdPartyButton) {
			UIHelper.showInfoMessage("about_thirdparty_command", "about_thirdparty");
			return;
		}
		if(selected==wwwButton) {
			try {
				dispatcher.getPlatform().openUrl("http://www.trailquest.example");
			} catch(Exception e) {
				logger.error("AboutPage/actionPerformed() error opening URL: " + e);
				e.printStackTrace();
			}
			return;
		}		
		if(selected==facebookButton) {
			try {
				String url = "http://m.facebook.com/trailquest";
				// Uses the alternate address when l.b().i() is true, the same flag that
				// UpgradePage sends as the touch parameter.
				if(l.b().i()) {
					url = "http://touch.facebook.com/trailquest";
				}
				dispatcher.getPlatform().openUrl(url);
			} catch(Exception e) {
				logger.error("AboutPage/actionPerformed() error opening URL: " + e);
				e.printStackTrace();
			}
			return;
		}				
		if(selected==twitterButton) {
			try {
				dispatcher.getPlatform().openUrl("http://mobile.twitter.com/trailquest");
			} catch(Exception e) {
				logger.error("AboutPage/actionPerformed() error opening URL: " + e);
				e.printStackTrace();
			}
			return;
		}				
	}

	public final String getPageName() {
		return "About";
	}
	
}
