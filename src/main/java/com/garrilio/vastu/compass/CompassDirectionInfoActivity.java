/*
 * Shows the description and action-bar title for one of eight compass directions, chosen by the
 * DIRECTION string in the starting intent. On resume it runs the same ad decision chain as the
 * compass screen; when ads are allowed it starts both a native banner, attached to the ad layout
 * only once it loads, and an interstitial held for leaving. Back and the up arrow both go through
 * onBackPressed, which shows a loaded interstitial and finishes when it closes, or finishes
 * directly. With Remove_Ads fixed to true, the ad layout is hidden and back finishes directly.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class CompassDirectionInfoActivity extends AppCompatActivity {
    String promt;
    TextView txt_compass;
    Typeface font_type;
    /**
     * Static handle to the live instance, set in onCreate, passed to the consent process and
     * cleared in onDestroy.
     */
    public static Activity compass_direction_info_activity;
    private String direction;

    // Ad Mob Code
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;

    // Facebook Code
    LayoutInflater fb_inflater;

    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private NativeBannerAd fb_native_banner_ad;
    private LinearLayout mAdView;
    private RelativeLayout fb_ad_layout;
    /**
     * Set on the first successful native load so mAdView is attached to fb_ad_layout once, even if
     * onAdLoaded fires again.
     */
    private boolean isAdViewAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_direction_info);
        compass_direction_info_activity = this;
        // The intent must carry extras with a DIRECTION string: null extras fail here, and a
        // missing key gives null, which fails at the first equals below.
        direction = getIntent().getExtras().getString("DIRECTION");
        txt_compass = findViewById(R.id.txt_compass);
        font_type = Typeface.createFromAsset(getAssets(), AppHelper.SourceSansPro_Semibold);
        txt_compass.setTypeface(font_type);
        // Stays empty if DIRECTION matches none of the eight upper-case names, leaving a blank
        // title and the layout's own body text.
        String ActionTitle = "";
        // Matching is exact and case-sensitive; each branch takes the body text from one resource
        // and the title from another.
        if (direction.equals("WEST")) {
            promt = getString(R.string.West);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.west);
        } else if (direction.equals("SOUTHWEST")) {
            promt = getString(R.string.southwest);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.Southwest);
        } else if (direction.equals("NORTHWEST")) {
            promt = getString(R.string.northwest);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.Northwest);
        } else if (direction.equals("NORTH")) {
            promt = getString(R.string.North);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.north);
        } else if (direction.equals("NORTHEAST")) {
            promt = getString(R.string.northeast);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.Northeast);
        } else if (direction.equals("EAST")) {
            promt = getString(R.string.east);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.East);
        } else if (direction.equals("SOUTH")) {
            promt = getString(R.string.south);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.South);
        } else if (direction.equals("SOUTHEAST")) {
            promt = getString(R.string.southeast);
            txt_compass.setText(promt);
            ActionTitle = getString(R.string.Southeast);
        }
        getSupportActionBar().setTitle(ActionTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.blankmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem items)
    {
        // The up arrow takes the same path as the back key, so both reach the
        // interstitial-or-finish logic before the default handling.
        if (items.getItemId() == (android.R.id.home))
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(items);
    }

    @Override
    public void onResume() {

        try {
            super.onResume();

            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same chain as on the compass screen: offline or ads removed hides the ad layout, an EEA user
     * without recorded consent goes to the consent process, everyone else goes to AdsProcess.
     */
    private void AdMobConsent() {

        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed
        boolean Remove_Ads = true;
        if (Remove_Ads == false) {
            if (EUGeneralClass.isOnline(CompassDirectionInfoActivity.this)) {

                boolean eea_user = FastSave.getInstance().getBoolean(EUGeneralHelper.EEA_USER_KEY, false);
                if (eea_user)
                {
                    boolean consent_set = FastSave.getInstance().getBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, false);
                    if (consent_set)
                    {
                        AdsProcess();
                    }
                    else
                    {
                        EUGeneralClass.DoConsentProcess(CompassDirectionInfoActivity.this, compass_direction_info_activity);
                    }
                }
                else
                {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }

    }
    /**
     * A Play Store user gets two ads here: the native banner shown inline and the interstitial
     * loaded for leaving; otherwise the ad layout is hidden.
     */
    private void AdsProcess() {

        boolean PlayStore_User = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);

        if (PlayStore_User) {
            LoadFBNativeBannerAd();
            LoadAd();
        } else {
            HideViews();
        }
    }
    private void HideViews() {

        fb_ad_layout = findViewById(R.id.ad_layout);
        fb_ad_layout.setVisibility(View.GONE);
    }

    private void LoadFBNativeBannerAd() {

        fb_ad_layout = findViewById(R.id.ad_layout);
        // Made visible before the load starts; the inflated unit itself is added only in
        // onAdLoaded.
        fb_ad_layout.setVisibility(View.VISIBLE);

        fb_inflater = (LayoutInflater) getSystemService(CompassDirectionInfoActivity.LAYOUT_INFLATER_SERVICE);
        // attachToRoot false takes layout parameters from fb_ad_layout without attaching, so an ad
        // that never loads leaves the container empty.
        mAdView = (LinearLayout) fb_inflater.inflate(R.layout.fb_native_banner_ad_unit, fb_ad_layout, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        fb_native_banner_ad = new NativeBannerAd(CompassDirectionInfoActivity.this, EUGeneralHelper.fb_native_banner_id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the one currently held, for example one
                // replaced by a later LoadFBNativeBannerAd call.
                if (fb_native_banner_ad == null || fb_native_banner_ad != ad) {
                    return;
                }
                if (!isAdViewAdded) {
                    isAdViewAdded = true;
                    fb_ad_layout.addView(mAdView);
                }
                // Unregister last ad
                fb_native_banner_ad.unregisterView();
                // Unregistering first lets the inflate step bind the same view again without an
                // earlier binding left in place; the AdChoices container is kept hidden.
                mAdChoicesContainer.setVisibility(View.GONE);
                // Inflate Native Ad into Container
                NativeBannerInflateAd(fb_native_banner_ad, mAdView, CompassDirectionInfoActivity.this);

                fb_native_banner_ad.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            v.getId();
                        }
                        // Returning false leaves the touch unconsumed, so the ad's own click
                        // handling still receives it.
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fb_native_banner_ad.setAdListener(nativeAdListener);
        fb_native_banner_ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Copies the advertiser name, social context, sponsored label and call-to-action text into the
     * inflated unit, then registers the unit and its icon view with the ad.
     */
    private void NativeBannerInflateAd(
            NativeBannerAd nativeBannerAd, View adView, Context fb_context) {

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    /**
     * Builds the interstitial request, non-personalized when the stored flag says so, and starts
     * loading it; it is shown only later from ShowInterstitialAd.
     */
    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            boolean Show_NPA = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            if(Show_NPA){
                interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }else {
                interstitial_adRequest = new AdRequest.Builder().build();
            }

            //Interstitial Ad
            ad_mob_interstitial = new InterstitialAd(CompassDirectionInfoActivity.this);
            ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_ad_id);
            ad_mob_interstitial.loadAd(interstitial_adRequest);
            // ***********  INTERSTITIAL AD CODE ****************
            ad_mob_interstitial.setAdListener(new AdListener() {
                // Closing a shown interstitial finishes the screen, completing the back navigation
                // that showed it.
                public void onAdClosed() {
                    super.onAdClosed();
                   BackScreen();
                }

                public void onAdFailedToLoad(int errorCode) {

                }

                public void onAdLoaded() {

                }
            });
            // ***********  INTERSTITIAL AD CODE ****************

        }
        catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed
        boolean Remove_Ads = true;
        // With Remove_Ads true this takes the direct finish; the interstitial path applies only
        // when it is false.
        if (Remove_Ads == false)
        {
            ShowInterstitialAd();
        }
        else
        {
            BackScreen();
        }
    }

    /**
     * Shows the interstitial only if one was created and has finished loading; otherwise the
     * screen finishes at once, so back does not wait on a load.
     */
    private void ShowInterstitialAd(){
        if(ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                BackScreen();
            }
        }
        else {
            BackScreen();
        }
    }
    private void BackScreen(){

        CompassDirectionInfoActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (compass_direction_info_activity == this) compass_direction_info_activity = null;
    }
}
