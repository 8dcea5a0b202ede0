/*
 * Shows AdMob adaptive banners, medium-rectangle banners, native ads and native-banner ads inside
 * layouts the caller passes in. All of it runs through static methods, so no instance of this
 * Application subclass is needed. Each Show method applies the same gate: an ad loads only when
 * the remove-ads purchase is absent, the user is a Google Play user and the device is online;
 * otherwise the caller's RelativeLayout is hidden through HideAdLayout. Native ads load
 * asynchronously through an AdLoader, are bound to the caller's NativeAdView and are placed into a
 * FrameLayout. The last bound NativeAd is kept in one static field so the Destroy and Pause
 * methods can release it.
 */
package com.garrilio.vastu.compass.appads;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdNetworkClass extends Application {
    /**
     * Holds only the most recently bound native ad and is written by both populate methods. Each
     * new load overwrites the reference, and all four release methods act on whichever ad was
     * stored last.
     */
    private static NativeAd mNativeAd;
    /**
     * Tag for the load-failure log lines.
     */
    private static String LOG_NAME = "AdNetworkClass";

    /**  AdMob Banner Ad **/

    public static void ShowBannerAd(Context mContext, RelativeLayout relAdLayout){
        // Any exception, such as a null context or layout, is caught and printed, so the caller
        // gets no signal that no ad was shown.
        try{
            // All three checks must pass; failing any one collapses relAdLayout instead of leaving
            // an empty slot.
            if(!FireBaseInitializeApp.IsAdPurchased()) {
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    if(EUGeneralClass.isOnline(mContext)){
                        // A new AdView is built on every call, so calling again replaces the
                        // earlier banner rather than reusing it.
                        AdView mAdView = new AdView(mContext);
                        // The AdMob SDK needs both the size and the unit id set before loadAd is
                        // called.
                        mAdView.setAdSize(AdMobBannerAdSize(mContext));
                        mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
                        // loadAd only starts the request, so the AdView is attached below while it
                        // is still empty and fills in once the ad arrives.
                        mAdView.loadAd(GetAdRequest());
                        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Clearing the layout first means repeated calls leave exactly one AdView
                        // in the slot.
                        relAdLayout.removeAllViews();
                        relAdLayout.addView(mAdView, adViewLayoutParams);
                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // A failure is only logged; the empty AdView stays attached and
                                // relAdLayout stays visible.
                                super.onAdFailedToLoad(adError);
                                Log.e(LOG_NAME, "Banner Ad Failed to Load!");
                            }
                        });
                    } else {
                        // Offline: the slot is collapsed with GONE so it takes no space.
                        HideAdLayout(relAdLayout);
                    }
                } else {
                    // Not a Google Play user: the slot is collapsed the same way.
                    HideAdLayout(relAdLayout);
                }
            } else {
                // Remove-ads already purchased: the slot is collapsed.
                HideAdLayout(relAdLayout);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tries the adaptive banner first and falls back to a native banner in frameAdLayout if the
     * banner fails to load. relAdLayout receives the AdView and is also the layout hidden when the
     * gate fails. Unlike ShowBannerAd, relAdLayout is not cleared here, so each call appends one
     * more AdView to it.
     */
    public static void ShowBannerAndNativeBannerAd(Context mContext, RelativeLayout relAdLayout
            , RelativeLayout relBanner, FrameLayout frameAdLayout, NativeAdView adView){
        try{
            if(!FireBaseInitializeApp.IsAdPurchased()) {
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    if(EUGeneralClass.isOnline(mContext)){
                        AdView mAdView = new AdView(mContext);
                        mAdView.setAdSize(AdMobBannerAdSize(mContext));
                        mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
                        mAdView.loadAd(GetAdRequest());
                        // The banner is the first choice: its container is shown and the native
                        // frame stays hidden until the banner fails.
                        relBanner.setVisibility(View.VISIBLE);
                        frameAdLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relAdLayout.addView(mAdView, adViewLayoutParams);
                        mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                Log.e(LOG_NAME, "Banner Ad Failed to Load!");
                                // On failure the visibility swap is reversed before the native
                                // banner is requested into frameAdLayout with the same views.
                                relBanner.setVisibility(View.GONE);
                                frameAdLayout.setVisibility(View.VISIBLE);
                                // This call runs the purchase, Play and online gate again; if the
                                // gate fails at that point, relAdLayout is hidden.
                                ShowNativeBannerAd(mContext, relAdLayout, frameAdLayout, adView);
                            }
                        });
                    } else {
                        HideAdLayout(relAdLayout);
                    }
                } else {
                    HideAdLayout(relAdLayout);
                }
            } else {
                HideAdLayout(relAdLayout);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Adaptive banner ad size based on the screen width.
    private static AdSize AdMobBannerAdSize(Context mContext) {
        int adWidth = 0;

        // screenWidthDp is the usable width of the current configuration in dp. For example, a
        // phone reporting 360 gets a banner 360 dp wide, with a height the SDK picks for that
        // width.
        adWidth = mContext.getResources().getConfiguration().screenWidthDp;
        // The width must be in dp, not pixels, which is why the configuration value is passed as
        // is.
        return AdSize.getLargeAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    //AdMob Banner Rectangle Ad

    public static void ShowBannerRectangleAd(Context mContext, RelativeLayout relAdLayout){
        // Same gate as ShowBannerAd, but with the fixed 300x250 medium rectangle and its own unit
        // id. No listener is set, so load failures leave no trace. The layout is not cleared
        // before the new AdView is added.
        try{
            if(!FireBaseInitializeApp.IsAdPurchased()) {
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    if(EUGeneralClass.isOnline(mContext)){
                        AdView mAdView = new AdView(mContext);
                        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                        mAdView.loadAd(GetAdRequest());
                        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relAdLayout.addView(mAdView, adViewLayoutParams);
                    } else {
                        HideAdLayout(relAdLayout);
                    }
                } else {
                    HideAdLayout(relAdLayout);
                }
            } else {
                HideAdLayout(relAdLayout);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //AdMob Native Ad

    public static void ShowNativeAd(Context mContext, FrameLayout frameAdLayout, RelativeLayout relAdLayout, NativeAdView nAdView) {
        // Requests one native ad with the native unit id. When it arrives, it is bound into
        // nAdView and nAdView is placed in frameAdLayout. relAdLayout is used only to hide the
        // slot when the gate fails.
        try{
            if(!FireBaseInitializeApp.IsAdPurchased()) {
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    if(EUGeneralClass.isOnline(mContext)){
                        AdLoader.Builder builder = new AdLoader.Builder(mContext, EUGeneralHelper.ad_mob_native_ad_id);
                        builder.forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // The view is filled before it is attached, so it never
                                        // appears empty. removeAllViews drops whatever
                                        // frameAdLayout showed before.
                                        PopulateNativeAdView(nativeAd, nAdView);
                                        frameAdLayout.removeAllViews();
                                        frameAdLayout.addView(nAdView);
                                    }
                                });
                        // Video creatives start muted.
                        VideoOptions videoOptions =
                                new VideoOptions.Builder().setStartMuted(true).build();
                        NativeAdOptions adOptions =
                                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(adOptions);
                        AdLoader adLoader = builder.withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                    }
                                }
                        ).build();
                        // The request carries no targeting or extras; see GetAdRequest.
                        adLoader.loadAd(GetAdRequest());
                    } else {
                        HideAdLayout(relAdLayout);
                    }
                } else {
                    HideAdLayout(relAdLayout);
                }
            } else {
                HideAdLayout(relAdLayout);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // to populate ad view with the selected data from admob
    private static void PopulateNativeAdView(NativeAd nativeAd, NativeAdView nAdView){
        // Looks up each asset view by id, fills it from the NativeAd, then hands the ad to
        // nAdView. The layout must contain every id with the widget type it is cast to: TextView
        // for headline and body, Button for the call to action, RatingBar for stars, ImageView for
        // the icon and MediaView for the media. A missing id or wrong type throws; the exception
        // is caught and printed, and the view is left partly filled without setNativeAd.
        try{
            // The ad is stored before binding, so the release methods can still destroy it if
            // binding throws part way; the one it replaces is destroyed first.
            if (mNativeAd != null && mNativeAd != nativeAd) mNativeAd.destroy();
            mNativeAd = nativeAd;
            View icon = nAdView.findViewById(R.id.ad_app_icon);
            View headline = nAdView.findViewById(R.id.ad_headline);
            View body = nAdView.findViewById(R.id.ad_body);
            View stars = nAdView.findViewById(R.id.ad_stars);
            View price = nAdView.findViewById(R.id.ad_price);
            View store = nAdView.findViewById(R.id.ad_store);
            View advertiser = nAdView.findViewById(R.id.ad_advertiser);
            View cta = nAdView.findViewById(R.id.ad_call_to_action);
            // Registering each asset view tells the SDK which view shows which asset, so it can
            // attribute clicks and impressions to them.
            nAdView.setIconView(icon);
            nAdView.setHeadlineView(headline);
            nAdView.setBodyView(body);
            nAdView.setStarRatingView(stars);
            nAdView.setPriceView(price);
            nAdView.setStoreView(store);
            nAdView.setAdvertiserView(advertiser);
            nAdView.setCallToActionView(cta);
            // The MediaView shows the main image or video of the ad.
            nAdView.setMediaView(nAdView.findViewById(R.id.ad_media));
            ((TextView)headline).setText(nativeAd.getHeadline());
            ((TextView)body).setText(nativeAd.getBody());
            ((Button)cta).setText(nativeAd.getCallToAction());
            // A missing body or call to action uses INVISIBLE, which keeps its space. A missing
            // icon, price or store uses GONE, which collapses the layout around it.
            if (nativeAd.getBody() == null) {
                nAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                nAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            // With no icon the ImageView is removed from layout; otherwise it shows the icon's
            // drawable.
            if (nativeAd.getIcon() == null) {
                nAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                nAdView.getPriceView().setVisibility(View.GONE);
            } else {
                nAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                nAdView.getStoreView().setVisibility(View.GONE);
            } else {
                nAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getStoreView()).setText(nativeAd.getStore());
            }

            // The rating comes as a Double and RatingBar takes a float; for example, 4.5 shows
            // four and a half stars.
            if (nativeAd.getStarRating() == null) {
                nAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                nAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                nAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // These four lines run after the asset checks and override them. Body and store always
            // end GONE, while stars and advertiser always end VISIBLE, even when the rating or
            // advertiser is null and those views were set INVISIBLE above.
            body.setVisibility(View.GONE);
            stars.setVisibility(View.VISIBLE);
            advertiser.setVisibility(View.VISIBLE);
            store.setVisibility(View.GONE);
            // setNativeAd comes last, after every asset view is registered and filled, so the SDK
            // tracks the finished view.
            nAdView.setNativeAd(nativeAd);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // destroy the ad in OnDestroy or OnPause method

    public static void DestroyNativeAd() {
        // The null check covers calls made before any native ad has loaded. The reference is
        // cleared after destroy, so calling again does not destroy the same ad again.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    // destroy the ad in OnDestroy or OnPause method

    public static void PauseNativeAd() {
        // Does the same as DestroyNativeAd: the stored ad is destroyed, not kept for later.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /**  AdMob Native Banner Ad **/

    public static void ShowNativeBannerAd(Context mContext, RelativeLayout relAdLayout, FrameLayout frameAdLayout,
                                          NativeAdView nAdView) {
        // Same loader flow and native unit id as ShowNativeAd, but it binds through
        // PopulateNativeBannerAdView and logs failures. Note the argument order: relAdLayout comes
        // before frameAdLayout here.
        try{
            if(!FireBaseInitializeApp.IsAdPurchased()) {
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    if(EUGeneralClass.isOnline(mContext)){
                        AdLoader.Builder builder = new AdLoader.Builder(mContext, EUGeneralHelper.ad_mob_native_ad_id);
                        builder.forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // The view is filled, the frame is cleared, then the
                                        // filled view is attached.
                                        PopulateNativeBannerAdView(nativeAd, nAdView);
                                        frameAdLayout.removeAllViews();
                                        frameAdLayout.addView(nAdView);
                                    }
                                });
                        VideoOptions videoOptions =
                                new VideoOptions.Builder().setStartMuted(true).build();
                        NativeAdOptions adOptions =
                                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(adOptions);
                        AdLoader adLoader = builder.withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        // A failure is only logged. When reached from
                                        // ShowBannerAndNativeBannerAd, frameAdLayout stays visible
                                        // with whatever it held.
                                        Log.e(LOG_NAME, "Native Banner Ad Failed to Load!");
                                    }
                                }
                        ).build();
                        adLoader.loadAd(GetAdRequest());
                    } else {
                        HideAdLayout(relAdLayout);
                    }
                } else {
                    HideAdLayout(relAdLayout);
                }
            } else {
                HideAdLayout(relAdLayout);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // to populate ad view with the selected data from admob
    private static void PopulateNativeBannerAdView(NativeAd nativeAd, NativeAdView nAdView){
        // Same binding steps as PopulateNativeAdView. The banner layout must carry the same ids,
        // including ad_media, or the lookup or cast throws and is caught.
        try{
            // Shares mNativeAd with the native-ad flow, so whichever format loaded last is the one
            // the release methods act on; the one it replaces is destroyed first.
            if (mNativeAd != null && mNativeAd != nativeAd) mNativeAd.destroy();
            mNativeAd = nativeAd;
            View icon = nAdView.findViewById(R.id.ad_app_icon);
            View headline = nAdView.findViewById(R.id.ad_headline);
            View body = nAdView.findViewById(R.id.ad_body);
            View stars = nAdView.findViewById(R.id.ad_stars);
            View price = nAdView.findViewById(R.id.ad_price);
            View store = nAdView.findViewById(R.id.ad_store);
            View advertiser = nAdView.findViewById(R.id.ad_advertiser);
            View cta = nAdView.findViewById(R.id.ad_call_to_action);
            nAdView.setIconView(icon);
            nAdView.setHeadlineView(headline);
            nAdView.setBodyView(body);
            nAdView.setStarRatingView(stars);
            nAdView.setPriceView(price);
            nAdView.setStoreView(store);
            nAdView.setAdvertiserView(advertiser);
            nAdView.setCallToActionView(cta);
            nAdView.setMediaView(nAdView.findViewById(R.id.ad_media));
            ((TextView)headline).setText(nativeAd.getHeadline());
            ((TextView)body).setText(nativeAd.getBody());
            ((Button)cta).setText(nativeAd.getCallToAction());
            if (nativeAd.getBody() == null) {
                nAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                nAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                nAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                nAdView.getPriceView().setVisibility(View.GONE);
            } else {
                nAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                nAdView.getStoreView().setVisibility(View.GONE);
            } else {
                nAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nAdView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                nAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nAdView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                nAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                nAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // The same fixed overrides as in PopulateNativeAdView: body and store hidden, stars
            // and advertiser shown.
            body.setVisibility(View.GONE);
            stars.setVisibility(View.VISIBLE);
            advertiser.setVisibility(View.VISIBLE);
            store.setVisibility(View.GONE);
            // The ad is registered only after all assets are set.
            nAdView.setNativeAd(nativeAd);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // destroy the ad in OnDestroy or OnPause method

    public static void DestroyNativeBannerAd() {
        // Uses the same field as DestroyNativeAd, so either pair of methods releases an ad from
        // either flow.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    // destroy the ad in OnDestroy or OnPause method

    public static void PauseNativeBannerAd() {
        // Destroys rather than pauses, exactly like DestroyNativeBannerAd.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /**
     * A fresh default request is built for every load, with no keywords or extras.
     */
    private static AdRequest GetAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * Public so callers can collapse an ad slot themselves. GONE removes the layout from
     * measurement, so no blank space is left. A null layout throws, and the exception is caught
     * and printed.
     */
    public static void HideAdLayout(RelativeLayout relAdLayout){
        try {
            relAdLayout.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
