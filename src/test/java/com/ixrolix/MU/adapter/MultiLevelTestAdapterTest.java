/*
 * Builds a four-level tree, one ClassA holding a ClassB holding a ClassC holding a ClassD, and
 * checks which rows MultiLevelTestAdapter exposes as nodes are toggled open and closed. Each row
 * is rendered with getView and its texts collected, and the expected strings show each row as its
 * level number followed by the node title.
 */
package com.ixrolix.MU.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.test.ClassA;
import com.ixrolix.MU.bean.test.ClassB;
import com.ixrolix.MU.bean.test.ClassC;
import com.ixrolix.MU.bean.test.ClassD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiLevelTestAdapterTest {

    @Test
    public void levelsExpandAndCollapse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        ClassA book = new ClassA("篇一");
        ClassB chapter = new ClassB("章一");
        ClassC race = new ClassC("竞技答题");
        book.getChildren().add(chapter);
        chapter.getChildren().add(race);
        race.getChildren().add(new ClassD("内容"));
        // As built here, the adapter starts showing only the book and the chapter, so deeper
        // levels appear only through toggle calls.
        MultiLevelTestAdapter adapter = new MultiLevelTestAdapter(activity, true, false, 1);
        list.setAdapter(adapter);
        adapter.setData(Collections.singletonList(book));
        assertEquals(Arrays.asList("0篇一", "1章一"), rows(adapter, list));

        // The order matters: toggling row 1 opens the chapter and adds the race at index 2, and
        // only then can index 2 be toggled to add the content at index 3.
        adapter.toggle(1);
        adapter.toggle(2);
        assertEquals(Arrays.asList("0篇一", "1章一", "2竞技答题", "3内容"), rows(adapter, list));
        // The race row at index 2 shows the quarter tag view.
        assertEquals(View.VISIBLE, adapter.getView(2, null, list).findViewById(R.id.iv_quarter_tag).getVisibility());

        // Closing the top row hides every descendant, leaving a single row.
        adapter.toggle(0); // open by its level, closed by the toggle
        assertEquals(Arrays.asList("0篇一"), rows(adapter, list));
    }

    /**
     * A null convertView makes each row inflate fresh, so no text carries over from another row.
     */
    private static List<String> rows(MultiLevelTestAdapter adapter, ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TestSupport.texts(adapter.getView(i, null, list), out);
        }
        return out;
    }
}
