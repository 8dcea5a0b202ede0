/*
 * Hosts the main menu shown after the splash. Four tiles open the feature screens, and each one
 * first sets the shared is_show_interstitial_ad flag. The ad-free icon opens SubscriptionActivity
 * through an activity-result launcher, and a successful purchase result hides the banner and the
 * icon. Every onResume reloads the banner ad and recomputes whether the ad-free icon is visible.
 * Back presses go to a shared exit dialog, which gets the static start_activity reference.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.PermissionClass;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.GlobalBillingManager;
import com.garrilio.vastu.compass.exitScreen.MyExitView;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;

public class StartActivity extends AppCompatActivity {
    /**
     * Static reference to the latest instance, passed to EUGeneralClass.ExitDialog. It is replaced
     * on every onCreate and cleared when that instance is destroyed.
     */
    public static Activity start_activity;
    Animation push_animation;
    ImageView img_info, img_ad_free;
    RelativeLayout rel_compass, rel_compass_zone, rel_vastu_info, rel_interior;
    PermissionClass permissionClass;
    /**
     * Assigned in onCreate, where purchaseListener is registered with it.
     */
    private GlobalBillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        start_activity = this;

        // Cleared when the menu is created.
        EUGeneralHelper.is_show_open_ad = false;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        permissionClass = new PermissionClass(this);
        // Set up in onCreate, so it is ready before the exit dialog can be opened from
        // BackProcess.
        MyExitView.init(this);

        billingManager = GlobalBillingManager.getInstance(getApplication());
        billingManager.addListener(purchaseListener);

        img_info = findViewById(R.id.img_info);
        img_ad_free = findViewById(R.id.img_ad_free);
        rel_compass = findViewById(R.id.rel_compass);
        rel_vastu_info = findViewById(R.id.rel_vastu_info);
        rel_interior = findViewById(R.id.rel_interior);
        rel_compass_zone = findViewById(R.id.rel_compass_zone);

        rel_compass_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each feature tile sets this shared flag before it starts its screen, so the
                // opened screen can see that it came from the menu.
                EUGeneralHelper.is_show_interstitial_ad = true;

                startActivity(new Intent(StartActivity.this, CompassZoneActivity.class));
            }
        });

        rel_compass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EUGeneralHelper.is_show_interstitial_ad = true;

                startActivity(new Intent(StartActivity.this, CompassActivity.class));
            }
        });

        rel_vastu_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EUGeneralHelper.is_show_interstitial_ad = true;

                startActivity(new Intent(StartActivity.this, VastuActivity.class));
            }
        });

        rel_interior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EUGeneralHelper.is_show_interstitial_ad = true;

                startActivity(new Intent(StartActivity.this, InteriorActivity.class));
            }
        });

        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, InfoActivity.class));
            }
        });

        img_ad_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens subscriptions only when no purchase is recorded; otherwise the tap does
                // nothing.
                if (!FireBaseInitializeApp.IsAdPurchased()) {
                    EUGeneralHelper.is_from_reward = false;
                    // Tells the subscription screen which feature label to show, and marks the
                    // entry as not coming from a reward.
                    EUGeneralHelper.selected_reward_feature = getResources().getString(R.string.lbl_subs_watch_ad_info);
                    SubscriptionScreen();
                }
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a grant, opens PanchangActivity. If a rationale should be shown, nothing happens, so
        // the user can tap again. In any other case a dialog that leads to the app settings is
        // offered.
        if (PermissionClass.HasPermission()) {
            PanchangScreen();
        } else {
            if (PermissionClass.checkRequestPermissionRationale()) {

            } else {
                PermissionClass.openSettingDialog();
            }
        }
    }

    private void PanchangScreen() {
        startActivity(new Intent(StartActivity.this, PanchangActivity.class));
    }

    private void SubscriptionScreen() {
        // Repeats the reset from the click handler, so any other caller of this method also starts
        // with is_from_reward false.
        EUGeneralHelper.is_from_reward = false;
        Intent i = new Intent(StartActivity.this, SubscriptionActivity.class);
        subscriptionLauncher.launch(i);
    }

    /**
     * Billing callbacks may arrive off the main thread, so both handlers post their Toast and view
     * changes through runOnUiThread.
     */
    private final GlobalBillingManager.PurchaseUpdateListener purchaseListener =
            new GlobalBillingManager.PurchaseUpdateListener() {
                @Override
                public void onRemoveAdsActivated() {
                    // Must run on UI thread for UI changes
                    runOnUiThread(() -> {
                        Toast.makeText(StartActivity.this, "✓ Ads Removed Successfully!",
                                Toast.LENGTH_LONG).show();
                        HideViews();
                    });
                }

                @Override
                public void onPurchaseFailed(String message) {
                    runOnUiThread(() -> {
                        Toast.makeText(StartActivity.this, message, Toast.LENGTH_SHORT).show();
                    });
                }
            };

    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> subscriptionLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Handle the result when user returns from SubscriptionActivity
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                // The ad views are hidden only when SubscriptionActivity returns
                                // RESULT_OK with PURCHASE_SUCCESS set to true; a cancelled flow or
                                // a missing extra leaves them as they are.
                                boolean purchaseSuccess = data.getBooleanExtra("PURCHASE_SUCCESS", false);
                                if (purchaseSuccess) {
                                    // Payment was successful!
                                    HideViews();
                                }
                            }
                        }
                    }
            );

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the banner and the ad-free icon reflect a purchase made on
        // another screen.
        AdMobConsent();
    }

    private void AdMobConsent() {
        // Marks the ad as closed before the banner loads.
        EUGeneralHelper.is_ad_closed = true;
        LoadBannerRectangleAd();

        ShowHideAdFreeIcon();
    }

    private void ShowHideAdFreeIcon() {
        // The icon shows only when the device is online, the user is a Play user and no purchase
        // is recorded; any other combination hides it.
        if (EUGeneralClass.isOnline(this)) {
            if (FireBaseInitializeApp.IsGooglePlayUser()) {
                if (!FireBaseInitializeApp.IsAdPurchased()) {
                    img_ad_free.setVisibility(View.VISIBLE);
                } else {
                    img_ad_free.setVisibility(View.GONE);
                }
            } else {
                img_ad_free.setVisibility(View.GONE);
            }
        } else {
            img_ad_free.setVisibility(View.GONE);
        }
    }

    private void LoadBannerRectangleAd() {
        RelativeLayout relativeLayout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerRectangleAd(this, relativeLayout);
    }

    private void HideViews() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        AdNetworkClass.HideAdLayout(relativeLayout);
        // Looks the icon up again, so this works from any caller after setContentView.
        img_ad_free = (ImageView) findViewById(R.id.img_ad_free);
        img_ad_free.setVisibility(View.GONE);
    }

    private void BackProcess() {
        // Back opens the shared exit dialog instead of finishing straight away.
        EUGeneralClass.ExitDialog(this, start_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (start_activity == this) start_activity = null;
    }
}
