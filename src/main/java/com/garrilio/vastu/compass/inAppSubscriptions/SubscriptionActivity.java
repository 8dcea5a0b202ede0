/*
 * Subscription screen: offers the weekly, monthly and yearly remove-ads subscriptions and the
 * one-time purchase through the app's billing client, and, when opened from a locked feature
 * (EUGeneralHelper.is_from_reward), a rewarded ad that unlocks that feature. It returns RESULT_OK
 * with PURCHASE_SUCCESS once remove-ads is activated, or with REWARD_SUCCESS once the reward is
 * earned; closing returns no result.
 */
package com.garrilio.vastu.compass.inAppSubscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.GlobalBillingManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionActivity extends AppCompatActivity {

    RelativeLayout rel_weekly_plan, rel_monthly_plan, rel_yearly_plan, rel_one_time_plan;
    TextView txt_purchase;
    /**
     * Product id of the highlighted plan, read by PurchaseProcess; onCreate sets it to the
     * one-time product before any tap.
     */
    String selected_product_id;
    private GlobalBillingManager billingManager;
    /**
     * Filled asynchronously by the two queries and keyed by product id; a plan whose details have
     * not arrived, or whose query failed, is reported as not available.
     */
    private final Map<String, ProductDetails> product_details = new HashMap<>();

    /**
     * Kept in a field so the same object can be removed in onDestroy; both callbacks hop to the UI
     * thread before touching views or finishing.
     */
    private final GlobalBillingManager.PurchaseUpdateListener purchaseListener =
            new GlobalBillingManager.PurchaseUpdateListener() {
                @Override
                public void onRemoveAdsActivated() {
                    runOnUiThread(() -> ReturnSuccess("PURCHASE_SUCCESS"));
                }

                @Override
                public void onPurchaseFailed(String message) {
                    runOnUiThread(() -> Toast.makeText(SubscriptionActivity.this, message, Toast.LENGTH_SHORT).show());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        billingManager = GlobalBillingManager.getInstance(getApplication());
        // Registered before any purchase can start and removed in onDestroy, so the shared manager
        // does not keep calling into a destroyed screen.
        billingManager.addListener(purchaseListener);

        rel_weekly_plan = findViewById(R.id.subs_rel_weekly_plan);
        rel_monthly_plan = findViewById(R.id.subs_rel_monthly_plan);
        rel_yearly_plan = findViewById(R.id.subs_rel_yearly_plan);
        rel_one_time_plan = findViewById(R.id.subs_rel_one_time_plan);
        txt_purchase = findViewById(R.id.subs_txt_purchase);

        rel_weekly_plan.setOnClickListener(view -> SelectPlan(rel_weekly_plan, EUGeneralHelper.WEEKLY_ITEM_SKU, R.string.lbl_continue_with_weekly));
        rel_monthly_plan.setOnClickListener(view -> SelectPlan(rel_monthly_plan, EUGeneralHelper.MONTHLY_ITEM_SKU, R.string.lbl_continue_with_monthly));
        rel_yearly_plan.setOnClickListener(view -> SelectPlan(rel_yearly_plan, EUGeneralHelper.YEARLY_ITEM_SKU, R.string.lbl_continue_with_yearly));
        rel_one_time_plan.setOnClickListener(view -> SelectPlan(rel_one_time_plan, EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, R.string.lbl_continue_with_lifetime));
        // Preselects the one-time plan so the purchase button has a label and a product before the
        // user taps anything.
        SelectPlan(rel_one_time_plan, EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, R.string.lbl_continue_with_lifetime);

        findViewById(R.id.subs_rel_purchase).setOnClickListener(view -> PurchaseProcess());
        findViewById(R.id.subscription_rel_close).setOnClickListener(view -> finish());

        View reward_part = findViewById(R.id.subs_lin_reward_part);
        // is_from_reward and selected_reward_feature are static values the caller sets before
        // starting this screen; onCreate reads them once.
        if (EUGeneralHelper.is_from_reward) {
            reward_part.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.subs_txt_watch_ad_info)).setText(EUGeneralHelper.selected_reward_feature);
            findViewById(R.id.subs_lin_watch_ad).setOnClickListener(view -> LoadRewardedAd());
        } else {
            reward_part.setVisibility(View.GONE);
        }

        // Each query carries a single product type, so the three subscriptions and the one-time
        // product are fetched in separate queries that both fill product_details.
        QueryProducts(BillingClient.ProductType.SUBS, EUGeneralHelper.WEEKLY_ITEM_SKU, EUGeneralHelper.MONTHLY_ITEM_SKU, EUGeneralHelper.YEARLY_ITEM_SKU);
        QueryProducts(BillingClient.ProductType.INAPP, EUGeneralHelper.REMOVE_ADS_PRODUCT_ID);
    }

    /**
     * Colours the chosen row with the selected background and the other three with the unselected
     * one by comparing references, then puts the plan's label on the purchase button.
     */
    private void SelectPlan(RelativeLayout selected_plan, String product_id, int purchase_label) {
        selected_product_id = product_id;
        for (RelativeLayout plan : new RelativeLayout[]{rel_weekly_plan, rel_monthly_plan, rel_yearly_plan, rel_one_time_plan}) {
            plan.setBackgroundColor(ContextCompat.getColor(this, plan == selected_plan
                    ? R.color.subs_plan_selected_bg_color : R.color.subs_plan_unselected_bg_color));
        }
        txt_purchase.setText(purchase_label);
    }

    private void QueryProducts(String product_type, String... product_ids) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String product_id : product_ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product_id)
                    .setProductType(product_type)
                    .build());
        }
        billingManager.getBillingClient().queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, details_list) -> {
                    // A failed or null answer leaves the map unchanged; a later answer for the
                    // same id replaces the earlier details.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details_list != null) {
                        for (ProductDetails details : details_list) {
                            product_details.put(details.getProductId(), details);
                        }
                    }
                });
    }

    /**
     * Only starts the billing flow; success or failure comes back through purchaseListener, not
     * through this method.
     */
    private void PurchaseProcess() {
        ProductDetails details = product_details.get(selected_product_id);
        if (details == null) {
            Toast.makeText(this, R.string.lbl_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build();
        billingManager.getBillingClient().launchBillingFlow(this, params);
    }

    /**
     * Loads a new ad on each tap and shows it as soon as it loads; closing the ad before earning
     * the reward leaves this screen open with no result.
     */
    private void LoadRewardedAd() {
        Toast.makeText(this, R.string.lbl_loading_reward_dialog_message, Toast.LENGTH_SHORT).show();
        RewardedAd.load(this, EUGeneralHelper.ad_mob_reward_ad_id, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        rewardedAd.show(SubscriptionActivity.this, rewardItem -> ReturnSuccess("REWARD_SUCCESS"));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Toast.makeText(SubscriptionActivity.this, R.string.lbl_reward_failed_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Callers read both the RESULT_OK code and the boolean extra under result_key, for example
     * PURCHASE_SUCCESS set to true.
     */
    private void ReturnSuccess(String result_key) {
        Intent data = new Intent();
        data.putExtra(result_key, true);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        billingManager.removeListener(purchaseListener);
        super.onDestroy();
    }
}
