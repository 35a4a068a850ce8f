/*
 * Listens for action events and calls aZ on the stored form when the event carries
 * PageManager.backCommand.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.o;
import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;

final class FormCloseListener implements b_2
{

	private final o form;

	FormCloseListener(o form)
	{
		this.form = form;
	}

	public final void a(a_2 ev)
	{
		if ( ev.a() != null && ev.a() == PageManager.backCommand )
		{
			form.aZ();
		}
	}

}
