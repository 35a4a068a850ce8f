package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.statistics.Localizer;

/** A setting made on the settings page is still in force after the activity is recreated. */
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
        // the restart sets the language from storage before it routes to the main menu
        waitForPage("MainMenu");
        assertEquals("Login", Localizer.translate("s_m_b_login"));
    }
}
