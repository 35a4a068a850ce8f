package com.jallarex.client;

/**
 * Lets initLwuit2 run on its own thread. JallarexMIDlet.b() uses this on BlackBerry.
 */
final class InitLwuitTask implements Runnable {
	final JallarexMIDlet dthis;
	InitLwuitTask(JallarexMIDlet td) {
		super();
		dthis = td;
	}

	@Override
	public final void run() {
		dthis.initLwuit2();
	}
}
