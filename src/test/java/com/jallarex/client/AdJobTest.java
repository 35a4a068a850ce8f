package com.jallarex.client;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import android.view.View;

import com.google.ads.AdView;
import com.jallarex.free.R;

/** J3: the free edition shows the ad view and gives it a request. */
public class AdJobTest extends AppHarness
{
    @Test
    public void freeEditionShowsAnAd()
    {
        startApp();
        AdView ad = (AdView) activity.get().findViewById(R.id.adView);
        waitUntil("ad shown", () -> ad.getVisibility() == View.VISIBLE);
        assertNotNull(ad.getRequest());
    }
}
