/* Stand-in for Play Billing (not served): test hook. What the stand-in reports as owned; only test code may add to it. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInPurchases {
    /* Only test code may add to it; the app never can. */
    public static final List<Purchase> OWNED = new ArrayList<>();

    private StandInPurchases() {
    }
}
