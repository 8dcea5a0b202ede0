/*
 * Shows a 32-zone compass dial turned by the orientation sensor, with an optional live camera
 * preview and ads. onResume registers the sensor listener and loads ads. Each sensor event rotates
 * the dial and looks up the zone for the heading. onPause stops the camera and unregisters the
 * listener. Back presses go through BackProcess: it closes an open camera preview first, and
 * otherwise hands over to the interstitial manager, whose callbacks finish the screen.
 */
package com.garrilio.vastu.compass.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrilio.vastu.compass.CameraPreviewView;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;
import com.garrilio.vastu.compass.classes.ZoneDirectionItem;
import com.garrilio.vastu.compass.classes.ZoneDirectionRepository;

public class Compass32Activity extends AppCompatActivity implements SensorEventListener{
    /**
     * Set to this in onCreate and cleared in onDestroy.
     */
    public static Activity compass_32_activity;
    private ImageView imgBack,imgCameraIcon;
    private LinearLayout llCamera;

    private SensorManager mSensorManager;

    // Camera components
    private CameraPreviewView cameraPreview;
    /**
     * Matched in onRequestPermissionsResult to know the reply belongs to the camera request.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 101;

    /**
     * Start angle of the next animation, so each rotation continues from where the previous one
     * ended.
     */
    private float lastDegrees = 0f;
    /**
     * While true, onSensorChanged drops every event, so the dial and text stay as they are.
     */
    private boolean isLocked = false;
    private ImageView imgCompass32Dial;

    // TextViews
    private TextView tvCurrentDegree, tvCurrentCode, tvCurrentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_32);
        compass_32_activity = this;

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        cameraPreview = findViewById(R.id.camera_preview);
        imgBack = findViewById(R.id.img_back);
        llCamera = findViewById(R.id.ll_camera);
        imgCameraIcon = findViewById(R.id.img_camera_icon);
        tvCurrentDegree = findViewById(R.id.tv_current_degree);
        tvCurrentCode = findViewById(R.id.tv_current_code);
        tvCurrentName = findViewById(R.id.tv_current_name);
        imgCompass32Dial = findViewById(R.id.img_compass_32_dial);
        // Going through the dispatcher makes the back arrow run the same BackProcess as the system
        // back.
        imgBack.setOnClickListener(view ->{
            getOnBackPressedDispatcher().onBackPressed();
        });

        if (llCamera != null) {
            llCamera.setOnClickListener(v -> toggleCameraPreview());
        }

        // Registering an enabled callback replaces the default back handling, so BackProcess alone
        // decides whether to close the preview or finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });


    }

    public void toggleCameraPreview() {
        // A null preview falls through to showCameraPreview, which checks for null itself.
        if (cameraPreview != null && cameraPreview.getVisibility() == View.VISIBLE) {
            hideCameraPreview();
        } else {
            showCameraPreview();
        }
    }

    public void showCameraPreview() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without permission this only asks and returns. The preview opens later from
            // onRequestPermissionsResult if access is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            if (cameraPreview != null) {
                cameraPreview.setVisibility(View.VISIBLE);
                cameraPreview.startCamera();
            }
            if (imgCameraIcon != null) {
                imgCameraIcon.setColorFilter(Color.parseColor("#9333EA"));
            }
            Toast.makeText(this, "Live Camera Preview Opened", Toast.LENGTH_SHORT).show();
        }
    }

    public void hideCameraPreview() {
        if (cameraPreview != null) {
            cameraPreview.stopCamera();
            cameraPreview.setVisibility(View.GONE);
        }
        if (imgCameraIcon != null) {
            imgCameraIcon.clearColorFilter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the request is cancelled, and that case is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraPreview();
            } else {
                Toast.makeText(this, "Camera permission is required to view live camera direction preview.", Toast.LENGTH_SHORT).show();
            }
        }
    }



    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isLocked || event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }

        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
        float rawDegree = event.values[0];
        // Rounds to one decimal: 123.46 becomes 1234.6, rounds to 1235, and gives 123.5.
        float degrees = Math.round(rawDegree * 10f) / 10f;

        // Negative angles turn the dial against the heading around its centre. A heading of 90
        // rotates the dial by -90 (or a whole turn from it); the step is taken the short way
        // round, so crossing north from 359.9 to 0.1 turns 0.2 degrees.
        float to = lastDegrees + ((degrees - lastDegrees) % 360f + 540f) % 360f - 180f;
        RotateAnimation animation = new RotateAnimation(-lastDegrees, -to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // Without fillAfter the dial would snap back to 0 when each 200 ms animation ends.
        animation.setFillAfter(true);
        if (imgCompass32Dial != null) {
            imgCompass32Dial.startAnimation(animation);
        }
        lastDegrees = to;

        // Normalize angle between 0 to 360
        float actualDegree = (degrees % 360f + 360f) % 360f;

        // When no zone is returned, the degree text still updates but the code and name keep their
        // previous values.
        ZoneDirectionItem item = ZoneDirectionRepository.get32ZoneByDegree(actualDegree);

        if (tvCurrentDegree != null) {
            // String.format uses the default locale, so the decimal separator can be a comma.
            tvCurrentDegree.setText(String.format("%.1f°", actualDegree));
        }
        if (item != null) {
            if (tvCurrentCode != null) {
                tvCurrentCode.setText(item.getCode());
            }
            if (tvCurrentName != null) {
                tvCurrentName.setText(item.getName());
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        // The camera is not restarted on resume, so the user must open it again.
        hideCameraPreview(); // Stop the camera preview
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                // SENSOR_DELAY_GAME sends frequent events, and each one starts a new 200 ms
                // animation from lastDegrees.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        // Runs on every resume, so a new interstitial manager replaces the old one each time.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
        LoadInterstitialAd();
    }

    private void LoadBannerAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        if (ad_layout != null){
            AdNetworkClass.ShowBannerAd(this, ad_layout);
        }
    }

    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                // BackScreen finishes the activity and marks the open ad as due.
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
     * Null until the first onResume. BackProcess checks for null before using it.
     */
    private MyInterstitialAdsManager interstitialAdManager;

    private void BackProcess(){
        // Back closes the camera preview first
        if (cameraPreview != null && cameraPreview.getVisibility() == View.VISIBLE) {
            hideCameraPreview();
            return;
        }

        if (interstitialAdManager != null) {
            // The manager's callbacks finish the screen once the ad is done with it.
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            // With no manager, the flag is set to true, the same value onFailedInterstitialAd
            // sets.
            EUGeneralHelper.is_show_interstitial_ad = true;
        }
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        // Zero animations turn off the exit transition for the finish above.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (compass_32_activity == this) compass_32_activity = null;
    }
}
