// Stand-in for the ad SDK's banner view, which no registry here serves: it takes the place that a
// layout gives it and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad service here, so no ad is shown. */
    public void loadAd(AdRequest request) {
    }
}
