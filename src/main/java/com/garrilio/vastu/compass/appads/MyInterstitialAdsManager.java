/*
 * Loads one full-screen ad into a static slot and shows it on request, reporting the outcome
 * through two abstract callbacks that a subclass implements. The constructor starts a load only
 * when IsAdPurchased is false, IsGooglePlayUser is true and the device is online.
 * ShowInterstitialAd checks the same flags again, shows the stored ad if the app is in the
 * foreground, calls onFailedInterstitialAd when no ad is held, and otherwise calls
 * onSuccessInterstitialAd at once. The slot is cleared once the ad is shown or a load fails, so
 * each loaded ad is shown at most once.
 */
package com.garrilio.vastu.compass.appads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class MyInterstitialAdsManager {

    /**
     * Shared by every instance: a later load replaces the ad. The callbacks that fire go to the
     * instance that last displayed it, whichever instance's load produced it.
     */
    public static InterstitialAd mInterstitialAd;
    private static MyInterstitialAdsManager showingManager;

    public MyInterstitialAdsManager(Context context) {
        if (!FireBaseInitializeApp.IsAdPurchased() && FireBaseInitializeApp.IsGooglePlayUser()) {
            if (EUGeneralClass.isOnline(context)) {
                LoadInterstitialAd(context);
            }
        }
    }

    //Load Interstitial Ad
    private void LoadInterstitialAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the field keeps its old value until one of the callbacks below
        // runs.
        InterstitialAd.load(context, EUGeneralHelper.ad_mob_interstitial_ad_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        Log.e("InterstitialAdsManager", "Interstitial Ad Loaded!");
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.e("TAG", "The ad was dismissed.");
                                showingManager.onSuccessInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                //Called when fullscreen content failed to show.
                                Log.e("TAG", "The ad failed to show.");
                                showingManager.onFailedInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                //Called when fullscreen content is shown.
                                Log.e("TAG", "The ad was shown.");
                                // Clearing on show rather than on dismissal means a second
                                // ShowInterstitialAd during the display finds no ad.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitialAd = null;
                    }
                });
    }

    //show Ad
    public void ShowInterstitialAd(Activity activity) {
        // When IsAdPurchased is true or IsGooglePlayUser is false, the flow goes straight to
        // onSuccessInterstitialAd without touching the ad.
        if (!FireBaseInitializeApp.IsAdPurchased()) {
            if (FireBaseInitializeApp.IsGooglePlayUser()) {
                // With no ad held, the caller gets onFailedInterstitialAd.
                if (mInterstitialAd != null) {
                    //Checking the app is in background or not
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        // Runs only while the process lifecycle is at least STARTED, meaning some
                        // activity of the app is visible.
                        DisplayInterstitialAd(activity);
                    } else {
                        // In the background the ad is kept for a later call and the flow continues
                        // as if it had closed.
                        onSuccessInterstitialAd();
                    }
                } else {
                    onFailedInterstitialAd();
                }
            } else {
                onSuccessInterstitialAd();
            }
        } else {
            onSuccessInterstitialAd();
        }
    }

    //Display Interstitial Ad
    private void DisplayInterstitialAd(Activity activity) {
        if (mInterstitialAd != null) {
            showingManager = this;
            mInterstitialAd.show(activity);
        }
        // Cleared whenever display is attempted, whether or not an ad was there to show.
        EUGeneralHelper.is_show_open_ad = false;
    }

    //Success Callback
    public abstract void onSuccessInterstitialAd();

    //Failed Callback
    public abstract void onFailedInterstitialAd();
}
