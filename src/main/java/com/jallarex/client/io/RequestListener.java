/*
 * Callback interface that receives a Request once it is complete.
 */
package com.jallarex.client.io;

/**
 * Callback.
 */
public interface RequestListener {

    void onRequestComplete(final Request request);
}
