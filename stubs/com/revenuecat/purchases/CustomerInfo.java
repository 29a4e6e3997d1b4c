// Stand-in for RevenueCat's customer info (a billing service, not rebuilt here).
package com.revenuecat.purchases;

import java.util.Map;

public final class CustomerInfo {
    private final Map<String, EntitlementInfo> entitlements;

    CustomerInfo(Map<String, EntitlementInfo> entitlements) {
        this.entitlements = entitlements;
    }

    public Map<String, EntitlementInfo> getEntitlements() {
        return entitlements;
    }
}
