package com.jallarex.client.io;

/**
 * Classes which wish to be notified about messages should implement this interface.
 */
public interface ResponseListener {

    /**
     * Called for incoming messages once the listener is registered with Connection.addListener.
     */
    void onResponse(final Message message);
}
