// Stand-in for RevenueCat's offerings (a billing service, not rebuilt here).
package com.revenuecat.purchases;

import java.util.Map;

public final class Offerings {
    private final Map<String, Offering> all;

    Offerings(Map<String, Offering> all) {
        this.all = all;
    }

    /** Null when no offering has this id. */
    public Offering get(String identifier) {
        return all.get(identifier);
    }
}
