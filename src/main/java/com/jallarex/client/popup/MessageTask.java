package com.jallarex.client.popup;

/** Shows a message through {@link UIHelper#showMessage(String, String)} when run. */
final class MessageTask implements Runnable
{
	
	private final String title, message;
	
	MessageTask(final String aTitle, final String aMessage)
	{
		this.title = aTitle;
		this.message = aMessage;
	}
	
	/**
	 * Re-enters showMessage, which checks Display.b().d() again before showing.
	 */
	public final void run()
	{
		UIHelper.showMessage( title, message);
	}
	
}
