package com.jallarex.client.i.session;

/**
 * Marker interface.
 */
public interface Stateful {
    // No declarations
}
