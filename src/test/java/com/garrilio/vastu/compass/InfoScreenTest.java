package com.garrilio.vastu.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.activities.InfoActivity;
import com.garrilio.vastu.compass.activities.PrivacyPolicyActivity;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/* Jobs 12 (info) and 13 (privacy policy). */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final FastSave store = FastSave.getInstance();

    @Before
    public void storeUser() {
        store.saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true);
        AppConstants.lastClickTime = 0;
    }

    @After
    public void clearStatics() {
        EUGeneralHelper.is_from_reward = false;
        EUGeneralHelper.selected_reward_feature = "";
        AppConstants.lastClickTime = 0;
        UserMessagingPlatform.getConsentInformation(app).reset();
    }

    private InfoActivity info() {
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private Intent click(InfoActivity info, int row) {
        info.findViewById(row).performClick();
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void infoShowsVersionAndItsRowsShareRateOpenPrivacyAndSubscription() {
        InfoActivity info = info();
        String link = EUGeneralHelper.rate_url + app.getPackageName();
        assertEquals("1.0", ((TextView) info.findViewById(R.id.setting_txt_version)).getText().toString());

        Intent share = click(info, R.id.setting_rel_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(info, R.id.setting_rel_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        assertEquals(PrivacyPolicyActivity.class.getName(), click(info, R.id.setting_rel_privacy).getComponent().getClassName());

        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
        assertEquals(SubscriptionActivity.class.getName(), click(info, R.id.setting_rel_ad_free).getComponent().getClassName());
        assertFalse(EUGeneralHelper.is_from_reward);
        assertEquals(app.getString(R.string.lbl_subs_watch_ad_info), EUGeneralHelper.selected_reward_feature);
    }

    @Test
    public void consentRowHiddenForNonEeaUserAndResetsConsentForEeaUser() {
        assertEquals(View.GONE, info().findViewById(R.id.setting_rel_user_consent).getVisibility());

        store.saveBoolean(EUGeneralHelper.EEA_USER_KEY, true);
        store.saveBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, true);
        InfoActivity info = info();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        consent.requestConsentInfoUpdate(info, new ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_rel_user_consent).getVisibility());

        info.findViewById(R.id.setting_rel_user_consent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lbl_reset_gdpr_header),
                ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.getConsentStatus());
        assertFalse(store.getBoolean(EUGeneralHelper.ADS_CONSENT_SET_KEY, true));
        assertEquals("GDPR Consent reset successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eeaConsentAndAdFreeRowsHideWhenNotStoreUserOfflineOrPaid() {
        store.saveBoolean(EUGeneralHelper.EEA_USER_KEY, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        store.saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, false);
        assertRowsHidden("not a store user");
        store.saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertRowsHidden("offline");
        shadowOf(cm).setActiveNetworkInfo(online);
        store.saveBoolean(EUGeneralHelper.REMOVE_ADS_KEY, true);
        assertRowsHidden("paid");
    }

    private void assertRowsHidden(String why) {
        InfoActivity info = info();
        assertEquals(why, View.GONE, info.findViewById(R.id.setting_rel_user_consent).getVisibility());
        assertEquals(why, View.GONE, info.findViewById(R.id.setting_rel_ad_free).getVisibility());
    }

    @Test
    public void privacyPolicyLoadsPolicyUnderLoadingDialogThatClosesWhenPageFinishes() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Fetching Privacy & Policy",
                ((TextView) loading.findViewById(R.id.dialog_loading_txt_message)).getText().toString());

        WebView web = privacy.findViewById(R.id.privacy_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://policy.example/privacy-policy", url);
        // Robolectric's WebView reports progress 0; the dialog waits for 100.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(loading.isShowing());
        reportFullProgress(web);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
    }

    /* Wraps Robolectric's WebView provider so getProgress answers 100, as a page that finished loading does. */
    private static void reportFullProgress(WebView web) throws Exception {
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        Class<?> type = WebView.class.getDeclaredField("mProvider").getType();
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getName().equals("getProgress") ? 100 : method.invoke(provider, args)));
    }
}
