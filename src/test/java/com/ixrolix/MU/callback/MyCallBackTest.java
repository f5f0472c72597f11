/*
 * Sends a request to the backend's Cloud/catalog path through CustomOkHttpUtils and checks that a
 * MyCallBack typed with CoursePeriodBean hands onResponse a ResultBean whose list really holds
 * CoursePeriodBean objects. If the parsed elements were of another type, the assignment from
 * get(0) would fail with a ClassCastException.
 */
package com.ixrolix.MU.callback;

import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CoursePeriodBean;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyCallBackTest {

    @Test
    public void parsedListHoldsTheCallersType() throws Exception {
        // backend() sets Constants.BASE_URL, so it has to run before the URL below is built.
        TestSupport.backend();
        final List<ResultBean<List<CoursePeriodBean>>> got = new ArrayList<>();
        CustomOkHttpUtils.post().url(Constants.BASE_URL + "Cloud/catalog")
                .params(Collections.singletonMap("cloudId", "1")).build()
                .execute(new MyCallBack<CoursePeriodBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error fails the test as soon as the main Looper delivers it, rather
                        // than leaving waitUntil to time out.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(ResultBean<List<CoursePeriodBean>> response, int id) {
                        got.add(response);
                    }
                });
        // waitUntil idles the main Looper until the answer arrives, for at most ten seconds.
        TestSupport.waitUntil(() -> !got.isEmpty());
        CoursePeriodBean chapter = got.get(0).getData().get(0);
        assertEquals("数与运算", chapter.getCatalogName());
    }
}
