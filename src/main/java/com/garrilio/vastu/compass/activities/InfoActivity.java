/*
 * Builds the settings/info screen: it shows the app version and rows for going ad-free, resetting
 * GDPR consent, sharing, rating and the privacy policy. onCreate calls SetView, which finds the
 * views, registers a purchase listener with the shared GlobalBillingManager, fills in the version
 * and sets the consent row's visibility from a stored EEA flag. On every resume, AdMobConsent
 * decides again whether the ad-free and consent rows stay visible. A purchase reported by the
 * billing listener or by the subscription screen's result hides those rows through HideViews. The
 * static EUGeneralHelper.is_show_open_ad flag is set true on entry and on back, and false before
 * the user leaves for another action.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.GlobalBillingManager;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class InfoActivity extends AppCompatActivity {

    /**
     * Static reference to the running instance, assigned in SetView, so other code can reach this
     * screen.
     */
    public static Activity info_activity;
    TextView txt_version_name;
    ImageView img_back;
    RelativeLayout rel_ad_free, rel_user_consent, rel_share_app, rel_rate_us, rel_privacy;
    View view_below_ad_free, view_below_user_consent;
    ConsentInformation mConsentInformation;
    /**
     * Copy of the stored "EEA_USER" flag read in CheckUMPUser; it defaults to false, so the
     * consent row is hidden unless the stored flag says otherwise.
     */
    boolean is_eea_user = false;
    private GlobalBillingManager billingManager;

    /**
     * Registered with the shared billing manager in SetView; each callback posts its work through
     * runOnUiThread before touching toasts or views.
     */
    private final GlobalBillingManager.PurchaseUpdateListener purchaseListener =
            new GlobalBillingManager.PurchaseUpdateListener() {
                @Override
                public void onRemoveAdsActivated() {
                    runOnUiThread(() -> {
                        Toast.makeText(InfoActivity.this, "✓ Ads Removed Successfully!", Toast.LENGTH_LONG).show();
                        // Hiding the ad-free row once ads are removed means the user cannot start
                        // a second purchase from this screen.
                        HideViews();
                    });
                }

                @Override
                public void onPurchaseFailed(String message) {
                    runOnUiThread(() -> {
                        Toast.makeText(InfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    });
                }
            };

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which the result API requires.
     */
    private final ActivityResultLauncher<Intent> subscriptionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A RESULT_OK with no data, or without PURCHASE_SUCCESS set to true, counts as
                    // no purchase and leaves the rows as they are.
                    boolean purchaseSuccess = data != null && data.getBooleanExtra("PURCHASE_SUCCESS", false);

                    if (purchaseSuccess) {
                        // Purchase was successful → hide ad-free options immediately
                        HideViews();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SetView();
    }

    /**
     * All the setup sits in one try block, so if any step throws, the error is only printed and
     * every wiring step after it is skipped.
     */
    private void SetView() {
        try {
            //Set Layout
            setContentView(R.layout.activity_info);
            info_activity = this;
            // Set true on entry; each action row below sets it false before going to another
            // screen, and BackScreen sets it true again.
            EUGeneralHelper.is_show_open_ad = true;

            //img_back
            img_back = findViewById(R.id.img_back);
            // Goes through the dispatcher so that the arrow runs the same BackProcess callback
            // registered below as the system back press.
            img_back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

            //Relative layout
            rel_ad_free = findViewById(R.id.setting_rel_ad_free);
            rel_user_consent = findViewById(R.id.setting_rel_user_consent);
            rel_share_app = findViewById(R.id.setting_rel_share_app);
            rel_rate_us = findViewById(R.id.setting_rel_rate_us);
            rel_privacy = findViewById(R.id.setting_rel_privacy);

            //View
            view_below_ad_free = findViewById(R.id.setting_view_2);
            view_below_user_consent = findViewById(R.id.setting_view_3);

            //Text View
            txt_version_name = findViewById(R.id.setting_txt_version);

            // Initialize Global Billing Manager
            billingManager = GlobalBillingManager.getInstance(getApplication());
            billingManager.addListener(purchaseListener);

            //Version Name
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName may be null, and in that case the version text is hidden rather than
            // left empty.
            if (pinfo.versionName != null) {
                String version_name = pinfo.versionName;
                txt_version_name.setVisibility(View.VISIBLE);
                txt_version_name.setText(version_name);
            } else {
                txt_version_name.setVisibility(View.GONE);
            }

            // Check UMP user
            CheckUMPUser();

            //Ad Free
            rel_ad_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EUGeneralHelper.is_show_open_ad = false;

                    // Launch subscription screen
                    if (!FireBaseInitializeApp.IsAdPurchased()) {
                        EUGeneralHelper.is_from_reward = false;
                        // Label stored in the shared helper before the subscription screen is
                        // launched.
                        EUGeneralHelper.selected_reward_feature = getResources().getString(R.string.lbl_subs_watch_ad_info);
                        SubscriptionScreen();
                    }
                }
            });

            //User Consent
            rel_user_consent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EUGeneralHelper.is_show_open_ad = false;
                    ConformResetDialog();
                }
            });

            //Share App
            rel_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EUGeneralHelper.is_show_open_ad = false;
                    EUGeneralClass.ShareApp(InfoActivity.this);
                }
            });

            //Rate Us
            rel_rate_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EUGeneralHelper.is_show_open_ad = false;
                    EUGeneralClass.RateApp(InfoActivity.this);
                }
            });

            //Privacy Policy
            rel_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privacy screen opens only when online, and unlike the other rows this
                    // one leaves is_show_open_ad unchanged.
                    if (EUGeneralClass.isOnline(InfoActivity.this)) {
                        PrivacyPolicyScreen();
                    } else {
                        Toast.makeText(InfoActivity.this, "Internet not connected!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Handle Back Press
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    BackProcess();
                }
            });


        } catch (Exception ex) {
            //Print Error
            ex.printStackTrace();
        }
    }

    private void PrivacyPolicyScreen() {
        Intent intent = new Intent(InfoActivity.this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    private void CheckUMPUser() {
        // Stored so that the reset button in ConformResetDialog can act on it.
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The consent row's visibility depends only on this stored flag and not on the state of
        // mConsentInformation.
        is_eea_user = FastSave.getInstance().getBoolean("EEA_USER",false);
        if (!is_eea_user) {
            rel_user_consent.setVisibility(View.GONE);
            view_below_user_consent.setVisibility(View.GONE);
        } else {
            rel_user_consent.setVisibility(View.VISIBLE);
            view_below_user_consent.setVisibility(View.VISIBLE);
        }
    }

    public void ConformResetDialog() {
        // Debounce shared through AppConstants: if lastClickTime is 5000 and this runs at 5600,
        // the gap of 600 is under 1000 and nothing opens; at 6100 the dialog opens and
        // lastClickTime becomes 6100.
        long current = System.currentTimeMillis();
        if (current - AppConstants.lastClickTime < 1000L)
            return;
        AppConstants.lastClickTime = current;

        //Dialog View
        LayoutInflater inflater = LayoutInflater.from(InfoActivity.this);
        // Reuses the dialog_rate layout, and the header, message and button texts are replaced
        // below.
        View dialogView = inflater.inflate(R.layout.dialog_rate, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this, R.style.TransparentBackground);
        builder.setView(dialogView);
        builder.setCancelable(true);

        final AlertDialog conformDialog = builder.create();
        // Makes the window background transparent so that only the inflated layout's own
        // background shows.
        if (conformDialog.getWindow() != null) {
            conformDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //Set buttons and text view
        Button btn_yes = dialogView.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = dialogView.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = dialogView.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = dialogView.findViewById(R.id.dialog_conform_txt_message);
        String header_text = getResources().getString(R.string.lbl_reset_gdpr_header);
        String message_text = getResources().getString(R.string.lbl_reset_gdpr_message);

        //Set Text
        txt_header.setText(header_text);
        txt_message.setText(message_text);
        btn_yes.setText(getResources().getString(R.string.lbl_reset));
        btn_no.setText(getResources().getString(R.string.lbl_cancel));

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset the consent form to get new consent
                if (mConsentInformation != null) {
                    // Clears the UMP consent state and also sets the app's own ADS_CONSENT_SET
                    // flag to false. The toast appears only when consent info exists, but the
                    // dialog is dismissed either way.
                    mConsentInformation.reset();
                    
                    // Also reset our custom consent flag
                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
                    
                    Toast.makeText(InfoActivity.this, "GDPR Consent reset successfully!", 
                            Toast.LENGTH_SHORT).show();
                }
                conformDialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conformDialog.dismiss();
            }
        });
        conformDialog.show();
    }

    private void SubscriptionScreen() {
        // Set flag
        EUGeneralHelper.is_from_reward = false;

        // Create intent
        Intent i_subscription = new Intent(InfoActivity.this, SubscriptionActivity.class);

        // Launch with result callback
        subscriptionLauncher.launch(i_subscription);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from the subscription screen or a change in
        // connectivity updates the rows.
        AdMobConsent();
    }

    /**
     * A recorded purchase hides the rows. When online and IsGooglePlayUser is true, the rows stay
     * as SetView left them; every other case hides them. For example, an offline user who has not
     * purchased sees neither the ad-free row nor the consent row, even when flagged as EEA.
     */
    private void AdMobConsent() {
        // Hide views if user has purchased ads
        if (FireBaseInitializeApp.IsAdPurchased()) {
            HideViews();
            return;
        }

        //Check Internet is connected
        if (EUGeneralClass.isOnline(InfoActivity.this)) {

            //Purchase status
            if (FireBaseInitializeApp.IsGooglePlayUser()) {
                //Keep views visible
                return;
            }
            //Hide Views
            HideViews();

        } else {
            //Hide Views
            HideViews();
        }
    }

    /**
     * Also hides the consent row, overriding what CheckUMPUser chose. Nothing else in this class
     * makes these rows visible again while this instance is alive.
     */
    private void HideViews() {
        rel_ad_free.setVisibility(View.GONE);
        view_below_ad_free.setVisibility(View.GONE);
        rel_user_consent.setVisibility(View.GONE);
        view_below_user_consent.setVisibility(View.GONE);
    }

    private void BackProcess() {
        BackScreen();
    }

    //Back screen
    private void BackScreen() {
        // Set back to true before finishing, matching the value set on entry, and
        // overridePendingTransition(0, 0) removes the exit animation.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (info_activity == this) info_activity = null;
    }
}
