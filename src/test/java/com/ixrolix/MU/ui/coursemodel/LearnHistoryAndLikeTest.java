/*
 * Checks the screen that lists study history and favourites: the type passed to its static
 * launcher picks the title, and type 1 shows a list of rows. The test then turns on edit mode,
 * which shows a bottom bar and a select marker on each row. Clicking a row selects or unselects
 * it, which turns the confirm button on or off, and cancel hides the bar again.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnHistoryAndLikeTest {

    /**
     * Launches through the screen's own static show method from a plain host activity, then builds
     * the captured intent, so the extras the launcher puts in are what the screen reads.
     */
    private static LearnHistoryAndLikeActivity show(int type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LearnHistoryAndLikeActivity.show(caller, type);
        return Robolectric.buildActivity(LearnHistoryAndLikeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsPlaceholderRowsAndTogglesEditMode() throws Exception {
        TestSupport.backend(); // also re-arms ButterKnife's click flag a former test may have left off
        assertEquals("学习历史", title(show(0)));
        LearnHistoryAndLikeActivity a = show(1);
        TestSupport.settle(50);
        assertEquals("我的收藏", title(a));
        ListView list = a.findViewById(R.id.listView);
        // The adapter's count includes any footer views, such as a load-more row, so they are
        // taken off before comparing with the 50 data rows.
        assertEquals(50, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Builds a fresh row view from the adapter instead of reading the ListView's children,
        // which Robolectric may not have laid out.
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = new ArrayList<>();
        TestSupport.texts(row, texts);
        assertTrue(texts.contains("2018-5-6 11:56"));

        a.findViewById(R.id.iv_delete).performClick();
        TestSupport.settle(50);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom_view).getVisibility());
        // The row is built again after the switch, because the view built before edit mode still
        // has its select marker hidden.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_select_status).getVisibility());
        View confirm = a.findViewById(R.id.text_confirm);
        // The first click selects row 0, so confirm turns on; the second click unselects it,
        // leaving nothing selected and confirm off.
        list.performItemClick(row, 0, 0);
        assertTrue(confirm.isEnabled());
        list.performItemClick(row, 0, 0);
        assertFalse(confirm.isEnabled());
        a.findViewById(R.id.text_cancel).performClick();
        TestSupport.settle(50);
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_view).getVisibility());
    }
}
