/*
 * Connects the billing client at app start through the process-wide GlobalBillingManager, which
 * restores earlier remove-ads purchases.
 */
package com.garrilio.vastu.compass.inAppSubscriptions;

import android.app.Activity;

import com.garrilio.vastu.compass.appads.GlobalBillingManager;

public class BillingInitializer {

    private final GlobalBillingManager billingManager;

    public BillingInitializer(Activity activity) {
        billingManager = GlobalBillingManager.getInstance(activity.getApplication());
    }
}
