/*
 * Robolectric tests for the splash screen and the start menu. runSplash drives the splash until it
 * starts its next activity, after which tests check that the calendar database file exists, that
 * seeded rewards and preferences were cleared, and that a store-installed user passes the consent
 * step and still reaches the start menu. The remaining tests click each start-menu tile and press
 * back to check that the exit dialog either stays or closes the menu.
 */
package com.garrilio.vastu.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.activities.CompassActivity;
import com.garrilio.vastu.compass.activities.CompassZoneActivity;
import com.garrilio.vastu.compass.activities.InfoActivity;
import com.garrilio.vastu.compass.activities.InteriorActivity;
import com.garrilio.vastu.compass.activities.SplashActivity;
import com.garrilio.vastu.compass.activities.StartActivity;
import com.garrilio.vastu.compass.activities.VastuActivity;
import com.garrilio.vastu.compass.database.SQLiteRewardQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls at most 500 times; each pass advances the main looper's clock by 100 ms, so the splash
     * gets up to 50 s of simulated time before the test fails.
     */
    private Intent runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File db = app.getDatabasePath(AppConstants.DATABASE_NAME);
        // The copy runs on the splash's own background thread; its message comes back to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor moves only the simulated clock, so a short real sleep gives the background
            // copy thread time to progress.
            Thread.sleep(10);
            Intent next = shadowOf(splash).peekNextStartedActivity();
            if (next != null) {
                assertTrue(db.exists());
                return next;
            }
        }
        throw new AssertionError("the splash never opened the start menu");
    }

    @Test
    public void splashCopiesDatabaseWipesRewardsAndOpensStartMenu() throws Exception {
        // Seeds one reward row and a non-zero dial preference so the test can see that the splash
        // wiped both.
        SQLiteRewardQueries rewards = new SQLiteRewardQueries(app).openDatabase();
        rewards.InsertRewardData(3, AppConstants.theme_name + 3);
        app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).edit().putInt("compass_dial", 5).commit();

        Intent next = runSplash();

        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(rewards.CheckImageExist(3));
        // The default -1 tells a missing key apart from a stored 0; the test expects the value to
        // be written back as 0.
        assertEquals(0, app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).getInt("compass_dial", -1));
    }

    @Test
    public void storeUserGoesThroughConsentAndFailedAdToStartMenu() throws Exception {
        // Marks the Play Store as installer so isInstalledViaGooglePlay returns true, and the
        // saved flag is what IsGooglePlayUser reads.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, FireBaseInitializeApp.isInstalledViaGooglePlay(app));
        assertTrue(FireBaseInitializeApp.IsGooglePlayUser());

        Intent next = runSplash();

        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // With a default of true this passes only if false was stored under the EEA key, which
        // happens when consent comes back NOT_REQUIRED.
        assertFalse(FastSave.getInstance().getBoolean(EUGeneralHelper.EEA_USER_KEY, true));
    }

    @Test
    public void startMenuTilesInfoAndAdFreeIcon() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // tiles and screens are parallel: tiles[i] must start screens[i].
        int[] tiles = {R.id.rel_compass, R.id.rel_compass_zone, R.id.rel_vastu_info, R.id.rel_interior, R.id.img_info};
        Class<?>[] screens = {CompassActivity.class, CompassZoneActivity.class, VastuActivity.class, InteriorActivity.class, InfoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            start.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
        // Not installed from a store: no ad-free offer.
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
    }

    @Test
    public void backOnStartMenuOpensExitDialogThatStaysOrLeaves() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The first back press shows the exit dialog; cancel must close it and keep the menu open.
        start.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_exit_rel_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.getOnBackPressedDispatcher().onBackPressed();
        // The second back press builds a new dialog that reuses the same exit view; continue
        // finishes the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_rel_continue).performClick();
        assertTrue(start.isFinishing());
    }
}
