/*
 * Hosts two tabs (Home and Office fragments in a ViewPager) on a themed background, plus two
 * overlays: a live camera preview and a details panel for one Vastu category. Fragments call back
 * into the activity to toggle the camera and to open details. Compass readings arrive through
 * updateLiveDirection and are cached, so the details panel can show the current heading and
 * whether it matches the category's recommended directions. The theme color is read from shared
 * preferences on create, on resume and after the theme picker returns. Back closes the details
 * panel first, then the camera, and only then finishes the activity.
 */
package com.garrilio.vastu.compass.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.AppHelper;
import com.garrilio.vastu.compass.CameraPreviewView;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.adapters.TabFragmentAdapter;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;
import com.garrilio.vastu.compass.classes.VastuCategoryDetails;
import com.garrilio.vastu.compass.fragments.HomeFragment;
import com.garrilio.vastu.compass.fragments.OfficeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class InteriorActivity extends AppCompatActivity
{
    /**
     * Static handle set in onCreate so other code can reach the running instance; onDestroy clears
     * it, so it keeps no finished instance.
     */
    public static Activity interior_activity;

    RelativeLayout rl_main,rl_content_bg;
    ImageView img_back;
    Animation push_animation;
    SharedPreferences pref;
    Typeface bold_font_type;
    TabLayout tabLayout;
    View mIndicator;
    /**
     * Index into themeColors, read from the "compass_dial" preference; a value outside 0..15
     * leaves the current colors unchanged in SetThemeUI.
     */
    int compass_img;
    RelativeLayout ll_translate;
    MyInterstitialAdsManager interstitialAdManager;
    private ViewPager viewPager;
    private CameraPreviewView cameraPreview;
    private FrameLayout flDetailsContainer;
    /**
     * Category shown in the details panel; it stays set after the panel is hidden, and it is what
     * isDirectionRecommended checks for the staircase case.
     */
    private VastuCategoryDetails currentDetails;
    /**
     * Last reading from updateLiveDirection; until the first reading, the defaults render as "0.0°
     * • NORTH".
     */
    private float currentCompassDegree = 0f;
    private String currentCompassHeading = "NORTH";

    /**
     * Matched in onRequestPermissionsResult so the preview opens as soon as the user grants
     * access.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 101;

    /**
     * Position i is used when the preference holds i, e.g. 0 selects compass_theme1 and 15 selects
     * compass_theme16.
     */
    private final int[] themeColors = {
            R.color.compass_theme1, R.color.compass_theme2, R.color.compass_theme3,
            R.color.compass_theme4, R.color.compass_theme5, R.color.compass_theme6,
            R.color.compass_theme7, R.color.compass_theme8, R.color.compass_theme9,
            R.color.compass_theme10, R.color.compass_theme11, R.color.compass_theme12,
            R.color.compass_theme13, R.color.compass_theme14, R.color.compass_theme15,
            R.color.compass_theme16
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interior);

        interior_activity = InteriorActivity.this;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        bold_font_type = Typeface.createFromAsset(getAssets(), AppHelper.SourceSansPro_Bold);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);
        mIndicator = findViewById(R.id.indicator);


        rl_main = findViewById(R.id.rl_main);
        rl_content_bg = findViewById(R.id.rl_content_bg);
        pref = getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        // A missing preference gives 0, the first theme color.
        compass_img = pref.getInt("compass_dial", 0);

        ll_translate = findViewById(R.id.ll_translate);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);
                // Going through the dispatcher makes this button follow the same BackProcess order
                // as a hardware back press.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        findViewById(R.id.btn_theme_container).setOnClickListener(view -> {
            view.startAnimation(push_animation);
            // Request code 2 makes onActivityResult reapply the theme when ThemeActivity returns.
            startActivityForResult(new Intent(InteriorActivity.this, ThemeActivity.class), 2);
        });

        cameraPreview = findViewById(R.id.camera_preview);
        flDetailsContainer = findViewById(R.id.fl_details_container);

        // Runs after the views are found, so the tab indicator and backgrounds can be set before
        // the pager is filled.
        SetThemeUI();

        // Setup ViewPager and TabLayout
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Page order follows insertion: 0 is Home, 1 is Office; setupWithViewPager then builds one
        // tab per adapter page.
        adapter.addFragment(new HomeFragment(), "Home");
        adapter.addFragment(new OfficeFragment(), "Office");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // An enabled callback takes every back press, so the activity leaves only through
        // BackProcess and BackScreen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    public boolean isCameraPreviewVisible() {
        // The null check covers calls made before onCreate has found the view.
        return cameraPreview != null && cameraPreview.getVisibility() == View.VISIBLE;
    }

    /**
     * Asks each tab fragment to refresh its camera icon after the preview is shown or hidden. Any
     * exception, such as a failed adapter cast, is printed and swallowed, so a failed refresh
     * never interrupts the camera change.
     */
    public void notifyCameraStateChanged() {
        try {
            if (viewPager != null && viewPager.getAdapter() != null) {
                TabFragmentAdapter adapter = (TabFragmentAdapter) viewPager.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment f = adapter.getItem(i);
                    if (f instanceof HomeFragment) {
                        ((HomeFragment) f).updateCameraIcon();
                    } else if (f instanceof OfficeFragment) {
                        ((OfficeFragment) f).updateCameraIcon();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleCameraPreview() {
        // Expects onCreate to have run, since cameraPreview is read here without a null check.
        if (cameraPreview.getVisibility() == View.VISIBLE) {
            hideCameraPreview();
        } else {
            showCameraPreview();
        }
    }

    public void showCameraPreview() {
        // Without permission this only starts the request and returns; onRequestPermissionsResult
        // calls this method again once access is granted.
        if (ContextCompat.checkSelfPermission(InteriorActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(InteriorActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }

        if (cameraPreview != null) {
            cameraPreview.setVisibility(View.VISIBLE);
            // Visibility is set before notifying, so isCameraPreviewVisible already reports true
            // when the fragments refresh.
            cameraPreview.startCamera();
            notifyCameraStateChanged();
        }
    }

    public void hideCameraPreview() {
        if (cameraPreview != null) {
            // The camera is stopped before the view is hidden; onPause also calls this, so the
            // camera is released whenever the activity leaves the foreground.
            cameraPreview.stopCamera();
            cameraPreview.setVisibility(View.GONE);
            notifyCameraStateChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraPreview();
            } else {
                Toast.makeText(this, "Camera permission is required to view live camera direction preview.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills the overlay from details. Each lookup is null-guarded, so a layout missing one of the
     * views still shows the rest. Null details or a missing container leave the panel as it was.
     */
    public void showCategoryDetails(VastuCategoryDetails details) {
        if (details == null || flDetailsContainer == null) return;
        this.currentDetails = details;

        flDetailsContainer.setVisibility(View.VISIBLE);
        View rootView = flDetailsContainer.findViewById(R.id.rl_details_root);
        // The container is already visible at this point, so a missing root leaves it shown but
        // not filled.
        if (rootView == null) return;

        // Back button logic
        ImageView btnDetailsBack = rootView.findViewById(R.id.img_back);
        btnDetailsBack.setOnClickListener(v -> hideCategoryDetails());

        TextView tvTitle = rootView.findViewById(R.id.tv_details_title);
        if (tvTitle != null) tvTitle.setText(details.getName());

        ImageView imgIcon = rootView.findViewById(R.id.img_details_icon);
        if (imgIcon != null) imgIcon.setImageResource(details.getIconResId());

        TextView tvName = rootView.findViewById(R.id.tv_details_name);
        if (tvName != null) tvName.setText(details.getName());

        TextView tvDirections = rootView.findViewById(R.id.tv_details_directions);
        if (tvDirections != null) tvDirections.setText(details.getFormattedDirections());

        TextView tvAbout = rootView.findViewById(R.id.tv_details_about);
        if (tvAbout != null) tvAbout.setText(details.getDescription());

        // Dynamic Benefits
        LinearLayout llBenefits = rootView.findViewById(R.id.ll_details_benefits);
        if (llBenefits != null) {
            // Old rows are removed first, so opening another category replaces the list instead of
            // appending to the previous one.
            llBenefits.removeAllViews();
            for (String b : details.getBenefits()) {
                llBenefits.addView(createBulletItem("🟢", b, "#000000"));
            }
        }

        // Dynamic Do's
        LinearLayout llDos = rootView.findViewById(R.id.ll_details_dos);
        if (llDos != null) {
            llDos.removeAllViews();
            for (String d : details.getDos()) {
                llDos.addView(createBulletItem("🟢", d, "#000000"));
            }
        }

        // Dynamic Don'ts
        LinearLayout llDonts = rootView.findViewById(R.id.ll_details_donts);
        if (llDonts != null) {
            llDonts.removeAllViews();
            for (String d : details.getDonts()) {
                // Don'ts get a different marker from benefits and do's.
                llDonts.addView(createBulletItem("❌", d, "#000000"));
            }
        }

        RelativeLayout btnCameraCheck = rootView.findViewById(R.id.btn_camera_check);
        if (btnCameraCheck != null) {
            btnCameraCheck.setOnClickListener(v -> {
                // The panel is closed before the camera opens, so the next back press closes the
                // camera and returns straight to the tabs.
                hideCategoryDetails();
                showCameraPreview();
            });
        }

        // Trigger initial live direction
        updateLiveDirectionDetailsView();
    }

    /**
     * Builds one horizontal row: the marker followed by two spaces, then the item text in black at
     * 13sp, with 8px of top and bottom padding.
     */
    private View createBulletItem(String icon, String text, String color) {
        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setPadding(0, 8, 0, 8);

        TextView tvIcon = new TextView(this);
        tvIcon.setText(icon + "  ");
        tvIcon.setTextSize(13);

        TextView tvContent = new TextView(this);
        tvContent.setText(text);
        tvContent.setTextColor(Color.parseColor("#000000"));
        tvContent.setTextSize(13);

        itemLayout.addView(tvIcon);
        itemLayout.addView(tvContent);
        return itemLayout;
    }

    /**
     * The reading is always cached, but the panel is redrawn only while it is visible;
     * showCategoryDetails redraws from the cache when it opens.
     */
    public void updateLiveDirection(float degree, String heading) {
        this.currentCompassDegree = degree;
        this.currentCompassHeading = heading;

        if (flDetailsContainer != null && flDetailsContainer.getVisibility() == View.VISIBLE) {
            updateLiveDirectionDetailsView();
        }
    }

    private void updateLiveDirectionDetailsView() {
        if (currentDetails == null || flDetailsContainer == null) return;

        TextView tvHeading = flDetailsContainer.findViewById(R.id.tv_details_heading);
        TextView tvStatus = flDetailsContainer.findViewById(R.id.tv_details_status);
        TextView tvTip = flDetailsContainer.findViewById(R.id.tv_details_tip);

        if (tvHeading != null) {
            // Example: 47.25 and "NORTH EAST" give "47.3° • NORTH EAST". The default locale is
            // used, so some locales show a comma as the decimal separator.
            tvHeading.setText(String.format("%.1f° • %s", currentCompassDegree, currentCompassHeading));
        }

        boolean isRecommended = isDirectionRecommended(currentCompassHeading, currentDetails.getRecommendedDirections());

        if (tvStatus != null) {
            if (isRecommended) {
                tvStatus.setText("🟢 Recommended");
                tvStatus.setBackgroundColor(Color.parseColor("#1B3E2B"));
                tvStatus.setTextColor(Color.parseColor("#00E676"));
            } else {
                tvStatus.setText("⚠️ Not Recommended");
                tvStatus.setBackgroundColor(Color.parseColor("#4F1A22"));
                tvStatus.setTextColor(Color.parseColor("#FF5252"));
            }
        }

        if (tvTip != null) {
            if (isRecommended) {
                tvTip.setText("Current direction aligns well with " + currentDetails.getName() + " Vastu principles!");
            } else {
                tvTip.setText("Recommended Directions: " + currentDetails.getFormattedDirections() + ". Try placing " + currentDetails.getName() + " in these zones.");
            }
        }
    }

    /**
     * Staircase categories count as recommended for any heading. Otherwise the heading is reduced
     * to an abbreviation and compared, ignoring case, with each entry, which may be either the
     * abbreviation or the full heading text.
     */
    private boolean isDirectionRecommended(String heading, List<String> recommendedDirections) {
        if (currentDetails != null && currentDetails.isStaircase()) {
            return true;
        }
        if (heading == null || recommendedDirections == null) return false;

        String cleanHeading = "";
        // Two-word headings are tested first because "NORTH EAST" also contains "NORTH"; this
        // order maps it to "NE" and not to "N".
        if (heading.contains("NORTH EAST")) cleanHeading = "NE";
        else if (heading.contains("NORTH WEST")) cleanHeading = "NW";
        else if (heading.contains("SOUTH EAST")) cleanHeading = "SE";
        else if (heading.contains("SOUTH WEST")) cleanHeading = "SW";
        else if (heading.contains("NORTH")) cleanHeading = "N";
        else if (heading.contains("EAST")) cleanHeading = "E";
        else if (heading.contains("SOUTH")) cleanHeading = "S";
        else if (heading.contains("WEST")) cleanHeading = "W";

        for (String rec : recommendedDirections) {
            // Example: the heading "SOUTH WEST" with the recommendations ["SW", "S"] matches
            // through "SW".
            if (rec.equalsIgnoreCase(cleanHeading) || rec.equalsIgnoreCase(heading)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only hides the panel; currentDetails and the filled views stay as they are for the next
     * open.
     */
    public void hideCategoryDetails() {
        if (flDetailsContainer != null) {
            flDetailsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the theme picker; the theme is reapplied whatever resultCode is.
        super.onActivityResult(requestCode, resultCode, data); if (requestCode == 2) { SetThemeUI(); } }

    /**
     * Rereads the preference on every call, so a choice made in ThemeActivity takes effect. The
     * tab indicator is made transparent each time.
     */
    private void SetThemeUI() { if (tabLayout != null) { tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT); } if (pref != null) { compass_img = pref.getInt("compass_dial", 0); }
        if (compass_img >= 0 && compass_img < themeColors.length) { int colorId = themeColors[compass_img]; int color = ContextCompat.getColor(this, colorId);
            if (rl_main != null) { rl_main.setBackgroundColor(color); }
            if (rl_content_bg != null) { rl_content_bg.setBackgroundColor(color); }
            // The status bar gets the same color as the background.
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onResume() { super.onResume();
        compass_img = pref.getInt("compass_dial", 0);
        SetThemeUI();
        // Builds a new interstitial manager on each resume; its callbacks finish the activity
        // through BackScreen.
        AdMobConsent();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The preview is closed when the activity pauses, so after returning the user must open it
        // again.
        hideCameraPreview();
    }

    private void AdMobConsent() { LoadInterstitialAd(); }
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() { BackScreen(); }
            @Override
            public void onFailedInterstitialAd()   { BackScreen(); }
        };
    }

    /**
     * Back order: the details panel first, then the camera, then leaving; closing an overlay uses
     * up the press.
     */
    private void BackProcess() {
        if (flDetailsContainer != null && flDetailsContainer.getVisibility() == View.VISIBLE) {
            hideCategoryDetails();
            return;
        }
        if (cameraPreview != null && cameraPreview.getVisibility() == View.VISIBLE) {
            hideCameraPreview();
            return;
        }

        // With a manager, the screen finishes from its callbacks, after the ad has shown or
        // could not be shown.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(InteriorActivity.this);
        }
        else { BackScreen(); }
        overridePendingTransition(0, 0);
    }

    private void BackScreen()
    {
        // Sets the shared static flag again before leaving; PrivacyPolicyActivity clears it on
        // entry and sets it on exit the same way.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (interior_activity == this) interior_activity = null;
    }
}
