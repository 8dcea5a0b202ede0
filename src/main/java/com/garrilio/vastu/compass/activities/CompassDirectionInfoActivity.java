/*
 * Shows the Vastu description for one compass direction picked on the compass screen: onCreate
 * reads the DIRECTION extra, matches it against eight exact upper-case codes, sets the title to
 * that code and renders the matching string resource as HTML. A banner ad is requested each time
 * the screen resumes, and every back press goes through a dispatcher callback that simply finishes
 * the screen.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;

public class CompassDirectionInfoActivity extends AppCompatActivity {

    /**
     * Holds the raw HTML of the selected description before it is rendered.
     */
    String prompt_text;
    TextView txt_compass, txt_title;

    private String direction;

    /**
     * Points at the newest instance, set in onCreate.
     */
    public static Activity compass_direction_info_activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_direction_info);

        compass_direction_info_activity = this;

        // Reads the code put in the extras bundle by CompassActivity.openDirectionInfo.
        direction = getIntent().getExtras().getString("DIRECTION");

        txt_compass = findViewById(R.id.txt_compass);
        txt_title = findViewById(R.id.txt_title);

        // Comparison is exact and case-sensitive; a value matching none of the eight branches
        // leaves both text views as the layout defines them.
        if (direction.equals("WEST")) {
            txt_title.setText("WEST");
            prompt_text = getString(R.string.West);
            // Html.fromHtml turns markup in the resource into styled text, so tags in the string
            // appear as formatting rather than literally.
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.west);

        } else if (direction.equals("SOUTHWEST")) {
            txt_title.setText("SOUTHWEST");
            prompt_text = getString(R.string.southwest);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.Southwest);

        } else if (direction.equals("NORTHWEST")) {
            txt_title.setText("NORTHWEST");
            prompt_text = getString(R.string.northwest);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.Northwest);

        } else if (direction.equals("NORTH")) {
            txt_title.setText("NORTH");
            prompt_text = getString(R.string.North);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.north);

        } else if (direction.equals("NORTHEAST")) {
            txt_title.setText("NORTHEAST");
            prompt_text = getString(R.string.northeast);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.Northeast);

        } else if (direction.equals("EAST")) {
            txt_title.setText("EAST");
            prompt_text = getString(R.string.east);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.East);

        } else if (direction.equals("SOUTH")) {
            txt_title.setText("SOUTH");
            prompt_text = getString(R.string.south);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.South);

        } else if (direction.equals("SOUTHEAST")) {
            txt_title.setText("SOUTHEAST");
            prompt_text = getString(R.string.southeast);
            txt_compass.setText(Html.fromHtml(prompt_text));
            getString(R.string.Southeast);
        }

        // Enabled from creation, this callback takes over the back button for the life of the
        // activity.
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
        // Runs on every resume, so the banner is requested again after returning to this screen.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout banner_container_relativeLayout = CompassDirectionInfoActivity.this.findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(CompassDirectionInfoActivity.this, banner_container_relativeLayout);
    }

    /**
     * No interstitial is involved here; back always finishes at once.
     */
    private void BackProcess() {
        BackScreen();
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
        if (compass_direction_info_activity == this) compass_direction_info_activity = null;
    }
}
