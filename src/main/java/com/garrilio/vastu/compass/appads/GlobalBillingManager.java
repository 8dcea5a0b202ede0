/*
 * Keeps one process-wide Play Billing connection that decides whether the remove-ads flag is
 * stored as true under "REMOVE_ADS" in FastSave. The first getInstance builds the client and
 * starts the connection. On a successful setup the flag is reset and owned in-app purchases are
 * queried, so the flag turns true again only when a purchased remove-ads product is found and
 * acknowledged. New purchases arrive through onPurchasesUpdated and take the same handlePurchase
 * path. Registered PurchaseUpdateListener objects are told about activation, failure or
 * cancellation.
 */
package com.garrilio.vastu.compass.appads;

import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.EUGeneralHelper;

import java.util.ArrayList;
import java.util.List;

public class GlobalBillingManager implements PurchasesUpdatedListener {

    /**
     * Created by the first getInstance call; later calls ignore their argument and return this
     * instance.
     */
    private static GlobalBillingManager mInstance;
    private BillingClient mBillingClient;
    private Application mApplication;
    /**
     * A registered listener stays referenced here until removeListener is called.
     */
    private List<PurchaseUpdateListener> mPurchaseListeners = new ArrayList<>();

    public interface PurchaseUpdateListener {
        void onRemoveAdsActivated();
        void onPurchaseFailed(String message);
    }


    private GlobalBillingManager(Application application) {
        this.mApplication = application;
        initializeBillingClient();
    }

    /**
     * synchronized so that two threads cannot create two billing clients.
     */
    public static synchronized GlobalBillingManager getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new GlobalBillingManager(application);
        }
        return mInstance;
    }

    private void initializeBillingClient() {
        // Enabling pending one-time purchases lets purchases arrive in the PENDING state;
        // handlePurchase ignores them until they become PURCHASED.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();

        mBillingClient = BillingClient.newBuilder(mApplication)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A setup result other than OK leaves the stored flag unchanged and skips the
                // purchase query.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Reset the entitlement until existing purchases are checked again
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
                    Log.d("GlobalBilling", "Billing setup successful");
                    queryExistingPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged; the stored flag keeps its last value.
                Log.e("GlobalBilling", "Billing disconnected");
            }
        });
    }


    public BillingClient getBillingClient() {
        return mBillingClient;
    }

    // Callback manager methods
    public void addListener(PurchaseUpdateListener listener) {
        // The contains check stops a listener from being added twice and then notified twice.
        if (!mPurchaseListeners.contains(listener)) {
            mPurchaseListeners.add(listener);
        }
    }

    public void removeListener(PurchaseUpdateListener listener) {
        mPurchaseListeners.remove(listener);
    }

    private void queryExistingPurchases() {
        // Only INAPP products are queried, so subscriptions never affect the flag.
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // A failed query leaves the flag at the false written during setup.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list does not match the first branch. It falls through to the
        // last branch and reports "Purchase failed".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("GlobalBilling", "User canceled purchase");
            notifyPurchaseFailed("Purchase canceled");
        } else {
            Log.e("GlobalBilling", "Purchase failed: " + billingResult.getDebugMessage());
            notifyPurchaseFailed("Purchase failed");
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases return here without touching the flag.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Check which product was purchased
        boolean isRemoveAds = false;

        // A single purchase can list several product ids, so each one is checked.
        for (String productId : purchase.getProducts()) {
            if (productId.equals(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                Log.e("GlobalBilling", "Detected Remove Ads purchase");
                isRemoveAds = true;
            }
        }

        if (isRemoveAds) {
            acknowledgeRemoveAds(purchase);
        } else {
            Log.e("GlobalBilling", "Unknown purchase type");
        }
    }

    private void acknowledgeRemoveAds(Purchase purchase) {
        // Play refunds in-app purchases that are never acknowledged, so an unacknowledged purchase
        // is acknowledged before the flag is set.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // A failed acknowledgement leaves the flag false and notifies no one. The
                    // purchase is seen again by the query that runs after the next successful
                    // setup.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Save the entitlement
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                        Log.d("GlobalBilling", "Remove ads activated");

                        // Notify all listeners
                        notifyRemoveAdsActivated();
                    }
                }
            });
        } else {
            // Already acknowledged
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            // For a purchase already acknowledged, the flag is restored without another call to
            // Play.
            notifyRemoveAdsActivated();
        }
    }



    private void notifyRemoveAdsActivated() {
        // Every registered listener is called, in the order it was added.
        for (PurchaseUpdateListener listener : mPurchaseListeners) {
            listener.onRemoveAdsActivated();
        }
    }

    private void notifyPurchaseFailed(String message) {
        // The same message goes to every listener: "Purchase canceled" or "Purchase failed".
        for (PurchaseUpdateListener listener : mPurchaseListeners) {
            listener.onPurchaseFailed(message);
        }
    }
}
