// Stand-in for Google Mobile Ads' banner size (an ad service; the served artifacts don't hold it).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** An anchored banner is 50 dp high below a width of 728 dp and 90 dp from there. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp < 728 ? 50 : 90);
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
