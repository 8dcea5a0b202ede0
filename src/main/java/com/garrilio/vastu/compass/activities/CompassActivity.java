/*
 * Shows a live compass: the device's orientation sensor feeds onSensorChanged, which spins the
 * dial view with a short rotate animation and labels the heading with its degree value, a short
 * point code and a Vastu name. The listener is registered in onResume and removed in onPause, so
 * readings arrive only while the screen is in front. Eight direction rows open
 * CompassDirectionInfoActivity with an upper-case direction code. Back presses from the system or
 * the back icon go through one dispatcher callback that finishes the screen and uses the
 * interstitial manager rebuilt on each resume.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.CompassView;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    private CompassView compass;
    private ImageView imgBack;
    private TextView tvHeading, tvSectorName, tvFacingName;
    /**
     * Target angle of the previous animation, used as the start of the next one so the dial turns
     * on from where it stopped; the very first animation starts from -1°.
     */
    private float lastDegrees = -1;
    /**
     * Eight tappable direction rows; each is optional in the layout and wired only when it is
     * found.
     */
    private LinearLayout ll_west, ll_southwest, ll_northwest, ll_northeast, ll_east, ll_south, ll_southeast, ll_north;
    /**
     * Both are replaced on every sensor event before being shown, so these starting values are
     * never written to a view.
     */
    private String headingCode = "NORTH";
    private String headingFullName = "North (Uttara)";

    private MyInterstitialAdsManager interstitialAdManager;


    /**
     * Set to the newest instance in onCreate so it can be reached statically.
     */
    public static Activity compass_activity = null;

    private SensorManager mSensorManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        compass_activity = this;

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        compass = findViewById(R.id.compass);
        imgBack = findViewById(R.id.img_back);

        tvHeading = findViewById(R.id.tvHeading);

        tvSectorName = findViewById(R.id.tv_);

        tvFacingName = findViewById(R.id.tv_facing_name);

        ll_west = findViewById(R.id.ll_west);


        ll_southwest = findViewById(R.id.ll_southwest);
        ll_northwest = findViewById(R.id.ll_northwest);
        ll_northeast = findViewById(R.id.ll_northeast);
        ll_east = findViewById(R.id.ll_east);
        ll_south = findViewById(R.id.ll_south);
        ll_southeast = findViewById(R.id.ll_southeast);
        ll_north = findViewById(R.id.ll_north);


        // A missing row is skipped instead of throwing; the codes passed must match the exact
        // strings CompassDirectionInfoActivity compares against.
        if (ll_west != null) {
            ll_west.setOnClickListener(v -> {
                openDirectionInfo("WEST");
            });
        }

        if (ll_southwest != null) {
            ll_southwest.setOnClickListener(v -> {
                openDirectionInfo("SOUTHWEST");
            });
        }

        if (ll_northwest != null) {
            ll_northwest.setOnClickListener(v -> {
                openDirectionInfo("NORTHWEST");
            });
        }

        if (ll_northeast != null) {
            ll_northeast.setOnClickListener(v -> {
                openDirectionInfo("NORTHEAST");
            });
        }

        if (ll_east != null) {
            ll_east.setOnClickListener(v -> {
                openDirectionInfo("EAST");
            });
        }


        if (ll_south != null) {
            ll_south.setOnClickListener(v -> {
                openDirectionInfo("SOUTH");
            });
        }


        if (ll_southeast != null) {
            ll_southeast.setOnClickListener(v -> {
                openDirectionInfo("SOUTHEAST");
            });
        }

        if (ll_north != null) {
            ll_north.setOnClickListener(v -> {
                openDirectionInfo("NORTH");
            });
        }


        // Sending the icon tap through the dispatcher makes it take the same BackProcess path as
        // the system back button.
        imgBack.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Enabled from the start, this callback replaces the default back behaviour for as long as
        // the activity lives.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });


    }


    /**
     * Puts the code under the key DIRECTION in an extras bundle; the receiving screen reads that
     * key to pick its title and text.
     */
    private void openDirectionInfo(String direction) {
        Intent intent = new Intent(CompassActivity.this, CompassDirectionInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DIRECTION", direction);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Pairs with registration in onResume; without it the sensor would keep delivering events
     * while the screen is hidden.
     */
    @Override
    public void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        // Drops events with no readings, since values[0] is the only value used.
        if (event == null || event.values == null || event.values.length == 0) return;


        // Rounds the azimuth to one decimal: 123.46 becomes 1234.6, rounds to 1235, and divides
        // back to 123.5.
        float degrees = Math.round(event.values[0] * 10) / 10f;

        // The dial turns opposite to the heading so its north mark keeps pointing north; a heading
        // of 90 rotates the view to -90 (or a whole turn from it). The step from the last angle is
        // taken the short way round, so crossing north from 359.9 to 0.1 turns 0.2 degrees.
        float to = lastDegrees + ((-degrees - lastDegrees) % 360f + 540f) % 360f - 180f;
        // Pivots of 0.5 relative to self spin the view about its own centre.
        RotateAnimation ra = new RotateAnimation(
                lastDegrees,
                to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        ra.setDuration(200);
        // Keeps the end angle after the 200 ms run; without it the view would snap back to its
        // unrotated layout.
        ra.setFillAfter(true);

        if (compass != null) {
            compass.startAnimation(ra);
        }

        lastDegrees = to;


        // Normalize heading into [0, 360)
        float heading = (degrees % 360f + 360f) % 360f;

        // Splits the circle into eight 45° sectors centred on the compass points; North wraps past
        // zero, so 350 and 10 both give N, 30 gives NE, and a raw -10 arrives here already
        // normalised to 350.
        if (heading >= 337.5f || heading < 22.5f) {

            headingCode = "N";
            headingFullName = "North (Uttara)";

        } else if (heading >= 22.5f && heading < 67.5f) {

            headingCode = "NE";
            headingFullName = "Northeast (Ishanya)";

        } else if (heading >= 67.5f && heading < 112.5f) {

            headingCode = "E";
            headingFullName = "East (Purva)";

        } else if (heading >= 112.5f && heading < 157.5f) {

            headingCode = "SE";
            headingFullName = "Southeast (Agneya)";

        } else if (heading >= 157.5f && heading < 202.5f) {

            headingCode = "S";
            headingFullName = "South (Dakshina)";

        } else if (heading >= 202.5f && heading < 247.5f) {

            headingCode = "SW";
            headingFullName = "Southwest (Nairrutya)";

        } else if (heading >= 247.5f && heading < 292.5f) {

            headingCode = "W";
            headingFullName = "West (Paschima)";

        } else {

            headingCode = "NW";
            headingFullName = "Northwest (Vayavya)";

        }

        if (tvHeading != null) {
            // Shows the normalised value, so the text stays between 0.0 and 359.9 while the dial
            // uses the raw one.
            tvHeading.setText(String.format("%.1f°", heading));
        }

        if (tvSectorName != null) {
            tvSectorName.setText(headingCode);
        }

        if (tvFacingName != null) {
            tvFacingName.setText(headingFullName);
        }
    }

    /**
     * Accuracy changes are ignored; each reading is used as delivered.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mSensorManager != null) {
            // If the device has no such sensor nothing is registered and the heading views keep
            // their layout text.
            Sensor rotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (rotationSensor != null) {
                // SENSOR_DELAY_GAME gives frequent updates, each restarting the 200 ms animation
                // from the last target.
                mSensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        // Runs on every resume, so the banner is requested again and a fresh interstitial manager
        // replaces the previous one.
        AdMobConsent();
    }


    private void AdMobConsent() {
        LoadBannerAd();
        LoadInterstitialAd();
    }

    private void LoadBannerAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        if (ad_layout != null) {
            AdNetworkClass.ShowBannerAd(CompassActivity.this, ad_layout);
        }
    }


    private void LoadInterstitialAd() {
        // Whether the ad shows or fails, the screen finishes through BackScreen.
        interstitialAdManager = new MyInterstitialAdsManager(CompassActivity.this) {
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

    /**
     * BackScreen runs before the ad is requested, so the activity finishes whether or not an ad
     * appears; with no manager it simply finishes.
     */
    private void BackProcess() {
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(CompassActivity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (compass_activity == this) compass_activity = null;
    }
}
