/*
 * Shuts the application down after a 150 ms pause. It calls c() on the running JallarexMIDlet,
 * then finishes the Android LWUITActivity if one is recorded in LWUITActivity.a.
 */
package com.jallarex.client;

import com.sun.lwuit.impl.android.LWUITActivity;

final class QuitTask implements Runnable {

    final GameManager dthis;

    QuitTask(GameManager td) {
        super();
        dthis = td;
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (b.a.a.b_2) null;
            }
            // short delay before shutting down
            try {
                Thread.sleep(150);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            // getInstance is null until the MIDlet's first b() call, and the resulting exception
            // here would not be caught by the b.a.a.b_2 handler.
            JallarexMIDlet.getInstance().c();
            try {
            	if (null != LWUITActivity.a) {
            		LWUITActivity.a.finish();
            	}
            }
            catch (final Throwable e) {
            	e.printStackTrace();
            }
        }
        catch (final b.a.a.b_2 e) {
        	GameManager.log.a("Manager/quitApplication() ex! "+e,e);
        }
    }

}
