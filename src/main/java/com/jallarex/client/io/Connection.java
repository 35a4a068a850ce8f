package com.jallarex.client.io;

/**
 * Abstraction of a message connection.
 */
public interface Connection {
    /**
     * Listeners added here receive incoming messages through onResponse.
     */
    public void addListener(final ResponseListener listener);
    
    public void send(final Message message);
    
    public boolean isConnected();
    
    /** Closes the connection. */
    public void close();
    
    /** Check if there are still pending messages. */
    public boolean hasPending();
}
