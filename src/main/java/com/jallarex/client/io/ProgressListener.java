/*
 * Callback through which a progress value is reported to an observer.
 */
package com.jallarex.client.io;

/**
 * Listener for progress updates.
 */
public interface ProgressListener {
	public void onProgress(final int progress);
}
