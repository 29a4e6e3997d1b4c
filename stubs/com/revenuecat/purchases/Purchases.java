// Stand-in for RevenueCat's Purchases (a billing service, not rebuilt here). There is no store:
// every customer is unpaid and there are no offerings, unless a test's own call grants an
// entitlement or adds an offering. Answers arrive on the main thread.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.HashMap;
import java.util.Map;

public final class Purchases {
    private static Purchases sharedInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, EntitlementInfo> entitlements = new HashMap<>();
    private final Map<String, Offering> offerings = new HashMap<>();

    private Purchases() {
    }

    public static boolean isConfigured() {
        return sharedInstance != null;
    }

    /** Starts a new, unpaid customer. */
    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases is not configured");
        }
        return sharedInstance;
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo customerInfo = new CustomerInfo(new HashMap<>(entitlements));
        main.post(() -> callback.onReceived(customerInfo));
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offerings current = new Offerings(new HashMap<>(offerings));
        main.post(() -> callback.onReceived(current));
    }

    /** For tests only: makes the entitlement active, as a purchase would. */
    public void grantEntitlement(String entitlementId) {
        entitlements.put(entitlementId, new EntitlementInfo(true));
    }

    /** For tests only: makes an offering with this id available. */
    public void addOffering(String offeringId) {
        offerings.put(offeringId, new Offering());
    }
}
