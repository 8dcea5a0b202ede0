/*
 * Shows one day's panchang and its choghadiya lists for a date the user can step through or pick.
 * A background task fetches an XML feed for the stored location and the search date and parses it
 * into key/value pairs inside panchang_data. A main-looper handler then writes each recognised
 * key's values into fixed text views, joining repeated keys line by line. Every date change reruns
 * both the fetch and the day and night choghadiya lists, which are built from the day before the
 * search date. At start it also checks GPS, takes one location fix, reverse-geocodes it and saves
 * country, state and city keys in preferences.
 */
package com.garrilio.vastu.compass.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.Rss.Constants;
import com.garrilio.vastu.compass.Rss.DPServer;
import com.garrilio.vastu.compass.Rss.DataHandler;
import com.garrilio.vastu.compass.Rss.PanchangData;
import com.garrilio.vastu.compass.Rss.UserPreferences;
import com.garrilio.vastu.compass.StoredPreferencesValue;
import com.garrilio.vastu.compass.adapters.PanchangDayChoghadiyaAdapter;
import com.garrilio.vastu.compass.adapters.PanchangNightChoghadiyaAdapter;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;
import com.garrilio.vastu.compass.classes.AppGetData;
import com.garrilio.vastu.compass.classes.ChoghadiyaUtil;
import com.garrilio.vastu.compass.classes.InfoHolder;
import com.garrilio.vastu.compass.classes.OnlineChoghadiya;
import com.garrilio.vastu.compass.classes.Util;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * State moves between methods through fields rather than parameters. panchang_data holds the
 * search date and the parsed pairs; it is filled on the worker thread and read on the main thread
 * only after the task has finished and posted its message.
 */
public class PanchangActivity extends AppCompatActivity
{
    ImageView img_back, btn_previous, btn_next;
    LinearLayout lin_basic_layout;
    ScrollView main_scroll_view;
    RecyclerView rv_day_choghadiya, rv_night_choghadiya;
    RelativeLayout rel_date_day;
    TextView txt_date, lbl_sunrise, txt_sunrise, lbl_sunset, txt_sunset, lbl_moonrise, txt_moonrise, lbl_shaka, txt_shaka, lbl_ayana, txt_ayana;
    TextView lbl_tithi, txt_tithi, lbl_nakshtra, txt_nakshtra, lbl_yoga, txt_yoga, lbl_karan, txt_karan, lbl_anaddai_yog, txt_anaddai_yog, lbl_tamil_yog, txt_tamil_yog;
    TextView lbl_ashubh_kaal, lbl_rahu, txt_rahu, lbl_yamgand, txt_yamgand, lbl_kulik, txt_kulik, lbl_dumuhrat, txt_dumuhrat, lbl_vyarjam, txt_vyarjam;
    TextView lbl_subh_kaal, lbl_abhijit_muhurat, txt_abhijit_muhurat, lbl_amrit_kaal, txt_amrit, lbl_surya_rashi, txt_surya_rashi, lbl_chandra_rashi, txt_chandra_rashi;
    TextView lbl_ritu, txt_ritu, lbl_vaidik_ritu, txt_vedic_ritu, lbl_day_choghadiya, lbl_night_choghadiya;
    /**
     * Re-read from stored preferences in SetLabels and again for every displayed pair; only
     * "english_lang" (in any case) selects English labels and English conversions, and any other
     * value uses the Hindi conversions.
     */
    String language_type = "";
    Typeface english_type_face;
    /**
     * Static handle to the live screen, set in SetView and cleared in onDestroy only while it
     * still points to this instance.
     */
    public static Activity panchang_activity;
    /**
     * Built in InitPanchangData before the first fetch, shown by each task's onPreExecute and
     * dismissed by the handler on message 0 or 99.
     */
    Dialog progress_dialog;
    Animation push_animation;
    UserPreferences mUserPreferences;
    PanchangData panchang_data;
    /**
     * previous_key and display_value are the merge state of DisplayPanchangData: display_value
     * gathers every value seen for the current key and is emptied when the key changes. Both are
     * reset by each fetch's onPreExecute.
     */
    String previous_key, display_value, englishKey, englishValue;
    /**
     * Filled by GetChoghadiyaInfo and handed straight to the two adapters.
     */
    OnlineChoghadiya[] day_today_choghadiya, night_today_choghadiya;
    /**
     * currentCalendar is the object returned by panchang_data.getSearchDate(); tempCalendar is a
     * separate instance set one day earlier for the choghadiya calculation.
     */
    Calendar tempCalendar, currentCalendar;
    PanchangDayChoghadiyaAdapter day_choghadiya_adapter;
    PanchangNightChoghadiyaAdapter night_choghadiya_adapter;
    private static final int DATE_DIALOG_ID = 0;
    private static final int LOCATION_DIALOG_ID = 1;
    LocationManager location_manager;
    /**
     * Remain 0.0 until the first location result arrives.
     */
    double mLatitude = 0.0, mLongitude = 0.0;
    private LocationRequest mLocationRequest;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created anew on each onResume, so it is null only before the first resume; BackProcess then
     * finishes directly.
     */
    MyInterstitialAdsManager interstitialAdManager;

    /**
     * All view setup, listeners and the first fetch run from SetView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SetView();
    }

    private void SetView()
    {
        // The static handle is set only after the content view exists.
        setContentView(R.layout.activity_panchang);
        panchang_activity = this;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        img_back = findViewById(R.id.iv_back);
        rel_date_day = findViewById(R.id.panchang_rel_date_day);
        main_scroll_view = findViewById(R.id.panchang_main_scroll);
        lin_basic_layout = findViewById(R.id.panchang_lin_basic_layout);
        btn_previous = findViewById(R.id.panchang_img_previous);
        btn_next = findViewById(R.id.panchang_img_next);
        rv_day_choghadiya = findViewById(R.id.panchang_day_choghadiya_list);
        rv_night_choghadiya = findViewById(R.id.panchang_night_choghadiya_list);
        lbl_sunrise = findViewById(R.id.panchang_lbl_sunrise);
        lbl_sunset = findViewById(R.id.panchang_lbl_sunset);
        lbl_moonrise = findViewById(R.id.panchang_lbl_moonrise);
        lbl_shaka = findViewById(R.id.panchang_lbl_shaka);
        lbl_ayana = findViewById(R.id.panchang_lbl_ayana);
        lbl_tithi = findViewById(R.id.panchang_lbl_tithi);
        lbl_nakshtra = findViewById(R.id.panchang_lbl_nakshtra);
        lbl_yoga = findViewById(R.id.panchang_lbl_yoga);
        lbl_karan = findViewById(R.id.panchang_lbl_karan);
        lbl_anaddai_yog = findViewById(R.id.panchang_lbl_anaddai_yog);
        lbl_tamil_yog = findViewById(R.id.panchang_lbl_tamilyog);
        lbl_ashubh_kaal = findViewById(R.id.panchang_lbl_ashubh);
        lbl_rahu = findViewById(R.id.panchang_lbl_rahu);
        lbl_yamgand = findViewById(R.id.panchang_lbl_yamgand);
        lbl_kulik = findViewById(R.id.panchang_lbl_kulik);
        lbl_dumuhrat = findViewById(R.id.panchang_lbl_dumuhrat);
        lbl_vyarjam = findViewById(R.id.panchang_lbl_vyarjam);
        lbl_subh_kaal = findViewById(R.id.panchang_lbl_subh);
        lbl_abhijit_muhurat = findViewById(R.id.panchang_lbl_abhijit);
        lbl_amrit_kaal = findViewById(R.id.panchang_lbl_amrit);
        lbl_surya_rashi = findViewById(R.id.panchang_lbl_sunrasi);
        lbl_chandra_rashi = findViewById(R.id.panchang_lbl_moonrasi);
        lbl_ritu = findViewById(R.id.panchang_lbl_ritu);
        lbl_vaidik_ritu = findViewById(R.id.panchang_lbl_vedicritu);
        lbl_day_choghadiya = findViewById( R.id.panchang_lbl_day_choghadiya );
        lbl_night_choghadiya = findViewById( R.id.panchang_lbl_night_choghadiya );

        txt_date = findViewById(R.id.panchang_txt_date);
        txt_sunrise = findViewById(R.id.panchang_txt_sunrise);
        txt_sunset = findViewById(R.id.panchang_txt_sunset);
        txt_ayana = findViewById(R.id.panchang_txt_ayana);
        txt_moonrise = findViewById(R.id.panchang_txt_moonrise);
        txt_shaka = findViewById(R.id.panchang_txt_shaka);
        txt_tithi = findViewById(R.id.panchang_txt_tithi);
        txt_nakshtra = findViewById(R.id.panchang_txt_nakshtra);
        txt_yoga = findViewById(R.id.panchang_txt_yoga);
        txt_karan = findViewById(R.id.panchang_txt_karan);
        txt_anaddai_yog = findViewById(R.id.panchang_txt_anaddai_yog);
        txt_tamil_yog = findViewById(R.id.panchang_txt_tamilyog);
        txt_rahu = findViewById(R.id.panchang_txt_rahu);
        txt_yamgand = findViewById(R.id.panchang_txt_yamgand);
        txt_kulik = findViewById(R.id.panchang_txt_kulik);
        txt_dumuhrat = findViewById(R.id.panchang_txt_dumuhrat);
        txt_vyarjam = findViewById(R.id.panchang_txt_vyarjam);
        txt_abhijit_muhurat = findViewById(R.id.panchang_txt_abhijit);
        txt_amrit = findViewById(R.id.panchang_txt_amrit);
        txt_surya_rashi = findViewById(R.id.panchang_txt_sunrasi);
        txt_chandra_rashi = findViewById(R.id.panchang_txt_moonrasi);
        txt_ritu = findViewById(R.id.panchang_txt_ritu);
        txt_vedic_ritu = findViewById(R.id.panchang_txt_vedicritu);

        // SetLabels must run after the label views are looked up, because it sets their typeface
        // and text.
        SetLabels();
        location_manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If the GPS provider is off the user is asked to enable it; location updates start only
        // once it is on, either here or in onActivityResult.
        if (!location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            ConformGPSDialog();
        }
        else
        {
            BuildGoogleAPIClient();
        }
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The back icon animates and then goes through the back dispatcher, so it reaches
                // the same callback as a system back press and passes through BackProcess.
                view.startAnimation(push_animation);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        rel_date_day.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The picker opens on today's date, not on the date currently shown.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        mDateSetListener,
                        now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );
                // Limits the years the picker offers to the given range.
                dpd.setYearRange(2020, 2025);
                dpd.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);
                // addOneDay moves the search date held inside panchang_data; SetPanChangData then
                // refetches the feed and rebuilds the lists for the new date.
                panchang_data.addOneDay();
                SetPanChangData();
            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);
                panchang_data.minusOneDay();
                SetPanChangData();
            }
        });
        // InitPanchangData must come before GetChoghadiyaInfo, which reads
        // panchang_data.getSearchDate(); in the other order panchang_data would still be null.
        InitPanchangData();
        GetChoghadiyaInfo();

        // Registered as enabled and tied to this activity's lifecycle, so every back press,
        // including the back icon's, goes to BackProcess instead of finishing at once.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    private void InitPanchangData()
    {
        // Each PanchangData is built with its own UserPreferences; the fetch later takes its
        // location key from panchang_data.getLocationKey().
        mUserPreferences = new UserPreferences(this);
        panchang_data = new PanchangData(mUserPreferences);
        // When the static flag is set, the intent must carry a "selected_date" extra written as
        // year,month,day with a one-based month; otherwise the search date is the current moment.
        if(Constants.is_from_calendar)
        {
            String date_str = getIntent().getExtras().getString("selected_date", null);
            try {
                Calendar search_date = Calendar.getInstance();
                // Fields are comma-separated, so numeric parsing accepts one- or two-digit months
                // and days.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH);
                search_date.setTime(fmt.parse(date_str));
                panchang_data.setSearchDate(search_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        else {
            panchang_data.setSearchDate(Calendar.getInstance());
        }
        // The dialog has to exist before the task starts, because FetchFeedTask.onPreExecute shows
        // it and ShowProgressBar skips a null dialog.
        progress_dialog = new Dialog(this);
        progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dialog feature requests are made before setContentView, as Dialog requires.
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setCancelable(false);
        progress_dialog.setContentView(R.layout.custom_progress_dialog);
        // Starts the first fetch; the result is shown when data_handler receives message 0.
        new FetchFeedTask().execute((Void) null);
    }

    private void SetLabels()
    {
        language_type = StoredPreferencesValue.getDisplayLanguage(this);
        // Only the English branch changes anything: every label gets english_type_face, and labels
        // whose text does not come from the feed get English strings. The sunrise, sunset,
        // moonrise, shaka and ayana labels are instead written by DisplayPanchangData from the
        // translated key.
        if(language_type.equalsIgnoreCase("english_lang"))
        {
            lbl_sunrise.setTypeface(english_type_face);
            lbl_sunset.setTypeface(english_type_face);
            lbl_moonrise.setTypeface(english_type_face);
            lbl_shaka.setTypeface(english_type_face);
            lbl_ayana.setTypeface(english_type_face);
            lbl_tithi.setTypeface(english_type_face);
            lbl_nakshtra.setTypeface(english_type_face);
            lbl_yoga.setTypeface(english_type_face);
            lbl_karan.setTypeface(english_type_face);
            lbl_anaddai_yog.setTypeface(english_type_face);
            lbl_tamil_yog.setTypeface(english_type_face);
            lbl_ashubh_kaal.setTypeface(english_type_face);
            lbl_rahu.setTypeface(english_type_face);
            lbl_yamgand.setTypeface(english_type_face);
            lbl_kulik.setTypeface(english_type_face);
            lbl_dumuhrat.setTypeface(english_type_face);
            lbl_vyarjam.setTypeface(english_type_face);
            lbl_subh_kaal.setTypeface(english_type_face);
            lbl_abhijit_muhurat.setTypeface(english_type_face);
            lbl_amrit_kaal.setTypeface(english_type_face);
            lbl_surya_rashi.setTypeface(english_type_face);
            lbl_chandra_rashi.setTypeface(english_type_face);
            lbl_ritu.setTypeface(english_type_face);
            lbl_vaidik_ritu.setTypeface(english_type_face);
            lbl_day_choghadiya.setTypeface(english_type_face);
            lbl_night_choghadiya.setTypeface(english_type_face);

            lbl_tithi.setText(getResources().getString(R.string.lbl_tithi_english));
            lbl_nakshtra.setText(getResources().getString(R.string.lbl_nakshatra_english));
            lbl_yoga.setText(getResources().getString(R.string.lbl_yog_english));
            lbl_karan.setText(getResources().getString(R.string.lbl_karan_english));
            lbl_anaddai_yog.setText(getResources().getString(R.string.lbl_anandadi_yog_english));
            lbl_tamil_yog.setText(getResources().getString(R.string.lbl_tamil_yog_english));
            lbl_ashubh_kaal.setText(getResources().getString(R.string.lbl_asubh_kal_english));
            lbl_rahu.setText(getResources().getString(R.string.lbl_rahu_english));
            lbl_yamgand.setText(getResources().getString(R.string.lbl_yumgand_english));
            lbl_kulik.setText(getResources().getString(R.string.lbl_kulik_english));
            lbl_dumuhrat.setText(getResources().getString(R.string.lbl_dumuhrat_english));
            lbl_vyarjam.setText(getResources().getString(R.string.lbl_vajyarm_english));
            lbl_subh_kaal.setText(getResources().getString(R.string.lbl_subh_kaal_english));
            lbl_abhijit_muhurat.setText(getResources().getString(R.string.lbl_abhijit_muhurat_english));
            lbl_amrit_kaal.setText(getResources().getString(R.string.lbl_amrut_kaal_english));
            lbl_surya_rashi.setText(getResources().getString(R.string.lbl_surya_rashi_english));
            lbl_chandra_rashi.setText(getResources().getString(R.string.lbl_chandra_rashi_english));
            lbl_ritu.setText(getResources().getString(R.string.lbl_ritu_english));
            lbl_vaidik_ritu.setText(getResources().getString(R.string.lbl_vaidik_ritu_english));

            lbl_day_choghadiya.setText(getResources().getString(R.string.lbl_day_choghadiya_english));
            lbl_night_choghadiya.setText(getResources().getString(R.string.lbl_night_choghadiya_english));
        }
    }
    /**
     * Used by the next and previous buttons after they have moved the date in place; the scroll
     * returns to the top so the new day starts at its header.
     */
    private void SetPanChangData()
    {
        // The fetch runs asynchronously while GetChoghadiyaInfo runs at once on the main thread,
        // so the lists can change before the feed values do.
        new FetchFeedTask().execute((Void) null);
        GetChoghadiyaInfo();
        main_scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }
    /**
     * Walks the parsed pairs in order, translates each key and value for the chosen language,
     * merges consecutive pairs with the same raw key, and writes the result into the view that
     * matches the raw key.
     */
    private void DisplayPanchangData()
    {
        try
        {
            if (panchang_data.getKeys() != null)
            {
                // Keys and values are read at the same index, bounded by the values array length;
                // a shorter keys array throws and ends in the catch at the bottom.
                int value_count = panchang_data.getValues().length;
                if (panchang_data != null)
                {
                    for (int i = 0; i < value_count; i++)
                    {
                        // Reading stops at the first value containing "(C)"; no pair after it is
                        // shown.
                        if(panchang_data.getValues()[i].toString().contains("(C)"))
                        {
                            break;
                        }
                        String cur_key = panchang_data.getKeys()[i].toString();
                        // Consecutive pairs with the same raw key build one multi-line text. For
                        // example, keys Tithi, Tithi, Nakshtra with values A, B, C show "A\nB" for
                        // tithi and "C" for nakshtra.
                        if(!cur_key.equals(previous_key))
                        {
                            previous_key = cur_key;
                            display_value = "";
                        }
                        // The English forms are computed for every pair but used only when the
                        // display language is English.
                        englishKey = AppGetData.convertEnglishKey(panchang_data.getKeys()[i].toString());
                        englishValue = AppGetData.convertEnglishValue(panchang_data.getValues()[i].toString());
                        // The language is read from preferences again for every pair.
                        language_type = StoredPreferencesValue.getDisplayLanguage(this);
                        if(language_type.equalsIgnoreCase("english_lang"))
                        {
                            dataKey = englishKey;
                            dataValue = englishValue;
                        }
                        else
                        {
                            dataKey = AppGetData.convertHindiKey(panchang_data.getKeys()[i].toString());
                            dataValue = AppGetData.convertHindiValue(panchang_data.getValues()[i].toString());
                        }
                            // SetLabels runs again for each pair and puts the English label texts
                            // back in place.
                            SetLabels();
                            // The switch uses the raw feed key, not the translated dataKey, so the
                            // cases match the feed's English keys in any display language. Keys
                            // with no case, such as "DATA:" or "Parse Error:", are skipped
                            // silently.
                            switch (cur_key)
                            {
                                case "Date:":
                                {
                                    // The date value is split on commas, and the first two parts
                                    // are joined by a newline: parts a, b, c give "a\nb" and any
                                    // later part is dropped. A value without a comma throws here,
                                    // and the outer catch reports it as message 99.
                                    String[] data_value_array = dataValue.split(",");
                                    String date_str = data_value_array[0] + "\n" + data_value_array[1];
                                    SpannableString styledString = new SpannableString(date_str);
                                    styledString.setSpan(new RelativeSizeSpan(1f),
                                            data_value_array[0].length(), styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledString.setSpan(new RelativeSizeSpan(2f), 0,
                                            data_value_array[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    Log.e("Panchang Date :", date_str);
                                    txt_date.setText(date_str);
                                }
                                break;
                                case "Sunrise/Set:":
                                {
                                    // Key and value are each split on "/": index 0 goes to the
                                    // sunrise views and index 1 to the sunset views, so a value
                                    // "x/y" puts x in txt_sunrise and y in txt_sunset. A half
                                    // without a slash throws, and the outer catch handles it.
                                    String[] key_array = dataKey.split("/");
                                    String[] value_array = dataValue.split("/");
                                    String key_data = key_array[0].trim();
                                    String value_data = value_array[0].trim();

                                    String rsunrise = key_data + ":" + "\n" + value_data;
                                    SpannableString styledString = new SpannableString(rsunrise);
                                    styledString.setSpan(new RelativeSizeSpan(1.0f),
                                            key_array[0].length() + 2, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledString.setSpan(new RelativeSizeSpan(1.5f), 0,
                                            key_array[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lbl_sunrise.setText(key_data);
                                    txt_sunrise.setText(value_data);

                                    String sunset_key_data = key_array[1].trim();
                                    String sunset_value_data = value_array[1].trim();
                                    String rsunset = sunset_key_data + "\n" + sunset_value_data;

                                    SpannableString styledStringSunset = new SpannableString(rsunset);
                                    styledStringSunset.setSpan(new RelativeSizeSpan(1f),
                                            key_array[1].length() + 1, styledStringSunset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledStringSunset.setSpan(new RelativeSizeSpan(1.5f), 0,
                                            key_array[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lbl_sunset.setText(sunset_key_data);
                                    txt_sunset.setText(sunset_value_data);
                                }
                                break;
                                case "Ayana:":
                                {
                                    // In this and the following cases EditDisplayValue first
                                    // appends the current value to the key's gathered text, so a
                                    // repeated key overwrites the view with the longer joined
                                    // string.
                                    EditDisplayValue();
                                    String rayana = dataKey + "\n" + display_value;
                                    SpannableString styledString = new SpannableString(rayana);
                                    styledString.setSpan(new RelativeSizeSpan(1.0f),
                                            dataKey.length() + 1,styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledString.setSpan(new RelativeSizeSpan(1.5f), 0,
                                            dataKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // For these five header rows the label text comes from the
                                    // translated key rather than from SetLabels.
                                    lbl_ayana.setText(dataKey);
                                    txt_ayana.setText(display_value);
                                }
                                break;

                                case "Moonrise:":
                                {
                                    EditDisplayValue();
                                    String rmoonrise = dataKey + "\n" + display_value;
                                    SpannableString styledString = new SpannableString(rmoonrise);
                                    styledString.setSpan(new RelativeSizeSpan(1.0f), dataKey.length() + 1,
                                            styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledString.setSpan(new RelativeSizeSpan(1.5f),
                                            0, dataKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lbl_moonrise.setText(dataKey);
                                    txt_moonrise.setText(display_value);
                                    Log.v("Moonrise", dataKey + display_value);
                                }
                                break;

                                case "Shaka:":
                                {
                                    EditDisplayValue();
                                    String rshaka = dataKey + "\n" + display_value;
                                    SpannableString styledString = new SpannableString(rshaka);
                                    styledString.setSpan(new RelativeSizeSpan(1.0f),
                                            dataKey.length() + 1, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    styledString.setSpan(new RelativeSizeSpan(1.5f),
                                            0, dataKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    lbl_shaka.setText(dataKey);
                                    txt_shaka.setText(display_value);
                                }
                                break;
                                case "Ritu:":
                                {
                                    EditDisplayValue();
                                    // From here on only the value view is written; these labels
                                    // keep their layout text or the English text set by SetLabels.
                                    txt_ritu.setText(display_value);
                                    Log.e(cur_key, display_value);
                                }
                                break;
                                case "Vedic Ritu:":
                                {
                                    EditDisplayValue();
                                    txt_vedic_ritu.setText(display_value);
                                }
                                break;
                                case "Tithi:":
                                {
                                    EditDisplayValue();
                                    txt_tithi.setText(display_value);
                                }
                                break;
                                case "Nakshtra:":
                                {
                                    EditDisplayValue();
                                    txt_nakshtra.setText(display_value);
                                }
                                break;
                                case "Yoga:":
                                {
                                    EditDisplayValue();
                                    txt_yoga.setText(display_value);
                                }
                                break;
                                case "Karana:":
                                {
                                    EditDisplayValue();
                                    txt_karan.setText(display_value);
                                }
                                break;
                                case "Rahukalam:":
                                {
                                    EditDisplayValue();
                                    txt_rahu.setText(display_value);
                                }
                                break;
                                case "Yamagandam:":
                                {
                                    EditDisplayValue();
                                    txt_yamgand.setText(display_value);
                                }
                                break;
                                case "Gulikai:":
                                {
                                    EditDisplayValue();
                                    txt_kulik.setText(display_value);
                                }
                                break;
                                case "Abhijit:":
                                {
                                    EditDisplayValue();
                                    txt_abhijit_muhurat.setText(display_value);
                                }
                                break;
                                case "Durmuhurtam:":
                                {
                                    EditDisplayValue();
                                    txt_dumuhrat.setText(display_value);
                                }
                                break;
                                case "Varjyam:":
                                {
                                    EditDisplayValue();
                                    txt_vyarjam.setText(display_value);
                                }
                                break;
                                case "Amritkalam:":
                                {
                                    EditDisplayValue();
                                    txt_amrit.setText(display_value);
                                }
                                break;
                                case "Sun in:":
                                {
                                    EditDisplayValue();
                                    txt_surya_rashi.setText(display_value);
                                }
                                break;
                                case "Moon in:":
                                {
                                    EditDisplayValue();
                                    txt_chandra_rashi.setText(display_value);
                                }
                                break;

                                case "Tamil Yoga:":
                                {
                                    EditDisplayValue();
                                    txt_tamil_yog.setText(display_value);
                                }
                                break;

                                case "Anandadi Yoga:":
                                {
                                    EditDisplayValue();
                                    txt_anaddai_yog.setText(display_value);
                                }
                                break;

                            }
                        }
                }
                else
                {
                    Toast.makeText(this, "Something was Wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception during display, such as a short split or mismatched array lengths,
            // becomes message 99, so the handler shows a toast and dismisses the dialog.
            data_handler.sendMessage(data_handler.obtainMessage(99));
        }
    }


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * The Boolean result is always false, and onPostExecute does not read it.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
            ShowProgressBar();
            // Resetting the merge state before each fetch keeps a new day's first key from being
            // appended to the previous day's last value.
            previous_key = "";
            display_value = "";
        }
        @Override
        public Boolean doInBackground(Void... urls) {
            // The network call and parsing run off the main thread; failures inside are recorded
            // as pairs or posted as message 99 rather than thrown.
            GetPanchangDataUsingFeed();

            return false;
        }
        @Override
        public void onPostExecute(Boolean success) {
            // Message 0 is posted even after a failed fetch, so the display pass runs over
            // whatever pairs exist.
            data_handler.sendMessage(data_handler.obtainMessage(0));
        }
    }
    /**
     * Bound to the main looper, so message 99 posted from the worker thread in
     * GetPanchangDataUsingFeed is still handled on the UI thread, where views and toasts may be
     * touched.
     */
    private Handler data_handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            // what 0 displays the data and then dismisses the dialog, 99 shows a toast and
            // dismisses it; other codes are ignored.
            switch (msg.what)
            {
                case 0:
                {
                    Log.e("Response ::", "Member Data...");
                    DisplayPanchangData();
                    DismissProgressBar();
                }
                break;
                case 99:
                {
                    Toast.makeText(PanchangActivity.this, "Something went wrong!",  Toast.LENGTH_SHORT).show();
                    DismissProgressBar();
                }
                break;
            }
        }
    };
    /**
     * Translated key and value of the pair being displayed; DisplayPanchangData sets them before
     * EditDisplayValue reads dataValue.
     */
    String dataKey = "", dataValue = "";
    /**
     * Called from doInBackground on the worker thread. The old pairs are cleared first so the
     * previous day's entries do not mix with the new ones.
     */
    public void GetPanchangDataUsingFeed()
    {
        try
        {
            panchang_data.resetKeyValuePairs();
            // The request uses the location key and the year, month and day held by panchang_data.
            String xmlPanchang = DPServer.getPanchangData(panchang_data.getLocationKey(), panchang_data.getYear(), panchang_data.getMonth(), panchang_data.getDay());
            Log.d("URL", String.valueOf(xmlPanchang));
            // A null response adds no pairs and posts no error, so the display pass that follows
            // finds nothing new.
            if (xmlPanchang != null)
            {
                try
                {
                    // The first five characters pick the path: an XML declaration ("<?xml" in any
                    // case) goes to the SAX parser, and anything else is stored whole under
                    // "DATA:". A response shorter than five characters throws in substring and
                    // lands in the catch below.
                    if (xmlPanchang.substring(0, 5).equalsIgnoreCase("<?xml"))
                    {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        // DataHandler gets panchang_data and fills it as SAX events arrive; parse
                        // is synchronous, so every pair is in place when it returns.
                        DataHandler dataHandler = new DataHandler(panchang_data);
                        xr.setContentHandler(dataHandler);
                        // The string is turned into bytes with the platform default charset before
                        // parsing.
                        InputSource is = new InputSource(new ByteArrayInputStream(xmlPanchang.getBytes()));
                        xr.parse(is);
                    }
                    else
                    {
                        panchang_data.addKeyValuePair("DATA:", xmlPanchang);
                    }
                } catch (Exception e1)
                {
                    // A parse failure is stored as two pairs, the error text and the raw response;
                    // neither key matches a display case.
                    panchang_data.addKeyValuePair("Parse Error:", "Exception1: " + "(" + e1.toString() + ") - " + e1.getMessage());
                    panchang_data.addKeyValuePair("Data:", xmlPanchang);
                }
            }
        } catch (Exception e)
        {
            // An outer failure adds an error pair and posts message 99 from this worker thread;
            // onPostExecute still posts message 0 afterwards.
            panchang_data.addKeyValuePair("ERROR:", "Exception2: " + e.getMessage());
            data_handler.sendMessage(data_handler.obtainMessage(99));
        }
    }
    /**
     * Joins with a newline: display_value "A" and dataValue "B" give "A\nB". An empty
     * display_value just takes dataValue, so the first value has no leading newline.
     */
    private void EditDisplayValue()
    {
        if(!display_value.equals(""))
        {
            display_value = display_value + "\n" + dataValue;
        }
        else
        {
            display_value = dataValue;
        }
    }
    private void ShowProgressBar()
    {
        if(progress_dialog != null)
        {
            progress_dialog.show();
        }
    }
    private void DismissProgressBar()
    {
        if(progress_dialog != null)
        {
            progress_dialog.dismiss();
        }
    }
    /**
     * Rebuilds both choghadiya lists for the current search date; it runs at start, after next or
     * previous, and after a date is picked.
     */
    public void GetChoghadiyaInfo()
    {
        // Both calls run before ChoghadiyaUtil is asked for the arrays.
        InfoHolder.setMainActivity( this );
        Util.initializePreferences();
        currentCalendar = panchang_data.getSearchDate();

        // tempCalendar starts at now, so it keeps the current time of day; only year, month and
        // day are copied, with one day taken off. Calendar is lenient by default, so day 1 becomes
        // day 0 and rolls back to the last day of the previous month, or of the previous year from
        // January.
        tempCalendar = Calendar.getInstance();
        tempCalendar.set( currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get( Calendar.DAY_OF_MONTH) - 1 );

        day_today_choghadiya = ChoghadiyaUtil.getDayChoghadiyaArray( this, tempCalendar );
        night_today_choghadiya = ChoghadiyaUtil.getNightChoghadiyaArray( this, tempCalendar );

        // Fresh layout managers and adapters are attached on every call, replacing the previous
        // ones.
        rv_day_choghadiya.setLayoutManager(new LinearLayoutManager(this));
        day_choghadiya_adapter = new PanchangDayChoghadiyaAdapter(this, day_today_choghadiya);
        rv_day_choghadiya.setAdapter(day_choghadiya_adapter);
        rv_night_choghadiya.setLayoutManager(new LinearLayoutManager(this));
        night_choghadiya_adapter = new PanchangNightChoghadiyaAdapter(this, night_today_choghadiya);
        rv_night_choghadiya.setAdapter(night_choghadiya_adapter);
    }
    /**
     * The picker reports a zero-based month, so one is added before formatting to match the
     * one-based "yyyy,MM,dd" pattern used for parsing.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day)
        {
            String date_str = String.format("%s,%s,%s", year, month + 1, day);
            // panchang_data is replaced by a fresh object holding only the picked date, so state
            // from earlier navigation is not carried over.
            mUserPreferences = new UserPreferences(PanchangActivity.this);
            panchang_data = new PanchangData(mUserPreferences);

            try
            {
                Calendar search_date = Calendar.getInstance();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH);
                search_date.setTime(fmt.parse(date_str));
                panchang_data.setSearchDate(search_date);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            // Same steps as SetPanChangData, except that the scroll position is kept.
            new FetchFeedTask().execute((Void) null);
            GetChoghadiyaInfo();
        }
    };
    /**
     * Request code for the settings screen, matched in onActivityResult.
     */
    int GPS_REQUEST = 1001;
    public void ConformGPSDialog()
    {
        // Reuses the dialog_rate layout and overwrites its header, message and button texts for
        // the GPS prompt.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        btn_yes.setText("Enable");
        btn_no.setText("Cancel");

        txt_header.setText("GPS Enable");
        txt_message.setText("Your GPS seems to be disabled, do you want to enable it?");

        btn_yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result comes back in onActivityResult, which checks the provider again.
                startActivityForResult(intent, GPS_REQUEST);
                conform_dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // After Cancel this screen starts no location updates, and the stored location
                // keys stay as they were.
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from settings the GPS check is repeated, and the prompt reopens while
        // GPS is still off, so it repeats until the user enables GPS or taps Cancel.
        if (requestCode == GPS_REQUEST)
        {
            try
            {
                location_manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    Log.e("Location:", "Resume after location on!");
                    BuildGoogleAPIClient();
                }
                else
                {
                    ConformGPSDialog();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void BuildGoogleAPIClient()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        // 30 * 1000 gives 30000 ms for both intervals; since updates are removed after the first
        // result, the interval matters only until the first fix.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(30 * 1000)
                .setFastestInterval(30 * 1000);
        // Updates are requested only when fine or coarse location permission is granted; otherwise
        // the method returns without asking for permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // A null Looper makes the callback run on the calling thread's looper, here the main
        // thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    /**
     * Takes the locations in the delivered batch, stores the coordinates, hands them to
     * DisplayCurrentLocation and removes the updates, so in practice one fix is used.
     */
    LocationCallback mLocationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            for (Location location : locationResult.getLocations())
            {
                try
                {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                    DisplayCurrentLocation(mLatitude, mLongitude);
                    Log.e("My Location", "Location: " + mLatitude + " " + mLongitude);
                    // Removing the updates here ends the request after the first fix; an exception
                    // earlier in the block skips the removal for that location.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reverse-geocodes the coordinates after a 100 ms delay on the main looper and saves the
     * country, state and city key in preferences.
     */
    private void DisplayCurrentLocation(final double lat, final double lng)
    {
        try
        {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        mLatitude = lat;
                        mLongitude = lng;
                        Geocoder geocoder = new Geocoder(PanchangActivity.this, Locale.getDefault());
                        // Only one address is requested, and the first one supplies locality,
                        // admin area and country.
                        List<Address> addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
                        // An empty address list throws on get(0) and a null locality, state or
                        // country throws on trim; the catch below prints it and nothing is saved.
                        addresses.get(0).getAddressLine(0);
                        String city_name = addresses.get(0).getLocality();
                        String state_name = addresses.get(0).getAdminArea();
                        String country_name = addresses.get(0).getCountryName();
                        Log.e("City Name :", city_name.trim());
                        Log.e("State Name :", state_name.trim());
                        Log.e("Country Name :", country_name.trim());

                        UserPreferences mUserPreferences = new UserPreferences(PanchangActivity.this);
                        // The city key joins locality and country with a hyphen, e.g. locality
                        // "Pune" and country "India" give "Pune-India".
                        String city_key = city_name.trim() + "-" + country_name.trim();
                        // Only the preferences are updated; the panchang data already on screen is
                        // not refetched here.
                        mUserPreferences.setCountryStatesCityKeys(country_name.trim(), state_name.trim(), city_key.trim());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ad setup runs on every resume, so the banner reloads and a new interstitial manager is
     * created each time.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        AdMobConsent();
    }
    private void AdMobConsent()
    {
        LoadBannerAd();
        LoadInterstitialAd();
    }
    private void LoadBannerAd()
    {
        AdNetworkClass.ShowBannerAd(this, findViewById( R.id.ad_layout ));
    }
    private void LoadInterstitialAd()
    {
        // Both callbacks call BackScreen, so the screen finishes whether or not the interstitial
        // shows.
        interstitialAdManager = new MyInterstitialAdsManager(this)
        {
            @Override
            public void onSuccessInterstitialAd()
            {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
                BackScreen();
            }
        };
    }

    /**
     * With an ad manager present, finishing is left to its callbacks; without one the screen
     * finishes at once.
     */
    private void BackProcess()
    {
        if(interstitialAdManager != null)
        {
            interstitialAdManager.ShowInterstitialAd(this);
        }
        else
        {
            BackScreen();
        }
        overridePendingTransition(0, 0);
    }
    private void BackScreen()
    {
        // The shared flag is set before finishing so that code outside this screen can read it.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Called when the activity is destroyed, after back handling or otherwise.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (panchang_activity == this) panchang_activity = null;
        // Location updates stop here too when no fix arrived to remove them.
        if (mFusedLocationClient != null) mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }
}
