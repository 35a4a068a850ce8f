/*
 * Captures the thirteen connection parameters when it is built and, when run, passes them
 * unchanged and in the same order to GameManager.onRichEvent. This lets that call be deferred to
 * whatever executes this Runnable. Every field is final, so each instance replays exactly one call
 * with fixed values.
 */
package com.jallarex.client;

final class ConnectionOpener implements Runnable {

	final GameManager dthis;

	private final float ratio;
	private final int mode;
	private final String path;
	private final int flags;
	private final int retryCount;
	private final String password;
	private final String userName;
	private final long endTime;
	private final long startTime;
	private final int timeout;
	private final String host;
	private final int port;
	private final int connectionType;

	ConnectionOpener(GameManager td, int connectionType, int port,
			String host, int timeout, long startTime, long endTime,
			String userName, String password, int retryCount, int flags,
			String path, int mode, float ratio) {
		super();
		dthis = td;
		this.connectionType = connectionType;
		this.port = port;
		this.host = host;
		this.timeout = timeout;
		this.startTime = startTime;
		this.endTime = endTime;
		this.userName = userName;
		this.password = password;
		this.retryCount = retryCount;
		this.flags = flags;
		this.path = path;
		this.mode = mode;
		this.ratio = ratio;
	}

	@Override
	public final void run() {
		// The argument order must match onRichEvent's parameter list. Neighbouring parameters
		// share types (ints, longs, Strings), so a swapped pair would still compile.
		dthis.onRichEvent(connectionType, port, host, timeout, startTime, endTime,
				userName, password, retryCount, flags, path, mode, ratio);
	}

}
