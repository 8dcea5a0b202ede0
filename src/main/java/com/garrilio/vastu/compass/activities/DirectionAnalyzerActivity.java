/*
 * Shows a list of compass zone directions (8, 16 or 32 zones) beside a compass image that turns
 * with the device orientation sensor, and opens a details screen when a list item is tapped.
 * onCreate builds the views and adapter, then picks the zone set from the ZONE_TYPE intent extra
 * through selectZoneTab, which changes the header text, compass drawable and adapter list
 * together. onResume registers the sensor listener and loads ads, and onPause unregisters it, so
 * rotation updates arrive only while the screen is in front. Both the back button and system back
 * go through BackProcess, which hands off to the interstitial manager, whose callbacks finish the
 * activity and set static flags on EUGeneralHelper.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.adapters.ZoneDirectionAdapter;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;
import com.garrilio.vastu.compass.classes.ZoneDirectionItem;
import com.garrilio.vastu.compass.classes.ZoneDirectionRepository;

public class DirectionAnalyzerActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Static reference assigned to the most recently created instance in onCreate.
     */
    public static Activity direction_analyzer_activity;
    private ImageView imgBack;
    private TextView tvHeaderTitle;
    private LinearLayout llTabContainer;
    private TextView tvTab8;
    private TextView tvTab16;
    private ImageView imgCompassZone;
    private RecyclerView rvDirections;

    Animation push_animation;
    private ZoneDirectionAdapter adapter;
    private SensorManager mSensorManager;
    /**
     * Start angle for the next rotate animation; it holds the previous target rotation, so the
     * first animation turns from 0.
     */
    private float lastDegrees = 0f;
    private MyInterstitialAdsManager interstitialAdManager;
    /**
     * Stores the value passed to selectZoneTab as given, even when it is neither 8 nor 32 and the
     * 16-zone set is shown.
     */
    int currentZoneType = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction_analyzer);

        direction_analyzer_activity = DirectionAnalyzerActivity.this;

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        push_animation = AnimationUtils.loadAnimation(DirectionAnalyzerActivity.this, R.anim.view_push);

        imgBack = findViewById(R.id.img_back);
        tvHeaderTitle = findViewById(R.id.tv_header_title);
        llTabContainer = findViewById(R.id.ll_tab_container);
        tvTab8 = findViewById(R.id.tv_tab_8);
        tvTab16 = findViewById(R.id.tv_tab_16);
        imgCompassZone = findViewById(R.id.img_compass_zone);
        rvDirections = findViewById(R.id.rv_directions);

        // The dispatcher reaches the callback registered at the end of onCreate, so this button
        // and system back share BackProcess.
        imgBack.setOnClickListener(v -> {
            v.startAnimation(push_animation);
            getOnBackPressedDispatcher().onBackPressed();
        });

        // With the tab row hidden, the zone set is picked from the intent further down.
        if (llTabContainer != null) {
            llTabContainer.setVisibility(View.GONE);
        }

        rvDirections.setLayoutManager(new LinearLayoutManager(this));

        // The adapter must exist before selectZoneTab runs, because that method calls updateList
        // on it; the 8-zone list here is replaced straight away.
        adapter = new ZoneDirectionAdapter(
                this,
                ZoneDirectionRepository.get8ZoneDirections(),
                this::showDirectionDetails
        );

        rvDirections.setAdapter(adapter);

        if (tvTab8 != null) {
            tvTab8.setOnClickListener(v -> selectZoneTab(8));
        }

        if (tvTab16 != null) {
            tvTab16.setOnClickListener(v -> selectZoneTab(16));
        }

        // A missing extra defaults to 8. ZONE_TYPE 32 gives the 32-zone set, while a value such as
        // 12 falls to the last branch of selectZoneTab and shows 16 zones.
        if (getIntent() != null && getIntent().hasExtra("ZONE_TYPE")) {
            int zoneType = getIntent().getIntExtra("ZONE_TYPE", 8);
            selectZoneTab(zoneType);
        } else {
            selectZoneTab(8);
        }

        // Enabled callback tied to this activity's lifecycle; it replaces the default back
        // handling with BackProcess.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    private void selectZoneTab(int zoneType) {
        currentZoneType = zoneType;

        // Only 8 and 32 are matched exactly; every other value shows the 16-zone header, drawable
        // and list.
        if (zoneType == 8) {
            if (tvHeaderTitle != null) {
                tvHeaderTitle.setText("8 Zone Directions");
            }

            if (imgCompassZone != null) {
                imgCompassZone.setImageResource(R.drawable.compass_8);
            }

            adapter.updateList(ZoneDirectionRepository.get8ZoneDirections());

        } else if (zoneType == 32) {
            if (tvHeaderTitle != null) {
                tvHeaderTitle.setText("32 Zone Directions");
            }

            if (imgCompassZone != null) {
                imgCompassZone.setImageResource(R.drawable.compass_32);
            }

            adapter.updateList(ZoneDirectionRepository.get32ZoneDirections());

        } else {
            if (tvHeaderTitle != null) {
                tvHeaderTitle.setText("16 Zone Directions");
            }

            if (imgCompassZone != null) {
                imgCompassZone.setImageResource(R.drawable.compass_16);
            }

            adapter.updateList(ZoneDirectionRepository.get16ZoneDirections());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensor types are ignored. For the orientation sensor, values[0] is the
        // azimuth in degrees.
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }

        // The heading is rounded to whole degrees and negated so the image turns opposite to the
        // device: a heading of 90 gives a rotation of -90 (or a whole turn from it). The step is
        // taken the short way round, so crossing north from 359 to 1 turns 2 degrees.
        float degrees = Math.round(event.values[0]);
        float compassRotation = lastDegrees + ((-degrees - lastDegrees) % 360f + 540f) % 360f - 180f;

        // Pivots on the centre of the image (0.5 of its own width and height) and animates from
        // the previous rotation to the new one.
        RotateAnimation animation =
                new RotateAnimation(
                        lastDegrees,
                        compassRotation,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                );

        animation.setDuration(210);
        // Keeps the final rotation after the 210 ms animation ends; without it the image would
        // snap back to 0 between events.
        animation.setFillAfter(true);

        if (imgCompassZone != null) {
            imgCompassZone.startAnimation(animation);
        }

        // Saved so the next animation starts where this one ended.
        lastDegrees = compassRotation;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void showDirectionDetails(ZoneDirectionItem item) {
        if (item == null) return;

        Intent intent = new Intent(this, DirectionDetailsActivity.class);
        // putExtra only accepts ZoneDirectionItem here because it is Serializable or Parcelable.
        intent.putExtra("ZONE_ITEM", item);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so no sensor events are delivered while paused.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mSensorManager != null) {
            // On a device without this sensor nothing is registered and the compass image stays
            // still.
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        // Runs on every resume, so each resume builds a new interstitial manager that replaces the
        // previous one.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
        LoadInterstitialAd();
    }

    private void LoadBannerAd() {
        RelativeLayout banner_ad_container = findViewById(R.id.ad_layout);
        if (banner_ad_container != null) {
            AdNetworkClass.ShowBannerAd(this, banner_ad_container);
        }
    }

    private void LoadInterstitialAd() {

        // A successful ad finishes the screen and clears the interstitial flag; a failure finishes
        // it and sets the flag to true.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {

                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;

            }

            @Override
            public void onFailedInterstitialAd() {

                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = true;

            }
        };
    }

    /**
     * If onResume has not yet created a manager, the activity just finishes. Otherwise the
     * interstitial is shown with this activity, and its callbacks finish the screen.
     */
    private void BackProcess() {
        if (interstitialAdManager != null) {

            interstitialAdManager.ShowInterstitialAd(this);

        } else {

            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;

        }

        overridePendingTransition(0, 0);
    }

    /**
     * Sets the open-ad flag, finishes the activity and turns off the transition animation.
     */
    private void BackScreen() {

        EUGeneralHelper.is_show_open_ad = true;

        finish();

        overridePendingTransition(0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (direction_analyzer_activity == this) direction_analyzer_activity = null;
    }
}
