// Stand-in for the legacy AdMob banner view (com.google.ads.AdView): an empty view of a banner's
// height (50dp) that loads no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {

    /**
     * Reads no adUnitId or adSize from attrs, unlike the SDK view.
     */
    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (50 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    /** loadAd: nothing is loaded */
    public final void a(final AdRequest request) {
    }
}
