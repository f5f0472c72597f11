/*
 * Tests SegmentedView built from a Robolectric attribute set at xhdpi, so dp sizes scale by 2. The
 * first test follows the two-sided form: the checked side's text is white, the other side's is
 * green, and a click reports once to the listener. The second fills four segments with setTexts
 * and checks their order, the custom text colour and checking a middle segment.
 */
package com.ixrolix.MU.widget;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RadioButton;

import com.ixrolix.MU.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SegmentedViewTest {

    @Test
    public void reportsAndHighlightsTheCheckedSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentedView view = new SegmentedView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "课程").addAttribute(R.attr.rightText, "题库").build());
        activity.setContentView(view);
        final List<String> reported = new ArrayList<>();
        // The cast gives the lambda SegmentedView's own listener type, which selects that
        // setOnCheckedChangeListener. The listener receives the group and the clicked button.
        view.setOnCheckedChangeListener((SegmentedView.OnCheckedChangeListener)
                (group, button) -> reported.add(button.getText().toString()));
        RadioButton left = (RadioButton) view.getChildAt(0);
        RadioButton right = (RadioButton) view.getChildAt(1);
        int green = activity.getResources().getColor(R.color.green);

        // With no click yet, the left side is the checked one.
        assertEquals("课程", view.getCheckedText());
        assertEquals(Color.WHITE, left.getCurrentTextColor());
        assertEquals(green, right.getCurrentTextColor());
        assertEquals(64, left.getPaddingLeft()); // 32dp at density 2

        right.performClick();
        // There is exactly one report, for the side that became checked.
        assertEquals(Arrays.asList("题库"), reported);
        assertEquals("题库", view.getCheckedText());
        assertEquals(Color.WHITE, right.getCurrentTextColor());
        assertEquals(green, left.getCurrentTextColor());
    }

    @Test
    public void setTextsPutsMiddlesInOrderInTheAttributeColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentedView view = new SegmentedView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.segTextColor, "#ff0000").build());
        view.setTexts("A", "B", "C", "D");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((RadioButton) view.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("A", "B", "C", "D"), texts);
        RadioButton c = (RadioButton) view.getChildAt(2);
        assertEquals(Color.RED, c.getCurrentTextColor());
        c.performClick();
        assertEquals("C", view.getCheckedText());
        // Once checked, C takes the white text, as in the two-sided form.
        assertEquals(Color.WHITE, c.getCurrentTextColor());
    }
}
