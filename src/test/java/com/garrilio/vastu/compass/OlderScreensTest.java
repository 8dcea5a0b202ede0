/*
 * Robolectric checks of the compass screen, the direction-info screen, the home menu, the Vastu
 * question list and the home and office fragments. Each test builds its screen through
 * Robolectric's activity lifecycle and then drives it directly. The shared turn helper feeds fake
 * orientation readings into a screen's sensor listener, and host attaches a fragment to a bare
 * activity so its view can be inspected. Assertions read displayed text, visibility, adapter
 * contents and the intents recorded by the activity shadow, so the tests depend on the exact
 * strings and view ids in the app's resources.
 */
package com.garrilio.vastu.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Feeds one fake orientation reading to any screen that listens for sensors, with the heading
     * in values[0] and pitch and roll at zero. It calls onSensorChanged itself, so no sensor has
     * to be registered or present. It is package-visible, so other tests in this package can reuse
     * it.
     */
    static void turn(SensorEventListener screen, float degrees) {
        screen.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{degrees, 0f, 0f}).build());
    }

    @Test
    public void compassShowsHeadingText() {
        // setup() runs create, start, resume and the first layout, so the heading view exists
        // before the first reading arrives.
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        TextView heading = compass.findViewById(R.id.tvHeading);
        turn(compass, 45f);
        assertEquals("45.0\u00b0 NE", heading.getText().toString());
        // The assertion expects 337.6 to be shown as 338.0 and to carry the N label rather than
        // NW.
        turn(compass, 337.6f);
        assertEquals("338.0\u00b0 N", heading.getText().toString());
    }

    @Test
    public void directionInfoShowsTheGivenDirection() {
        // The DIRECTION extra picks the text to show. NORTH is expected to select the North and
        // north string resources.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompassDirectionInfoActivity.class).putExtra("DIRECTION", "NORTH");
        CompassDirectionInfoActivity info = Robolectric.buildActivity(CompassDirectionInfoActivity.class, intent).setup().get();
        assertEquals(info.getString(R.string.North), ((TextView) info.findViewById(R.id.txt_compass)).getText().toString());
        assertEquals(info.getString(R.string.north), info.getSupportActionBar().getTitle().toString());
        // A home menu item stands in for the action-bar up arrow, and the test expects it to
        // finish the screen.
        info.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(info.isFinishing());
    }

    @Test
    public void homeEntriesOpenCompassAndInterior() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The ad container is expected to be hidden on a fresh launch.
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());

        home.findViewById(R.id.home_rel_compass).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // interior screen's intent.
        assertEquals(CompassActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_rel_interior).performClick();
        assertEquals(com.garrilio.vastu.compass.activities.InteriorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vastuFaqIsBoundByButterKnifeAndListsTheQuestions() {
        VastuActivity vastu = Robolectric.buildActivity(VastuActivity.class).setup().get();
        ExpandableListView list = vastu.findViewById(R.id.exp_lv);
        // Identity, not equality: the activity field must be the very view found by id, which
        // shows that field binding ran during creation.
        assertTrue(vastu.exp_lv == list);
        // More than five groups means the question data was loaded rather than an empty adapter
        // being attached.
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 5);

        // Passing null as the convert view makes the adapter inflate a fresh row, so the test does
        // not depend on list layout.
        View header = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("What is Vastu shastra?", ((TextView) header.findViewById(R.id.tv_title)).getText().toString().trim());
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        String answer = ((TextView) child.findViewById(R.id.tv_desc)).getText().toString();
        // The answer must not contain literal bold tags, so any markup in the source text must not
        // reach the screen as raw characters.
        assertTrue(answer.startsWith("Vastu shastra") && !answer.contains("<b>"));
    }

    /**
     * Puts the fragment into a throwaway FragmentActivity's content frame and returns its view,
     * letting a fragment be tested without the activity that normally hosts it.
     */
    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once. With plain commit, getView would still be null
        // when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void homeAndOfficeFragmentsFillTheirSpinnerAndTurnTheirDial() {
        HomeFragment home = new HomeFragment();
        View view = host(home);
        MaterialSpinner spinner = view.findViewById(R.id.spinner);
        // Reads the last spinner entry so the test checks that the whole list was filled, not just
        // its first item.
        assertEquals("Verandah", spinner.getItems().get(spinner.getItems().size() - 1));
        // A selection is made before the reading so that the dial update runs with a chosen
        // category.
        spinner.setSelectedIndex(0);
        turn(home, 200f);
        assertEquals("200.0\u00b0 S", ((TextView) view.findViewById(R.id.tvHeading)).getText().toString());
        // A non-null animation on the hands view shows that the reading turned the dial rather
        // than only updating the text.
        assertTrue(((ImageView) view.findViewById(R.id.main_image_hands)).getAnimation() != null);

        // The office fragment is hosted in a second, separate activity. Its spinner and hand views
        // have their own ids, separate from the home fragment's ids.
        OfficeFragment office = new OfficeFragment();
        view = host(office);
        spinner = view.findViewById(R.id.office_spinner);
        assertEquals("A/c department", spinner.getItems().get(0));
        turn(office, 100f);
        assertEquals("100.0\u00b0 E", ((TextView) view.findViewById(R.id.tvHeading)).getText().toString());
        assertTrue(((ImageView) view.findViewById(R.id.office_image_hands)).getAnimation() != null);
    }
}
