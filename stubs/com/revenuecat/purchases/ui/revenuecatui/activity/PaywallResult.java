// Stand-in for RevenueCat's paywall result (a billing service, not rebuilt here).
package com.revenuecat.purchases.ui.revenuecatui.activity;

public abstract class PaywallResult {
    /** The paywall was closed with nothing bought. */
    public static final class Cancelled extends PaywallResult {
    }
}
