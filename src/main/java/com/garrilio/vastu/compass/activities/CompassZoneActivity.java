/*
 * Menu screen for choosing how finely the compass is divided: the 8- or 16-zone card opens
 * DirectionAnalyzerActivity with that count in the ZONE_TYPE extra, while the 32-zone card opens
 * Compass32Activity with no extra. Banner and interstitial ads are set up on each resume. Back
 * presses go through BackProcess, which either finishes at once or shows an interstitial and
 * leaves finishing to its callbacks.
 */
package com.garrilio.vastu.compass.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;

public class CompassZoneActivity extends AppCompatActivity {

    /**
     * Push effect loaded once in onCreate and played on the back icon when tapped.
     */
    Animation push_animation;
    ImageView img_back;

    RelativeLayout rel_compass_zone8, rel_compass_zone16, rel_compass_zone32;

    MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_zone);

        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        img_back = findViewById(R.id.img_back);

        rel_compass_zone8 = findViewById(R.id.rel_compass_zone8);
        rel_compass_zone16 = findViewById(R.id.rel_compass_zone16);
        rel_compass_zone32 = findViewById(R.id.rel_compass_zone32);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Dispatching through the callback below means the icon and the system back button
                // share BackProcess.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        rel_compass_zone8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompassZoneActivity.this, DirectionAnalyzerActivity.class);
                // The receiving screen gets ZONE_TYPE as an int; 8 and 16 are the only values sent
                // from here.
                intent.putExtra("ZONE_TYPE", 8);
                startActivity(intent);
            }
        });

        rel_compass_zone16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompassZoneActivity.this, DirectionAnalyzerActivity.class);
                intent.putExtra("ZONE_TYPE", 16);
                startActivity(intent);
            }
        });

        rel_compass_zone32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 32 zones use a separate screen, so no ZONE_TYPE is passed.
                Intent intent = new Intent(CompassZoneActivity.this, Compass32Activity.class);
                startActivity(intent);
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a new interstitial manager replaces the previous one each time.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerRectangleAd();
        LoadInterstitialAd();
    }

    private void LoadBannerRectangleAd() {
        RelativeLayout banner_container_relativeLayout = CompassZoneActivity.this.findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerRectangleAd(CompassZoneActivity.this, banner_container_relativeLayout);
    }

    private void LoadInterstitialAd() {
        // Both outcomes end in BackScreen, so once an ad is attempted the screen still closes
        // whether the ad shows or fails.
        interstitialAdManager = new MyInterstitialAdsManager(CompassZoneActivity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
                BackScreen();
            }
        };
    }

    private void BackProcess() {
        // With the shared is_show_interstitial_ad flag off, or no manager yet, the screen finishes
        // immediately; otherwise finishing waits for an ad callback.
        if (EUGeneralHelper.is_show_interstitial_ad) {
            if (interstitialAdManager != null) {
                interstitialAdManager.ShowInterstitialAd(CompassZoneActivity.this);
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }

        overridePendingTransition(0, 0);
    }

    /**
     * Raises the shared is_show_open_ad flag, then finishes with the exit transition turned off.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

}
