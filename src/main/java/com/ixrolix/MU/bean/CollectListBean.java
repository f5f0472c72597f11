package com.ixrolix.MU.bean;

/**
 * 我的收藏 (Member/collectionList); ucCreateTime in milliseconds
 */
public class CollectListBean {
    private int ucCatalogId;
    private String catalogUrl;
    private String catalogName;
    private String catalogParentName;
    private String cloudName;
    private String ucCreateTime;

    public int getUcCatalogId() {
        return ucCatalogId;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogParentName() {
        return catalogParentName;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getUcCreateTime() {
        return ucCreateTime;
    }
}
