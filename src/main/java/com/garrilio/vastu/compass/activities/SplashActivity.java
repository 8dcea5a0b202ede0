/*
 * Runs the launch sequence: onCreate starts a background task that opens the muhurat copy
 * database, and its handler message triggers SetView on the main thread. SetView clears stored
 * reward data and, after a 5 second delay, picks one of two paths from the purchase state, the
 * stored REMOVE_ADS flag, connectivity and the Play-user check. The ad path asks the UMP SDK for
 * consent, may show a consent form, and then loads an AdMob interstitial. The no-ads path waits
 * three seconds and opens StartActivity. The Ad_Show flag is shared by every delayed fallback, so
 * whichever path reaches StartActivity first stops the others from launching it again.
 */
package com.garrilio.vastu.compass.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.AppBgTask;
import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.database.SQLiteRewardQueries;
import com.garrilio.vastu.compass.inAppSubscriptions.BillingInitializer;
import com.garrilio.vastu.compass.sqlite.SQLiteMuhuratCopyDB;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    String TAG = "SplashActivity :";
    SQLiteMuhuratCopyDB SQLite_muhurat_copy;
    /**
     * Delay in seconds used by ContinueWithoutAdsProcess; 3 becomes 3 * 1000 = 3000 ms.
     */
    int waiting_second = 3;
    /**
     * Guard for navigation on the ad path. LoadAdMobInterstitialAd sets it true, and HomeScreen or
     * HomeScreenWithoutFinish set it false. Every delayed fallback checks it first, so
     * StartActivity is started at most once from that path.
     */
    boolean Ad_Show = false;

    ConsentInformation mConsentInformation;
    ConsentForm mConsentForm;
    /**
     * Set while the consent form is on screen, so a second load callback cannot show the form
     * again.
     */
    private boolean isConsentFormShowing = false;
    /**
     * Purchase state read once in SetView and used later by the delayed runnable.
     */
    boolean in_app_check = false;
    SQLiteRewardQueries sqlite_reward_queries;
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;
    /**
     * Static, so it keeps the last created instance even after this activity finishes; each
     * onCreate replaces it.
     */
    public static BillingInitializer billingInitializer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Cleared during the splash. In this file it is set true again only after the interstitial
        // is dismissed.
        EUGeneralHelper.is_show_open_ad = false;

        billingInitializer = new BillingInitializer(this);

        // Starts the only route to SetView: the background task always posts a message to
        // data_handler, whether it succeeds or fails.
        GetDataTask();

        // Back during the splash exits the whole app instead of only closing this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    private void SetView() {
        // Read before the delay, so a purchase state that changes during the 5 seconds is not seen
        // by the runnable.
        in_app_check = FireBaseInitializeApp.IsAdPurchased();
        sqlite_reward_queries = new SQLiteRewardQueries(SplashActivity.this);
        sqlite_reward_queries.openDatabase();
        // Stored reward data is wiped on every launch.
        sqlite_reward_queries.DeleteAllRewardData();

        if (!in_app_check) {
            // Without a purchase, the stored compass_dial choice is reset to 0 on every launch.
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE).edit();
            editor.putInt("compass_dial", 0);
            editor.apply();
        }

        // The Handler binds to the calling thread's looper. SetView runs from data_handler on the
        // main looper, so this runnable also runs on the main thread after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (in_app_check) {
                    // Saves the purchase as REMOVE_ADS, so later launches skip ads through the
                    // stored flag as well.
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    ContinueWithoutAdsProcess();
                } else {
                    // Consent and ads are attempted only when REMOVE_ADS is unset, the device is
                    // online and FireBaseInitializeApp reports a Play user; every other branch
                    // goes to the no-ads path.
                    if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        if (EUGeneralClass.isOnline(SplashActivity.this)) {
                            if (FireBaseInitializeApp.IsGooglePlayUser()) {
                                DoConsentProcess();
                            } else {
                                ContinueWithoutAdsProcess();
                            }
                        } else {
                            ContinueWithoutAdsProcess();
                        }
                    } else {
                        ContinueWithoutAdsProcess();
                    }
                }
            }
        }, 5000);
    }

    private void GetDataTask() {
        AppBgTask gettask = new AppBgTask(SplashActivity.this) {

            // Runs off the main thread, so it sends results back through data_handler instead of
            // touching the UI.
            public void doInBackground() {
                try {
                    SQLite_muhurat_copy = new SQLiteMuhuratCopyDB(SplashActivity.this);
                    data_handler.sendMessage(data_handler.obtainMessage(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure, message 99 is sent so the splash still moves on.
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                }
            }

            public void onPreExecute() {
            }

            public void onPostExecute() {
            }
        };
        gettask.execute();
    }

    @SuppressLint("HandlerLeak")
    private final Handler data_handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                // Success (0) and failure (99) are handled the same way, so a database error does
                // not stop the launch.
                case 0:
                    SetView();
                    break;
            }
        }
    };

    //region USER CONSENT
    //-------------------------------------------------
    @SuppressLint("SuspiciousIndentation")
    private void DoConsentProcess() {
        // Set tag for under age of consent. false means users are not under age
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // The consent info object is kept in a field, because the form callbacks read its status
        // again later.
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
        mConsentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        int consent_status = mConsentInformation.getConsentStatus();
                        // EEA_USER is false only for NOT_REQUIRED; both REQUIRED and OBTAINED
                        // store true.
                        if (consent_status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            FastSave.getInstance().saveBoolean("EEA_USER", false);
                            Log.e(TAG, "User Consent not required!");
                        } else {
                            FastSave.getInstance().saveBoolean("EEA_USER", true);
                            Log.e(TAG, "User Consent required or obtained!");
                        }

                        // Only REQUIRED shows a form. OBTAINED also records ADS_CONSENT_SET, and
                        // both OBTAINED and NOT_REQUIRED go straight to loading ads.
                        if (consent_status == ConsentInformation.ConsentStatus.REQUIRED) {
                            Log.e(TAG, "Consent Form required!");
                            LoadConsentForm();
                        } else {
                            Log.e(TAG, "Consent Form not required or already obtained!");
                            if (consent_status == ConsentInformation.ConsentStatus.OBTAINED) {
                                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                            }
                            ContinueAdsProcess();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed consent update does not stop the launch; ErrorProcess chooses
                        // between the ads and no-ads paths.
                        ErrorProcess();
                    }
                });
    }

    /**
     * Called only when the status is REQUIRED. The status is checked again on load, because it may
     * have changed while the form was loading.
     */
    public void LoadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        mConsentForm = consentForm;

                        // Show the form only while consent is required and it isn't already showing
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && !isConsentFormShowing) {
                            isConsentFormShowing = true;

                            mConsentForm.show(
                                    SplashActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Reset before the status check, so a later load can
                                            // show the form again.
                                            isConsentFormShowing = false;
                                            if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                                Log.e(TAG, "Consent Form dismissed but consent still required.");
                                                // When consent is still required after dismissal,
                                                // ads are skipped, but only if the activity is still
                                                // alive to schedule navigation.
                                                if (!isFinishing() && !isDestroyed()) {
                                                    ContinueWithoutAdsProcess();
                                                }
                                            } else {
                                                // Any status other than REQUIRED after dismissal is
                                                // recorded as consent set, and the ad path
                                                // continues.
                                                FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                                                ContinueAdsProcess();
                                            }
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        ErrorProcess();
                    }
                });
    }

    private void ErrorProcess() {
        // Falls back to the ad path unless REMOVE_ADS is stored, even though the consent step
        // failed.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ContinueAdsProcess();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * Hashes the default-charset bytes of the input with MD5 and returns lowercase hex. Each byte
     * is masked with 0xFF so negative bytes become 0 to 255, and it is left-padded to two digits:
     * for example 0x0A gives "a", which becomes "0a". The 16 digest bytes therefore give 32
     * characters. Returns an empty string if the MD5 algorithm is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        return "";
    }
    //-------------------------------------------------
    //endregion

    private void ContinueAdsProcess() {
        Log.e("SplashScreen", "Continue Ads process call!");
        // Ads load only when the stored GOOGLE_PLAY_STORE_USER_ONLY flag is true; otherwise this
        // falls through to the no-ads path.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            MobileAds.initialize(this, initializationStatus -> {
                Log.e(TAG, "AdMob initialized...");
            });
            // A 15 s fallback opens StartActivity if the ad never loads or can't be shown. It is
            // posted before Ad_Show is set, but LoadAdMobInterstitialAd sets Ad_Show true at once,
            // well before the runnable runs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Ad_Show) {
                        HomeScreen();
                    }
                }
            }, 15 * 1000);

            LoadAdMobInterstitialAd();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    private void ContinueWithoutAdsProcess() {
        // Marks the ad as closed for the rest of the app, because no interstitial will appear on
        // this path.
        EUGeneralHelper.is_ad_closed = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeScreen();
            }
        }, waiting_second * 1000);
    }

    //region INTERSTITIAL AD
    //-------------------------------------------------
    private void LoadAdMobInterstitialAd() {
        interstitial_adRequest = new AdRequest.Builder().build();
        // Set before the asynchronous load, so the load callbacks and the 15 s fallback all see it
        // as true until something navigates.
        Ad_Show = true;
        InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        ad_mob_interstitial = interstitialAd;

                        // The ad is shown only while no fallback has navigated yet and the app
                        // process is at least STARTED. If the app is in the background, nothing
                        // happens here and the 15 s fallback handles navigation.
                        if (!(Ad_Show && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))) {
                            // The ad can't be shown now.
                        } else {
                            // Ad can be shown.
                            HomeScreenWithoutFinish();
                            Ad_Show = false;
                            DisplayInterstitialAd();
                            // Turns off the transition animation for the StartActivity launch
                            // above.
                            overridePendingTransition(0, 0);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        ad_mob_interstitial = null;
                        // A load failure is treated like a closed ad. Navigation happens after 3
                        // s, unless the 15 s fallback or another path has already cleared Ad_Show.
                        EUGeneralHelper.is_ad_closed = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Ad_Show) {
                                    HomeScreen();
                                }
                            }
                        }, 3 * 1000);
                    }
                });
    }

    private void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            ad_mob_interstitial.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.e("TAG", "The ad was dismissed.");
                            EUGeneralHelper.is_ad_closed = true;
                            // StartActivity is already running, so dismissing the ad only needs to
                            // remove the splash.
                            SplashActivity.this.finish();
                            EUGeneralHelper.is_show_open_ad = true;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show; the splash goes as it does on dismissal.
                            Log.e("TAG", "The ad failed to show.");
                            EUGeneralHelper.is_ad_closed = true;
                            SplashActivity.this.finish();
                            EUGeneralHelper.is_show_open_ad = true;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            ad_mob_interstitial = null;
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
            ad_mob_interstitial.show(this);
            // Cleared while the interstitial is on screen; the dismissal callback sets it true
            // again.
            EUGeneralHelper.is_show_open_ad = false;
        }
    }
    //-------------------------------------------------
    //endregion

    private void HomeScreenWithoutFinish() {
        // Clearing the guard here stops the pending fallbacks from starting a second
        // StartActivity.
        Ad_Show = false;
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
    }

    private void HomeScreen() {
        // Same guard reset as HomeScreenWithoutFinish, followed by finish, so the splash leaves
        // the back stack.
        Ad_Show = false;
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
        finish();
    }

    private void BackProcess() {
        ExitApp();
    }

    private void ExitApp() {
        // Sends the task to the back, finishes this activity and then ends the process, so a back
        // press during the splash shuts the app down fully.
        moveTaskToBack(true);
        SplashActivity.this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
