/*
 * Holds app-wide ad, billing and consent settings as static fields, including preference key
 * names, product and subscription ids, and ad unit ids. The Application subclass overrides
 * nothing, so its only role is storage. Every non-final field here is mutable state shared by the
 * whole process.
 */
package com.garrilio.vastu.compass;

import android.app.Application;

public class EUGeneralHelper extends Application {

    /**
     * Reward ads related data keys
     */

    public static String REWARD_DB_NAME = "reward_data.db";
    /**
     * These are shared mutable flags for the reward-ad flow. They start false or empty and are
     * read and written by other screens.
     */
    public static boolean is_ad_closed;
    public static boolean is_from_reward;
    public static String selected_reward_feature = "";

    /**
     * These start true, so interstitial and open ads are allowed until some code turns them off.
     */
    public static boolean is_show_interstitial_ad = true;
    public static boolean is_show_open_ad = true;

    public static final String EEA_USER_KEY = "EEA_USER";
    /**
     * FireBaseInitializeApp uses this FastSave key to store whether the installer matched a known
     * store.
     */
    public static final String GOOGLE_PLAY_STORE_USER_KEY = "GOOGLE_PLAY_STORE_USER_ONLY";
    public static final String ADS_CONSENT_SET_KEY = "ADS_CONSENT_SET";
    /**
     * FireBaseInitializeApp.IsAdPurchased reads this FastSave key, treating a missing value as
     * false.
     */
    public static final String REMOVE_ADS_KEY = "REMOVE_ADS";


    /**
     * Privacy policy and store links
     */

    public static final String privacy_policy_url = "https://privacy.example/privacy-policy";
    /**
     * This link ends at the id parameter, so a package name must be appended before it is opened.
     */
    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    /**
     * In App Billing Product Id and Subscription Id Data Keys
     */

    public static String REMOVE_ADS_PRODUCT_ID = "ad.free_remove.ads";
    public static String WEEKLY_ITEM_SKU = "remove_ads_weekly_subscription";
    public static String MONTHLY_ITEM_SKU = "remove_ads_monthly_subscription";
    public static String YEARLY_ITEM_SKU = "remove_ads_yearly_subscription";


    /**
     * Ads Id Data Keys
     */
    public static String ad_mob_app_id = "ca-app-pub-0000000000000000~0000000000";
    public static String ad_mob_pub_id = "pub-0000000000000000";

    public static String ad_mob_banner_ad_id = "ca-app-pub-0000000000000000/0000000000";
    public static String ad_mob_banner_rectangle_ad_id = "ca-app-pub-0000000000000000/0000000000";

    public static String ad_mob_interstitial_ad_id = "ca-app-pub-0000000000000000/0000000000";
    public static String ad_mob_interstitial_ad_id_splash = "ca-app-pub-0000000000000000/0000000000";

    public static String ad_mob_app_open_ad_id = "ca-app-pub-0000000000000000/0000000000";

    public static String ad_mob_reward_ad_id = "ca-app-pub-0000000000000000/0000000000";
    public static String ad_mob_native_ad_id = "ca-app-pub-0000000000000000/0000000000";

    public static String fb_native_banner_id = "0000000000000000_0000000000000000";


}
