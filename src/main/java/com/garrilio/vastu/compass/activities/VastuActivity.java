/*
 * Shows a fixed set of Vastu questions and answers in an expandable list that keeps one group open
 * at a time. The entries come from a JSON string embedded in doRequestForFaq. Gson parses it into
 * VastuModel, the entries are copied into vastuList, and the list is handed to VastuAdapter. Each
 * resume reloads the banner ad and creates a fresh interstitial manager. A back press, from the
 * system or the back icon, asks that manager to show its interstitial, and the screen finishes
 * through BackScreen once the ad closes or fails.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.adapters.VastuAdapter;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.appads.MyInterstitialAdsManager;
import com.garrilio.vastu.compass.VastuModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Keeps list, ad and model state for a single screen. The static vastu_activity field is the only
 * state shared beyond it.
 */
public class VastuActivity extends AppCompatActivity {

    ExpandableListView exp_lv;
    Animation push_animation;
    VastuAdapter faqAdapter;
    ImageView img_back;
    /**
     * Replaced with a new instance on every onResume, so after the first resume it is not null.
     */
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Starts empty and is filled once from the parsed model. If Data is null it stays empty and no
     * adapter is attached.
     */
    ArrayList<VastuModel.Data> vastuList = new ArrayList<>();
    VastuModel vastumodel;
    /**
     * Static, so the most recently created instance stays reachable through the class until it is
     * destroyed.
     */
    public static Activity vastu_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu);
        // Assigned before any view setup, so the static reference is in place once onCreate has
        // run.
        vastu_activity = this;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
        // Runs after setContentView because init finds its views in this layout.
        init();

    }

    public void init() {
        img_back = findViewById(R.id.img_back);
        //ClickEvents
        img_back.setOnClickListener(v -> {
            //Apply buttons Push animation
            v.startAnimation(push_animation);
            // Goes through the dispatcher so the callback registered below runs BackProcess, the
            // same as the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Must be found before doRequestForFaq runs, because setListAdapter attaches the adapter
        // to it.
        exp_lv = findViewById(R.id.exp_lv);

        ImageView img_info = findViewById(R.id.img_info);
        // The info icon may be absent from the layout, hence the null check. When it is present, a
        // tap only plays the push animation.
        if(img_info !=null){
            img_info.setOnClickListener(v -> {
                //Apply buttons Push animation
                v.startAnimation(push_animation);
            });
        }
        // Enabled from the start and tied to this activity, so every back press goes to
        // BackProcess and the interstitial step instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true){
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
        // Loads the entries last, once exp_lv and the back handling are ready.
        doRequestForFaq();
    }

    /**
     * Builds the list from a constant string inside the app, with no network call. The string
     * holds 25 entries, each with a Title and a Description. Only the Data key is read here;
     * Result and Message are not checked.
     */
    private void doRequestForFaq() {
        Gson gson = new Gson();
        // By default Gson maps each key to the field of the same name. So the Data array fills
        // vastumodel.Data, and each object becomes one VastuModel.Data item. Keys in the string
        // must match those field names exactly, or the values are left unset.
        String json = "{\n" +
                "  \"Result\": true,\n" +
                "  \"Message\": \"success\",\n" +
                "  \"Data\": [\n" +
                "    {\n" +
                "      \"Title\":\"What is Vastu Shastra?\",\n" +
                "      \"Description\":\"Vastu Shastra is a traditional Indian system of architecture and spatial design. It provides principles relating to site selection, building orientation, layout, proportions, spatial arrangement and the relationship between built spaces and their surroundings. It is traditionally used as a guide when planning homes, offices, temples and other structures.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vastu Shastra religion specific?\",\n" +
                "      \"Description\":\"Vastu Shastra developed within the cultural and architectural traditions of the Indian subcontinent and has historical connections with Hindu traditions. However, Vastu-based architectural practices can be used as a cultural or design preference by people of different backgrounds. It should not be presented as a requirement for following any particular religion.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Why do people follow Vastu Shastra?\",\n" +
                "      \"Description\":\"People follow Vastu Shastra as a traditional approach to planning and organizing living and working spaces. It emphasizes orientation, proportions, spatial arrangement, natural light, ventilation and traditional concepts of harmony between a building and its surroundings.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are the five elements in Vastu?\",\n" +
                "      \"Description\":\"The five traditional elements, known as Panchabhutas or Pancha Mahabhutas, are Earth (Prithvi), Water (Jal), Fire (Agni), Air (Vayu) and Space (Akasha). Vastu traditions use these concepts symbolically when discussing the arrangement and qualities of spaces.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Are there Vastu guidelines for room sizes?\",\n" +
                "      \"Description\":\"Traditional Vastu texts discuss proportions, measurements and geometric forms for buildings and spaces. Some modern Vastu interpretations recommend balanced proportions and commonly prefer regular shapes such as squares or rectangles. Room size should also be determined by practical requirements, building regulations, structure and usability.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are Yantras in Vastu?\",\n" +
                "      \"Description\":\"Yantras are geometric diagrams used in Indian religious and spiritual traditions. In some Vastu practices, particular yantras are used symbolically as part of traditional remedies or spiritual practices. Their spiritual effects are matters of belief and should not be presented as scientifically established effects.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Can worship help with a Vastu concern?\",\n" +
                "      \"Description\":\"Worship, prayer and other spiritual practices may be used as traditional or personal practices alongside Vastu. They should not be presented as a scientifically proven method for correcting architectural or structural problems. Practical changes to the space should be considered separately where appropriate.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Should I keep a Tulsi plant in my house?\",\n" +
                "      \"Description\":\"Tulsi is traditionally regarded as an auspicious and culturally significant plant in many Indian households. If you keep Tulsi indoors or outdoors, provide suitable sunlight, ventilation, drainage and regular care according to the plant's needs.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"When should I consider Vastu?\",\n" +
                "      \"Description\":\"Vastu can be considered when planning, purchasing, renting, renovating or designing a home, office, apartment or plot. It can also be used as a traditional reference when arranging interiors or evaluating an existing space.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"When will I notice the benefits of Vastu?\",\n" +
                "      \"Description\":\"There is no scientifically established timeframe for experiencing benefits from Vastu. People who follow Vastu may interpret changes in their environment or experience according to their personal beliefs. For practical improvements, focus on factors such as natural light, ventilation, cleanliness, comfort, safety and functional design.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are the basic principles of Vastu Shastra?\",\n" +
                "      \"Description\":\"Vastu Shastra traditionally considers orientation, spatial arrangement, proportions, geometry, the five elements and the relationship between a structure and its surroundings. Traditional Vastu also uses cardinal and intercardinal directions when planning different areas of a building.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vastu Shastra associated with religion?\",\n" +
                "      \"Description\":\"Vastu Shastra has historical and cultural connections with Indian religious and architectural traditions. Some Vastu practices include spiritual concepts, symbols and deities, while other aspects focus on architecture, orientation, measurements and spatial organization. Its religious use and interpretation can vary.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are the main directions in Vastu?\",\n" +
                "      \"Description\":\"Vastu commonly considers the four cardinal directions — North, South, East and West — along with four intercardinal directions — North-East, North-West, South-East and South-West. Traditional Vastu interpretations associate different qualities, functions and symbolic meanings with these directions.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Why is Vastu considered important?\",\n" +
                "      \"Description\":\"Vastu is considered important by its followers because it provides a traditional framework for organizing buildings and spaces. It can be used alongside practical architectural considerations such as orientation, natural light, ventilation, accessibility, comfort, safety and efficient use of space.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"How is a Vastu evaluation calculated?\",\n" +
                "      \"Description\":\"A Vastu evaluation can compare the orientation and placement of rooms, entrances, utilities and other spaces with a selected set of Vastu guidelines. Different Vastu systems may use different rules and scoring methods, so there is no single universally accepted Vastu scoring formula.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Which direction is considered good for career or work?\",\n" +
                "      \"Description\":\"Different Vastu traditions associate particular directions with work, study, career and professional activities. Some modern Vastu guidance commonly favors North or East for work and study areas. These recommendations are traditional beliefs rather than scientifically established rules.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What is Pada in Vastu?\",\n" +
                "      \"Description\":\"Pada refers to a division or segment used in traditional Vastu planning. In some Vastu methods, a building or entrance area is divided into smaller sections to evaluate placement and orientation. The number and interpretation of Padas can vary according to the specific Vastu system being followed.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vastu Shastra a science?\",\n" +
                "      \"Description\":\"Vastu Shastra is best described as a traditional Indian architectural and spatial-design system rather than a modern scientific discipline. Some Vastu recommendations overlap with practical architectural considerations such as orientation, sunlight, ventilation and spatial planning, while claims about invisible energies or guaranteed life outcomes are not established scientific facts.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"How many types of Vastu are there?\",\n" +
                "      \"Description\":\"There is no single universally accepted number of types of Vastu. Vastu Shastra encompasses a broad body of traditional architectural and design knowledge, with different texts, schools and regional traditions offering different approaches. Therefore, it is better to discuss specific Vastu systems or applications rather than assigning one fixed number.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Does Vastu really work?\",\n" +
                "      \"Description\":\"Vastu is a traditional belief system and architectural practice. People may choose to follow its principles for cultural, spiritual or personal reasons. However, claims that Vastu can guarantee wealth, health, career success or other outcomes should not be presented as scientifically proven. Practical factors such as building quality, safety, ventilation, lighting and comfort remain important.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Is Vastu relevant today?\",\n" +
                "      \"Description\":\"Vastu continues to be used by many people when planning homes, offices and other spaces. Modern users may combine traditional Vastu preferences with contemporary architecture, engineering, building codes, accessibility, sustainability and practical design requirements.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What is a Vastu-compliant house?\",\n" +
                "      \"Description\":\"A Vastu-compliant house generally refers to a home planned or arranged according to a particular set of Vastu guidelines. These may include orientation, entrance placement, room locations, proportions, spatial organization and traditional elemental concepts. Different Vastu practitioners may use different guidelines, so there is no single universal definition.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"Why do some Indian homes face East?\",\n" +
                "      \"Description\":\"East-facing homes are traditionally preferred in some Indian architectural and Vastu practices because the East is associated with the rising Sun and is symbolically regarded as auspicious. However, an East-facing home is not universally required by Vastu, and building orientation should also consider climate, site conditions, ventilation, daylight, access and practical design.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What is Vastu Purusha Mandala?\",\n" +
                "      \"Description\":\"The Vastu Purusha Mandala is a traditional geometric planning concept used in Vastu architecture. It represents a structured grid used to organize a building or site and to relate different areas to directions and traditional principles. The mandala is generally used as a planning framework rather than a requirement that every building have an identical layout.\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Title\":\"What are the eight directions in Vastu?\",\n" +
                "      \"Description\":\"The eight commonly used directions are North, North-East, East, South-East, South, South-West, West and North-West. Vastu traditions associate different symbolic qualities and functions with these directions. Your app can use these eight directions when evaluating the placement of rooms, entrances and other categories.\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // fromJson throws on malformed text and nothing catches it here. Any edit to the string
        // must keep it valid JSON, including the escaped quotes and commas between entries.
        vastumodel = gson.fromJson(json, VastuModel.class);

        // A missing Data key leaves the screen empty. Entries are appended rather than replacing
        // the list, so the list depends on this method running once, as it does from init.
        if (vastumodel.Data != null) {
            vastuList.addAll(vastumodel.Data);
            setListAdapter();
        }
    }

    private void setListAdapter() {
        // The adapter is attached only when there is at least one entry, because expandGroup(0)
        // below needs a group 0 to exist.
        if (vastuList != null && vastuList.size() > 0) {
            // Create the adapter to convert the array to views
            faqAdapter = new VastuAdapter(this, vastuList);
            // Attach the adapter to a ListView
            exp_lv.setAdapter(faqAdapter);
            // Opens the first entry before the listener is attached, so this expansion does not
            // reach onGroupExpand. previousGroup starts at 0 to match it.
            exp_lv.expandGroup(0);
            exp_lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Index of the group opened last. It lives in the listener object, so it persists
                // between expansions.
                int previousGroup = 0;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Enforces one open group. With 0 open, opening group 4 collapses 0 and
                    // records 4. Reopening 4 after the user closed it collapses nothing, because
                    // it equals previousGroup.
                    if (groupPosition != previousGroup)
                        exp_lv.collapseGroup(previousGroup);
                    previousGroup = groupPosition;

                    // Moves the selection to the group just opened so it is brought into view.
                    exp_lv.setSelectedGroup(previousGroup);
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Runs each time the screen returns, so the banner is reloaded and the interstitial
        // manager replaced every time.
        super.onResume();

        //Show AdMob
        AdMobConsent();

    }

    /**
     * Loads the banner first, then prepares a fresh interstitial manager for the next back press.
     */
    private void AdMobConsent() {
        //Load Banner Ad
        LoadBannerAd();
        //Load Interstitial Ad
        LoadInterstitialAd();

    }

    private void LoadBannerAd() {
        // Finds ad_layout on each call and passes it to AdNetworkClass for the banner.
        RelativeLayout ad_layout=findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this,ad_layout);
    }

    private void LoadInterstitialAd() {
        // Anonymous subclass. Both its success and its failure callback finish the screen through
        // BackScreen.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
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

    private void BackProcess() {
        // Asks the manager to show its interstitial with this activity; its callbacks finish the
        // screen. The else branch covers a back press before the first onResume has created the
        // manager.
        if(interstitialAdManager != null){
            interstitialAdManager.ShowInterstitialAd(this);
        }else
            BackScreen();

        overridePendingTransition(0, 0);
    }
    private void BackScreen() {
        // Sets the shared open-ad flag on every exit. The method is reached both from BackProcess
        // and from the interstitial callbacks.
        EUGeneralHelper.is_show_open_ad = true;
        finish();

        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (vastu_activity == this) vastu_activity = null;
    }
}
