// Stand-in for RevenueCat's paywall launcher (a billing service, not rebuilt here). With no store
// here a shown paywall is closed at once: its handler gets a Cancelled result on the main thread.
// Each shown paywall's offering (null for the default one) is listed in `shown` for tests.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.app.Activity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class PaywallActivityLauncher {
    public static final List<Offering> shown = new ArrayList<>();

    private final PaywallResultHandler handler;

    public PaywallActivityLauncher(Activity activity, PaywallResultHandler handler) {
        this.handler = handler;
    }

    public void launchIfNeeded(String requiredEntitlementIdentifier) {
        launchIfNeeded(requiredEntitlementIdentifier, null);
    }

    /** Shows the paywall only where the entitlement is not active. */
    public void launchIfNeeded(String requiredEntitlementIdentifier, Offering offering) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                EntitlementInfo entitlement = customerInfo.getEntitlements().get(requiredEntitlementIdentifier);
                if (entitlement == null || !entitlement.isActive()) {
                    shown.add(offering);
                    handler.onActivityResult(new PaywallResult.Cancelled());
                }
            }

            @Override
            public void onError(PurchasesError error) {
            }
        });
    }
}
