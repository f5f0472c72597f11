package com.ixrolix.MU.bean;

import java.io.Serializable;

/**
 * 用户阅读资源的时长记录
 */
public class UpUserLog implements Serializable {
    private String resourceId;
    private String startTime;
    private String endTime;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
