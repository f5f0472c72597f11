package com.ixrolix.MU.bean;

/**
 * 搜索到的课程内容 (Search/searchv2 catalog[])
 */
public class CloudCatalogSearch {
    private Integer catalogId;
    private String catalogName;
    private String parentName;
    private String catalogUrl;
    private String cloudName;
    private int isCollect;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getParentName() {
        return parentName;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public String getCloudName() {
        return cloudName;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
