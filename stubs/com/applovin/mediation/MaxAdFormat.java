// Stand-in for AppLovin MAX's ad formats (an ad service, not rebuilt here).
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER, LEADER, INTERSTITIAL;

    /** The anchored banner size for this device: 50 dp high on a phone, 90 dp on a tablet. */
    public AdaptiveSize getAdaptiveSize(Context context) {
        return new AdaptiveSize(AppLovinSdkUtils.isTablet(context) ? 90 : 50);
    }

    public static final class AdaptiveSize {
        private final int height;

        AdaptiveSize(int height) {
            this.height = height;
        }

        /** Height in dp. */
        public int getHeight() {
            return height;
        }
    }
}
