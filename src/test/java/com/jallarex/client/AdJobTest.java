/*
 * Only starts the app, then waits up to 20 s for the ad view, looked up once by its id, to become
 * visible.
 */
package com.jallarex.client;

import org.junit.Test;

import android.view.View;

import com.google.ads.AdView;
import com.jallarex.free.R;

/** Ads: the free edition, once its licence check has refused, shows the ad view. */
public class AdJobTest extends AppHarness
{
    @Test
    public void freeEditionShowsAnAd()
    {
        startApp();
        AdView ad = (AdView) activity.get().findViewById(R.id.adView);
        waitUntil("ad shown", () -> ad.getVisibility() == View.VISIBLE);
    }
}
