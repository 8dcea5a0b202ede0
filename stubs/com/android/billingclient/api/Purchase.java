/* Stand-in for Play Billing (not served): an owned product. Only test code creates one (see StandInPurchases). */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * State here is always PURCHASED, while Play Billing can also report PENDING.
 */
public class Purchase {
    private final String productId;
    private final String purchaseToken;
    boolean acknowledged;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
