/*
 * Shows a fixed set of Vastu questions and answers as an expandable list and, depending on stored
 * flags, either hides an ad area or fills it. onCreate sets the layout and calls init, which binds
 * the list view, parses an embedded JSON string with Gson into VastuModel, copies its entries into
 * vastuList and hands them to VastuAdapter. Each onResume runs the ad decision, which uses stored
 * flags and network state to hide the ad layout, start a consent flow or load a banner and an
 * interstitial through LoadAd. A back press either shows a loaded interstitial and finishes when
 * it closes, or finishes at once.
 */
package com.garrilio.vastu.compass;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;

public class VastuActivity extends AppCompatActivity {

    /**
     * Parsed result of the embedded JSON; after parsing, only its Data list is read.
     */
    VastuModel vastumodel;
    /**
     * Backing list for VastuAdapter, which stores this same list object rather than a copy, so its
     * group count follows this list's size.
     */
    ArrayList<VastuModel.Data> vastuList;
    VastuAdapter faqAdapter;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy; it is passed
     * to the consent flow along with this.
     */
    public static Activity vastu_activity;
    /**
     * Null until ButterKnife.bind runs in init, so nothing may touch it earlier.
     */
    @BindView(R.id.exp_lv)
    ExpandableListView exp_lv;
    /**
     * Both are built in LoadAd, and both carry the same non-personalized extras when that stored
     * flag is set.
     */
    AdRequest banner_adRequest, interstitial_adRequest;
    /**
     * Null until LoadAd runs; ShowInterstitialAd treats null as no ad and finishes right away.
     */
    InterstitialAd ad_mob_interstitial;
    /**
     * Container for the banner; HideViews and LoadAd each look it up again by id before using it.
     */
    RelativeLayout rel_ad_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply both exp_lv, bound in init, and ad_layout, looked up by the ad
        // methods.
        setContentView(R.layout.activity_vastu);
        vastu_activity = VastuActivity.this;
        // getSupportActionBar returns null when the theme has no action bar, which would throw
        // here, so this screen needs a theme that supplies one.
        getSupportActionBar().setElevation(0);
        setTitle("Vastu Information");

        init();

    }

    public void init() {
        // Binding has to come first: setListAdapter, reached through doRequestForFaq, calls
        // methods on exp_lv, which is null until bind assigns it.
        ButterKnife.bind(this);
        vastuList = new ArrayList<>();
        doRequestForFaq();
    }

    private void doRequestForFaq() {
        // The data is built into the app, so no network is needed to fill the list; each entry has
        // a Title and an HTML Description, and the adapter reads only those two fields.
        String json = "{\n" +
                "  \"Result\": true,\n" +
                "  \"Message\": \"success\",\n" +
                "  \"Data\": [\n" +
                "    {\n" +
                "      \"Title\":\"What is Vastu shastra?\",\n" +
                "      \"Description\":\"<b>Vastu shastra</b><p>Vastu shastra (vāstu śāstra) is a traditional Hindu system of architecture which literally translates to science of architecture. These are texts found on the Indian subcontinent that describe principles of design, layout, measurements, ground preparation, space arrangement and spatial geometry.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 15,98\",\n" +
                "      \"Image\":\"http://www.parts-shop.example/uploads/vendorpart/image/5/AC_Compressor1.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vastu religion specific?\",\n" +
                "      \"Description\":\"<p> No. Vastu shastra is secular and affects people irrespective of religion,cast,creed or color.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Why should I follow vastu shastra?\",\n" +
                "      \"Description\":\"<p>To live in a place that’s auspicious so that you get all the help from positive energies and shun away negative ones.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 17,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "   {\n" +
                "      \"Title\":\"What are the 5 elements?\",\n" +
                "      \"Description\":\"<p>Water, earth, air, fire and space are the 5 elements on which vastu shastra is based.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 17,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Are there vastu guidelines for room sizes?\",\n" +
                "      \"Description\":\"<p>Yes. As per vastu shastra, the rooms in North and East of the house should be bigger than rooms in West and South of the house. Also, make sure to have either square or rectangular rooms</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are yantras?\",\n" +
                "      \"Description\":\"<p>Yantras are tools designed to radiate positive energy. Now, depending on the type of positive energy the function of yantras may differ. For example, there’re yantras to attract abundance, yantras to attract better health and so on</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Can worshiping help in vastu defect removal?\",\n" +
                "      \"Description\":\"<p>Worshiping is good and it creates positive energy in a house. But at the same time you should keep in mind that (if there’s a vastu defect in a house) then that defect is working 24X7 against you. Hence, worshiping can help but won’t eliminate the ill-effect of the defect.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Should I keep a Tulsi plant in my house?\",\n" +
                "      \"Description\":\"<p>Yes It’s considered very auspicious.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"When should we follow Vaastu?\",\n" +
                "      \"Description\":\"<p>It is best to follow Vaastu when purchasing or renting or designing an office, home/house, apartment or plot. You can also use Vaastu for any existing structure or even while designing your work place or home interiors.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"When will I notice the benefits of Vaastu?\",\n" +
                "      \"Description\":\"<p>When the elements are balanced in your environment, opportunities will come. It is up to you to utilize these opportunities. Sometimes you may notice some improvements right away.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are the basic principles of Vaastu Shastra?\",\n" +
                "      \"Description\":\"<p> including our bodies, is made of five elements. These five elements are earth (geomagnetic energy), water (gravitational energy), fire (solar energy), air (wind energy) and space (cosmic radiation).These forces have a powerful influence on us, as well as the environment. Vaastu is the science of arranging our man-made environments so that we are in alignment with these forces of nature. If we are not aligned with solar and geomagnetic forces we may experience illness, misfortune and struggle. It is as if we are attempting to swim against the current of a river.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 16,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vaastu Shastra associated with any religion?\",\n" +
                "      \"Description\":\"<p>Vaastu Shastra is a mystical science and comes from the Vedic tradition in India like yoga and meditation. Like these follows, the health enhancing, life-giving benefits of Vaastu Shastra stand on their own.</p>\",\n" +
                "      \"Size\":\"Regular\",\n" +
                "      \"Option\":\"None\",\n" +
                "      \"Year\":\"2017 Model\",\n" +
                "      \"Total\":\"$ 17,98\",\n" +
                "      \"Image\":\"http://bhstorm.com/i/2016/11/photography-tumblr-wallpapers-mobile.jpg\"\n" +
                "    }\n" +
                "   \n" +
                "  ]\n" +
                "}";


        Gson gson = new Gson();

        // Gson matches keys by the @SerializedName names in VastuModel; keys missing from the
        // string, such as TotalCount, keep their Java defaults (0 here), and malformed JSON would
        // make fromJson throw.
        vastumodel = gson.fromJson(String.valueOf(json), VastuModel.class);

        // If the string had no Data array, Data would stay null and addAll would throw a
        // NullPointerException.
        vastuList.addAll(vastumodel.Data);

        // Called only after the list is filled, because setListAdapter skips all setup when the
        // list is empty.
        setListAdapter();
    }

    private void setListAdapter() {
        // With an empty list no adapter and no expand listener are set, so the list view shows
        // nothing.
        if (vastuList != null && vastuList.size() > 0) {
            faqAdapter = new VastuAdapter(VastuActivity.this, vastuList);
            exp_lv.setAdapter(faqAdapter);
            // keeps only one group expanded at a time
            exp_lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Position of the group expanded last, with -1 meaning none yet; it lives in this
                // listener object, so each new listener starts again at -1.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Example: with group 2 open, expanding group 5 collapses 2 and records 5;
                    // expanding the recorded group again skips the collapse.
                    if (groupPosition != previousGroup)
                        exp_lv.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                    // Moves the list selection to the group just expanded so that it is positioned
                    // in view.
                    exp_lv.setSelectedGroup(previousGroup);
                }
            });

        }

    }

    @Override
    public void onResume() {
        // The ad decision runs on every return to the screen, not just once in onCreate; any
        // exception here, including one from super.onResume, is caught and printed instead of
        // propagating.
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void AdMobConsent() {
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // ads are always treated as removed
        boolean remove_ads_status = true;
        // When this branch runs, the path is: offline hides the ad area; an EEA user with stored
        // consent, or any non-EEA user, goes to AdsProcess; an EEA user with no stored consent
        // goes to the consent flow.
        if(!remove_ads_status)
        {
            if (EUGeneralClass.isOnline(this)) {


                boolean EEA_USER = FastSave.getInstance().getBoolean(EUGeneralHelper.EEA_USER_KEY, false);
                if (EEA_USER) {
                    boolean is_consent_set = FastSave.getInstance().getBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, false);
                    if (is_consent_set) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(VastuActivity.this,vastu_activity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }

        }
        else
        {
            HideViews();
        }

    }

    private void AdsProcess() {
        // Ads load only when this stored flag is true; it defaults to false, so a missing value
        // hides the ad area.
        boolean play_store_user_status = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (play_store_user_status) {
            LoadAd();
        } else {
            HideViews();
        }

    }

    private void HideViews() {
        // findViewById returns null if ad_layout is missing from activity_vastu, and the next line
        // would then throw; when called from onResume, that exception is caught there.
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }


    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" asks the ad network for non-personalized ads; the bundle
            // is attached only when SHOW_NON_PERSONALIZE_ADS is true.
            extras.putString("npa", "1");

            boolean show_nonpersonalized_ads = FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false);

            if (show_nonpersonalized_ads) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitial_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                // Without that flag both requests are plain, with no network extras.
                banner_adRequest = new AdRequest.Builder().build();
                interstitial_adRequest = new AdRequest.Builder().build();
            }


            // The banner view is created in code rather than in the layout, then added to
            // ad_layout so that it fills the container's width and wraps its own height.
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams adParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(mAdView, adParams);

            // Loaded ahead of time, so a later back press can show it at once if isLoaded is
            // already true by then.
            ad_mob_interstitial = new InterstitialAd(this);
            ad_mob_interstitial.setAdUnitId(EUGeneralHelper.ad_mob_interstitial_ad_id);
            ad_mob_interstitial.loadAd(interstitial_adRequest);

            // Only onAdClosed acts: once the user dismisses the interstitial, the activity
            // finishes, which is how a back press ends when an ad was shown.
            ad_mob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    BackScreen();
                }
            });

        } catch (Exception ex) {
            // A failure while building requests or views is only printed; any ad views already
            // added stay in place.
            ex.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first; then either the interstitial path or BackScreen
        // follows.
        super.onBackPressed();
        FastSave.getInstance().getBoolean("REMOVE_ADS", false);
        // ads are always treated as removed
        boolean remove_ads_status = true;
        if (!remove_ads_status) {
            ShowInterstitialAd();
        }
        else
        {
            BackScreen();
        }
    }

    private void ShowInterstitialAd() {
        // ad_mob_interstitial stays null when LoadAd never ran, for example when the ad area was
        // hidden; in that case, as when the ad has not loaded yet, the screen finishes with no ad.
        if (ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }

    }
    /**
     * Single exit point, used both by the back path and by the interstitial's close callback.
     */
    private void BackScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (vastu_activity == this) vastu_activity = null;
    }
}
