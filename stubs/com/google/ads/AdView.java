// Stand-in for the legacy AdMob banner view (com.google.ads.AdView): an empty view that loads no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd */
    public final void a(final AdRequest request) {
    }
}
