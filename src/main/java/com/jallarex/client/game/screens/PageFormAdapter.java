/*
 * Form subclass created by AbstractPage.showPage that passes its transition value and its hide,
 * show and show-completed callbacks on to the owning page's hooks.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.event.popup.TransLabel;

final class PageFormAdapter extends TransLabel {
	public PageFormAdapter(AbstractPage page, String title) {
		super(title);
		this.page = page;
	}

	public final void a(int value) {
		// The page hook runs before super.a, so the page sees each transition value before the
		// form handles it.
		this.page.onTransitionChanged(value);
		super.a(value);
	}

	protected final void bk() {
		this.page.onHideNotify();
	}

	protected final void bl() {
		this.page.onShowNotify();
	}

	protected final void by() {
		this.page.onShowCompleted();
	}

	final AbstractPage page;
}
