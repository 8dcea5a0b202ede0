/*
 * Shows a compass dial that turns with the device heading, lets the user pick an office area from
 * a spinner, and shows that area's icon, background theme image and recommended directions. The
 * sensor listener is registered in onResume and removed in onPause, and it drives onSensorChanged.
 * That method rotates both the dial and the theme image, names one of eight compass sectors and
 * passes the degree and sector to InteriorActivity. A spinner selection updates the theme image
 * and a detail card filled from VastuCategoryRepository; tapping the card asks the activity to
 * show the full details. The camera button toggles the activity's camera preview, gated by
 * purchase state, and a subscription result can unlock the preview through RewardSuccess.
 */
package com.garrilio.vastu.compass.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.activities.InteriorActivity;
import com.garrilio.vastu.compass.adapters.OfficeAdapter;
import com.garrilio.vastu.compass.classes.VastuCategoryDetails;
import com.garrilio.vastu.compass.classes.VastuCategoryRepository;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;

/**
 * Implements SensorEventListener itself so onResume can register this fragment directly; only
 * onSensorChanged does any work.
 */
public class OfficeFragment extends Fragment implements SensorEventListener {

    private static final String TAG = "OfficeFragment";

    /**
     * tvHeading shows the numeric degree, tvSectorName the upper-case sector name and tvFacingOffice the
     * Facing text, and all three are refreshed on every sensor event.
     */
    TextView tvHeading, tvSectorName, tvFacingOffice;
    RelativeLayout rl_main, intoffice_rel_spinner;
    ImageView imgCatIconOffice, office_image_hands, img_bg_direction;
    Spinner spinner_office;
    LinearLayout btnOfficeCamera;
    ImageView imgOfficeCamera;
    TextView tvSelectedNameOffice, tvSelectedDirectionsOffice, tvSelectedDescOffice;
    RelativeLayout cardSelectedCategoryOffice;
    ImageView imgSelectedIconOffice;
    /**
     * Details for the current spinner choice. They are null until the first selection or when the
     * repository has no entry, and in that case tapping the card does nothing.
     */
    private VastuCategoryDetails currentSelectedCategoryDetails;

    SharedPreferences pref;
    /**
     * Index of the chosen dial artwork from preferences. updateThemeUI handles 0 to 15; any other
     * value leaves the dial background as laid out.
     */
    int compass_img;
    /**
     * Angle the last animation ended at, which is the negated heading, so each new animation
     * starts where the previous one stopped.
     */
    private float currentDegree = 0f;
    private SensorManager mSensorManager;
    /**
     * Category names, parallel by index to icon. The spinner position indexes both arrays, and the
     * same strings must match updateOfficeCategoryThemeImage and the repository lookup.
     */
    private static final String[] office_item = {"A/c department", "Cashier", "Conference room", "Electrical equipment", "Entrance", "Field staff", "Office building", "Office maindoor", "Owner room", "Office reception", "Office temple", "Pantry", "Senior team sitting", "Staff sitting", "Staircase", "Toilet", "Visitors area"};

    OfficeAdapter officeAdapter;
    String heading;

    /**
     * Must keep the same length and order as office_item, or onItemSelected shows the wrong icon
     * or throws at the last positions.
     */
    int[] icon = {R.drawable.ac_department, R.drawable.cashier, R.drawable.conference_room, R.drawable.electrical_equioment, R.drawable.entrance, R.drawable.field_staff, R.drawable.office_building, R.drawable.office_maindoor, R.drawable.owner_room, R.drawable.office_reception, R.drawable.office_temple, R.drawable.pantry, R.drawable.senior_team_sitting, R.drawable.staff_sitting, R.drawable.staircase, R.drawable.toilet, R.drawable.visitors_area};

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. A cancelled result, or one with neither flag set,
     * leaves the camera off; either flag true turns the preview on.
     */
    private final ActivityResultLauncher<Intent> subscriptionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    boolean rewardSuccess = false;
                    boolean purchaseSuccess = false;

                    Intent data = result.getData();
                    if (data != null) {
                        rewardSuccess = data.getBooleanExtra("REWARD_SUCCESS", false);
                        purchaseSuccess = data.getBooleanExtra("PURCHASE_SUCCESS", false);
                    }
                    if (purchaseSuccess || rewardSuccess) {
                        RewardSuccess();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office, container, false);

        // The dial index is read here for the first theme pass and read again in every onResume.
        pref = getActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        compass_img = pref.getInt("compass_dial", 0);

        tvHeading = view.findViewById(R.id.tvHeading);
        tvSectorName = view.findViewById(R.id.tv_);
        tvFacingOffice = view.findViewById(R.id.tv_facing);
        imgCatIconOffice = view.findViewById(R.id.img_cat_icon_office);
        office_image_hands = view.findViewById(R.id.office_image_hands);

        rl_main = view.findViewById(R.id.rl_main);
        intoffice_rel_spinner = view.findViewById(R.id.intoffice_rel_spinner);

        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        img_bg_direction = view.findViewById(R.id.img_bg_direction);

        spinner_office = view.findViewById(R.id.spinner_office);
        // Tints the spinner's default background; updateThemeUI applies the same tint again on
        // each resume.
        if (spinner_office != null && spinner_office.getBackground() != null) {
            spinner_office.getBackground().setColorFilter(Color.parseColor("#0B1340"), PorterDuff.Mode.SRC_ATOP);
        }

        btnOfficeCamera = view.findViewById(R.id.btn_office_camera);
        imgOfficeCamera = view.findViewById(R.id.img_office_camera);

        cardSelectedCategoryOffice = view.findViewById(R.id.card_selected_category_office);
        imgSelectedIconOffice = view.findViewById(R.id.img_selected_icon_office);
        tvSelectedNameOffice = view.findViewById(R.id.tv_selected_name_office);
        tvSelectedDirectionsOffice = view.findViewById(R.id.tv_selected_directions_office);
        tvSelectedDescOffice = view.findViewById(R.id.tv_selected_desc_office);

        // Open category detail popup whenever the user taps the info card
        View.OnClickListener showDetails = v -> {
            // Acts only when hosted by InteriorActivity and a category has been resolved; under
            // any other host the tap is ignored.
            if (getActivity() instanceof InteriorActivity
                    && currentSelectedCategoryDetails != null) {
                ((InteriorActivity) getActivity())
                        .showCategoryDetails(currentSelectedCategoryDetails);
            }
        };
        if (cardSelectedCategoryOffice != null) cardSelectedCategoryOffice.setOnClickListener(showDetails);

        // Camera button toggles the camera preview
        btnOfficeCamera.setOnClickListener(v -> handleCameraClick());
        // Sets the camera icon from the activity's current preview state before any click.
        updateCameraIcon();

        // Runs before the adapter is attached, so no item is selected yet and only the dial and
        // the tint are applied.
        updateThemeUI();

        officeAdapter = new OfficeAdapter(office_item, icon, getActivity());
        // Once an adapter is attached the spinner reports its initial selection through the
        // listener below, which fills the card for the first category.
        spinner_office.setAdapter(officeAdapter);

        spinner_office.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // The position indexes both parallel arrays; for example, position 2 gives
                // Conference room and its icon.
                String selectedName = office_item[position];
                if (imgCatIconOffice != null) {
                    imgCatIconOffice.setImageResource(icon[position]);
                }
                updateOfficeCategoryThemeImage(selectedName);
                updateOfficeCategoryData(selectedName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    /**
     * Applies the saved dial artwork, re-tints the spinner and refreshes the theme image for the
     * current selection. It runs on view creation and on every resume, so a dial changed in
     * another screen appears when the user returns.
     */
    private void updateThemeUI() {
        // Update compass background
        if (compass_img == 0) office_image_hands.setBackgroundResource(R.drawable.compass1);
        else if (compass_img == 1) office_image_hands.setBackgroundResource(R.drawable.compass2);
        else if (compass_img == 2) office_image_hands.setBackgroundResource(R.drawable.compass3);
        else if (compass_img == 3) office_image_hands.setBackgroundResource(R.drawable.compass4);
        else if (compass_img == 4) office_image_hands.setBackgroundResource(R.drawable.compass5);
        else if (compass_img == 5) office_image_hands.setBackgroundResource(R.drawable.compass6);
        else if (compass_img == 6) office_image_hands.setBackgroundResource(R.drawable.compass7);
        else if (compass_img == 7) office_image_hands.setBackgroundResource(R.drawable.compass8);
        else if (compass_img == 8) office_image_hands.setBackgroundResource(R.drawable.compass9);
        else if (compass_img == 9) office_image_hands.setBackgroundResource(R.drawable.compass10);
        else if (compass_img == 10) office_image_hands.setBackgroundResource(R.drawable.compass11);
        else if (compass_img == 11) office_image_hands.setBackgroundResource(R.drawable.compass12);
        else if (compass_img == 12) office_image_hands.setBackgroundResource(R.drawable.compass13);
        else if (compass_img == 13) office_image_hands.setBackgroundResource(R.drawable.compass14);
        else if (compass_img == 14) office_image_hands.setBackgroundResource(R.drawable.compass15);
        else if (compass_img == 15) office_image_hands.setBackgroundResource(R.drawable.compass16);

        // Keep spinner background consistent
        if (spinner_office != null && spinner_office.getBackground() != null) {
            spinner_office.getBackground().setColorFilter(Color.parseColor("#0B1340"), PorterDuff.Mode.SRC_ATOP);
        }

        // Update office theme image for currently selected category
        if (spinner_office != null && spinner_office.getSelectedItemPosition() >= 0) {
            updateOfficeCategoryThemeImage(office_item[spinner_office.getSelectedItemPosition()]);
        }
    }

    /**
     * Looks the name up in VastuCategoryRepository and stores the result for the card tap. A null
     * result clears that field but leaves the card texts from the previous category in place.
     */
    private void updateOfficeCategoryData(String categoryName) {
        currentSelectedCategoryDetails = VastuCategoryRepository.getCategoryDetails(categoryName.equals("Staircase") || categoryName.equals("Toilet") ? "Office " + categoryName : categoryName);
        if (currentSelectedCategoryDetails != null) {
            if (imgSelectedIconOffice != null) {
                imgSelectedIconOffice.setImageResource(currentSelectedCategoryDetails.getIconResId());
            }
            if (tvSelectedNameOffice != null) {
                tvSelectedNameOffice.setText("Selected: " + currentSelectedCategoryDetails.getName());
            }
            if (tvSelectedDirectionsOffice != null) {
                tvSelectedDirectionsOffice.setText("✓ Recommended Directions: " + currentSelectedCategoryDetails.getFormattedDirections());
            }
            if (tvSelectedDescOffice != null) {
                tvSelectedDescOffice.setText(currentSelectedCategoryDetails.getDescription());
            }
        }
    }

    /**
     * Chooses the background image by exact, case-sensitive name, and several categories share one
     * image. A name not listed here leaves the current image in place. Called both on selection
     * and from updateThemeUI.
     */
    private void updateOfficeCategoryThemeImage(String categoryName) {
        if (img_bg_direction != null) {
            if (categoryName.equals("A/c department")) {
                img_bg_direction.setImageResource(R.drawable.bathroom_theme);
            } else if (categoryName.equals("Cashier")) {
                img_bg_direction.setImageResource(R.drawable.altar_theme);
            } else if (categoryName.equals("Conference room")) {
                img_bg_direction.setImageResource(R.drawable.office_conference_room_theme);
            } else if (categoryName.equals("Electrical equipment")) {
                img_bg_direction.setImageResource(R.drawable.office_electrical_equioment_theme);
            } else if (categoryName.equals("Entrance")) {
                img_bg_direction.setImageResource(R.drawable.bathroom_theme);
            } else if (categoryName.equals("Field staff")) {
                img_bg_direction.setImageResource(R.drawable.petsplace_theme);
            } else if (categoryName.equals("Office building")) {
                img_bg_direction.setImageResource(R.drawable.office_building_theme);
            } else if (categoryName.equals("Office maindoor")) {
                img_bg_direction.setImageResource(R.drawable.bathroom_theme);
            } else if (categoryName.equals("Owner room")) {
                img_bg_direction.setImageResource(R.drawable.altar_theme);
            } else if (categoryName.equals("Office reception")) {
                img_bg_direction.setImageResource(R.drawable.office_reception_theme);
            } else if (categoryName.equals("Office temple")) {
                img_bg_direction.setImageResource(R.drawable.altar_theme);
            } else if (categoryName.equals("Pantry")) {
                img_bg_direction.setImageResource(R.drawable.pantry_theme);
            } else if (categoryName.equals("Senior team sitting")) {
                img_bg_direction.setImageResource(R.drawable.senior_team_theme);
            } else if (categoryName.equals("Staff sitting")) {
                img_bg_direction.setImageResource(R.drawable.petsplace_theme);
            } else if (categoryName.equals("Staircase")) {
                img_bg_direction.setImageResource(R.drawable.office_staircase_theme);
            } else if (categoryName.equals("Toilet")) {
                img_bg_direction.setImageResource(R.drawable.office_toilets_theme);
            } else if (categoryName.equals("Visitors area")) {
                img_bg_direction.setImageResource(R.drawable.office_reception_theme);
            }
        }
    }

    /**
     * Pairs with onPause: the listener is registered only while the fragment is resumed, so sensor
     * events never update a paused fragment.
     */
    public void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            // Registers this fragment for the default sensor of the requested type;
            // onSensorChanged reads that sensor's first value as a heading in degrees.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }

        // Reads the dial choice again so a change made in another screen is shown, then redraws
        // the adapter's rows.
        pref = getActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        compass_img = pref.getInt("compass_dial", 0);
        updateThemeUI();
        if (officeAdapter != null) officeAdapter.notifyDataSetChanged();
        updateCameraIcon(); // ← keep icon in sync when returning to this tab
    }

    /**
     * If the preview is on, it is always turned off with no purchase check. If it is off, it turns
     * on directly when purchased and otherwise goes through SubscriptionProcess. Nothing happens
     * outside InteriorActivity.
     */
    private void handleCameraClick() {
        if (getActivity() instanceof InteriorActivity) {
            InteriorActivity activity =
                    (InteriorActivity) getActivity();

            if (activity.isCameraPreviewVisible()) {
                // Already ON → turn OFF
                activity.hideCameraPreview();
                updateCameraIcon();
            } else {
                if (FireBaseInitializeApp.IsAdPurchased()) {
                    activity.showCameraPreview();
                    updateCameraIcon();
                } else {
                    SubscriptionProcess();
                }
            }
        }
    }

    /**
     * When offline, shows a no-internet dialog and leaves the camera off. When online and not
     * purchased, Play users get the subscription screen with the camera feature label set, and
     * other users get the preview at once. Users who have purchased also get it at once.
     */
    private void SubscriptionProcess() {
        if (getContext() == null) return;

        if (EUGeneralClass.isOnline(getContext())) {
            if (!FireBaseInitializeApp.IsAdPurchased()) {
                if (FireBaseInitializeApp.IsGooglePlayUser()) {
                    // Stored in a static field of EUGeneralHelper before the launch, so it is
                    // already set when SubscriptionActivity starts.
                    EUGeneralHelper.selected_reward_feature = getResources().getString(R.string.lbl_subs_camera_info);
                    SubscriptionScreen();
                } else {
                    RewardSuccess();
                }
            } else {
                RewardSuccess();
            }
        } else {
            ShowInfoDialog(getResources().getString(R.string.lbl_no_internet_header), getResources().getString(R.string.lbl_no_internet_message));
        }
    }

    private void SubscriptionScreen() {
        // Set before launching; the result comes back through subscriptionLauncher.
        EUGeneralHelper.is_from_reward = true;
        Intent subscriptionIntent = new Intent(getActivity(), SubscriptionActivity.class);
        subscriptionLauncher.launch(subscriptionIntent);
    }

    /**
     * Turns the preview on and syncs the icon. Used both by a successful subscription result and
     * by the paths that skip the subscription screen.
     */
    private void RewardSuccess() {
        if (getActivity() instanceof InteriorActivity) {
            ((InteriorActivity) getActivity()).showCameraPreview();
            updateCameraIcon();
        }
    }

    private void ShowInfoDialog(String title, String message) {
        if (getContext() == null) return;
        // Debounces against a static timestamp in AppConstants rather than one per fragment. For
        // example, a call 400 ms after the last recorded time returns without a dialog, while a
        // call at 1000 ms or later shows it and records the new time.
        long currentTime = System.currentTimeMillis();
        if (currentTime - AppConstants.lastClickTime < 1000) return;
        AppConstants.lastClickTime = currentTime;

        final Dialog dialog = new Dialog(getContext(), R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button no = dialog.findViewById(R.id.dialog_conform_btn_no);
        // Only the confirm button is shown; the hidden cancel button still gets its text and
        // listener.
        no.setVisibility(View.GONE);

        TextView txtTitle = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txtMessage = dialog.findViewById(R.id.dialog_conform_txt_message);
        txtTitle.setText(title);
        txtMessage.setText(message);

        yes.setText(getResources().getString(R.string.lbl_okay));
        no.setText(getResources().getString(R.string.lbl_cancel));
        yes.setOnClickListener(v -> dialog.dismiss());
        no.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /** Shows the camera icon matching the current camera preview state */
    public void updateCameraIcon() {
        // Returns early outside InteriorActivity or before the view exists, since imgOfficeCamera
        // stays null until onCreateView. The off icon is shown while the preview is visible,
        // meaning a tap will turn it off.
        if (!(getActivity() instanceof InteriorActivity) || imgOfficeCamera == null) return;
        InteriorActivity activity = (InteriorActivity) getActivity();
        if (activity.isCameraPreviewVisible()) {
            imgOfficeCamera.setImageResource(R.drawable.ic_camera_off_purple);
        } else {
            imgOfficeCamera.setImageResource(R.drawable.ic_camera_purple);
        }
    }

    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Removes this listener from every sensor it was registered for, which stops the dial
            // updates until onResume.
            mSensorManager.unregisterListener(this);
        }
    }

    public void onSensorChanged(SensorEvent se) {
        // Rounded to a whole degree, so the sector tests below see whole numbers; for example,
        // 44.6 becomes 45.0.
        float degree = Math.round(se.values[0]);
        // Negated so the dial turns against the device rotation; for example, a heading of 90
        // rotates the dial to -90. The step is taken the short way round, so crossing north
        // from 359 to 1 turns 2 degrees.
        float targetDegree = currentDegree + ((-degree - currentDegree) % 360f + 540f) % 360f - 180f;

        // Animates from the last end angle to the new one, and storing targetDegree right after keeps
        // consecutive animations continuous; for example, a next reading of 92 animates from -90
        // to -92.
        RotateAnimation ra = new RotateAnimation(currentDegree, targetDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        currentDegree = targetDegree;

        ra.setDuration(210);
        // Keeps the views at the end angle after the 210 ms animation finishes, because the
        // rotation exists only as an animation and not as a view property.
        ra.setFillAfter(true);

        if (office_image_hands != null) office_image_hands.startAnimation(ra);
        // The same animation instance drives both the dial and the theme image, so they turn
        // together.
        if (img_bg_direction != null) img_bg_direction.startAnimation(ra);

        // Eight sectors of roughly 45 degrees each, centred on the compass points. North wraps
        // across zero, so 340 and 10 both give NORTH, 45 gives NORTH EAST and 200 gives SOUTH. A
        // reading rounded up to 360 also falls in NORTH.
        if (degree >= 338 || (degree < 23)) {
            heading = "NORTH";
        } else if ((degree >= 23) && degree < 68) {
            heading = "NORTH EAST";
        } else if ((degree >= 68) && degree < 113) {
            heading = "EAST";
        } else if ((degree >= 113) && degree < 157) {
            heading = "SOUTH EAST";
        } else if ((degree >= 157) && degree < 201) {
            heading = "SOUTH";
        } else if ((degree >= 201) && degree < 247) {
            heading = "SOUTH WEST";
        } else if ((degree >= 247) && degree < 292) {
            heading = "WEST";
        } else if ((degree >= 292) && degree < 338) {
            heading = "NORTH WEST";
        }

        // Formatted with the default locale, so 45 shows as 45.0° or with a comma in locales that
        // use one.
        if (tvHeading != null) tvHeading.setText(String.format("%.1f°", degree));
        if (tvFacingOffice != null) tvFacingOffice.setText("Facing " + getFormattedFacing(heading));
        if (tvSectorName != null) tvSectorName.setText(heading);

        // Passes the same rounded degree and sector to the host activity so it can show the live
        // direction; skipped under any other host.
        if (getActivity() instanceof InteriorActivity) {
            ((InteriorActivity) getActivity()).updateLiveDirection(degree, heading);
        }
    }

    /**
     * Maps the upper-case sector to title case for the Facing label. Null, as before any reading,
     * yields North, and an unknown string is returned unchanged.
     */
    private String getFormattedFacing(String heading) {
        if (heading == null) return "North";
        switch (heading) {
            case "NORTH": return "North";
            case "SOUTH": return "South";
            case "EAST": return "East";
            case "WEST": return "West";
            case "NORTH EAST": return "North East";
            case "NORTH WEST": return "North West";
            case "SOUTH EAST": return "South East";
            case "SOUTH WEST": return "South West";
            default: return heading;
        }
    }

    /**
     * Accuracy changes are ignored, and readings are used as delivered.
     */
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
