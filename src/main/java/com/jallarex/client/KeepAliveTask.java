/*
 * Loops while GameManager.running. It sends an empty message when the server is connected, the
 * user is logged in, and there has been no activity for 120 s; otherwise it sleeps until that idle
 * mark should arrive. Any exception ends the loop and the thread without a report.
 */
package com.jallarex.client;

import com.jallarex.client.io.ServerCommunication;

final class KeepAliveTask implements Runnable {

	final GameManager thisDyn_;

	KeepAliveTask(GameManager td) {
		super();
		thisDyn_ = td;
	}

	@Override
	public final void run() {
		try {
			while (thisDyn_.running) {
			    // Pings the server once a logged-in connection has been idle for 120 s,
			    // otherwise sleeps until that moment is reached.
			    final boolean idleConnection;
			    final long sysTime = System.currentTimeMillis();
			    if (thisDyn_.isServerConnected() && 
			        thisDyn_.isLoggedIn() && (sysTime-ServerCommunication.getLastActivityTime() >= 120000L)) {
			        idleConnection=true;
			    }
			    else {
			        idleConnection=false;
			    }
			    if (!idleConnection) {
			        final long t2=System.currentTimeMillis()-sysTime;
			        if (t2<120000L) {
			            try {
			                final long now=System.currentTimeMillis();
			                final long lastPingTime = ServerCommunication.getLastActivityTime();
			                // The wait is 120 s minus the time since the last activity, so
			                // activity 50 s ago gives about 70 s. If the result is zero or
			                // negative, for example when not connected and idle for 200 s, the
			                // full 120 s is used.
			                final long t1RemainingWait = 120000L 
			                			- t2 
			                			- (now-lastPingTime);
			                if (GameManager.log.f())
			                GameManager.log.c("keep conn alive ping waiting "+t1RemainingWait/1000+"."+t1RemainingWait%1000+" s. t2="+t2+", sysTime-lastCon="+(now-lastPingTime));
			                Thread.sleep(t1RemainingWait > 0L ? t1RemainingWait : 120000L);
			            } catch (final InterruptedException e) {
			                // interrupted: check the connection again right away
			            }
			        } else {
			            // Reached only when 120 s or more passed since sysTime. The loop then
			            // checks again without sleeping.
			            GameManager.log.d("keep connection alive ping is waiting not waiting");
			        }
			    }
			    else {
	            	final ServerCommunication server = thisDyn_.getServer();
	                int blockingSessionId = thisDyn_.sessionId;
	                server.sendEmpty();
			        if (GameManager.log.e())
			            GameManager.log.b("sent keep conn alive ping...");
			    }
			}
		}
		catch (final Exception ex) {
			// no funky popups for this one
		}
	}

}
