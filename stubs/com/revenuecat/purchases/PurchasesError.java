// Stand-in for RevenueCat's error (a billing service, not rebuilt here).
package com.revenuecat.purchases;

public final class PurchasesError {
}
