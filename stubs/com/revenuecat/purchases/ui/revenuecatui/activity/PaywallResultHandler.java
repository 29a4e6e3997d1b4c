// Stand-in for RevenueCat's paywall result handler (a billing service, not rebuilt here).
package com.revenuecat.purchases.ui.revenuecatui.activity;

public interface PaywallResultHandler {
    void onActivityResult(PaywallResult result);
}
