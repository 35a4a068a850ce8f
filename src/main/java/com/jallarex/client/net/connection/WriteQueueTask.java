/*
 * Background loop that sends the handler's outgoing queue in order, writing the head message
 * through ConnectionHandler.writeMessage. A message is removed only after its write succeeds. When
 * the queue is empty the thread blocks on the queue's monitor until notified. It ends when
 * handler.closed is set or a write fails.
 */
package com.jallarex.client.net.connection;

import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.io.Message;
import com.jallarex.client.statistics.LocalizedResources;

import java.io.IOException;

final class WriteQueueTask 
implements Runnable {
	
	final ConnectionHandler handler; 

	WriteQueueTask(ConnectionHandler handler) {
		this.handler = handler;
	}
	
  @Override
  public final void run() {
  	try {		
  		while (!this.handler.closed) {
  			if (!this.handler.outgoing.isEmpty()) {
  				final Message m = (Message) this.handler.outgoing.elementAt(0);
  				try {
  					ConnectionHandler.writeMessage(this.handler, m);
  					// removeElement drops the first element equal to m; after a failed write, m
  					// stays at the head.
  					this.handler.outgoing.removeElement(m);
  				} catch (IOException ioex) {
  					// A failed write ends this task for good: close, an error event with code 17,
  					// then a scheduled reconnect.
  					this.handler.close();
  					EventDispatcher.dispatch(new ErrorEvent(
  							17,
  							LocalizedResources.getString("sevent_con_lost_h"),
  							LocalizedResources.getString("sevent_con_lost", new String[]{ioex.getMessage()}),
  							ioex));
  					this.handler.scheduleReconnect();
  					return;
  				}
				}
  			synchronized (this.handler.outgoing) {
					// Re-checked under the lock, so the thread waits only if the queue is still
					// empty; an interrupt just restarts the loop.
					if (this.handler.outgoing.size() == 0) {
						try {
							this.handler.outgoing.wait();
						} catch (InterruptedException iex) {}
					}
				}
  		}
  	} catch (Exception ex) {
  		ConnectionHandler.log.e("ConnectionHandler/startWriteQueue()/run(): ex: " + ex);
  		ex.printStackTrace();
  	}
  }
}
