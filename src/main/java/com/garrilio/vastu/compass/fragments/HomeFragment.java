/*
 * Drives a compass screen that rotates a dial and a category theme image against the
 * orientation-sensor azimuth. It labels the heading in one of eight sectors and forwards each
 * reading to the hosting InteriorActivity. A spinner of room categories, backed by two parallel
 * arrays of names and icons, chooses which theme image rotates under the dial and fills a summary
 * card from VastuCategoryRepository. The dial artwork comes from the integer "compass_dial"
 * preference, which is reread on every resume. A camera button toggles the host's camera preview.
 * For a user without the ad purchase, opening it goes through a connectivity check and possibly a
 * SubscriptionActivity round trip, whose result reopens the camera.
 */
package com.garrilio.vastu.compass.fragments;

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
import com.garrilio.vastu.compass.adapters.HomeAdapter;
import com.garrilio.vastu.compass.classes.VastuCategoryDetails;
import com.garrilio.vastu.compass.classes.VastuCategoryRepository;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;

public class HomeFragment extends Fragment implements SensorEventListener {

    private static final String TAG = "HomeFragment";

    // 🔥 এখানে item গুলো UI Order অনুযায়ী সাজানো আছে (32 configured items)
    private static final String[] Interior_item = {
            "Altar",
            "Balcony",
            "Bathroom",
            "Children's bedroom",
            "Cash & valuable",
            "Dining room",
            "Electric meter",
            "Fireplace",
            "Food grain storage",
            "Garden",
            "Guest room",
            "Kitchen",
            "Laundry",
            "Library",
            "Living room",
            "Master bedroom",
            "Official work area",
            "Overhead water tank",
            "Parking",
            "Pet's place",
            "Pooja place",
            "Porch",
            "Servant room",
            "Septic tank",
            "Staircase",
            "Store room",
            "Study room",
            "Toilet",
            "Tree",
            "Tulsi place",
            "Underground water tank",
            "Verandah"
    };
    /**
     * Icon drawable per category, paired with Interior_item by index. An extra or missing entry
     * shifts every following icon, and a shorter array throws ArrayIndexOutOfBoundsException when
     * the spinner reaches a position it lacks.
     */
    int[] icon = {
            R.drawable.altar,
            R.drawable.balcony,
            R.drawable.bathroom,
            R.drawable.children_bathroom,
            R.drawable.cashvaluable,
            R.drawable.dining_room,
            R.drawable.electric_meter,
            R.drawable.fireplace,
            R.drawable.food_grain_storag,
            R.drawable.garden,
            R.drawable.guest_room,
            R.drawable.kitchen,
            R.drawable.laundry,
            R.drawable.library,
            R.drawable.living_room,
            R.drawable.master_bedroom,
            R.drawable.official_work_area,
            R.drawable.overhead_water_tank,
            R.drawable.parking,
            R.drawable.petsplace,
            R.drawable.pooja_place,
            R.drawable.porch,
            R.drawable.servent_room,
            R.drawable.septic_tank,
            R.drawable.staircase,
            R.drawable.store_room,
            R.drawable.study_room,
            R.drawable.toilet,
            R.drawable.tree,
            R.drawable.tulsi,
            R.drawable.underground_water_tank,
            R.drawable.verandah
    };

    /**
     * tvSectorName shows the upper-case sector name, tvFacing the title-case "Facing ..." text and
     * tvHeading the rounded degrees; all three are written only from onSensorChanged.
     */
    TextView tvSectorName, tvFacing, tvHeading;
    /**
     * Dial image; its background drawable is picked from compass_img, and the whole view is
     * rotated by each sensor animation.
     */
    ImageView home_image_hands;
    ImageView img_bg_direction; // Category theme image (rotates with the compass)
    ImageView imgCatIcon; // Category Icon/Image
    RelativeLayout inthome_rel_spinner;
    private SensorManager mSensorManager;
    Spinner spinner_home;
    HomeAdapter homeAdapter;
    /**
     * Angle, in degrees, where the last animation ended. Each new animation starts here, so the
     * dial moves on from its current angle instead of jumping back to zero first.
     */
    private float currentDegree = 0f;

    /**
     * Last sector label computed from the azimuth; null until the first sensor event arrives.
     */
    String heading;

    SharedPreferences pref, pref1;

    int background_img;
    /**
     * Index 0 to 15 of the dial artwork chosen by updateThemeUI; reread with a default of 0 in
     * onCreateView and onResume.
     */
    int compass_img;

    // Camera UI Widgets
    LinearLayout btnHomeCamera;
    ImageView imgHomeCamera;

    // Category Selection UI
    RelativeLayout cardSelectedCategory;
    ImageView imgSelectedIcon;
    TextView tvSelectedName, tvSelectedDirections, tvSelectedDesc;
    /**
     * Details of the category last chosen in the spinner. They stay null until the first selection
     * or when the repository has no entry, and the card click does nothing while null.
     */
    private VastuCategoryDetails currentSelectedCategoryDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // pref and pref1 open the same preferences file, with mode 0 (MODE_PRIVATE).
        pref = getActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        background_img = pref.getInt("compass_dial", 1);

        pref1 = getActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        // The default here is 0, so with no stored value the first dial artwork, compass1, is
        // used.
        compass_img = pref1.getInt("compass_dial", 0);

        tvSectorName = v.findViewById(R.id.tv_);
        tvFacing = v.findViewById(R.id.tv_facing);
        imgCatIcon = v.findViewById(R.id.img_cat_icon);
        img_bg_direction = v.findViewById(R.id.img_bg_direction);
        tvHeading = v.findViewById(R.id.tvHeading);
        home_image_hands = v.findViewById(R.id.home_image_hands);
        inthome_rel_spinner = v.findViewById(R.id.inthome_rel_spinner);
        // Obtained once here; onResume and onPause register and unregister against this same
        // instance.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        spinner_home = v.findViewById(R.id.spinner_home);
        
        // Spinner background tint (dark)
        if (spinner_home != null && spinner_home.getBackground() != null) {
            spinner_home.getBackground().setColorFilter(Color.parseColor("#0B1340"), PorterDuff.Mode.SRC_ATOP);
        }

        // Initialize Camera UI items
        btnHomeCamera = v.findViewById(R.id.btn_home_camera);
        imgHomeCamera = v.findViewById(R.id.img_home_camera);
        
        // Initialize Category Selection UI items
        cardSelectedCategory = v.findViewById(R.id.card_selected_category);
        imgSelectedIcon = v.findViewById(R.id.img_selected_icon);
        tvSelectedName = v.findViewById(R.id.tv_selected_name);
        tvSelectedDirections = v.findViewById(R.id.tv_selected_directions);
        tvSelectedDesc = v.findViewById(R.id.tv_selected_desc);
        
        // Taps go through handleCameraClick, which either hides the preview or runs the purchase
        // and subscription gate before showing it.
        btnHomeCamera.setOnClickListener(vv -> handleCameraClick());

        // Sets the initial icon from the host's current preview state, so a preview already open
        // when the view is rebuilt shows the "off" icon.
        updateCameraIcon();

        // Opens the full details only when hosted by InteriorActivity and a category has been
        // resolved; otherwise the tap is ignored.
        View.OnClickListener openDetailsListener = vv -> {
            if (getActivity() instanceof InteriorActivity && currentSelectedCategoryDetails != null) {
                ((InteriorActivity) getActivity()).showCategoryDetails(currentSelectedCategoryDetails);
            }
        };

        if (cardSelectedCategory != null) {
            cardSelectedCategory.setOnClickListener(openDetailsListener);
        }

        // The adapter gets the same two parallel arrays that the selection listener indexes, so
        // the rows shown and the positions reported stay aligned.
        homeAdapter = new HomeAdapter(Interior_item, icon, getActivity());
        spinner_home.setAdapter(homeAdapter);

        // Runs before the selection listener is attached. With a non-empty adapter the selected
        // position is already 0, so the first category's theme image is set here too.
        updateThemeUI();

        spinner_home.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter built on Interior_item, so it is in range for
                // both arrays as long as they have equal length.
                String categoryName = Interior_item[position];

                // বর্তমান ক্যাটেগরির সাথে cat icon index match করো
                if (imgCatIcon != null)
                {
                    imgCatIcon.setImageResource(icon[position]);
                }

                // ছবি এবং ডাটা আপডেট করো
                updateCategoryThemeImage(categoryName);
                // The two updates are independent: the theme image is found by string matching in
                // this class, the card data through the repository.
                updateCategoryData(categoryName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return v;
    }

    /**
     * Applies the preferred dial artwork, re-tints the spinner and re-applies the theme image for
     * the current spinner position. Called once while building the view and again on each resume,
     * after compass_img is reread.
     */
    private void updateThemeUI() {

        // Compass Theme Sync
        if (compass_img == 0)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass1);
        }
        else if (compass_img == 1)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass2);
        }
        else if (compass_img == 2)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass3);
        }
        else if (compass_img == 3)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass4);
        }
        else if (compass_img == 4)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass5);
        }
        else if (compass_img == 5)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass6);
        }
        else if (compass_img == 6)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass7);
        }
        else if (compass_img == 7)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass8);
        }
        else if (compass_img == 8)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass9);
        }
        else if (compass_img == 9)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass10);
        }
        else if (compass_img == 10)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass11);
        }
        else if (compass_img == 11)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass12);
        }
        else if (compass_img == 12)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass13);
        }
        else if (compass_img == 13)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass14);
        }
        else if (compass_img == 14)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass15);
        }
        else if (compass_img == 15)
        {
            home_image_hands.setBackgroundResource(R.drawable.compass16);
        }

        // Spinner background tint
        if (spinner_home != null && spinner_home.getBackground() != null) {
            spinner_home.getBackground().setColorFilter(Color.parseColor("#0B1340"), PorterDuff.Mode.SRC_ATOP);
        }

        // কারেন্ট স্পিনার পজিশন অনুযায়ী ছবি আপডেট করা
        if (spinner_home != null && spinner_home.getSelectedItemPosition() >= 0) {
            updateCategoryThemeImage(Interior_item[spinner_home.getSelectedItemPosition()]);
        }
    }

    /**
     *  ক্যাটেগরি সিলেক্ট করলেই তার ইউনিক সব ডাটা ফেচ করে UI কার্ড আপডেট করার মেথড
     */
    private void updateCategoryData(String categoryName) {
        // Looks up by display name, so repository keys must equal the strings in Interior_item. A
        // null result clears the stored details but leaves the card showing the previous
        // category's text.
        currentSelectedCategoryDetails = VastuCategoryRepository.getCategoryDetails(categoryName);
        if (currentSelectedCategoryDetails != null) {
            // আইকন সেট করো
            if (imgSelectedIcon != null)
            {
                imgSelectedIcon.setImageResource(currentSelectedCategoryDetails.getIconResId());
            }
            // লেবেল আপডেট করো
            if (tvSelectedName != null)
            {
                // The shown name comes from the repository record, not from the spinner string.
                tvSelectedName.setText("Selected: " + currentSelectedCategoryDetails.getName());
            }
            // রিকমেন্ডেড ডিরেকশন আপডেট করো
            if (tvSelectedDirections != null)
            {
                tvSelectedDirections.setText("✓ Recommended Directions: " + currentSelectedCategoryDetails.getFormattedDirections());
            }
            // ডেসক্রিপশন আপডেট করো
            if (tvSelectedDesc != null)
            {
                tvSelectedDesc.setText(currentSelectedCategoryDetails.getDescription());
            }
        }
    }

    /**
     *  এই ছবি আপডেটার মেথডটা থিম এবং স্পিনার চেঞ্জের জন্য কমন রাখা হয়েছে
     */
    private void updateCategoryThemeImage(String categoryName) {
        // Returns early when findViewById found no such view, so both callers can invoke this
        // unconditionally.
        if (img_bg_direction == null)
        {
            return;
        }
        // ক্যাটেগরি অনুযায়ী থিম ছবি সেট করুন
        if (categoryName.equals("Altar"))
        {
            img_bg_direction.setImageResource(R.drawable.altar_theme);
        }
        else if (categoryName.equals("Balcony"))
        {
            img_bg_direction.setImageResource(R.drawable.balcony_theme);
        }
        else if (categoryName.equals("Bathroom"))
        {
            img_bg_direction.setImageResource(R.drawable.bathroom_theme);
        }
        else if (categoryName.equals("Children's bedroom"))
        {
            img_bg_direction.setImageResource(R.drawable.children_bathroom_theme);
        }
        else if (categoryName.equals("Cash & valuable"))
        {
            img_bg_direction.setImageResource(R.drawable.cashvaluable_theme);
        }
        else if (categoryName.equals("Dining room"))
        {
            img_bg_direction.setImageResource(R.drawable.dining_room_theme);
        }
        else if (categoryName.equals("Electric meter"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Fireplace"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Food grain storage"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Garden"))
        {
            img_bg_direction.setImageResource(R.drawable.bathroom_theme);
        }
        else if (categoryName.equals("Guest room"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Kitchen"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Laundry"))
        {
            img_bg_direction.setImageResource(R.drawable.food_grain_storag_theme);
        }
        else if (categoryName.equals("Library"))
        {
            img_bg_direction.setImageResource(R.drawable.food_grain_storag_theme);
        }
        else if (categoryName.equals("Living room"))
        {
            img_bg_direction.setImageResource(R.drawable.food_grain_storag_theme);
        }
        else if (categoryName.equals("Master bedroom"))
        {
            img_bg_direction.setImageResource(R.drawable.food_grain_storag_theme);
        }
        else if (categoryName.equals("Official work area"))
        {
            img_bg_direction.setImageResource(R.drawable.official_work_area_theme);
        }
        else if (categoryName.equals("Overhead water tank"))
        {
            img_bg_direction.setImageResource(R.drawable.water_tank_theme);
        }
        else if (categoryName.equals("Parking"))
        {
            img_bg_direction.setImageResource(R.drawable.parking_theme);
        }
        else if (categoryName.equals("Pet's place"))
        {
            img_bg_direction.setImageResource(R.drawable.petsplace_theme);
        }
        else if (categoryName.equals("Pooja place"))
        {
            img_bg_direction.setImageResource(R.drawable.balcony_theme);
        }
        else if (categoryName.equals("Porch"))
        {
            img_bg_direction.setImageResource(R.drawable.altar_theme);
        }
        else if (categoryName.equals("Servant room"))
        {
            img_bg_direction.setImageResource(R.drawable.electricity_and_gas_theme);
        }
        else if (categoryName.equals("Septic tank"))
        {
            img_bg_direction.setImageResource(R.drawable.septic_tank_theme);
        }
        else if (categoryName.equals("Staircase"))
        {
            img_bg_direction.setImageResource(R.drawable.staircase_theme);
        }
        else if (categoryName.equals("Store room"))
        {
            img_bg_direction.setImageResource(R.drawable.store_room_theme);
        }
        else if (categoryName.equals("Study room"))
        {
            img_bg_direction.setImageResource(R.drawable.study_room_theme);
        }
        else if (categoryName.equals("Toilet"))
        {
            img_bg_direction.setImageResource(R.drawable.bathroom_theme);
        }
        else if (categoryName.equals("Tree"))
        {
            img_bg_direction.setImageResource(R.drawable.senior_team_theme);
        }
        else if (categoryName.equals("Tulsi place"))
        {
            img_bg_direction.setImageResource(R.drawable.tulsi_theme);
        }
        else if (categoryName.equals("Underground water tank"))
        {
            img_bg_direction.setImageResource(R.drawable.altar_theme);
        }
        else if (categoryName.equals("Verandah"))
        {
            img_bg_direction.setImageResource(R.drawable.balcony_theme);
        }
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        if (mSensorManager != null) {
            // Registers for the orientation sensor at SENSOR_DELAY_GAME, a faster rate than the
            // normal UI delay, so the 210 ms animations are fed often. The matching unregister is
            // in onPause.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
        
        // Refresh compass theme from preferences
        pref = getActivity().getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        int newCompassTheme = pref.getInt("compass_dial", 0);
        
        compass_img = newCompassTheme;
        updateThemeUI();
        
        if (homeAdapter != null) {
            // Forces the spinner rows to be rebuilt from the adapter after returning.
            homeAdapter.notifyDataSetChanged();
        }
        
        // The preview may have been opened or closed elsewhere while paused, so the icon is synced
        // again.
        updateCameraIcon();
    }

    /**
     * A visible preview is always closed at once. Opening is immediate only when IsAdPurchased is
     * true; other users go through SubscriptionProcess. Nothing happens when the host is not
     * InteriorActivity.
     */
    private void handleCameraClick() {
        if (getActivity() instanceof InteriorActivity) {
            InteriorActivity mainActivity = (InteriorActivity) getActivity();
            if (mainActivity.isCameraPreviewVisible()) {
                mainActivity.hideCameraPreview();
                updateCameraIcon();
            } else {
                // ক্যামেরা খোলার আগে Ad Enabled আছে কি না চেক করুন
                if (FireBaseInitializeApp.IsAdPurchased()) {
                    // Ad Free ইউজার, সরাসরি ক্যামেরা অন করুন
                    mainActivity.showCameraPreview();
                    updateCameraIcon();
                } else {
                    // Ad Enabled (Free User), সাবস্ক্রিপশন প্রসেস চালু করুন
                    SubscriptionProcess();
                }
            }
        }
    }

    /**
     * Offline users get the no-internet dialog. Online Google Play users are sent to the
     * subscription screen, and online users who are not Google Play users get the camera at once
     * through RewardSuccess.
     */
    private void SubscriptionProcess() {
        // A detached fragment has no context, so nothing is shown or launched.
        if (getContext() == null)
        {
            return;
        }

        if (EUGeneralClass.isOnline(getContext())) 
        {
            // চেক: ইউজার কি ad free নাকি গুগল প্লে ইউজার
            if (!FireBaseInitializeApp.IsAdPurchased())
            {
                if (FireBaseInitializeApp.IsGooglePlayUser())
                {
                    // গুগল প্লে ইউজার – সাবস্ক্রিপশন চালান
                    EUGeneralHelper.selected_reward_feature = getResources().getString(R.string.lbl_subs_camera_info);
                    SubscriptionScreen();
                }
                else 
                {
                    // গুগল প্লে ইউজার নয় – সরাসরি সফল
                    RewardSuccess();
                }
            }
            else
            {
                // অ্যাড ফ্রি ইউজার – সরাসরি সফল
                RewardSuccess();
            }
        }
        else
        {
            // ইন্টারনেট না থাকলে এরর মেসেজ
            ShowInfoDialog(getResources().getString(R.string.lbl_no_internet_header), getResources().getString(R.string.lbl_no_internet_message));
        }
    }

    private void SubscriptionScreen()
    {
        // Static flag set just before SubscriptionActivity is launched; its result comes back in
        // subscriptionLauncher.
        EUGeneralHelper.is_from_reward = true;
        
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        // Uses the launcher registered at construction, so the result is delivered to this
        // fragment's callback.
        subscriptionLauncher.launch(intent);
    }

    /**
     * Common end of every successful path: shows the preview and refreshes the icon. Does nothing
     * if the host is not InteriorActivity.
     */
    private void RewardSuccess() {
        if (getActivity() instanceof InteriorActivity) {
            InteriorActivity mainActivity = (InteriorActivity) getActivity();
            mainActivity.showCameraPreview();
            updateCameraIcon();
        }
    }

    /**
     * Shows a generic information dialog
     */
    private void ShowInfoDialog(String Header, String Message) {
        // Returns without showing anything when the fragment is detached.
        Context context = getContext();
        if (context == null)
        {
            return;
        }

        // ডাবল ক্লিক প্রিভেন্ট করুন
        long currentTime = System.currentTimeMillis();
        // Debounce shared app-wide through the static AppConstants.lastClickTime. If any caller
        // recorded a click under 1000 ms ago, the dialog is silently skipped; for example, a click
        // stored at 5000 ms and a call at 5600 ms give 600 < 1000, so nothing shows.
        if (currentTime - AppConstants.lastClickTime < 1000)
        {
            return;
        }
        // The time is recorded only when the dialog will be shown, so repeated skipped calls
        // within the window do not extend it.
        AppConstants.lastClickTime = currentTime;

        // নতুন ডায়ালগ তৈরি করুন
        Dialog dialog = new Dialog(context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog_rate layout serves as a one-button information box. FEATURE_NO_TITLE is
        // requested before setContentView, as Dialog requires, and with the TransparentBackground
        // style only the layout's own frame shows.
        dialog.setContentView(R.layout.dialog_rate);

        Button btnYes = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnNo = dialog.findViewById(R.id.dialog_conform_btn_no);

        // No বাটনকে সম্পূর্ণ লুকিয়ে রাখুন
        btnNo.setVisibility(View.GONE);

        // শিরোনাম ও বার্তা সেট করুন
        TextView txtHeader = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txtMessage = dialog.findViewById(R.id.dialog_conform_txt_message);

        txtHeader.setText(Header);
        txtMessage.setText(Message);

        // বাটনের টেক্সট সেট করুন
        btnYes.setText(getResources().getString(R.string.lbl_okay));
        btnNo.setText(getResources().getString(R.string.lbl_cancel));

        // Yes বাটন ক্লিক
        btnYes.setOnClickListener(view -> {
            // Okay only dismisses; closing the dialog triggers nothing else.
            dialog.dismiss();
        });

        // No বাটন ক্লিক
        btnNo.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed; the Activity Result API requires it before the fragment reaches STARTED. Only
     * RESULT_OK with a true "REWARD_SUCCESS" or "PURCHASE_SUCCESS" extra opens the camera.
     */
    private final ActivityResultLauncher<Intent> subscriptionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent data = result.getData();
                    boolean rewardSuccess = false;
                    boolean purchaseSuccess = false;

                    // A RESULT_OK with no Intent counts as failure, since both flags stay false;
                    // cancellation is ignored entirely.
                    if (data != null) {
                        rewardSuccess = data.getBooleanExtra("REWARD_SUCCESS", false);
                        purchaseSuccess = data.getBooleanExtra("PURCHASE_SUCCESS", false);
                    }

                    // সাকসেস হলে সরাসরি ক্যামেরা চালু করবেন
                    if (purchaseSuccess || rewardSuccess) {
                        RewardSuccess();
                    }
                }
            }
    );

    /**
     * Public so other code can refresh it. It shows the "off" icon while the preview is visible
     * and the plain camera icon otherwise. It skips silently when the host is not InteriorActivity
     * or the view is not bound.
     */
    public void updateCameraIcon() {
        if (getActivity() instanceof InteriorActivity) {
            InteriorActivity mainActivity = (InteriorActivity) getActivity();
            if (imgHomeCamera != null) {
                if (mainActivity.isCameraPreviewVisible()) {
                    imgHomeCamera.setImageResource(R.drawable.ic_camera_off_purple);
                } else {
                    imgHomeCamera.setImageResource(R.drawable.ic_camera_purple);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Stops sensor delivery while the fragment is not in the foreground, pairing with the
            // registration in onResume.
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, values[0] is the azimuth in degrees, 0 to 360. Rounding
        // makes it a whole number, so the sector ranges below leave no gaps; 359.6 becomes 360,
        // which falls in NORTH.
        float azimuth = Math.round(event.values[0]);

        // চুম্বক দিকের দিকে আনার জন্য (Reverse Rotation), the short way round across north
        float targetDegree = currentDegree + ((-azimuth - currentDegree) % 360f + 540f) % 360f - 180f;

        // Pivots at half the view's own width and height, its centre, and starts from
        // currentDegree, so consecutive animations chain smoothly.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                targetDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(210);
        // setFillAfter keeps the view at targetDegree after the 210 ms run; without it, the view
        // would snap back to its laid-out angle between events.
        ra.setFillAfter(true);

        if (home_image_hands != null) {
            home_image_hands.startAnimation(ra);
        }
        if (img_bg_direction != null) {
            // Both views share one animation instance, so the theme image and dial always sit at
            // the same angle.
            img_bg_direction.startAnimation(ra);
        }
        // Example: azimuth 45 gives targetDegree -45, and the next event animates from -45.
        currentDegree = targetDegree;

        // 8-Direction Logic
        if (azimuth >= 338 || azimuth < 23) {
            heading = "NORTH";
        } else if (azimuth >= 23 && azimuth < 68) {
            heading = "NORTH EAST";
        } else if (azimuth >= 68 && azimuth < 113) {
            heading = "EAST";
        } else if (azimuth >= 113 && azimuth < 157) {
            heading = "SOUTH EAST";
        } else if (azimuth >= 157 && azimuth < 201) {
            heading = "SOUTH";
        } else if (azimuth >= 201 && azimuth < 247) {
            heading = "SOUTH WEST";
        } else if (azimuth >= 247 && azimuth < 292) {
            heading = "WEST";
        } else if (azimuth >= 292 && azimuth < 338) {
            heading = "NORTH WEST";
        }

        if (tvHeading != null)
        {
            // Formatted in the default locale; the azimuth is already whole, so 45 shows as
            // "45.0°", and some locales print a comma.
            tvHeading.setText(String.format("%.1f°", azimuth));
        }
        if (tvFacing != null)
        {
            // getFormattedFacing turns, for example, "NORTH EAST" into "North East".
            tvFacing.setText("Facing " + getFormattedFacing(heading));
        }
        if (tvSectorName != null)
        {
            tvSectorName.setText(heading);
        }

        // Pass the live direction to InteriorActivity
        if (getActivity() instanceof InteriorActivity) {
            ((InteriorActivity) getActivity()).updateLiveDirection(azimuth, heading);
        }
    }

    /**
     * Title-cases the eight sector labels. A null yields "North", and any other string is returned
     * unchanged.
     */
    private String getFormattedFacing(String dir) {
        if (dir == null) return "North";
        switch (dir) {
            case "NORTH": return "North";
            case "NORTH EAST": return "North East";
            case "EAST": return "East";
            case "SOUTH EAST": return "South East";
            case "SOUTH": return "South";
            case "SOUTH WEST": return "South West";
            case "WEST": return "West";
            case "NORTH WEST": return "North West";
            default: return dir;
        }
    }

    /**
     * Accuracy changes are ignored; readings are used as they arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
