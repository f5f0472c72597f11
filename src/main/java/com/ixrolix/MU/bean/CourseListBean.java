/*
 * Models one course entry: text fields, numeric ids and flags, an untyped cloudIsFree value, and a
 * list of ListBean entries that each tie the course to a catalog item. Getters and setters pass
 * values straight through with no checks. The class and its nested ListBean both implement
 * Serializable, so an instance can be written with Java serialization as long as the runtime
 * objects held in cloudIsFree and in the list are themselves serializable.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表
 *
 */

public class CourseListBean implements Serializable {

    private String cloudName;
    private String cloudBrief;
    private String cloudImage;
    private String cloudKeynotespeaker;
    /**
     * Declared as Object, so it holds whatever type the source supplies. A reader must check the
     * runtime type before using it, and serializing this bean throws NotSerializableException if
     * the held object does not implement Serializable.
     */
    private Object cloudIsFree;
    /**
     * Start, end and create times are Strings kept as given, and nothing checks that the start
     * comes before the end.
     */
    private String cloudStartTime;
    private String cloudEndTime;
    private String cloudCreateTime;
    /**
     * cloudBriefUrl, cloudBrief and cloudImage are independent Strings, and each may be null.
     */
    private String cloudBriefUrl;

    /**
     * Int fields default to 0 until set, so a 0 may be a real value or a field never filled.
     */
    private int cloudBeloingType;
    /**
     * cloudParentId and cloudId are ints with no check here that a parent id refers to an existing
     * course or differs from cloudId.
     */
    private int cloudParentId;
    private int cloudId;
    private int cloudCreateAuthorId;
    private int cloudBookId;
    private int cloudUserNum;
    private int cloudIsPublic;
    private int cloudStatus;
    /**
     * cloudFee is independent of cloudIsFree, and the class does not keep the two consistent.
     */
    private int cloudFee;
    private int cloudDelFlag;
    /**
     * isEnroll is an int flag whose values the class does not interpret.
     */
    private int isEnroll;

    /**
     * Null until setList is called, and setList keeps the caller's reference rather than copying
     * it, so outside changes to that list show here.
     */
    private List<ListBean> list;

    public int getCloudBeloingType() {
        return cloudBeloingType;
    }

    public void setCloudBeloingType(int cloudBeloingType) {
        this.cloudBeloingType = cloudBeloingType;
    }

    public int getCloudParentId() {
        return cloudParentId;
    }

    public void setCloudParentId(int cloudParentId) {
        this.cloudParentId = cloudParentId;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public int getCloudCreateAuthorId() {
        return cloudCreateAuthorId;
    }

    public void setCloudCreateAuthorId(int cloudCreateAuthorId) {
        this.cloudCreateAuthorId = cloudCreateAuthorId;
    }

    public int getCloudBookId() {
        return cloudBookId;
    }

    public void setCloudBookId(int cloudBookId) {
        this.cloudBookId = cloudBookId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public int getCloudUserNum() {
        return cloudUserNum;
    }

    public void setCloudUserNum(int cloudUserNum) {
        this.cloudUserNum = cloudUserNum;
    }

    public String getCloudBrief() {
        return cloudBrief;
    }

    public void setCloudBrief(String cloudBrief) {
        this.cloudBrief = cloudBrief;
    }

    public String getCloudBriefUrl() {
        return cloudBriefUrl;
    }

    public void setCloudBriefUrl(String cloudBriefUrl) {
        this.cloudBriefUrl = cloudBriefUrl;
    }

    public String getCloudImage() {
        return cloudImage;
    }

    public void setCloudImage(String cloudImage) {
        this.cloudImage = cloudImage;
    }

    public int getCloudIsPublic() {
        return cloudIsPublic;
    }

    public void setCloudIsPublic(int cloudIsPublic) {
        this.cloudIsPublic = cloudIsPublic;
    }

    public String getCloudKeynotespeaker() {
        return cloudKeynotespeaker;
    }

    public void setCloudKeynotespeaker(String cloudKeynotespeaker) {
        this.cloudKeynotespeaker = cloudKeynotespeaker;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public Object getCloudIsFree() {
        return cloudIsFree;
    }

    public void setCloudIsFree(Object cloudIsFree) {
        this.cloudIsFree = cloudIsFree;
    }

    public int getCloudFee() {
        return cloudFee;
    }

    public void setCloudFee(int cloudFee) {
        this.cloudFee = cloudFee;
    }

    public String getCloudStartTime() {
        return cloudStartTime;
    }

    public void setCloudStartTime(String cloudStartTime) {
        this.cloudStartTime = cloudStartTime;
    }

    public String getCloudEndTime() {
        return cloudEndTime;
    }

    public void setCloudEndTime(String cloudEndTime) {
        this.cloudEndTime = cloudEndTime;
    }

    public String getCloudCreateTime() {
        return cloudCreateTime;
    }

    public void setCloudCreateTime(String cloudCreateTime) {
        this.cloudCreateTime = cloudCreateTime;
    }

    public int getCloudDelFlag() {
        return cloudDelFlag;
    }

    public void setCloudDelFlag(int cloudDelFlag) {
        this.cloudDelFlag = cloudDelFlag;
    }

    public int getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(int isEnroll) {
        this.isEnroll = isEnroll;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class that is also Serializable; each entry carries its own fltrCloudId,
     * which is not checked against the outer cloudId.
     */
    public static class ListBean implements Serializable {
        private int fltrId;
        private int fltrUid;
        private int fltrCloudId;
        /**
         * fltrCatalogId and catalogName are separate fields; setting the id does not look up or
         * change the name.
         */
        private int fltrCatalogId;
        private String catalogName;
        /**
         * Both times are Strings stored as received, with no parsing or ordering check.
         */
        private String fltrCreateTime;
        private String fltrModifiedTime;
        /**
         * An int flag that defaults to 0, like the other flags, and is not interpreted here.
         */
        private int fltrDelFlag;

        public int getFltrId() {
            return fltrId;
        }

        public void setFltrId(int fltrId) {
            this.fltrId = fltrId;
        }

        public int getFltrUid() {
            return fltrUid;
        }

        public void setFltrUid(int fltrUid) {
            this.fltrUid = fltrUid;
        }

        public int getFltrCloudId() {
            return fltrCloudId;
        }

        public void setFltrCloudId(int fltrCloudId) {
            this.fltrCloudId = fltrCloudId;
        }

        public int getFltrCatalogId() {
            return fltrCatalogId;
        }

        public void setFltrCatalogId(int fltrCatalogId) {
            this.fltrCatalogId = fltrCatalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getFltrCreateTime() {
            return fltrCreateTime;
        }

        public void setFltrCreateTime(String fltrCreateTime) {
            this.fltrCreateTime = fltrCreateTime;
        }

        public String getFltrModifiedTime() {
            return fltrModifiedTime;
        }

        public void setFltrModifiedTime(String fltrModifiedTime) {
            this.fltrModifiedTime = fltrModifiedTime;
        }

        public int getFltrDelFlag() {
            return fltrDelFlag;
        }

        public void setFltrDelFlag(int fltrDelFlag) {
            this.fltrDelFlag = fltrDelFlag;
        }
    }
}
