/*
 * Shows the compass dial themes in a two-column grid and saves the chosen index under the
 * compass_dial preference. On start it reads that index. If the ad purchase is absent and
 * CheckImageExist does not find the index, the index is reset to 0. Tapping theme 0, or a theme
 * found in the reward table, applies it at once. Any other tap goes through SubscriptionProcess,
 * which may open the subscription screen and act on its result. Applying a theme records it, saves
 * the index and closes the screen through the back dispatcher, which ends in BackScreen.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.adapters.RecyclerItemClickListener;
import com.garrilio.vastu.compass.adapters.ThemesAdapter;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.database.SQLiteRewardQueries;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;

//Theme Screen
public class ThemeActivity extends AppCompatActivity {

    RecyclerView theme_recycler;
    ThemesAdapter themes_adapter;
    Animation push_animation;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ImageView img_back;
    /**
     * Holds an index into mThemes, not a drawable id. 0 is the first theme and also the fallback
     * value.
     */
    int background_img;
    //Reward data
    SQLiteRewardQueries sqlite_reward_queries;

    /**
     * Sixteen dial drawables. A grid position, the stored compass_dial value and the reward table
     * key all refer to an index in this array.
     */
    int[] mThemes = {R.drawable.c_theme_1,R.drawable.c_theme_2,R.drawable.c_theme_3,R.drawable.c_theme_4,R.drawable.c_theme_5,
            R.drawable.c_theme_6,R.drawable.c_theme_7,R.drawable.c_theme_8, R.drawable.c_theme_9,R.drawable.c_theme_10,
            R.drawable.c_theme_11,R.drawable.c_theme_12,R.drawable.c_theme_13, R.drawable.c_theme_14, R.drawable.c_theme_15, R.drawable.c_theme_16};
    /**
     * onItemClick sets the theme being applied, and RewardSuccess reads it later, possibly after
     * the subscription screen returns.
     */
    int selected_theme_position = 0;
    /**
     * Built as AppConstants.theme_name followed by the index, so index 3 gives theme_name + "3".
     */
    String selected_image_name = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        //Button push animation
        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        pref = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE);
        // Defaults to 0 when no dial has been saved yet.
        background_img = pref.getInt("compass_dial",0);
        //Reward data
        sqlite_reward_queries = new SQLiteRewardQueries(this);
        sqlite_reward_queries.openDatabase();

        //Check Image Exists or not, if ads removed and image exists still
        if(background_img > 0){
            if(!FireBaseInitializeApp.IsAdPurchased()){
                boolean is_image_exist = sqlite_reward_queries.CheckImageExist(background_img);
                if(!is_image_exist){
                    background_img = 0;
                    editor = pref.edit();
                    editor.putInt("compass_dial", 0); //Initial Compass Theme
                    editor.apply();
                }
            }
        }

        img_back = findViewById(R.id.img_back);
        //ClickEvents - back press listener
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Apply buttons Push animation
                view.startAnimation(push_animation);
                // Goes through the dispatcher so the callback registered below runs BackProcess,
                // the same as the system back gesture.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // This callback is enabled from the start and bound to this activity's lifecycle, so every
        // back press ends in BackScreen instead of the default handling.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true){
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });

        theme_recycler = findViewById(R.id.theme_recycler);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        theme_recycler.setLayoutManager(mLayoutManager);
        // Passes the stored index so the adapter can mark the current dial.
        themes_adapter = new ThemesAdapter(this, mThemes,background_img);
        theme_recycler.setAdapter(themes_adapter);

        theme_recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, theme_recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Apply the selected theme, or ask to unlock it first
                    selected_theme_position = position;
                    selected_image_name = AppConstants.theme_name +position;
                    // Position 0 is always applied directly. For other positions the reward table
                    // decides between applying now and the subscription path.
                    if(position > 0){
                        boolean is_image_exist = sqlite_reward_queries.CheckImageExist(selected_theme_position);
                        if(is_image_exist)
                            RewardSuccess();
                        else
                            SubscriptionProcess();
                    } else{
                        RewardSuccess();
                    }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Offline, only an info dialog is shown and nothing is applied. Online, the theme is applied
     * directly when the ad purchase is present or IsGooglePlayUser is false. Only a Google Play
     * user without the purchase is sent to the subscription screen.
     */
    private void SubscriptionProcess() {
        if(EUGeneralClass.isOnline(this)){
            if(!FireBaseInitializeApp.IsAdPurchased()){
                //Check Google Play conditions
                if(FireBaseInitializeApp.IsGooglePlayUser()){
                    EUGeneralHelper.selected_reward_feature = getResources().getString(R.string.lbl_subs_theme_info);
                    SubscriptionScreen();
                }else{
                    RewardSuccess();
                }
            }else{
                RewardSuccess();
            }
        }else{
            ShowInfoDialog(getResources().getString(R.string.lbl_no_internet_header), getResources().getString(R.string.lbl_no_internet_message) );
        }

    }

    private void ShowInfoDialog(String header, String message) {
        //Prevent multiple click of buttons or options
        long CurrentTime = System.currentTimeMillis();
        // AppConstants.lastClickTime is shared, so a request within 1000 ms of the last recorded
        // time is ignored. For example, a last time of 5000 and a current time of 5600 give 600 <
        // 1000, so the method returns with no dialog.
        if(CurrentTime - AppConstants.lastClickTime < 1000)
            return;
        AppConstants.lastClickTime = CurrentTime;

        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);
        Button yes_btn = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button no_btn = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        // This is a single-button info dialog: the no button is hidden, so OK is the visible way
        // to dismiss it.
        no_btn.setVisibility(View.GONE);
        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        txt_header.setText(header);
        txt_message.setText(message);
        yes_btn.setText(getResources().getString(R.string.lbl_okay));
        no_btn.setText(getResources().getString(R.string.lbl_cancel));
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();

            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. Only RESULT_OK is handled. A purchase wins over a reward when
     * both extras are true, and a null intent counts as neither.
     */
    private final ActivityResultLauncher<Intent> subscriptionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent returnedData = result.getData();
                    boolean isRewardSuccess = returnedData != null && returnedData.getBooleanExtra("REWARD_SUCCESS", false);
                    boolean isPurchaseSuccess = returnedData != null && returnedData.getBooleanExtra("PURCHASE_SUCCESS", false);

                    if (isPurchaseSuccess) {
                        // After a purchase, the banner is hidden and every theme is unlocked, but
                        // no theme is applied.
                        HideViews();
                        PremiumSuccess();
                    } else if (isRewardSuccess) {
                        RewardSuccess();
                    }
                }
            }
    );

    private void SubscriptionScreen() {
        //Open Subscription Screen for in-app payments
        EUGeneralHelper.is_from_reward = true;
        Intent subscription_screen = new Intent(this, SubscriptionActivity.class);
        subscriptionLauncher.launch(subscription_screen);
    }

    /**
     * Inserts a reward row for every index not yet found, so all 16 themes then skip the
     * subscription path. The loop reuses the selected fields and leaves them at the last index, 15
     * with theme_name + 15. It does not save compass_dial or close the screen, and any exception
     * is only printed.
     */
    private void PremiumSuccess() {
        try{
            if(mThemes != null) {
                if (mThemes.length > 0) {
                    //Insert all rewarded data, if premium
                    for (int i = 0; i < mThemes.length; i++) {
                        selected_theme_position = i;
                        selected_image_name = AppConstants.theme_name + i;
                        boolean is_image_exist = sqlite_reward_queries.CheckImageExist(selected_theme_position);
                        if (!is_image_exist)
                            sqlite_reward_queries.InsertRewardData(selected_theme_position, selected_image_name);
                    }

                    if (themes_adapter != null) {
                        themes_adapter.notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the theme held in the selected fields. It is also reached for theme 0 and for themes
     * already in the reward table.
     */
    private void RewardSuccess() {
        //Insert IMAGE into RewardTable
        sqlite_reward_queries.InsertRewardData(selected_theme_position,selected_image_name);

        //Update local data
        editor = pref.edit();
        editor.putInt("compass_dial", selected_theme_position);
        editor.putBoolean("isFree", true);
        // commit writes synchronously, so the new index is stored before the back press below
        // finishes the screen.
        editor.commit();

        // The adapter is moved to the new selection and redrawn, then the back press runs
        // BackProcess and closes the screen.
        if(themes_adapter != null)
            themes_adapter.setSelectedPosition(selected_theme_position);
        if(themes_adapter != null)
            themes_adapter.notifyDataSetChanged();

        //Back Press
        getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onResume() {
        // Reloads the banner every time the screen comes back to the foreground.
        super.onResume();

        //Show AdMob
        AdMobConsent();

    }

    private void AdMobConsent() {
        //Load Banner Ad
        LoadBannerAd();

    }

    private void LoadBannerAd() {
        RelativeLayout ad_layout=findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this,ad_layout);
    }

    private void HideViews() {
        RelativeLayout ad_layout=findViewById(R.id.ad_layout);
        AdNetworkClass.HideAdLayout(ad_layout);
    }

    private void BackProcess() {
        BackScreen();
    }
    private void BackScreen() {
        // Sets the shared open-ad flag, then finishes. overridePendingTransition(0, 0) turns off
        // the exit animation.
        EUGeneralHelper.is_show_open_ad = true;
        finish();

        overridePendingTransition(0, 0);
    }
}
