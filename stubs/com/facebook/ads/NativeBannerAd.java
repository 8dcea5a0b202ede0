/* Stand-in for Meta Audience Network (not served): loadAd always ends in the listener's onError, posted on the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeBannerAd.this, new AdError(1001, "Audience Network stand-in: no ad is served"));
                }
            }
        });
    }

    /* The members below only matter for a loaded ad, which never exists. */
    public void unregisterView() {
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
