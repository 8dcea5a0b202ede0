/*
 * Robolectric checks of the interior screen with its Home and Office tabs, the camera gate in
 * front of the live preview, and the dial-theme grid with its reward table. Paid state lives in
 * FastSave under the two keys that paid writes, and the theme choice lives in the compass_dial
 * preference. Unlocked themes are rows in the reward database, so setUp and tearDown reset all
 * three along with static helper fields. Tests build InteriorActivity through interior, reach tab
 * fragments through the pager adapter, and answer started activities with receiveResult to
 * simulate the subscription screen returning.
 */
package com.garrilio.vastu.compass.interior;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.activities.InteriorActivity;
import com.garrilio.vastu.compass.activities.ThemeActivity;
import com.garrilio.vastu.compass.adapters.TabFragmentAdapter;
import com.garrilio.vastu.compass.classes.VastuCategoryRepository;
import com.garrilio.vastu.compass.database.SQLiteRewardQueries;
import com.garrilio.vastu.compass.inAppSubscriptions.SubscriptionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class InteriorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the app uses, so a test can seed compass_dial before a screen reads
     * it and check it afterwards.
     */
    private final SharedPreferences pref = app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
    private InteriorActivity act;
    private SQLiteRewardQueries rewards;

    @Before
    public void setUp() {
        // Every test starts unpaid and not a store user. The static click timestamp is zeroed so
        // that one test's clicks cannot carry over into the next.
        paid(false, false);
        AppConstants.lastClickTime = 0;
        // Granting CAMERA up front lets the preview open without a permission prompt. The tests
        // then check only the paid and reward gate.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        rewards = new SQLiteRewardQueries(app).openDatabase();
        // The reward table is emptied so that theme locks depend only on rows each test inserts.
        rewards.DeleteAllRewardData();
    }

    @After
    public void tearDown() {
        paid(false, false);
        EUGeneralHelper.is_from_reward = false;
        EUGeneralHelper.selected_reward_feature = "";
        // Static fields are cleared after each test because they would otherwise carry one test's
        // reward feature and activity reference into the next.
        InteriorActivity.interior_activity = null;
    }

    private static void paid(boolean purchased, boolean storeUser) {
        FastSave.getInstance().saveBoolean(EUGeneralHelper.REMOVE_ADS_KEY, purchased);
        FastSave.getInstance().saveBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, storeUser);
    }

    private void interior() {
        act = Robolectric.buildActivity(InteriorActivity.class).setup().get();
    }

    private Fragment tab(int i) {
        // getItem is expected to hand back the tab fragment already attached to the pager, whose
        // view is then read.
        return ((TabFragmentAdapter) ((ViewPager) act.findViewById(R.id.viewpager)).getAdapter()).getItem(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dirs(View root, int id) {
        // Drops the fixed label prefix, so the assertions compare only the comma-separated
        // direction codes.
        return text(root, id).replace("✓ Recommended Directions: ", "");
    }

    private static int image(View root, int id) {
        // Returns the resource id the shown drawable was loaded from, so image checks compare
        // resource ids, not bitmaps.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The spinner's listener runs after layout. */
    private static void pick(View root, int spinnerId, String name) {
        // Selects the last item whose text equals name. If no item matches, nothing is selected
        // and the idle call changes nothing.
        Spinner spinner = root.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) if (name.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sensor(Fragment f, float degree) {
        ((SensorEventListener) f).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)).setValues(new float[]{degree, 0, 0}).build());
    }

    // Interior screen.

    @Test
    public void tabsDialCategoriesDetailsAndBackOrder() {
        interior();
        TabLayout tabs = act.findViewById(R.id.tab);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Office", tabs.getTabAt(1).getText());
        View home = tab(0).getView();

        // 135 degrees falls in South East, as both the heading and the facing label show. A
        // non-null animation shows that the hands turned.
        sensor(tab(0), 135f);
        assertEquals("135.0°", text(home, R.id.tvHeading));
        assertEquals("Facing South East", text(home, R.id.tv_facing));
        assertNotNull(home.findViewById(R.id.home_image_hands).getAnimation());

        // Each pick swaps the background theme picture. Kitchen is expected to list SE and NW as
        // its recommended directions.
        pick(home, R.id.spinner_home, "Master bedroom");
        assertEquals(R.drawable.food_grain_storag_theme, image(home, R.id.img_bg_direction));
        pick(home, R.id.spinner_home, "Kitchen");
        assertEquals(R.drawable.electricity_and_gas_theme, image(home, R.id.img_bg_direction));
        assertEquals("SE, NW", dirs(home, R.id.tv_selected_directions));

        // Tapping the selected category card opens the details panel owned by the activity, not by
        // the fragment. That is why it is found on act.
        home.findViewById(R.id.card_selected_category).performClick();
        View details = act.findViewById(R.id.fl_details_container);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("SE, NW", text(details, R.id.tv_details_directions));
        int[] lists = {R.id.ll_details_benefits, R.id.ll_details_dos, R.id.ll_details_donts}, sizes = {3, 3, 2};
        // Benefit, do and don't lists are expected to hold 3, 3 and 2 entries for Kitchen.
        for (int i = 0; i < 3; i++) assertEquals(sizes[i], ((ViewGroup) details.findViewById(lists[i])).getChildCount());
        // Recommended at 135 because South East is one of Kitchen's directions. The next reading
        // of 45, North East, is outside them.
        assertEquals("135.0° • SOUTH EAST", text(details, R.id.tv_details_heading));
        assertEquals("🟢 Recommended", text(details, R.id.tv_details_status));
        sensor(tab(0), 45f);
        // The status follows new readings while the panel stays open, without reopening the card.
        assertEquals("⚠️ Not Recommended", text(details, R.id.tv_details_status));
        details.findViewById(R.id.img_back).performClick();
        assertEquals(View.GONE, details.getVisibility());

        ((ViewPager) act.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The page switch is not animated, and idling the main looper lets the pager finish
        // attaching the Office page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View office = tab(1).getView();
        assertTrue(office.isShown());
        pick(office, R.id.spinner_office, "Cashier");
        assertEquals(R.drawable.altar_theme, image(office, R.id.img_bg_direction));
        pick(office, R.id.spinner_office, "Owner room");
        assertEquals(R.drawable.owner_room, image(office, R.id.img_selected_icon_office));
        assertEquals("NE", dirs(office, R.id.tv_selected_directions_office));

        // Back (header arrow or system back): details, then camera, then leave.
        office.findViewById(R.id.card_selected_category_office).performClick();
        // Opens the camera preview from the details panel. The office card is tapped again so that
        // details and preview are both open before back is tested.
        details.findViewById(R.id.btn_camera_check).performClick();
        assertTrue(act.isCameraPreviewVisible());
        office.findViewById(R.id.card_selected_category_office).performClick();
        // The header arrow closes only the details panel and leaves the preview up. Back presses
        // then close the preview and finally finish the activity.
        act.findViewById(R.id.img_back).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertTrue(act.isCameraPreviewVisible());
        act.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(act.isCameraPreviewVisible());
        assertFalse(act.isFinishing());
        act.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void cameraButtonUnpaidGoesToSubscriptionPaidOpensPreview() {
        interior();
        // Store-user status is set after the activity exists, so the gate reads FastSave at click
        // time, not at launch.
        paid(false, true);
        View home = tab(0).getView();
        home.findViewById(R.id.btn_home_camera).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isCameraPreviewVisible());
        // Before leaving for the subscription screen, the gate records which feature was asked
        // for.
        assertEquals(act.getString(R.string.lbl_subs_camera_info), EUGeneralHelper.selected_reward_feature);

        // Once purchased, the button toggles the preview with no started activity. The second tap
        // closes it and restores the purple camera icon.
        paid(true, true);
        home.findViewById(R.id.btn_home_camera).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(act.isCameraPreviewVisible());
        home.findViewById(R.id.btn_home_camera).performClick();
        assertFalse(act.isCameraPreviewVisible());
        assertEquals(R.drawable.ic_camera_purple, image(home, R.id.img_home_camera));
    }

    @Test
    public void themeButtonOpensThemesAndColoursFollowSavedDial() {
        interior();
        act.findViewById(R.id.btn_theme_container).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());

        // Dial 5 is saved while the theme screen is away. Even a cancelled result makes the
        // interior screen reread it, and index 5 is expected to use colour compass_theme6.
        pref.edit().putInt("compass_dial", 5).commit();
        shadowOf(act).receiveResult(started, Activity.RESULT_CANCELED, null);
        int expected = act.getColor(R.color.compass_theme6);
        assertEquals(expected, ((ColorDrawable) act.findViewById(R.id.rl_main).getBackground()).getColor());
    }

    @Test
    public void categoryLookupPerTabAndFallback() {
        interior();
        View home = tab(0).getView();
        // The spinner shows the display name Servant Room. Home and Office give Staircase and
        // Toilet different direction lists, so the lookup depends on the tab.
        pick(home, R.id.spinner_home, "Servant room");
        assertEquals("Selected: Servant Room", text(home, R.id.tv_selected_name));
        pick(home, R.id.spinner_home, "Staircase");
        assertEquals("S, W, E, N", dirs(home, R.id.tv_selected_directions));
        pick(home, R.id.spinner_home, "Toilet");
        assertEquals("E, N", dirs(home, R.id.tv_selected_directions));

        View office = tab(1).getView();
        pick(office, R.id.spinner_office, "Staircase");
        assertEquals(R.drawable.office_staircase_theme, image(office, R.id.img_bg_direction));
        assertEquals("S, E, N, W", dirs(office, R.id.tv_selected_directions_office));
        pick(office, R.id.spinner_office, "Toilet");
        assertEquals("N, E, SW", dirs(office, R.id.tv_selected_directions_office));

        // Lookup ignores case, so KITCHEN finds Kitchen. An unknown key such as the misspelled one
        // is expected to fall back to the Garden entry.
        assertEquals("Kitchen", VastuCategoryRepository.getCategoryDetails("KITCHEN").getName());
        assertEquals("Garden", VastuCategoryRepository.getCategoryDetails("Servent room").getName());
    }

    @Test
    public void cameraGateNonStoreOfflineAndSubscriptionResult() {
        interior();
        View office = tab(1).getView();
        View camera = office.findViewById(R.id.btn_office_camera);
        // The second tap closes the preview again, so the next step starts with it hidden.
        camera.performClick(); // unpaid, not a store install: opens at once
        assertTrue(act.isCameraPreviewVisible());
        camera.performClick();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. Setting null makes the device
        // look offline to ConnectivityManager.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        camera.performClick();
        // Offline, the tap shows a dialog and does not open the preview.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(act.isCameraPreviewVisible());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online as an unpaid store user, the tap starts the subscription screen. A cancelled
        // result leaves the preview closed, and an OK result with REWARD_SUCCESS opens it.
        paid(false, true);
        camera.performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(act.isCameraPreviewVisible());
        camera.performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("REWARD_SUCCESS", true));
        assertTrue(act.isCameraPreviewVisible());
    }

    // Dial themes, for a store user without the purchase.

    private ThemeActivity themes(int savedDial) {
        // Every theme screen here starts as an unpaid store user with the given dial saved.
        paid(false, true);
        pref.edit().putInt("compass_dial", savedDial).commit();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView grid = theme.findViewById(R.id.theme_recycler);
        // An explicit 480 by 4000 layout gives room for every row.
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        return theme;
    }

    private static View row(ThemeActivity theme, int position) {
        // The position must be laid out, which themes ensures, or the null holder makes this
        // throw.
        return ((RecyclerView) theme.findViewById(R.id.theme_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A real tap at the row's centre, through RecyclerItemClickListener. */
    private static void tap(ThemeActivity theme, int position) {
        View child = row(theme, position);
        // Coordinates are in the grid's own space, using the child's bounds, so the tap lands on
        // that row's centre.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        View grid = theme.findViewById(R.id.theme_recycler);
        // Down and up at the same point 50 ms apart make a single tap, not a long press or a
        // scroll.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void themeGridThemeZeroLockedRewardAndUnlocked() {
        // Theme 3 gets a reward row, so the saved dial 3 stays selected and is marked. Row 0 has
        // no premium badge and row 1 has one.
        rewards.InsertRewardData(3, AppConstants.theme_name + 3);
        ThemeActivity theme = themes(3);
        assertEquals(16, ((ViewGroup) theme.findViewById(R.id.theme_recycler)).getChildCount());
        assertEquals(View.VISIBLE, row(theme, 3).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.GONE, row(theme, 0).findViewById(R.id.row_theme_img_premium).getVisibility());
        assertEquals(View.VISIBLE, row(theme, 1).findViewById(R.id.row_theme_img_premium).getVisibility());
        // Theme 0 needs no unlock: tapping it saves 0 and closes the screen straight away.
        tap(theme, 0);
        assertEquals(0, pref.getInt("compass_dial", -1));
        assertTrue(theme.isFinishing());

        theme = themes(0);
        // Locked theme 5 goes to the subscription screen. A rewarded result writes its reward row,
        // saves it as the dial and closes.
        tap(theme, 5);
        Intent sub = shadowOf(theme).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), sub.getComponent().getClassName());
        shadowOf(theme).receiveResult(sub, Activity.RESULT_OK, new Intent().putExtra("REWARD_SUCCESS", true));
        assertTrue(rewards.CheckImageExist(5));
        assertEquals(5, pref.getInt("compass_dial", -1));
        assertTrue(theme.isFinishing());

        theme = themes(0);
        // Theme 5 now has a reward row, so the tap applies it directly without starting another
        // screen.
        tap(theme, 5);
        assertNull(shadowOf(theme).getNextStartedActivity());
        assertEquals(5, pref.getInt("compass_dial", -1));
        assertTrue(theme.isFinishing());
    }

    @Test
    public void themeLockFollowsRewardTable() {
        // A saved dial of 9 with no purchase and no reward row is reset to 0 when the screen
        // opens.
        themes(9); // saved but neither purchased nor rewarded: back to theme 0
        assertEquals(0, pref.getInt("compass_dial", -1));

        ThemeActivity theme = themes(0);
        tap(theme, 2);
        // A cancelled subscription leaves theme 2 locked, with no reward row written.
        shadowOf(theme).receiveResult(shadowOf(theme).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(rewards.CheckImageExist(2));
        tap(theme, 2);
        // PURCHASE_SUCCESS unlocks all 16 themes at once and hides the ad container. Unlike a
        // reward, it keeps the dial at 0 and leaves the screen open.
        shadowOf(theme).receiveResult(shadowOf(theme).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("PURCHASE_SUCCESS", true));
        for (int i = 0; i < 16; i++) assertTrue(rewards.CheckImageExist(i));
        assertEquals(View.GONE, theme.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(0, pref.getInt("compass_dial", -1));
        assertFalse(theme.isFinishing());
    }
}
