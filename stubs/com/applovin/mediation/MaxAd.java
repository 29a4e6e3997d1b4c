// Stand-in for AppLovin MAX's ad object (an ad service, not rebuilt here): only the format is read.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
}
