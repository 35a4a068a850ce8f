package com.jallarex.client.i.session;

import c.a.a.d_2;

/**
 * Holds only a logger and a retry counter; Stateful declares no methods to implement.
 */
public final class Session implements Stateful {

    /** An instance of the logging facility for this class. */
    private static final d_2 log = d_2.a();
    private int attempts = 0;

}
