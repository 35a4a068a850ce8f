/*
 * Opening new game without a fix brings the no-GPS notice. Settings then reports no data, and
 * after a fix its accuracy, longitude and latitude to five decimals.
 */
package com.jallarex.client;

import org.junit.Test;

/** On Android the GPS page gives way to a notice, and Settings shows the live GPS status. */
public class GpsStatusJobTest extends AppHarness
{
    @Test
    public void noticeWithoutFixThenSettingsShowTheFix()
    {
        startApp();
        playAsGuest("carla");
        tap("new_game");
        waitForText("NO GPS CONNECTION");
        tap("OK");
        tap("s_m_b_set");
        waitForText("Not available");
        gpsFix(48.1374, 11.5755);
        waitForText("Valid data\nAccuracy: 10 m\nLongitude: 11.57550\nLatitude: 48.13740");
    }
}
