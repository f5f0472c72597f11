/*
 * Turns an HTTP response body into a ResultBean wrapping a list of the subclass's element type,
 * for the okhttp callback library. The element type is read by reflection from the subclass's
 * generic superclass, so the class must be subclassed with a concrete type argument.
 */
package com.ixrolix.MU.callback;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public abstract class MyCallBack<T> extends Callback<ResultBean<List<T>>> {
    @Override
    public ResultBean<List<T>> parseNetworkResponse(Response response, int id) throws Exception {
        // T is read from the subclass, e.g. new MyCallBack<Foo>() {...}
        Type itemType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Builds ResultBean<List<itemType>> so Gson fills the nested list with real item objects
        // rather than generic maps.
        Type type = TypeToken.getParameterized(ResultBean.class, TypeToken.getParameterized(List.class, itemType).getType()).getType();

        return AppContext.createGson().fromJson(response.body().string(), type);
    }

}
