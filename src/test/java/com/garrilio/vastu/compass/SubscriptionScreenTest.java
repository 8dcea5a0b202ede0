package com.garrilio.vastu.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPurchases;
import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.activities.InfoActivity;
import com.garrilio.vastu.compass.activities.StartActivity;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/* Job 14 (subscription) and the results its callers (start menu, info screen) read. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final int[] PLANS = {R.id.subs_rel_weekly_plan, R.id.subs_rel_monthly_plan, R.id.subs_rel_yearly_plan, R.id.subs_rel_one_time_plan};
    private static final int[] PRICES = {R.id.subs_txt_weekly_price, R.id.subs_txt_monthly_price, R.id.subs_txt_yearly_price, R.id.subs_txt_one_time_price};
    private static final int[] LABELS = {R.string.lbl_continue_with_weekly, R.string.lbl_continue_with_monthly, R.string.lbl_continue_with_yearly, R.string.lbl_continue_with_lifetime};

    @Before
    public void storeUser() {
        FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true);
    }

    @After
    public void clearStatics() {
        StandInPurchases.OWNED.clear();
        EUGeneralHelper.is_from_reward = false;
        EUGeneralHelper.selected_reward_feature = "";
    }

    private SubscriptionActivity open(boolean fromReward, int feature) {
        EUGeneralHelper.is_from_reward = fromReward;
        EUGeneralHelper.selected_reward_feature = app.getString(feature);
        return Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plansShowAndPurchaseIsAnsweredUnpaid() {
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);
        for (int i = 0; i < PLANS.length; i++) {
            assertEquals(View.VISIBLE, subs.findViewById(PLANS[i]).getVisibility());
            assertEquals(app.getString(R.string.lbl_subs_default_price), text(subs, PRICES[i]));
        }
        assertEquals(View.GONE, subs.findViewById(R.id.subs_lin_reward_part).getVisibility());

        subs.findViewById(R.id.subs_rel_purchase).performClick();
        idle();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertFalse(subs.isFinishing());
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
    }

    @Test
    public void rewardEntryShowsWatchAdPartThatSaysNoAdIsAvailable() {
        SubscriptionActivity subs = open(true, R.string.lbl_subs_theme_info);
        assertEquals(View.VISIBLE, subs.findViewById(R.id.subs_lin_reward_part).getVisibility());
        assertEquals(app.getString(R.string.lbl_subs_theme_info), text(subs, R.id.subs_txt_watch_ad_info));

        subs.findViewById(R.id.subs_lin_watch_ad).performClick();
        assertEquals(app.getString(R.string.lbl_loading_reward_dialog_message), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(app.getString(R.string.lbl_reward_failed_message), ShadowToast.getTextOfLatestToast());
        assertFalse(subs.isFinishing());
    }

    @Test
    public void closeReturnsWithoutSuccess() {
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);
        subs.findViewById(R.id.subscription_rel_close).performClick();
        assertTrue(subs.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subs).getResultCode());
        assertNull(shadowOf(subs).getResultIntent());
    }

    @Test
    public void paidPurchaseReturnsPurchaseSuccessAndHidesAdFreeEntries() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
        SubscriptionActivity subs = open(false, R.string.lbl_subs_watch_ad_info);

        StandInPurchases.OWNED.add(new Purchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID, "token"));
        subs.findViewById(R.id.subs_rel_purchase).performClick();
        idle();

        assertTrue(FireBaseInitializeApp.IsAdPurchased());
        assertTrue(subs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());
        assertTrue(shadowOf(subs).getResultIntent().getBooleanExtra("PURCHASE_SUCCESS", false));
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
    }

    @Test
    public void eachPlanSelectsItselfAndAnUnlistedPlanIsNotAvailable() {
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).create();
        SubscriptionActivity subs = controller.get();
        subs.findViewById(R.id.subs_rel_purchase).performClick();
        assertEquals(app.getString(R.string.lbl_not_available), ShadowToast.getTextOfLatestToast());

        int selected = app.getColor(R.color.subs_plan_selected_bg_color);
        int unselected = app.getColor(R.color.subs_plan_unselected_bg_color);
        for (int chosen = PLANS.length - 1; chosen >= 0; chosen--) {
            if (chosen != PLANS.length - 1) subs.findViewById(PLANS[chosen]).performClick();
            for (int i = 0; i < PLANS.length; i++) {
                int color = ((ColorDrawable) subs.findViewById(PLANS[i]).getBackground()).getColor();
                assertEquals(i == chosen ? selected : unselected, color);
            }
            assertEquals(app.getString(LABELS[chosen]), text(subs, R.id.subs_txt_purchase));
        }
    }

    @Test
    public void startMenuAndInfoHideAdFreeOnlyForOkResultWithPurchaseSuccess() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Activity[] callers = {start, info};
        int[] entries = {R.id.img_ad_free, R.id.setting_rel_ad_free};
        for (int c = 0; c < callers.length; c++) {
            View entry = callers[c].findViewById(entries[c]);
            entry.performClick();
            Intent request = shadowOf(callers[c]).getNextStartedActivityForResult().intent;
            assertEquals(SubscriptionActivity.class.getName(), request.getComponent().getClassName());
            Intent paid = new Intent().putExtra("PURCHASE_SUCCESS", true);

            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_CANCELED, paid);
            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("REWARD_SUCCESS", true));
            assertEquals(View.VISIBLE, entry.getVisibility());
            shadowOf(callers[c]).receiveResult(request, Activity.RESULT_OK, paid);
            assertEquals(View.GONE, entry.getVisibility());
        }
    }
}
