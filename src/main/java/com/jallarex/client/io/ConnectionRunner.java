/*
 * Calls isConnected on the owning ServerCommunication's connection when run on the thread that
 * start3 creates.
 */
package com.jallarex.client.io;

final class ConnectionRunner implements Runnable {
	final ServerCommunication s;
 
	ConnectionRunner( ServerCommunication s) {
	    this.s=s;
	}
 
	@Override
	public final void run()
	{
	    s.connection.isConnected();
	}
 
    }
