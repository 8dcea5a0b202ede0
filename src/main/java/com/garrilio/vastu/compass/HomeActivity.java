/*
 * Runs the home screen, where two tappable panels open the compass screen or the interior screen
 * and the labels get custom fonts. Each time the screen resumes, AdMobConsent decides whether ads
 * are shown; with its current condition it always calls HideViews, which removes both ad
 * containers from the layout. The banner, interstitial and native ad helpers share the action_name
 * field. A tap or a back press records where to go next, and NextScreen reads that value once an
 * interstitial closes or cannot be shown. The static home_activity holds the live instance from
 * onCreate until that same instance is destroyed.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.activities.InteriorActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeActivity extends AppCompatActivity {

    Animation push_animation;
    Typeface bold_font_type, font_type;TextView txt_title,txt_compass,txt_vastu,txt_interior;
    RelativeLayout rel_compass,rel_interior;
    /**
     * home_activity is cleared in onDestroy only while it still points at the instance being
     * destroyed, so a newer instance's assignment survives an older one's teardown.
     */
    AdRequest banner_adRequest,interstitial_adRequest,native_ad_request;InterstitialAd ad_mob_interstitial;public static Activity home_activity;
    /**
     * action_name starts as "back" and is overwritten by each tap or back press; NextScreen
     * compares it case-insensitively against BACK, COMPASS and INTERIOR.
     */
    RelativeLayout rel_ad_layout,rel_native_ad;UnifiedNativeAd unified_native_ad;String action_name="back",BACK="back",COMPASS="compass",INTERIOR="interior";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference is set right after the layout, before the click listeners or
        // onResume can use it; the consent branch passes it along with this activity.
        setContentView(R.layout.activity_home);home_activity=this;


        push_animation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.button_push);
        // Both typefaces are read from asset paths held in AppHelper, so those font files must be
        // packaged in assets for creation to succeed.
        bold_font_type = Typeface.createFromAsset(this.getAssets(), AppHelper.SourceSansPro_Bold);
        font_type = Typeface.createFromAsset(this.getAssets(), AppHelper.SourceSansPro_Semibold);


        rel_compass=findViewById(R.id.home_rel_compass);
        rel_interior=findViewById(R.id.home_rel_interior);


        // Only the title gets the bold face; the three panel labels share the semibold one.
        txt_title=findViewById(R.id.txt_title);txt_title.setTypeface(bold_font_type);
        txt_compass=findViewById(R.id.txt_compass);txt_compass.setTypeface(font_type);
        txt_vastu=findViewById(R.id.txt_vastu);txt_vastu.setTypeface(font_type);
        txt_interior=findViewById(R.id.txt_interior);txt_interior.setTypeface(font_type);

        rel_compass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is recorded before branching, so if navigation is deferred to
                // NextScreen it still opens the compass screen.
                action_name=COMPASS;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                // interstitial ads are switched off, so the screen always opens directly
                if(true){CompassScreen();}else{ShowInterstitialAd();LoadAd();}
            }
        });

        rel_interior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_name=INTERIOR;
                FastSave.getInstance().getBoolean("REMOVE_ADS", false);
                // interstitial ads are switched off, so the screen always opens directly
                if(true){InteriorScreen();}else{ShowInterstitialAd();LoadAd();}
            }
        });
    }

    @Override
    protected void onResume() {
        // Ad setup runs on every resume rather than once in onCreate, so ad visibility is
        // re-applied each time the screen returns to the foreground.
        super.onResume();AdMobConsent();
    }

    private void AdMobConsent() {
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // ads are switched off, so the ad views are always hidden
        if(false) {
            if(EUGeneralClass.isOnline(HomeActivity.this)){
                // In this branch, an offline device gets hidden ad views. An online EEA user with
                // consent already stored goes to AdsProcess, while one without stored consent goes
                // to the consent process. Every other online user goes straight to AdsProcess.
                Boolean is_eea_user=FastSave.getInstance().getBoolean(EUGeneralHelper.EEA_USER_KEY, false);
                if(is_eea_user){Boolean ads_consent_set=FastSave.getInstance().getBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, false);if(ads_consent_set){AdsProcess();}else{EUGeneralClass.DoConsentProcess(HomeActivity.this,home_activity);}}
                else{AdsProcess();}
            }else{HideViews();}
        }
        else {HideViews();}
    }

    private void AdsProcess() {
        // Ads load only when the stored GOOGLE_PLAY_STORE_USER_ONLY flag is true; with its default
        // of false, both ad containers are hidden.
        Boolean google_play_store_user_only=FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if(google_play_store_user_only){LoadAd();LoadUnifiedNativeAd();}else {HideViews();}
    }

    /**
     * Both containers are looked up on each call and set to GONE, so they take no space;
     * ad_layout_ holds the banner and ad_layout holds the native ad.
     */
    private void HideViews() {
        rel_ad_layout=findViewById(R.id.ad_layout_);
        rel_ad_layout.setVisibility(View.GONE);rel_native_ad=findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    private void LoadUnifiedNativeAd() {

        // When a native ad arrives, a fresh native_ad_unified view is inflated and replaces
        // everything already in native_ad_layout, so only the latest ad is shown.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.this,EUGeneralHelper.ad_mob_native_ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout=findViewById(R.id.native_ad_layout);UnifiedNativeAdView adView=(UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.native_ad_unified,null);
                PopulateUnifiedNativeAdView(unifiedNativeAd,adView);frameLayout.removeAllViews();frameLayout.addView(adView);
            }
        });

        // Video creatives in the native ad start muted.
        VideoOptions videoOptions=new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions=new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader=builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i)
            {
                // A load failure is only logged, and the native container keeps whatever it
                // already held.
                Log.e("Unified Native:","Failed to load native ad!");
            }
        }).build();

        Bundle bundle=new Bundle();
        // The "npa"="1" extras bundle asks AdMob for non-personalized ads; it is attached only
        // when SHOW_NON_PERSONALIZE_ADS is stored as true, otherwise a plain request is built.
        bundle.putString("npa","1");
        Boolean show_non_personalize_ads=FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if(show_non_personalize_ads){native_ad_request=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,bundle).build();}
        else{native_ad_request=new AdRequest.Builder().build();}
        adLoader.loadAd(native_ad_request);
    }

    private void PopulateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // The ad is kept in unified_native_ad so that onPause and onDestroy can destroy it later.
        unified_native_ad=unifiedNativeAd;unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {super.onVideoEnd();}});
        View AdImgView=adView.findViewById(R.id.ad_app_icon);
        View AdHeadlineView=adView.findViewById(R.id.ad_headline);
        View AdBodyView=adView.findViewById(R.id.ad_body);
        View AdStarRatingView=adView.findViewById(R.id.ad_stars);
        View AdPriceView=adView.findViewById(R.id.ad_price);
        View AdStoreView_text=adView.findViewById(R.id.ad_store);
        View AdVertiserView=adView.findViewById(R.id.ad_advertiser);
        View AdCallToActionView=adView.findViewById(R.id.ad_call_to_action);
        // Each asset view is registered with the ad view before setNativeAd is called at the end
        // of this method.
        adView.setIconView(AdImgView);
        adView.setHeadlineView(AdHeadlineView);
        adView.setBodyView(AdBodyView);
        adView.setStarRatingView(AdStarRatingView);
        adView.setPriceView(AdPriceView);
        adView.setStoreView(AdStoreView_text);
        adView.setAdvertiserView(AdVertiserView);
        adView.setCallToActionView(AdCallToActionView);
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
        // The separate static image view stays hidden; image or video content goes through the
        // registered MediaView.
        ImageView img_view=adView.findViewById(R.id.ad_image);img_view.setVisibility(View.GONE);
        ((TextView)AdHeadlineView).setText(unifiedNativeAd.getHeadline());
        ((TextView)AdBodyView).setText(unifiedNativeAd.getBody());
        ((Button)AdCallToActionView).setText(unifiedNativeAd.getCallToAction());
        // Optional assets that are null get hidden. The icon uses GONE and frees its space, while
        // price, store, rating and advertiser use INVISIBLE and keep theirs.
        if(unifiedNativeAd.getIcon()==null){AdImgView.setVisibility(View.GONE);}
        else {((ImageView)AdImgView).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());AdImgView.setVisibility(View.VISIBLE);}
        if(unifiedNativeAd.getPrice()==null){AdPriceView.setVisibility(View.INVISIBLE);}
        else {AdPriceView.setVisibility(View.VISIBLE);((TextView)AdPriceView).setText(unifiedNativeAd.getPrice());}
        if(unifiedNativeAd.getStore()==null){AdStoreView_text.setVisibility(View.INVISIBLE);}
        else {AdStoreView_text.setVisibility(View.VISIBLE);((TextView) AdStoreView_text).setText(unifiedNativeAd.getStore());}
        if(unifiedNativeAd.getStarRating()==null){AdStarRatingView.setVisibility(View.INVISIBLE);}
        else {((RatingBar)AdStarRatingView).setRating(unifiedNativeAd.getStarRating().floatValue());AdStarRatingView.setVisibility(View.VISIBLE);}
        if(unifiedNativeAd.getAdvertiser()==null){AdVertiserView.setVisibility(View.INVISIBLE);}
        else {((TextView)AdVertiserView).setText(unifiedNativeAd.getAdvertiser());AdVertiserView.setVisibility(View.VISIBLE);}
        // This line overrides the null checks above for five views. For example, an ad with no
        // advertiser is first set INVISIBLE at the advertiser check, then made VISIBLE here with
        // no text set.
        AdBodyView.setVisibility(View.VISIBLE);AdStarRatingView.setVisibility(View.VISIBLE);AdVertiserView.setVisibility(View.VISIBLE);AdStoreView_text.setVisibility(View.GONE);AdPriceView.setVisibility(View.GONE);
        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    protected void onDestroy(){super.onDestroy();if(home_activity==this){home_activity=null;}if(unified_native_ad!=null){Log.e("Destroy :","Native Ad destroyed...");unified_native_ad.destroy();}}
    /**
     * Pausing destroys the native ad and nulls the field, so a later onDestroy skips it; any ad
     * shown afterwards would need a new load.
     */
    protected void onPause() {super.onPause();if(unified_native_ad!=null){Log.e("Pause :","Native Ad paused...");unified_native_ad.destroy();unified_native_ad=null;}}

    /**
     * Both requests are built with the same personalization choice. A smart banner is appended to
     * the ad_layout_ container, and an interstitial load is started; any exception is printed and
     * the method returns.
     */
    private void LoadAd() {try{
        Bundle bundle=new Bundle();bundle.putString("npa","1");
        Boolean show_non_personalize_ads=FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        if(show_non_personalize_ads)
        {
            banner_adRequest=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,bundle).build();
            interstitial_adRequest=new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,bundle).build();
        }
        else{
            banner_adRequest=new AdRequest.Builder().build();interstitial_adRequest=new AdRequest.Builder().build();}

        // SMART_BANNER sizes the banner to the screen width, and the layout params below let it
        // fill the container's width.
        AdView adView=new AdView(HomeActivity.this);adView.setAdSize(AdSize.SMART_BANNER);adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);adView.loadAd(banner_adRequest);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel_ad_layout=findViewById(R.id.ad_layout_);rel_ad_layout.addView(adView,params);

        ad_mob_interstitial=new InterstitialAd(HomeActivity.this);ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_ad_id);ad_mob_interstitial.loadAd(interstitial_adRequest);
        // The listener is attached after loadAd has been called. Only onAdClosed acts: it calls
        // NextScreen, so navigation waits until the user dismisses the interstitial.
        ad_mob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {}

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                NextScreen();
            }
        });
    }catch (Exception ex){ex.printStackTrace();}}



    public void onBackPressed() {
        // The super call runs first, and only then is the destination recorded as BACK.
        super.onBackPressed();action_name=BACK;
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // interstitial ads are switched off, so the screen always closes directly
        if(true){BackScreen();}else{ShowInterstitialAd();}

    }

    /**
     * If no interstitial exists or it has not finished loading, navigation happens at once through
     * NextScreen; otherwise it is deferred until the ad is closed.
     */
    private void ShowInterstitialAd() {
        if(ad_mob_interstitial!=null)
        {
            if(ad_mob_interstitial.isLoaded())
            {
                ad_mob_interstitial.show();
            }
            else{
                NextScreen();
            }
        }
        else{
            NextScreen();
        }
    }

    /**
     * An action_name matching none of the three values does nothing.
     */
    private void NextScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        }
        else if (action_name.equalsIgnoreCase(COMPASS)) {
            CompassScreen();
        }
        else if (action_name.equalsIgnoreCase(INTERIOR)) {
            InteriorScreen();
        }
    }

    private void BackScreen() {
        finish();
    }

    /**
     * Starting the compass screen leaves this activity on the back stack beneath it.
     */
    private void CompassScreen() {
        Intent intent=new Intent(HomeActivity.this,CompassActivity.class);startActivity(intent);
    }

    /**
     * Same as CompassScreen, but opens InteriorActivity.
     */
    private void InteriorScreen() {
        Intent intent=new Intent(HomeActivity.this,InteriorActivity.class);startActivity(intent);
    }



}
