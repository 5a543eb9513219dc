// Stand-in for the Google Mobile Ads SDK, which no registry here serves: banner sizes are not used.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
