package com.ixrolix.MU.bean;

/**
 * 搜索结果列表的一行: title "课程" for a course, "精选内容" for a catalog
 */
public class SearchResult {
    private String title;
    private Integer cloudId;
    private String cloudName;
    private String cloudBrief;
    private String cloudImage;
    private String cloudKeynotespeaker;
    private int isEnroll;
    private int cloudUserNum;
    private Integer catalogId;
    private String catalogName;
    private String parentName;
    private String catalogUrl;
    private int isCollect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCloudId() {
        return cloudId;
    }

    public void setCloudId(Integer cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public String getCloudBrief() {
        return cloudBrief;
    }

    public void setCloudBrief(String cloudBrief) {
        this.cloudBrief = cloudBrief;
    }

    public String getCloudImage() {
        return cloudImage;
    }

    public void setCloudImage(String cloudImage) {
        this.cloudImage = cloudImage;
    }

    public String getCloudKeynotespeaker() {
        return cloudKeynotespeaker;
    }

    public void setCloudKeynotespeaker(String cloudKeynotespeaker) {
        this.cloudKeynotespeaker = cloudKeynotespeaker;
    }

    public int getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(int isEnroll) {
        this.isEnroll = isEnroll;
    }

    public int getCloudUserNum() {
        return cloudUserNum;
    }

    public void setCloudUserNum(int cloudUserNum) {
        this.cloudUserNum = cloudUserNum;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
