/*
 * Holds one message record as a Serializable data object of boxed Integer and String fields. The
 * Integer fields stay null until set, so reading an unset one into an int throws
 * NullPointerException. The three String setters, for add time, admin title and admin content,
 * trim whitespace from both ends and keep null as null. The other setters store the value
 * unchanged.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * The fixed version id lets previously serialized instances still deserialize after compatible
     * changes to the class, instead of failing on a mismatched computed id.
     */
    private static final long serialVersionUID = 1L;
    private Integer fmId;
    private Integer fmType;
    private Integer fmCollectUid;
    private Integer fmHairUid;
    private Integer fmObjId;
    private Integer fmSubType;

    private String fmAddTime;
    private Integer fmStatus;
    private String fmAdminTitle;
    private Integer fmDelFlag;
    private String fmAdminContent;

    public Integer getFmSubType() {
        return fmSubType;
    }

    public void setFmSubType(Integer fmSubType) {
        this.fmSubType = fmSubType;
    }

    public Integer getFmId() {
        return fmId;
    }

    public void setFmId(Integer fmId) {
        this.fmId = fmId;
    }

    public Integer getFmType() {
        return fmType;
    }

    public void setFmType(Integer fmType) {
        this.fmType = fmType;
    }

    public Integer getFmCollectUid() {
        return fmCollectUid;
    }

    public void setFmCollectUid(Integer fmCollectUid) {
        this.fmCollectUid = fmCollectUid;
    }

    public Integer getFmHairUid() {
        return fmHairUid;
    }

    public void setFmHairUid(Integer fmHairUid) {
        this.fmHairUid = fmHairUid;
    }

    public Integer getFmObjId() {
        return fmObjId;
    }

    public void setFmObjId(Integer fmObjId) {
        this.fmObjId = fmObjId;
    }


    public String getFmAddTime() {
        return fmAddTime;
    }

    public void setFmAddTime(String fmAddTime) {
        // Trims both ends, so " abc " becomes "abc"; a null value skips the trim, which avoids a
        // NullPointerException.
        this.fmAddTime = fmAddTime == null ? null : fmAddTime.trim();
    }

    public Integer getFmStatus() {
        return fmStatus;
    }

    public void setFmStatus(Integer fmStatus) {
        this.fmStatus = fmStatus;
    }

    public String getFmAdminTitle() {
        return fmAdminTitle;
    }

    public void setFmAdminTitle(String fmAdminTitle) {
        this.fmAdminTitle = fmAdminTitle == null ? null : fmAdminTitle.trim();
    }

    public Integer getFmDelFlag() {
        return fmDelFlag;
    }

    public void setFmDelFlag(Integer fmDelFlag) {
        this.fmDelFlag = fmDelFlag;
    }

    public String getFmAdminContent() {
        return fmAdminContent;
    }

    public void setFmAdminContent(String fmAdminContent) {
        // Follows the same trim rule; a string of only spaces becomes empty, not null.
        this.fmAdminContent = fmAdminContent == null ? null : fmAdminContent.trim();
    }
}
