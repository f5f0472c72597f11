/*
 * Opens the system-notice screen from the Me tab for the second seeded account and checks that its
 * two notices show newest first, each as title, time and body.
 */
package com.ixrolix.MU.ui;

import android.widget.ListView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MySystemNoticeTest {

    @Test
    public void systemNoticesFromMeListNewestFirst() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000002", "abc12345");
        MySystemNoticeActivity a = MyCollectTest.fromMe(R.id.ll_me_systeminfo, MySystemNoticeActivity.class);
        final ListView list = a.findViewById(R.id.listView);
        // A count of 3 means two notices plus the trailing item.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        List<String> rows = new ArrayList<>(MyCollectTest.row(list, 0));
        rows.addAll(MyCollectTest.row(list, 1));
        // Formats the expected times here with the same pattern in the local zone, so the expected
        // text matches in whatever zone the test runs.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(Arrays.asList("竞技答题开放", f.format(1717500000000L), "每门课的第二章都有竞技答题，答得越好金币越多。",
                "欢迎使用", f.format(1717000000000L), "新课程《自然科学启蒙》已上线。"), rows);
    }
}
