package com.jallarex.client.io.gps;

/**
 * Callback for packet data.
 */
public interface PacketCallback {
    
    /**
     * Callback method, called when ready.
     */
    public void onReady();
}
