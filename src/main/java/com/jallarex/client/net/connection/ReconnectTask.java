/*
 * Background loop started by ConnectionHandler.scheduleReconnect that keeps reopening the socket.
 * It stops when an attempt succeeds, when 15 attempts have failed, when 100 seconds have passed,
 * or when the game manager reports inactive. On success it resets the attempt count, starts a new
 * reader thread and calls relogin. Otherwise it dispatches a connection-dead event and closes the
 * handler. The attempt count lives on the handler and is only reset here, on success.
 */
package com.jallarex.client.net.connection;

import com.jallarex.client.GameManager;
import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.statistics.LocalizedResources;

final class ReconnectTask implements Runnable
{
	final ConnectionHandler connection;

	ReconnectTask(final ConnectionHandler ch)
	{
		super();
		connection = ch;
	}
	public final void run()
	{
		try
		{
			boolean timeout = false;
			com.jallarex.client.GameManager.getInstance().setActive();
			final long start = System.currentTimeMillis();
			while ( ( connection.reconnectAttempts < 15 ) && com.jallarex.client.GameManager.getInstance().isActive() )
			{
				if ( connection.openSocket() )
				{
					EventDispatcher.dispatch( new ErrorEvent(18, LocalizedResources.getString( "sevent_con_rest_h" ), LocalizedResources.getString( "sevent_con_rest" ) ) );

					ConnectionHandler.log.warn( "ConnectionHandler/reconnect(), attempt " + ( connection.reconnectAttempts + 1 ) + " successful, new start.." );
					connection.reconnectAttempts = 0;

					connection.startReader();

					GameManager.getInstance().relogin();
					break;
				}
				connection.reconnectAttempts++;

				// The time is checked only after a failed attempt, so a slow openSocket can run
				// past the 100 s mark before the loop gives up.
				if (System.currentTimeMillis() > start + 100000L)
				{
					timeout = true;
					break;
				}
				ConnectionHandler.log.warn( "ConnectionHandler/reconnect(), reconnection failed " + connection.reconnectAttempts + " times, starting new reconnection attempt.." );

				// The first two failures are followed by a 10 s wait and later failures by a 7 s
				// wait, e.g. 10, 10, 7, 7 seconds.
				long sleeptime = 7;
				if (connection.reconnectAttempts <= 2)
				{
					sleeptime = 10;
				}

				try
				{
					Thread.sleep( 1000*sleeptime );
				}
				catch ( InterruptedException e )
				{
					ConnectionHandler.log.error( "reconnect won't sleep: " + e );
				}
			}

			// After a successful attempt the count is 0, the timeout flag is false and the manager
			// is active, so this early return skips the give-up path.
			if ( ( connection.reconnectAttempts < 15 ) && !timeout && com.jallarex.client.GameManager.getInstance().isActive() )
			{
				return;
			}

			// game inactive or >= 15 attempts or timeout
			ConnectionHandler.log.error( "Reconnection failed " + connection.reconnectAttempts + " times" + ( timeout ? " (timeout)" : "" ) + ". Giving up." );
			EventDispatcher.dispatch( new ErrorEvent(19, LocalizedResources.getString( "sevent_con_dead_h" ), LocalizedResources.getString( "sevent_con_dead", new String[] { "" + connection.reconnectAttempts } ) ) );

			connection.close();
		}
		catch ( Exception e1 )
		{
			ConnectionHandler.log.error( "ConnectionHandler/reconnect()/run(): ex: " + e1 );
			e1.printStackTrace();
		}
	}
}
