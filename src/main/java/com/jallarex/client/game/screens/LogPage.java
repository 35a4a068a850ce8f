/*
 * Shows the events held by the first registered MemoryAppender as text, newest first, with Clear
 * and Refresh buttons. buildContent lays out the area and adds the buttons only when such an
 * appender exists. The event handler then looks the appender up again on every click. release
 * drops the area reference after the base cleanup.
 */
package com.jallarex.client.game.screens;

import c.a.a.a.a_2;
import c.a.a.d_2;
import com.jallarex.client.i.logging.MemoryAppender;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.statistics.Localizer;

import java.util.Enumeration;

public final class LogPage extends AbstractPage {

    com.sun.lwuit.e_2 clearButton = new com.sun.lwuit.e_2(Localizer
        .translate("clear"));
    com.sun.lwuit.e_2 refreshButton = new com.sun.lwuit.e_2(Localizer
        .translate("refresh"));
    com.sun.lwuit.ah logArea;

    /**
     * Scans appenders by index and returns the first MemoryAppender, or null when none matches or
     * the count is zero; buildContent checks for that null before adding buttons.
     */
    public static MemoryAppender findLogAppender() {
        for (int i = 0; i < d_2.getAppenderCount(); ++i) {
            a_2 app = d_2.getAppender(i);
            if (app instanceof MemoryAppender) {
                return (MemoryAppender)app;
            }
        }
        return null;
    }

    /**
     * Expects a MemoryAppender to exist, since the lookup result is used without a null check.
     * Each event is prepended with its newline: for events A, B, C in enumeration order the buffer
     * goes "A\n", then "B\nA\n", then "C\nB\nA\n".
     */
    private void showLog() {
        Enumeration enumeration = findLogAppender().getEvents()
            .elements();
        StringBuffer log = new StringBuffer();
        // newest entries end up at the top
        while (enumeration.hasMoreElements()) {
            log.insert(0, '\n');
            log.insert(0, enumeration.nextElement());
        }
        logArea.e(log.toString());
    }

    @Override
    protected final void buildContent() {
        resetCommands();
        form.a(new com.sun.lwuit.f.a_2());

        // the log area
        form.p(false);

        logArea = new com.sun.lwuit.ah();
        logArea.aN();
        logArea.aM();
        logArea.aQ();
        logArea.p(1);
        logArea.g(true);
        logArea.q(3);

        com.sun.lwuit.h.e_2 logAreaStyle = logArea.ak();
        logAreaStyle.a(com.sun.lwuit.n.a(0, 0, 8));
        logAreaStyle.a((com.sun.lwuit.h.a_2)null);
        logAreaStyle.e(255);
        logAreaStyle.a((byte)1);
        logAreaStyle.a(2, 2, 2, 5);
        logAreaStyle.b(0, 0, 0, 0);

        logArea.b(logAreaStyle);
        logArea.j(true);
        form.a("Center", logArea);

        MemoryAppender logAppender = findLogAppender();

        // Without an appender only a message is shown and no buttons are added, so this form
        // offers no way into the unguarded lookups in showLog and the clear branch.
        if (logAppender == null) {
            logArea.e("No matching log appender");
        } else {
            form.g(this.clearButton);
            form.g(this.refreshButton);
            showLog();
        }
    }

    @Override
    public final void a(com.sun.lwuit.c.a_2 evt) {
        // The base handler runs first; then the source is matched by identity against this page's
        // own button instances.
        super.a(evt);  
        com.sun.lwuit.e_2 button = evt.c();
         if (button != null) {
         if (button == this.clearButton) {
         // Clears the stored events and passes an empty string to the area directly rather than
         // calling showLog.
         findLogAppender().clear();
         this.logArea.e("");
         } else if (button == this.refreshButton) {
         showLog();
         } else if(isNavigationButton(button)) {
         PageManager.navigateTo("MainMenu", 2);
         }
         }
    }

    @Override
    public final String getPageName() {
        return "Log";
    }

    @Override
    public final void release() {
        // logArea is nulled after the base release, so showLog needs a fresh buildContent before
        // it can run again.
        super.release();
        logArea = null;
    }
}
