/* Stand-in for Google Mobile Ads (not served): ad event callbacks, old (int) and new (LoadAdError) failure forms. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    /* Hands the code on to the old form, so listeners that only override onAdFailedToLoad(int) hear it too. */
    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.code);
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
