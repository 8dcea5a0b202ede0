/*
 * Checks the Vastu FAQ screen and its VastuAdapter under Robolectric. The activity test lists all
 * 25 questions with the first one open, checks that opening another closes it, that the answer
 * shows rendered HTML, and that back finishes the screen. The adapter test builds eight groups
 * directly and checks one HTML child per group and header styling by expanded state, including a
 * reused view. VastuActivity keeps a static reference, which is cleared after each test.
 */
package com.garrilio.vastu.compass.vastu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.VastuModel;
import com.garrilio.vastu.compass.activities.VastuActivity;
import com.garrilio.vastu.compass.adapters.VastuAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VastuFaqTest {

    @After
    public void clearStatics() {
        // Clearing the static field keeps one test's activity from staying reachable in the next.
        VastuActivity.vastu_activity = null;
    }

    /** Finds the shown answer view (the one expanded child) among the list's rows. */
    private static HtmlTextView shownAnswer(ExpandableListView list) {
        // Measuring and laying out the list makes it create its row views; before layout
        // getChildCount is 0. Only answer rows contain tv_desc.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        HtmlTextView found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            HtmlTextView tv = list.getChildAt(i).findViewById(R.id.tv_desc);
            if (tv != null) {
                // A second answer view would mean two groups are open at once.
                assertTrue("only one answer open", found == null);
                found = tv;
            }
        }
        assertNotNull(found);
        return found;
    }

    private static int flatPositionOfGroup(ExpandableListView list, int group) {
        // The flat position counts the open children of earlier groups: with group 0 open and
        // holding one child, group 2 sits at position 3.
        return list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
    }

    @Test
    public void faqListsEveryQuestionOpensOneAnswerAtATimeAndBackLeaves() {
        VastuActivity activity = Robolectric.buildActivity(VastuActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.exp_lv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Every question of the embedded JSON, in order.
        assertEquals(25, adapter.getGroupCount());
        assertEquals("What is Vastu Shastra?", ((VastuModel.Data) adapter.getGroup(0)).Title);
        assertEquals("What are the eight directions in Vastu?", ((VastuModel.Data) adapter.getGroup(24)).Title);

        // The first question opens with the screen.
        assertTrue(list.isGroupExpanded(0));

        // Tapping the third question opens it and closes the first.
        int pos = flatPositionOfGroup(list, 2);
        // performItemClick goes through the list's own click handling, as a tap does, so the
        // screen's expand and collapse logic runs; idle() then runs any work that was posted.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(2));
        assertFalse(list.isGroupExpanded(0));

        String description = ((VastuModel.Data) adapter.getGroup(2)).Description;
        HtmlTextView answer = shownAnswer(list);
        // Equality holds only because this description contains no markup; the next check confirms
        // no tag text reached the screen.
        assertEquals(description, answer.getText().toString());
        assertFalse(answer.getText().toString().contains("<"));

        // Back (the header's back icon) leaves the screen.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adapterGivesOneHtmlChildPerGroupAndStylesHeaderByExpandedState() {
        ArrayList<VastuModel.Data> datas = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            VastuModel.Data d = new VastuModel.Data();
            // Spaces are padded around each title so the header's trimming can be checked.
            d.Title = "  Question " + i + "  ";
            d.Description = "<b>Bold</b> answer " + i;
            datas.add(d);
        }
        VastuAdapter adapter = new VastuAdapter(RuntimeEnvironment.getApplication(), datas);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // One child per group: the description, shown as rendered HTML.
        assertEquals(8, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(7));
        assertEquals("<b>Bold</b> answer 7", adapter.getChild(7, 0));
        // Passing null as convertView makes the adapter inflate a new row.
        HtmlTextView desc = adapter.getChildView(7, 0, true, null, parent).findViewById(R.id.tv_desc);
        assertEquals("Bold answer 7", desc.getText().toString());
        // The span over the first four characters, "Bold", must be a bold StyleSpan, which shows
        // the HTML was rendered rather than shown as text.
        StyleSpan[] bold = ((Spanned) desc.getText()).getSpans(0, 4, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());

        // Expanded header: trimmed title, white text, expanded background, white minus.
        View header = adapter.getGroupView(1, true, null, parent);
        TextView title = header.findViewById(R.id.tv_title);
        ImageView indicator = header.findViewById(R.id.ivGroupIndicator);
        assertEquals("Question 1", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(R.drawable.bg_vastu_expanded_header,
                shadowOf(header.findViewById(R.id.ll_faq_list).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_vastu_minus, shadowOf(indicator.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), indicator.getColorFilter());

        // The same view reused collapsed for group 7 keeps nothing of the expanded state:
        // dark text, collapsed background, chevron tinted with colour 7 % 6 = 1.
        assertTrue(header == adapter.getGroupView(7, false, header, parent));
        assertEquals("Question 7", title.getText().toString());
        assertEquals(Color.parseColor("#1E293B"), title.getCurrentTextColor());
        assertEquals(R.drawable.bg_vastu_collapsed_item,
                shadowOf(header.findViewById(R.id.ll_faq_list).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_vastu_chevron_down, shadowOf(indicator.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#4CAF50"), PorterDuff.Mode.SRC_ATOP),
                indicator.getColorFilter());
    }
}
