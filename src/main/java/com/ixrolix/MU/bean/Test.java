/*
 * Holds three strings with accessors such as getaPhoto. The lowercase letter after get keeps the
 * introspected property names aPhoto, aUrl and lId equal to the field names.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class Test implements Serializable {
    private String aPhoto;
    private String aUrl;
    private String lId;

    public String getaPhoto() {
        return aPhoto;
    }

    public void setaPhoto(String aPhoto) {
        this.aPhoto = aPhoto;
    }

    public String getaUrl() {
        return aUrl;
    }

    public void setaUrl(String aUrl) {
        this.aUrl = aUrl;
    }

    public String getlId() {
        return lId;
    }

    public void setlId(String lId) {
        this.lId = lId;
    }
}
