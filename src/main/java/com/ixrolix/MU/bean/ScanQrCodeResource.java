/*
 * Holds one matched resource as plain data: picture match details, resource id and name, a type
 * code and an address. Its accessors store and return values unchanged.
 */
package com.ixrolix.MU.bean;

/**
 * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class ScanQrCodeResource {

    /**
     * read_num is a String, not a number, so any text is accepted. res_type is the only int field
     * and reads 0 when unset.
     */
    private String read_num;
    private String matchPicId;
    private String matchPicUrl;
    private String matchPicName;
    private String resourceId;
    private String tb_id;
    private String res_name;
    private int res_type;
    private String res_url;

    /**
     * Accessor names keep the underscores, so introspection reports properties such as res_type
     * and tb_id exactly as the fields are named.
     */
    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getMatchPicId() {
        return matchPicId;
    }

    public void setMatchPicId(String matchPicId) {
        this.matchPicId = matchPicId;
    }

    public String getMatchPicUrl() {
        return matchPicUrl;
    }

    public void setMatchPicUrl(String matchPicUrl) {
        this.matchPicUrl = matchPicUrl;
    }

    public String getMatchPicName() {
        return matchPicName;
    }

    public void setMatchPicName(String matchPicName) {
        this.matchPicName = matchPicName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTb_id() {
        return tb_id;
    }

    public void setTb_id(String tb_id) {
        this.tb_id = tb_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }
}
