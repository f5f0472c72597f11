package com.ixrolix.MU.bean.base;

import java.io.Serializable;

/**
 * 接口返回的统一结构 {code, msg, data}；code 200 为成功，-6 为登录失效
 */
public class ResultBean<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
