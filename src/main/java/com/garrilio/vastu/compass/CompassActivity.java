/*
 * Turns a compass dial to follow the device's orientation sensor and shows the rounded azimuth
 * with one of eight compass points. The sensor listener is registered in onResume and unregistered
 * in onPause, so readings arrive only while the screen is in the foreground. Each reading animates
 * the dial from the angle kept in lastDegrees to the new one, then updates the heading text.
 * onResume also runs the ad decision chain, which either loads a banner into the ad layout or
 * hides it; with Remove_Ads fixed to true it ends in hiding that layout.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {
    private SensorManager mSensorManager;
    private CompassView compass;
    /**
     * Dial angle reached by the last animation, in the view's rotation degrees; it starts at -1
     * and is never wrapped into 0..360, so it can drift past ±360 as the device turns, which keeps
     * each step continuous.
     */
    private float lastDegrees = -1f;
    private float degree = 0f;
    TextView tvHeading;
    TextView txt_compass;
    Typeface font_type;
    String heading;
    /**
     * Static handle to the live instance, set in onCreate, passed to the consent process and
     * cleared in onDestroy.
     */
    public static Activity compass_activity;

    //Admob Code
    RelativeLayout rel_ad_layout;
    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        compass_activity  = this;
        getSupportActionBar().setElevation(0);
        setTitle("Compass");
        compass = findViewById(R.id.compass);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        tvHeading = findViewById(R.id.tvHeading);
        txt_compass = findViewById(R.id.txt_compass);

        font_type = Typeface.createFromAsset(getAssets(), AppHelper.SourceSansPro_Semibold);
        txt_compass.setTypeface(font_type);
    }

    @Override
    public void onPause() {
        mSensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Azimuth rounded to a whole degree; a reading of 359.6 becomes 360, which the first
        // heading branch still files under N.
        float degree = Math.round(event.values[0]);

        // Animates from the previous angle to the negated azimuth, pivoting on the view's centre,
        // so the dial turns against the device. The step is taken the short way round, so going
        // from 359 to 1 degree turns 2 degrees, not almost a full turn.
        float to = lastDegrees + ((-degree - lastDegrees) % 360f + 540f) % 360f - 180f;
        // Worked example: with lastDegrees -359 (azimuth 359) and a new azimuth of 1, (-1 + 359) %
        // 360 = 358, plus 540 is 898, % 360 is 178, minus 180 is -2, so to = -361. Adding 540
        // keeps the value positive before the second %, because Java's % keeps the sign of its
        // left operand.
        RotateAnimation ra = new RotateAnimation(
                lastDegrees,
                to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        ra.setDuration(210);
        // Keeps the dial at the end angle after the animation stops; without it the view would
        // snap back to its unrotated drawing between readings.
        ra.setFillAfter(true);

        // Starting a new animation replaces one still running, so with readings faster than 210 ms
        // the dial moves on from the previous target rather than from where it was last drawn.
        compass.startAnimation(ra);
        lastDegrees = to;

        // Eight 45-degree sectors centred on each point; N wraps across zero, taking 338..360 and
        // 0..22, and since degree is a whole number every value from 0 to 360 lands in exactly one
        // branch.
        if (degree >= 338 || degree < 23) {
            heading = "N";

        } else if (degree >= 23 && degree < 68) {
            heading = "NE";

        } else if (degree >= 68 && degree < 113) {
            heading = "E";

        } else if (degree >= 113 && degree < 158) {
            heading = "SE";

        } else if (degree >= 158 && degree < 203) {
            heading = "S";

        } else if (degree >= 203 && degree < 248) {
            heading = "SW";

        } else if (degree >= 248 && degree < 293) {
            heading = "W";

        } else if (degree >= 293 && degree < 338) {
            heading = "NW";

        }


        // For an azimuth of 45 this shows "45.0° NE", since Float.toString prints a decimal part.
        tvHeading.setText(Float.toString(degree) + "" + "\u00b0 " + heading);


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public void onResume() {

        // If registration or the ad chain throws, the remaining steps are skipped and the
        // exception is dropped, so resuming still completes.
        try {
            super.onResume();

            // Orientation events at game rate; values[0] of each event is the azimuth read in
            // onSensorChanged. This pairs with the unregister in onPause.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);


            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Decision chain for the banner: offline hides the ad layout; an EEA user without recorded
     * consent goes to the consent process; an EEA user with consent, or any non-EEA user, goes to
     * AdsProcess. None of it runs while Remove_Ads is true.
     */
    private void AdMobConsent() {

        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // Ads are always treated as removed
        boolean Remove_Ads = true;
        if (Remove_Ads == false) {
            if (EUGeneralClass.isOnline(CompassActivity.this)) {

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
                        EUGeneralClass.DoConsentProcess(CompassActivity.this, compass_activity);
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

    private void AdsProcess() {

        // Read with a default of false, so a device where this flag was never saved gets the
        // layout hidden instead of a banner.
        boolean PlayStore_User = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);

        if (PlayStore_User) {
            LoadAd();
        } else {
            HideViews();
        }
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            // The npa extra asks AdMob for non-personalized ads; it is attached only when the
            // stored preference asks for it.
            extras.putString("npa", "1");

            boolean Show_NPA = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);
            if(Show_NPA){
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }else {
                banner_adRequest = new AdRequest.Builder().build();
            }

            //Banner Ad
            AdView adView = new AdView(CompassActivity.this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
            adView.loadAd(banner_adRequest);
            // Full width and content height, so the smart banner sets its own height inside the ad
            // layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView,params);

        }
        catch (Exception e){
            e.printStackTrace();
        }



    }

    private void HideViews(){

        // Looks the layout up each time, because this path can run before LoadAd has ever assigned
        // rel_ad_layout.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        BackScreen();

    }

    private void BackScreen(){

        CompassActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (compass_activity == this) compass_activity = null;
    }
}
