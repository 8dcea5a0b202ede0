/*
 * Robolectric checks of the compass, direction-info, zone menu, zone analyzer, zone details and
 * 32-zone compass screens, plus the degree-to-zone lookup in ZoneDirectionRepository. Screens are
 * started through start and intent, fed headings by turn, and read through text and assertHeading.
 * Navigation is checked from the intent each click records on the activity shadow, without opening
 * the next screen. resetFlags runs before every test because the two ad flags are static and
 * outlive a single test. Several cases sit exactly on sector edges, so the expected labels fix
 * which side of each edge a heading falls on.
 */
package com.garrilio.vastu.compass.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.classes.ZoneDirectionItem;
import com.garrilio.vastu.compass.classes.ZoneDirectionRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CompassZonesTest {

    @Before
    public void resetFlags() {
        // Both ad flags are set back to true so that a test which changed them cannot alter the
        // flow of the tests after it.
        EUGeneralHelper.is_show_interstitial_ad = true;
        EUGeneralHelper.is_show_open_ad = true;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and first layout, so views and
        // listeners are ready when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Sends one synthetic orientation event with the heading in values[0]. Calling the listener
     * directly means no real or shadow sensor has to be registered.
     */
    private static void turn(SensorEventListener screen, float degrees) {
        screen.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{degrees, 0, 0}).build());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * One screen shows a reading in three views: the degree text, the short direction code and the
     * full name. This checks all three at once.
     */
    private static void assertHeading(Activity a, String degree, String code, String name) {
        assertEquals(degree, text(a, R.id.tvHeading));
        assertEquals(code, text(a, R.id.tv_));
        assertEquals(name, text(a, R.id.tv_facing_name));
    }

    /* How far the view's current rotation animation turns it, end angle less start angle. */
    private static float sweep(View v) throws ReflectiveOperationException {
        // RotateAnimation exposes no public getters for its start and end angles, so reflection
        // reads the private fields. The view must have an animation set, or reading the fields
        // fails.
        Field from = RotateAnimation.class.getDeclaredField("mFromDegrees");
        Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
        from.setAccessible(true);
        to.setAccessible(true);
        return to.getFloat(v.getAnimation()) - from.getFloat(v.getAnimation());
    }

    /**
     * Going through OnBackPressedDispatcher runs every registered back callback, the same path a
     * system back press takes. The cast fails for activities that are not ComponentActivity.
     */
    private static void back(Activity a) {
        ((androidx.activity.ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed();
    }

    // Compass
    @Test
    public void compassShowsHeadingAndRowOpensDirectionInfo() throws Exception {
        CompassActivity compass = start(CompassActivity.class, intent(CompassActivity.class));
        turn(compass, 45f);
        // 45 is the centre of the NE sector and 200 lies inside S, so neither reading is near an
        // edge.
        assertHeading(compass, "45.0°", "NE", "Northeast (Ishanya)");
        turn(compass, 200f);
        assertHeading(compass, "200.0°", "S", "South (Dakshina)");
        // The dial is moved from 359 to 1. The expected sweep of -2 means it crosses north by two
        // degrees instead of turning 358 degrees back.
        turn(compass, 359f);
        turn(compass, 1f);
        assertEquals(-2f, sweep(compass.findViewById(R.id.compass)), 0.01f); // the short way across north

        // The click is expected to open the info screen and pass the direction name in upper case
        // as the DIRECTION extra.
        compass.findViewById(R.id.ll_southwest).performClick();
        Intent next = shadowOf(compass).getNextStartedActivity();
        assertEquals(CompassDirectionInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SOUTHWEST", next.getStringExtra("DIRECTION"));
    }

    @Test
    public void compassHeadingSectorEdges() {
        CompassActivity compass = start(CompassActivity.class, intent(CompassActivity.class));
        // The 45-degree sectors are centred on their directions: N covers 337.5 up to but not
        // including 22.5. So 22.4 stays N, 22.5 is NE, 337.4 is NW and 337.5 is N again.
        turn(compass, 22.4f);
        assertHeading(compass, "22.4°", "N", "North (Uttara)");
        turn(compass, 22.5f);
        assertEquals("NE", text(compass, R.id.tv_));
        turn(compass, 337.4f);
        assertHeading(compass, "337.4°", "NW", "Northwest (Vayavya)");
        turn(compass, 337.5f);
        assertEquals("N", text(compass, R.id.tv_));
        // A negative reading is expected to wrap into range, so -10 is shown as 350.0 in sector N.
        turn(compass, -10f);
        assertHeading(compass, "350.0°", "N", "North (Uttara)");
        // 359.96 is expected to display as 0.0, not 360.0. The one-decimal display value wraps
        // back to zero and stays in N.
        turn(compass, 359.96f);
        assertHeading(compass, "0.0°", "N", "North (Uttara)");
    }

    // Direction info
    @Test
    public void directionInfoShowsTitleAndDescription() {
        // Each pair is a DIRECTION extra and a word its description must contain. The title is
        // expected to echo the extra unchanged.
        String[][] cases = {{"NORTH", "Kubera"}, {"SOUTHWEST", "Nirriti"}};
        for (String[] c : cases) {
            Intent i = intent(CompassDirectionInfoActivity.class).putExtra("DIRECTION", c[0]);
            CompassDirectionInfoActivity info = start(CompassDirectionInfoActivity.class, i);
            assertEquals(c[0], text(info, R.id.txt_title));
            String body = text(info, R.id.txt_compass);
            assertTrue(body, body.contains(c[1]));
            assertFalse(body, body.contains("<b>"));
        }

        // An extra that names no known direction falls back to a generic title and a prompt
        // instead of failing.
        Intent unknown = intent(CompassDirectionInfoActivity.class).putExtra("DIRECTION", "UP");
        CompassDirectionInfoActivity info = start(CompassDirectionInfoActivity.class, unknown);
        assertEquals("Direction", text(info, R.id.txt_title));
        assertEquals("Pick a direction on the compass to read about it.", text(info, R.id.txt_compass));
    }

    // Zones menu
    @Test
    public void zoneMenuOpensAnalyzerAnd32CompassAndBackLeaves() {
        CompassZoneActivity menu = start(CompassZoneActivity.class, intent(CompassZoneActivity.class));
        // The 8- and 16-zone cards both open the analyzer and differ only in the ZONE_TYPE extra.
        // The default of -1 makes a missing extra fail the equality check.
        int[][] cards = {{R.id.rel_compass_zone8, 8}, {R.id.rel_compass_zone16, 16}};
        for (int[] card : cards) {
            menu.findViewById(card[0]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(DirectionAnalyzerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(card[1], next.getIntExtra("ZONE_TYPE", -1));
        }
        // The 32-zone card goes to its own compass screen rather than the analyzer.
        menu.findViewById(R.id.rel_compass_zone32).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Compass32Activity.class.getName(), next.getComponent().getClassName());

        // The header back arrow finishes the menu, with no other screen in between.
        menu.findViewById(R.id.img_back).performClick();
        assertTrue(menu.isFinishing());

        // A store user with no interstitial loaded still leaves.
        FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true);
        // The store-user flag is saved before this second launch, so the new activity reads it
        // during setup.
        CompassZoneActivity storeUser = start(CompassZoneActivity.class, intent(CompassZoneActivity.class));
        back(storeUser);
        assertTrue(storeUser.isFinishing());
    }

    // Analyzer: every ZONE_TYPE branch (no extra means 8, any other value means 16)
    @Test
    public void analyzerListsZonesForEachZoneType() {
        // The three arrays run in parallel: zone type sent, rows and dial expected. A null entry
        // sends no extra, which is expected to behave as 8; an unsupported 12 is expected to fall
        // back to 16.
        Integer[] types = {8, 16, 32, null, 12};
        int[] rows = {8, 16, 32, 8, 16};
        int[] dials = {R.drawable.compass_8, R.drawable.compass_16, R.drawable.compass_32,
                R.drawable.compass_8, R.drawable.compass_16};
        for (int k = 0; k < types.length; k++) {
            Intent i = intent(DirectionAnalyzerActivity.class);
            // putExtra is skipped for null, so the missing-extra case really has no ZONE_TYPE
            // rather than a zero.
            if (types[k] != null) i.putExtra("ZONE_TYPE", types[k].intValue());
            DirectionAnalyzerActivity a = start(DirectionAnalyzerActivity.class, i);
            assertEquals(rows[k] + " Zone Directions", text(a, R.id.tv_header_title));
            ImageView dial = a.findViewById(R.id.img_compass_zone);
            // getCreatedFromResId gives the drawable resource the image was loaded from, which
            // shows which dial picture was chosen.
            assertEquals(dials[k], shadowOf(dial.getDrawable()).getCreatedFromResId());
            assertEquals(rows[k], ((RecyclerView) a.findViewById(R.id.rv_directions)).getAdapter().getItemCount());
        }
    }

    @Test
    public void analyzerRowShowsZoneAndOpensDetails() {
        Intent i = intent(DirectionAnalyzerActivity.class).putExtra("ZONE_TYPE", 8);
        DirectionAnalyzerActivity a = start(DirectionAnalyzerActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.rv_directions);
        // Position 1 of the 8-zone list is NE, the row after N. The view holder exists because
        // setup() already laid out the RecyclerView.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("NE", ((TextView) row.findViewById(R.id.tv_zone_code)).getText().toString());
        assertEquals("Northeast (Ishanya)", ((TextView) row.findViewById(R.id.tv_zone_name)).getText().toString());
        assertEquals("Spirituality, clarity & knowledge", ((TextView) row.findViewById(R.id.tv_zone_theme)).getText().toString());

        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DirectionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The whole zone item travels as a serializable extra, not just its code, so the details
        // screen needs no second lookup.
        assertEquals("NE", ((ZoneDirectionItem) next.getSerializableExtra("ZONE_ITEM")).getCode());
    }

    // Direction details
    @Test
    public void detailsShowItemOrKeepLayout() {
        // The same repository entry the analyzer sends is built here directly, so this test does
        // not depend on the analyzer screen.
        ZoneDirectionItem ne = ZoneDirectionRepository.get8ZoneDirections().get(1);
        Intent i = intent(DirectionDetailsActivity.class).putExtra("ZONE_ITEM", ne);
        DirectionDetailsActivity d = start(DirectionDetailsActivity.class, i);
        assertEquals("Northeast (Ishanya) Details", text(d, R.id.tv_header_title));
        assertEquals("Northeast (Ishanya)", text(d, R.id.tv_details_title));
        assertEquals("22.5° → 67.5°", text(d, R.id.tv_details_degree));
        assertEquals("Deity: Ishana / Lord Shiva", text(d, R.id.tv_details_association));
        assertEquals("Spirituality, clarity & knowledge", text(d, R.id.tv_details_theme));
        // The status badge text includes its leading dot and two spaces, so a change to that
        // prefix breaks this check.
        assertEquals("●  Highly Preferred / Good", text(d, R.id.tv_details_status_badge));
        // columns with a divider between each: n entries give 2n - 1 children
        int[][] sections = {{R.id.ll_details_best_for, 5}, {R.id.ll_details_recommended, 4},
                {R.id.ll_details_remedies, 4}, {R.id.ll_details_avoid, 4}};
        // A list of 5 entries is expected to hold 9 children and a list of 4 to hold 7, because a
        // divider sits between each pair of entries.
        for (int[] s : sections) {
            assertEquals(2 * s[1] - 1, ((ViewGroup) d.findViewById(s[0])).getChildCount());
        }
        // Each entry is a group whose second child is the label text. The first best-for entry is
        // expected to be the pooja room.
        ViewGroup firstBest = (ViewGroup) ((ViewGroup) d.findViewById(R.id.ll_details_best_for)).getChildAt(0);
        assertEquals("Pooja room / Altar", ((TextView) firstBest.getChildAt(1)).getText().toString());

        // With no ZONE_ITEM extra the screen keeps its layout: generic header, empty title and
        // lists with no children.
        DirectionDetailsActivity empty = start(DirectionDetailsActivity.class, intent(DirectionDetailsActivity.class));
        assertEquals("Zone Details", text(empty, R.id.tv_header_title));
        assertEquals("", text(empty, R.id.tv_details_title));
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.ll_details_best_for)).getChildCount());
    }

    // 32-zone compass
    @Test
    public void compass32ShowsZoneForHeading() {
        Compass32Activity c = start(Compass32Activity.class, intent(Compass32Activity.class));
        // On the 32-zone scale, 10 degrees gives index (10 + 5.625) / 11.25 = 1.39, so zone 1,
        // Nne. 95 gives 100.625 / 11.25 = 8.94, so zone 8, E.
        turn(c, 10f);
        assertEquals("10.0°", text(c, R.id.tv_current_degree));
        assertEquals("Nne", text(c, R.id.tv_current_code));
        assertEquals("North North-East 1", text(c, R.id.tv_current_name));
        turn(c, 95f);
        assertEquals("95.0°", text(c, R.id.tv_current_degree));
        assertEquals("E", text(c, R.id.tv_current_code));
        assertEquals("East (Purva)", text(c, R.id.tv_current_name));
    }

    @Test
    public void compass32CameraAsksPermissionAndBackClosesPreviewFirst() {
        Compass32Activity c = start(Compass32Activity.class, intent(Compass32Activity.class));
        View preview = c.findViewById(R.id.camera_preview);
        String[] camera = {Manifest.permission.CAMERA};

        // A tap on the camera row with no permission granted is expected to request CAMERA under
        // the activity's own request code.
        c.findViewById(R.id.ll_camera).performClick();
        assertEquals(Compass32Activity.CAMERA_PERMISSION_REQUEST_CODE, shadowOf(c).getLastRequestedPermission().requestCode);
        // The result callback is called directly with a denial, which should give a toast and keep
        // the preview hidden.
        c.onRequestPermissionsResult(Compass32Activity.CAMERA_PERMISSION_REQUEST_CODE, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required to view live camera direction preview.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.getVisibility());

        // The permission is granted on the application shadow first, so any permission check made
        // while opening the preview also passes.
        shadowOf(c.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        c.onRequestPermissionsResult(Compass32Activity.CAMERA_PERMISSION_REQUEST_CODE, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Live Camera Preview Opened", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, preview.getVisibility());
        // No entries under the CameraPreviewView log tag means opening the preview logged nothing
        // there.
        assertTrue(ShadowLog.getLogsForTag("CameraPreviewView").isEmpty());

        // The first back press only hides the open preview and the screen stays. A second press
        // finishes it.
        back(c);
        assertEquals(View.GONE, preview.getVisibility());
        assertFalse(c.isFinishing());
        back(c);
        assertTrue(c.isFinishing());
    }

    // get32ZoneByDegree: index from (degree + 5.625) / 11.25, boundaries belong to the next zone
    @Test
    public void zone32IndexEdgesAndWrap() {
        // Index is floor((degree + 5.625) / 11.25) with 32 wrapping to 0. So 5.6 gives 0.998, zone
        // 0, N, while 5.625 gives 1, Nne. 354.375 gives 32, which wraps to N. Out-of-range input
        // is expected to wrap: -30 lands with 325 at zone 29, and 725 behaves as 5.
        Object[][] cases = {{5.6f, "N"}, {5.625f, "Nne"}, {354.3f, "NnW"}, {354.375f, "N"},
                {-30f, "NnW"}, {725f, "N"}, {120f, "Ese"}, {325f, "NnW"}};
        for (Object[] c : cases) {
            assertEquals("at " + c[0], c[1], ZoneDirectionRepository.get32ZoneByDegree((Float) c[0]).getCode());
        }
        // 120 gives 125.625 / 11.25 = 11.17, so zone 11. Its name carries a numeric suffix that
        // tells apart zones sharing a compass point.
        assertEquals("East South-East 2", ZoneDirectionRepository.get32ZoneByDegree(120f).getName());
        assertEquals("North North-West 1", ZoneDirectionRepository.get32ZoneByDegree(325f).getName());
        // get32FullName maps an upper-case code to its long name. The plain SE code is expected to
        // give the 8-zone name with its Vastu term.
        assertEquals("North North-East", ZoneDirectionRepository.get32FullName("NNE"));
        assertEquals("South South-East", ZoneDirectionRepository.get32FullName("SSE"));
        assertEquals("Southeast (Agneya)", ZoneDirectionRepository.get32FullName("SE"));
    }
}
