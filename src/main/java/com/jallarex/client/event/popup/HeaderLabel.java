/*
 * Header label that, on each a(graphics) call, runs the base drawing, asks GameManager to update
 * its status and then places a network icon and a GPS icon that reflect the server connection and
 * GPS state. The four icons are static fields that any constructor loads while gpsOffIcon is still
 * null, and all instances share them. at() returns true at most once per interval, and each a()
 * call made while GPS is active without a fix flips blinkPhase, so the GPS icon appears only on
 * every other call.
 */
package com.jallarex.client.event.popup;

import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.popup.UIHelper;
import c.a.a.d_2;

public final class HeaderLabel
	extends com.sun.lwuit.s {
		
	private static final d_2 LOG = d_2.getLogger();
	
	private static com.sun.lwuit.q gpsOffIcon;
	private static com.sun.lwuit.q gpsOnIcon;
	private static com.sun.lwuit.q networkOffIcon;
	private static com.sun.lwuit.q networkOnIcon;

	/**
	 * Starts at 0, so the first at() call always returns true.
	 */
	private long lastBlinkTime;
	
	private boolean blinkPhase = false;
	
	private int topOffset = 5;
	/**
	 * Subtracted from y() in both icon positions; it becomes 22 when either right-inset option is
	 * configured.
	 */
	private int bottomOffset = 4;

	private boolean showIcons = true;

	public HeaderLabel() {
		this("", true);
	}
	
	public HeaderLabel(String text, boolean showIcons) {
		super(text);
		
		this.a("Title");
		
		this.showIcons = showIcons;
		
		if (Configuration.hasTopInset()) {
			this.topOffset = 21;
		}
		if (Configuration.hasRightInset() || Configuration.hasExtraRightInset()) {
			this.bottomOffset = 22;
		}
		
		boolean showIconsFlag = this.showIcons;
		
		this.am().b(0, 0, 0, 0);
		
		// The array order must match the four assignments below, since icons are picked by index.
		if (gpsOffIcon == null) {
			com.sun.lwuit.q[] icons = 
				UIHelper.loadImages(new String[] {
					"icon-gps-off_240320.png",
					"icon-gps-on_240320.png",
					"icon-network-off_240320.png",
					"icon-network-on_240320.png"
			});
			gpsOffIcon = icons[0];
			gpsOnIcon = icons[1];
			networkOffIcon = icons[2];
			networkOnIcon = icons[3];
		}
		
	}
	
	@Override
	public final void a(com.sun.lwuit.p graphics) {
		super.a(graphics);
		
		// Runs on every call, even when the icons are missing or hidden.
		GameManager.getInstance().updateStatus();
		
		// This check comes before the showIcons test, so a label without icons still logs an error
		// if loading failed.
		if (gpsOffIcon == null 
				|| gpsOnIcon == null
				|| networkOnIcon == null
				|| networkOffIcon == null) {
			LOG.error("HeaderLabel/paint(): icons n/a");
			return;
		}
		
		if (!this.showIcons) {
			return;
		}
		
		// paint icons right aligned on same line
		int gpsState;
		GameManager gameManager = GameManager.getInstance();
		
		boolean serverConnected = gameManager.isServerConnected();
		// gpsState is 0 for GPS off, 1 for GPS on without a fix and 2 for GPS on with a fix.
		if (gameManager.isGpsActive()) {
			if (gameManager.hasGpsFix()) {
				gpsState = 2;
			} else {
				gpsState = 1;
			}
		} else {
			gpsState = 0;
		}
		
		com.sun.lwuit.q networkIcon;
		if (serverConnected) {
			networkIcon = networkOnIcon;
		} else {
			networkIcon = networkOffIcon;
		}
		
		// With y() 240, c() 16 and bottomOffset 4, the network icon goes at 240 - 16 - 4 = 220,
		// and the GPS icon below at 240 - 16 - 16 - 4 - 4 = 200.
		graphics.a(networkIcon, 
			this.y() - networkIcon.c() - this.bottomOffset, 
			3);
		
		com.sun.lwuit.q gpsIcon;
		if (gpsState > 0) {
			gpsIcon = gpsOnIcon;
		} else {
			gpsIcon = gpsOffIcon;
		}
		
		// States 0 and 2 draw on every call, while state 1 draws only when blinkPhase is true.
		if (gpsState == 0 || gpsState == 2) {
			graphics.a(gpsIcon, 
				this.y() - gpsIcon.c() - gpsIcon.c() - 4 - this.bottomOffset, 
				3);
		} else {
			// GPS active without fix: blink the icon
			if (this.blinkPhase) {
				graphics.a(gpsIcon, 
					this.y() - gpsIcon.c() - gpsIcon.c() - 4 - this.bottomOffset, 
					3);
			}
			// The phase flips once per call, so the blink rate follows how often a() is called.
			this.blinkPhase = !this.blinkPhase;
		}

	}

	@Override
	public final boolean at() {
		// The icon header uses 1200 ms and the plain header 5000 ms; lastBlinkTime is reset only
		// when true is returned.
		int updateInterval = this.showIcons ? 1200 : 5000;
		if (lastBlinkTime + updateInterval < System.currentTimeMillis()) {
			lastBlinkTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}
	
}
