/*
 * Base for game pages that rebuild their form from scratch on every showPage call. showPage makes
 * a fresh PageFormAdapter, registers the page as its listener, resets the layout and adds a
 * spacer, then calls the subclass's buildContent before the form's ba(). The adapter calls back
 * into the on* hooks, which subclasses may override. The static helpers (resetForm, addSpacer,
 * buildHeader, createTransition) are public, so they can also be used on forms this class did not
 * create.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.o;
import com.sun.lwuit.s;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.HeaderLabel;
import c.a.a.d_2;

public abstract class AbstractPage implements com.sun.lwuit.c.b_2 {
	protected static final d_2 logger = d_2.getLogger();
	protected com.jallarex.client.GameManager dispatcher = com.jallarex.client.GameManager
			.getInstance();
	protected o form;
	protected String pageName;
	protected int pageId;
	protected String subtitle;

	protected boolean started = false;

	/**
	 * Empty listener body, so pages that wire no commands ignore every action; subclasses override
	 * it to react to events from their form.
	 */
	public void a(com.sun.lwuit.c.a_2 event) {
	}

	public final void showPage(String newPageName, int transitionStyle) {
		// Hints the VM to collect garbage before building a new form, because every call allocates
		// a new one and the previous form becomes unreachable once replaced.
		System.gc();
		this.pageName = newPageName;
		// The log shows the requested name first and getPageName() second; getPageName is
		// abstract, so the two may differ.
		logger.info("Switching " + newPageName + " -> " + this.getPageName());
		try {
			this.form = new PageFormAdapter(this, "");
			this.form.a(this);
			// The "InGame" page is the only one whose spacer is built with isTransparent false;
			// every page gets a spacer.
			resetForm(this.form,
					!"InGame".equals(this.getPageName()), true);
			this.buildContent();
			// Style 2 builds the transition with onForm true, style 1 with false, and any other
			// value sets no transition.
			if (transitionStyle == 2 || transitionStyle == 1) {
				this.form.a(createTransition(transitionStyle == 2));
			}

			this.form.ba();
		} catch (Exception e) {
			logger.info("Page/run (" + this.getPageName() + ") ex: " + e, e);
			e.printStackTrace();
			UIHelper.showError(e);
		}

	}

	public void release() {
		this.form = null;
		this.pageName = null;
	}

	protected abstract void buildContent();

	protected void onTransitionChanged(int statePercentage) {
	}

	protected void onShowCompleted() {
		logger.debug("Page/onShowCompleted() " + this.getPageName());
	}

	protected void onShowNotify() {
		logger.debug("Page/showNotify() " + this.getPageName());
	}

	protected void onHideNotify() {
		logger.debug("Page/hideNotify() " + this.getPageName());
	}

	protected final void resetCommands() {
		this.form
				.g(com.jallarex.client.popup.PageManager.backCommand);
		this.form
				.d(com.jallarex.client.popup.PageManager.backCommand);
	}

	public final o getForm() {
		return this.form;
	}

	public abstract String getPageName();

	public final int getPageId() {
		return this.pageId;
	}

	public final void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Compares by identity, so only the shared PageManager.backCommand instance matches and null
	 * always gives false.
	 */
	protected static boolean isNavigationButton(e_2 button) {
		return button != null
				&& button == com.jallarex.client.popup.PageManager.backCommand;
	}

	/**
	 * The same HeaderLabel is passed to the form twice, once through b and once through a with a
	 * cast.
	 */
	public static void addSpacer(o theForm, boolean isTransparent) {
		HeaderLabel spacer = new HeaderLabel(" ", isTransparent);
		theForm.b(spacer);
		theForm.a((com.sun.lwuit.a.a_2) spacer);
	}

	public static void resetForm(o theForm, boolean isTransparent,
			boolean addSpacer) {
		// Gives the form a new layout and calls bF() before the optional spacer, so the spacer is
		// added to the freshly reset form.
		theForm.a(new com.sun.lwuit.f.a_2());
		theForm.bF();
		if (addSpacer) {
			addSpacer(theForm, isTransparent);
		}

	}

	/**
	 * Either argument may be null: a missing title or close button is left out of the title bar,
	 * and a missing content area leaves the header holding only the title bar.
	 */
	public static h_2 buildHeader(s titleLabel, com.sun.lwuit.a_2 closeButton,
			f_2 contentArea) {
		h_2 header = new h_2(new com.sun.lwuit.f.b_2(2));
		header.p(false);
		h_2 titleBar = new h_2(new com.sun.lwuit.f.a_2());
		titleBar.p(false);
		titleBar.a("TSubHeader");
		if (titleLabel != null) {
			titleBar.a((Object) "Center", (f_2) titleLabel);
		}

		if (closeButton != null) {
			// The close button gets the "ButtonImportant" name and the value 4 on all three of its
			// styles, and the title bar's style gets a(3, 3) only when the button is present.
			closeButton.a("ButtonImportant");
			closeButton.am().b(4);
			closeButton.an().b(4);
			closeButton.al().b(4);
			titleBar.a((Object) "East", (f_2) closeButton);
			titleBar.am().a(3, 3);
		}

		header.f(titleBar);
		if (contentArea != null) {
			header.f(contentArea);
			// Extra b(4, 4, 0, 0) styling goes only to an s that is not an a_2, so buttons passed
			// as content keep their own styling.
			if ((contentArea instanceof s)
					&& !(contentArea instanceof com.sun.lwuit.a_2)) {
				contentArea.am().b(4, 4, 0, 0);
			}
		}

		return header;
	}

	public static com.sun.lwuit.a.c_2 createTransition(boolean onForm) {
		// Passes 0, the onForm flag and 350 to the c_2 factory, so every page transition uses the
		// same settings apart from the flag.
		return com.sun.lwuit.a.c_2.b(0, onForm, 350);
	}
}
