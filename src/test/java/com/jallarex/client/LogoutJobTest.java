/*
 * Logs in with a stored login and logs out through the Logout command. It expects the login button
 * back and a logoutrequest frame, and tapping login then sends bob's credentials a second time.
 */
package com.jallarex.client;

import org.junit.Test;


/** Log out; the login stored with auto login then logs in again by itself. */
public class LogoutJobTest extends AppHarness
{
    @Test
    public void logoutReturnsToTheLoggedOutMenuAndTheStoredLoginLogsInAgain()
    {
        startApp();
        restartWithStoredLogin("bob", "builder2");
        command("Logout");
        waitForText("s_m_b_login");
        waitUntil("logoutrequest", () -> server.getReceived().stream().anyMatch(m -> m.contains("<logoutrequest")));

        tap("s_m_b_login");
        waitForText("join_game");
        // Counting two such frames tells the second login from the first.
        waitUntil("second login", () -> server.getReceived().stream().filter(m -> m.contains("u=\"bob\" p=\"builder2\"")).count() == 2);
    }
}
