/*
 * Each test starts as a store user with the click timestamp cleared, and afterwards the static
 * reward fields, the purchases in StandInPurchases.OWNED and the consent state are reset so no
 * test leaks state into the next. Info tests check the version, share, rate, privacy and ad-free
 * rows, and when the consent and ad-free rows are hidden. Subscription tests cover plan selection,
 * an unpaid purchase, the rewarded-ad part, closing, and a paid purchase. The last test checks
 * that only an OK result carrying PURCHASE_SUCCESS hides the ad-free entries.
 */
package com.garrilio.vastu.compass;

import static com.garrilio.vastu.compass.EUGeneralHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPurchases;
import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.activities.InfoActivity;
import com.garrilio.vastu.compass.activities.PrivacyPolicyActivity;
import com.garrilio.vastu.compass.activities.StartActivity;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/* Info, privacy policy and subscription screens, and the results the start menu and info screen read. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndSubscriptionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FastSave store = FastSave.getInstance();
    /**
     * PLANS, PRICES and LABELS are indexed alike: weekly, monthly, yearly, then one-time, the
     * order SelectPlan uses.
     */
    private static final int[] PLANS = {R.id.subs_rel_weekly_plan, R.id.subs_rel_monthly_plan, R.id.subs_rel_yearly_plan, R.id.subs_rel_one_time_plan};
    private static final int[] PRICES = {R.id.subs_txt_weekly_price, R.id.subs_txt_monthly_price, R.id.subs_txt_yearly_price, R.id.subs_txt_one_time_price};
    private static final int[] LABELS = {R.string.lbl_continue_with_weekly, R.string.lbl_continue_with_monthly, R.string.lbl_continue_with_yearly, R.string.lbl_continue_with_lifetime};

    @Before
    public void storeUser() {
        store.saveBoolean(GOOGLE_PLAY_STORE_USER_KEY, true);
        // Cleared before and after each test so a click time recorded by one test cannot affect
        // clicks in the next.
        AppConstants.lastClickTime = 0;
    }

    @After
    public void clearStatics() {
        is_from_reward = false;
        selected_reward_feature = "";
        AppConstants.lastClickTime = 0;
        // OWNED is static, so a product added in one test would make every later purchase succeed.
        StandInPurchases.OWNED.clear();
        UserMessagingPlatform.getConsentInformation(app).reset();
    }

    private InfoActivity info() {
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    /**
     * Returns and removes the intent the click started, so successive clicks on one screen are
     * checked one by one.
     */
    private Intent click(InfoActivity info, int row) {
        info.findViewById(row).performClick();
        return shadowOf(info).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void infoShowsVersionAndItsRowsShareRateOpenPrivacyAndSubscription() {
        InfoActivity info = info();
        // Share and rate both carry rate_url followed by the package name.
        String link = rate_url + app.getPackageName();
        assertEquals("1.0", text(info.findViewById(R.id.setting_txt_version)));

        Intent share = click(info, R.id.setting_rel_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = click(info, R.id.setting_rel_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        assertEquals(PrivacyPolicyActivity.class.getName(), click(info, R.id.setting_rel_privacy).getComponent().getClassName());

        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
        assertEquals(SubscriptionActivity.class.getName(), click(info, R.id.setting_rel_ad_free).getComponent().getClassName());
        // Opening subscriptions from info clears is_from_reward and sets the feature text to the
        // general watch-ad message.
        assertFalse(is_from_reward);
        assertEquals(app.getString(R.string.lbl_subs_watch_ad_info), selected_reward_feature);
    }

    @Test
    public void consentRowHiddenForNonEeaUserAndResetsConsentForEeaUser() {
        // With no EEA flag saved, the consent row stays hidden.
        assertEquals(View.GONE, info().findViewById(R.id.setting_rel_user_consent).getVisibility());

        store.saveBoolean(EEA_USER_KEY, true);
        store.saveBoolean(ADS_CONSENT_SET_KEY, true);
        InfoActivity info = info();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        // The consent update is run and the looper idled so the status is NOT_REQUIRED before the
        // row is tapped, giving the reset a known starting state.
        consent.requestConsentInfoUpdate(info, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_rel_user_consent).getVisibility());

        info.findViewById(R.id.setting_rel_user_consent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lbl_reset_gdpr_header), text(dialog.findViewById(R.id.dialog_conform_txt_header)));
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.getConsentStatus());
        // The default true means this passes only if false was actually stored.
        assertFalse(store.getBoolean(ADS_CONSENT_SET_KEY, true));
        assertEquals("GDPR Consent reset successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eeaConsentAndAdFreeRowsHideWhenNotStoreUserOfflineOrPaid() {
        store.saveBoolean(EEA_USER_KEY, true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline case.
        NetworkInfo online = cm.getActiveNetworkInfo();
        store.saveBoolean(GOOGLE_PLAY_STORE_USER_KEY, false);
        assertRowsHidden("not a store user");
        store.saveBoolean(GOOGLE_PLAY_STORE_USER_KEY, true);
        // A null active network makes the online check return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertRowsHidden("offline");
        shadowOf(cm).setActiveNetworkInfo(online);
        store.saveBoolean(REMOVE_ADS_KEY, true);
        assertRowsHidden("paid");
    }

    private void assertRowsHidden(String why) {
        // A fresh InfoActivity is built for each case, so it sees only the state set just before
        // it.
        InfoActivity info = info();
        assertEquals(why, View.GONE, info.findViewById(R.id.setting_rel_user_consent).getVisibility());
        assertEquals(why, View.GONE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
    }

    @Test
    public void privacyPolicyLoadsPolicyUnderLoadingDialogThatClosesWhenPageFinishes() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Fetching Privacy & Policy", text(loading.findViewById(R.id.dialog_loading_txt_message)));
        WebView web = privacy.findViewById(R.id.privacy_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://policy.example/privacy-policy", url);

        // Robolectric's WebView reports progress 0; the dialog waits for 100.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(loading.isShowing());
        // Swaps WebView's internal provider for a dynamic proxy that answers getProgress with 100
        // and forwards every other call to the real provider; the second onPageFinished then
        // closes the dialog.
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        Class<?> type = WebView.class.getDeclaredField("mProvider").getType();
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getName().equals("getProgress") ? 100 : method.invoke(provider, args)));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
    }

    /**
     * The statics are set before the activity is built because SubscriptionActivity reads them in
     * onCreate.
     */
    private SubscriptionActivity open(boolean fromReward, int feature) {
        is_from_reward = fromReward;
        selected_reward_feature = app.getString(feature);
        return Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    }

    @Test
    public void plansShowAndPurchaseIsAnsweredUnpaid() {
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);
        for (int i = 0; i < PLANS.length; i++) {
            assertEquals(View.VISIBLE, subs.findViewById(PLANS[i]).getVisibility());
            // Each price text keeps its default label, since no prices are written into these
            // views here.
            assertEquals(app.getString(R.string.lbl_subs_default_price), text(subs.findViewById(PRICES[i])));
        }
        assertEquals(View.GONE, subs.findViewById(R.id.subs_lin_reward_part).getVisibility());

        // The one-time plan is preselected and not owned, so the failure listener shows the toast
        // and the screen stays open.
        subs.findViewById(R.id.subs_rel_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertFalse(subs.isFinishing());
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
    }

    @Test
    public void rewardEntryShowsWatchAdPartThatSaysNoAdIsAvailable() {
        SubscriptionActivity subs = open(true, R.string.lbl_subs_theme_info);
        assertEquals(View.VISIBLE, subs.findViewById(R.id.subs_lin_reward_part).getVisibility());
        assertEquals(app.getString(R.string.lbl_subs_theme_info), text(subs.findViewById(R.id.subs_txt_watch_ad_info)));

        subs.findViewById(R.id.subs_lin_watch_ad).performClick();
        assertEquals(app.getString(R.string.lbl_loading_reward_dialog_message), ShadowToast.getTextOfLatestToast());
        // Idling runs the ad load callback, which reports the failure without finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.lbl_reward_failed_message), ShadowToast.getTextOfLatestToast());
        assertFalse(subs.isFinishing());
    }

    @Test
    public void closeReturnsWithoutSuccess() {
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);
        subs.findViewById(R.id.subscription_rel_close).performClick();
        assertTrue(subs.isFinishing());
        // finish without setResult yields RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subs).getResultCode());
        assertNull(shadowOf(subs).getResultIntent());
    }

    @Test
    public void paidPurchaseReturnsPurchaseSuccessAndHidesAdFreeEntries() {
        // Both screens are open before the purchase, so the check also covers screens already
        // running when remove-ads becomes active, not only the result path.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        View[] adFree = {start.findViewById(R.id.img_ad_free), info.findViewById(R.id.setting_rel_ad_free)};
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);
        for (View entry : adFree) assertEquals(View.VISIBLE, entry.getVisibility());

        // With the remove-ads product owned, the flow ends in onRemoveAdsActivated and
        // ReturnSuccess.
        StandInPurchases.OWNED.add(new Purchase(REMOVE_ADS_PRODUCT_ID, "token"));
        subs.findViewById(R.id.subs_rel_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FireBaseInitializeApp.IsAdPurchased());
        assertTrue(subs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());
        assertTrue(shadowOf(subs).getResultIntent().getBooleanExtra("PURCHASE_SUCCESS", false));
        for (View entry : adFree) assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void eachPlanSelectsItselfAndAnUnlistedPlanIsNotAvailable() {
        // Created only: the billing stand-in has not listed the plans yet.
        SubscriptionActivity subs = Robolectric.buildActivity(SubscriptionActivity.class).create().get();
        subs.findViewById(R.id.subs_rel_purchase).performClick();
        assertEquals(app.getString(R.string.lbl_not_available), ShadowToast.getTextOfLatestToast());

        int selected = app.getColor(R.color.subs_plan_selected_bg_color);
        int unselected = app.getColor(R.color.subs_plan_unselected_bg_color);
        assertNotEquals(selected, unselected);
        // Runs from the one-time plan down: it is preselected, so the first pass checks without a
        // click, then yearly, monthly and weekly are clicked in turn.
        for (int chosen = PLANS.length - 1; chosen >= 0; chosen--) {
            if (chosen < PLANS.length - 1) subs.findViewById(PLANS[chosen]).performClick();
            for (int i = 0; i < PLANS.length; i++) {
                // setBackgroundColor leaves a ColorDrawable, so its colour can be read back
                // directly.
                int color = ((ColorDrawable) subs.findViewById(PLANS[i]).getBackground()).getColor();
                assertEquals(i == chosen ? selected : unselected, color);
            }
            assertEquals(app.getString(LABELS[chosen]), text(subs.findViewById(R.id.subs_txt_purchase)));
        }
    }

    @Test
    public void startMenuAndInfoHideAdFreeOnlyForOkResultWithPurchaseSuccess() {
        Activity[] callers = {Robolectric.buildActivity(StartActivity.class).setup().get(),
                Robolectric.buildActivity(InfoActivity.class).setup().get()};
        int[] entries = {R.id.img_ad_free, R.id.setting_rel_ad_free};
        Intent paid = new Intent().putExtra("PURCHASE_SUCCESS", true);
        for (int c = 0; c < callers.length; c++) {
            View entry = callers[c].findViewById(entries[c]);
            entry.performClick();
            Intent request = shadowOf(callers[c]).getNextStartedActivityForResult().intent;
            // A cancelled result with PURCHASE_SUCCESS and an OK result with only REWARD_SUCCESS
            // must both leave the entry visible.
            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_CANCELED, paid);
            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("REWARD_SUCCESS", true));
            assertEquals(View.VISIBLE, entry.getVisibility());
            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_OK, paid);
            assertEquals(View.GONE, entry.getVisibility());
        }
    }
}
