// Stand-in for RevenueCat's offering (a billing service, not rebuilt here).
package com.revenuecat.purchases;

public final class Offering {
    Offering() {
    }
}
