package com.ixrolix.MU.ui;

import android.widget.ListView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MySystemNoticeTest {

    @Test
    public void systemNoticesFromMeListNewestFirst() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000002", "abc12345");
        MySystemNoticeActivity a = MyCollectTest.fromMe(R.id.ll_me_systeminfo, MySystemNoticeActivity.class);
        final ListView list = a.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("竞技答题开放", MyCollectTest.row(list, 0).get(0));
        assertEquals("欢迎使用", MyCollectTest.row(list, 1).get(0));
    }
}
