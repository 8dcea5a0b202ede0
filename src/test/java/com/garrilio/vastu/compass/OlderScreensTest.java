package com.garrilio.vastu.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void homeEntriesOpenCompassAndInterior() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());

        home.findViewById(R.id.home_rel_compass).performClick();
        assertEquals(CompassActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_rel_interior).performClick();
        assertEquals(com.garrilio.vastu.compass.activities.InteriorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vastuFaqIsBoundByButterKnifeAndListsTheQuestions() {
        VastuActivity vastu = Robolectric.buildActivity(VastuActivity.class).setup().get();
        ExpandableListView list = vastu.findViewById(R.id.exp_lv);
        assertTrue(vastu.exp_lv == list);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 5);

        View header = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("What is Vastu shastra?", ((TextView) header.findViewById(R.id.tv_title)).getText().toString().trim());
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        String answer = ((TextView) child.findViewById(R.id.tv_desc)).getText().toString();
        assertTrue(answer.startsWith("Vastu shastra") && !answer.contains("<b>"));
    }
}
