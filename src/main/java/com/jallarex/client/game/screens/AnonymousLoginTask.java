/*
 * Background job started by showGameMenu: it sleeps 700 ms, then calls the page dispatcher's
 * logonToServer2 with the name "anonymous".
 */
package com.jallarex.client.game.screens;

final class AnonymousLoginTask implements Runnable 
{
	final MainMenu screen;

	AnonymousLoginTask(MainMenu page)
	{
		this.screen = page;
	}

	@Override
	public final void run()
	{
		MainMenu.logger.info("Logging in with 'anonymous'");

		// Short pause before logging in
		try
		{
			Thread.sleep(700);
		}
		catch(InterruptedException ex)
		{
			// An interrupted sleep only prints the trace, and the login still goes ahead.
			ex.printStackTrace();
		}
		screen.dispatcher.logonToServer2("anonymous", "");
	}
}
