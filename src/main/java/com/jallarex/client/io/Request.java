/*
 * Base for requests carrying a name, payload, callback, result code and error, while subclasses
 * supply the URL, priority, body and description. All instances share one static logger and the
 * GameManager instance as their ProgressListener.
 */
package com.jallarex.client.io;

import c.a.a.d_2;
import com.jallarex.client.GameManager;

/**
 * Base class for all requests.
 */
public abstract class Request {

    protected static final d_2 log = d_2.a();

    protected static ProgressListener client = GameManager.getInstance();
    protected int retryCount = 0;
    protected String name;
    protected Object data;
    protected RequestListener callback;
    protected int resultCode;
    protected Exception error;
    protected boolean ready = false;
    protected boolean finished = false;

    public abstract String getUrl();

    /**
     * Blocks the caller, sleeping 50 ms between checks, until finished is true or ms has elapsed.
     * A negative ms becomes 60000, and an interrupt is printed without ending the wait.
     */
    public final void waitFor(long ms) {
        if (ms < 0) {
            ms = 60000;
        }
        long timeLimit = System.currentTimeMillis() + ms;
        while (!finished && timeLimit > System.currentTimeMillis()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setData(final Object data) {
        this.data = data;
    }

    public abstract int getPriority();

    public abstract byte[] getBody();

    public abstract String getDescription();

    public final int getResultCode() {
        return resultCode;
    }

    public final Object getData() {
        return this.data;
    }

    public final Exception getError() {
        return this.error;
    }
}
