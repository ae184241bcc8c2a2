// Stand-in for Google Mobile Ads' banner view (the served play-services-ads 19.0.1 lacks
// MobileAds.openAdInspector, and newer versions are not served). It shows and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
