/*
 * Checks that one notice row from TClassNoticeAdapter shows its title, add time and content as its
 * only non-empty visible texts, in that layout order.
 */
package com.ixrolix.MU.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TClassNoticeAdapterTest {

    @Test
    public void rowShowsTitleTimeAndContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, 5, 14, 7);
        Message notice = new Message();
        notice.setFmAdminTitle("停课通知");
        notice.setFmAdminContent("周五停课一次");
        // The add time is stored as epoch milliseconds in a string; the adapter is expected to
        // show it in local time as year-month-day hour:minute, which turns the calendar set above
        // into the middle expected text.
        notice.setFmAddTime(String.valueOf(time.getTimeInMillis()));
        TClassNoticeAdapter adapter = new TClassNoticeAdapter(null);
        // The adapter is filled through addItem rather than its constructor, which here gets null.
        adapter.addItem(Collections.singletonList(notice));

        List<String> texts = new ArrayList<>();
        TestSupport.texts(adapter.getView(0, null, new ListView(activity)), texts);
        assertEquals(Arrays.asList("停课通知", "2024-03-05 14:07", "周五停课一次"), texts);
    }
}
