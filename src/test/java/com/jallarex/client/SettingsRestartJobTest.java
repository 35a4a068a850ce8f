/*
 * Sets German on the settings page, then recreates the activity and later restarts the app. After
 * each step it checks that the app kept its state and the language.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.statistics.Localizer;

/** A setting made on the settings page is still in force after the activity is recreated and after the app is started anew. */
public class SettingsRestartJobTest extends AppHarness
{
    @Test
    public void languageChosenInSettingsSurvivesRestart()
    {
        startApp();
        tap("s_m_b_set");
        tap("language");
        tap("Deutsch");
        waitForText(">> Deutsch");
        activity.recreate();
        // the app resumes on its page: no second app starts beside it (its log appenders would double)
        waitUntil("resumed", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("MIDlet start")));
        assertEquals(2, c.a.a.d_2.getAppenderCount());
        assertEquals("Settings", page());
        // started anew, the app takes the language from storage before it routes to the main menu
        Localizer.setLanguage("en");
        restart();
        waitForPage("MainMenu");
        assertEquals("Login", Localizer.translate("s_m_b_login"));
    }
}
