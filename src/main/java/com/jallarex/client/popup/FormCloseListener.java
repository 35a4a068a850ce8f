package com.jallarex.client.popup;

import com.sun.lwuit.Form;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

final class FormCloseListener implements ActionListener
{

	private final Form form;

	FormCloseListener(Form form)
	{
		this.form = form;
	}

	/**
	 * Acts on the parent form only for PageManager.backCommand; other commands are ignored.
	 */
	public final void a(ActionEvent ev)
	{
		if ( ev.a() != null && ev.a() == PageManager.backCommand )
		{
			form.aZ();
		}
	}

}
