/*
 * Sends a like or favourite action for a topic to the server and keeps the tapped container
 * disabled while the request runs. The parameters are the login token and uid plus the topic id,
 * action type and cancel flag, all sent as strings. The result is parsed into a ResultBean, but
 * its contents are not checked, and both the error and response paths only re-enable the
 * container.
 */
package com.ixrolix.MU.util;

import android.widget.FrameLayout;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改用户行为(点赞、收藏)
 */
public class UpdateUserActionUtil {

    /**
     * 列表项的收藏和点赞行为的数据提交
     *
     * @param topic_id                                      话题id
     * @param type                                          行为类型
     * @param is_cancel                                     是否取消
     * @param rl_content_thumb_container                    请求期间禁用的容器，可为 null
     */
    public static void updateCircleContentCollectInfo(final int topic_id, final int type, final int is_cancel,
                                                      final FrameLayout rl_content_thumb_container) {

        if (rl_content_thumb_container != null) {
            // Disabling the container first stops repeat taps from sending more requests before
            // this one finishes.
            rl_content_thumb_container.setEnabled(false);
        }

        String url = Constants.BASE_URL + "group/collectOrthumbUp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        // Numbers become strings by concatenation, so topic 42 is sent as "42".
        params.put("topicId", "" + topic_id);
        params.put("type", "" + type);
        params.put("isCancel", "" + is_cancel);
        // The connection timeout is 500 ms; a slower connect ends in onError, which restores the
        // container.
        CustomOkHttpUtils.post().
                url(url).params(params).
                build().connTimeOut(500).
                execute(new Callback<ResultBean>() {
                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (rl_content_thumb_container != null) {
                            rl_content_thumb_container.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                        if (rl_content_thumb_container != null) {
                            rl_content_thumb_container.setEnabled(true);
                        }
                        // A null parse result goes to onError with null arguments, which again
                        // only re-enables the container.
                        if (response == null) {
                            onError(null, null, 0);
                        }
                    }
                });
    }

}
