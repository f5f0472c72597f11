/*
 * Holds one record as seven fields with plain getters and setters, with no logic and no required
 * call order. The int fields start at 0 and the String fields start at null until set.
 */
package com.ixrolix.MU.bean;

/**
 * 历史学习记录
 */

public class HistoryBean {
    /**
     * These int ids start at 0, so an unset id reads the same as an explicit 0.
     */
    private int tlId;
    private int tlUid ;
    private int tlCloudId;
    private String tlCloudName;
    private int tlCatalogId;
    private String tlCatalogName;
    /**
     * The start time is stored as given; nothing here parses it or checks its format.
     */
    private String tlStartTime;

    public int getTlId() {
        return tlId;
    }

    public void setTlId(int tlId) {
        this.tlId = tlId;
    }

    public int getTlUid() {
        return tlUid;
    }

    public void setTlUid(int tlUid) {
        this.tlUid = tlUid;
    }

    public int getTlCloudId() {
        return tlCloudId;
    }

    public void setTlCloudId(int tlCloudId) {
        this.tlCloudId = tlCloudId;
    }

    public String getTlCloudName() {
        return tlCloudName;
    }

    public void setTlCloudName(String tlCloudName) {
        this.tlCloudName = tlCloudName;
    }

    public int getTlCatalogId() {
        return tlCatalogId;
    }

    public void setTlCatalogId(int tlCatalogId) {
        this.tlCatalogId = tlCatalogId;
    }

    public String getTlCatalogName() {
        return tlCatalogName;
    }

    public void setTlCatalogName(String tlCatalogName) {
        this.tlCatalogName = tlCatalogName;
    }

    public String getTlStartTime() {
        return tlStartTime;
    }

    public void setTlStartTime(String tlStartTime) {
        this.tlStartTime = tlStartTime;
    }
}
