/*
 * Steps radius and mobility on the playing-field page and switches the language to German. The
 * page must then show the same levels in German, and the stored settings must hold the matching
 * values.
 */
package com.jallarex.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.config.Settings2;

/** Radius, mobility and language set on the settings page, in English and German, kept in the settings. */
public class SettingsJobTest extends AppHarness
{
    @Test
    public void radiusMobilityAndLanguageAreShownAndKept()
    {
        startApp();
        tap("s_m_b_set");
        tap("playing_field");
        // Each tap moves a setting on by one level: radius 2 km to 3 km and mobility slow to
        // medium, as the waits below confirm.
        tap("Radius:   2 km");
        tap("Mobility: slow");
        waitForText("Mobility: medium");
        waitForText("Radius:   3 km");
        back();
        tap("language");
        tap("Deutsch");
        waitForText("Derzeit eingestellte Sprache: Deutsch");
        back();
        tap("playing_field");
        waitForText("Mobilität: mittel");
        waitForText("Radius:   3 km");
        // The radius is stored in metres, the mobility as its level number, and the language under
        // the key "langugage".
        assertEquals("3000", Settings2.getSetting("p_sr"));
        assertEquals("2", Settings2.getSetting("p_m"));
        assertEquals("de", Settings2.getSetting("langugage"));
    }
}
