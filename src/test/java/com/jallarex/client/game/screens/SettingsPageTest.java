/*
 * Checks SettingsPage's conversions both ways. Each radius level from 1 to 7 maps to its stored
 * metre value, and that value maps back to the level's localized text. Stored values that match no
 * level, or null, read as the default levels.
 */
package com.jallarex.client.game.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.jallarex.client.statistics.LocalizedResources;

/** The settings' stored radius and mobility values and the levels they stand for. */
public class SettingsPageTest
{
    @Test
    public void eachRadiusLevelIsStoredAsItsValueAndReadBack()
    {
        // Level 7's 10001 differs from level 6's 10000 by one, so the two levels stay distinct
        // when read back.
        String[] values = {"500", "1000", "2000", "3000", "5000", "10000", "10001"};
        for (byte level = 1; level <= 7; level++)
            {
                assertEquals(values[level - 1], SettingsPage.radiusText(level));
                assertEquals(LocalizedResources.getString("s_se_fr" + level), SettingsPage.localizedRadius(values[level - 1]));
            }
    }

    @Test
    public void unknownStoredValuesReadAsTheDefaultLevels()
    {
        assertEquals(LocalizedResources.getString("s_se_fr3"), SettingsPage.localizedRadius(null));
        // 750 lies between the 500 and 1000 levels but matches neither exactly, so it falls to
        // level 3, as null does.
        assertEquals(LocalizedResources.getString("s_se_fr3"), SettingsPage.localizedRadius("750"));
        assertEquals(LocalizedResources.getString("s_se_fm1"), SettingsPage.localizedMobility(null));
        // Mobility level 3 is written with mobilityValue and read back as level 3's text; a null
        // mobility defaults to level 1, unlike the radius.
        assertEquals(LocalizedResources.getString("s_se_fm3"), SettingsPage.localizedMobility(SettingsPage.mobilityValue((byte) 3)));
    }
}
