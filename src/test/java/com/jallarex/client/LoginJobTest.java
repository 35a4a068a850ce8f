/*
 * Restarts the app with a stored login twice. The wrong password brings the no-login message and,
 * past the upgrade notice, the logged-out menu. The right one reaches the logged-in menu with
 * Logout.
 */
package com.jallarex.client;

import org.junit.Test;

import com.jallarex.client.statistics.LocalizedResources;

/** Log in with a registered account (stored, auto login); a wrong password is refused. */
public class LoginJobTest extends AppHarness
{
    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsIn()
    {
        startApp();
        restartWithStoredLogin("alice", "wonder2");
        waitForText(LocalizedResources.getString("sevent_nologin_nr"));
        tap("OK");
        // the free edition's upgrade notice; cancel leads back to the menu, logged out
        tap("Cancel");
        waitForText("s_m_b_login");

        restartWithStoredLogin("alice", "wonder1");
        waitForText("join_game");
        waitForText("Logout");
    }
}
