/*
 * Carries one user's account and profile data as a mutable, serializable bean that other code
 * fills and reads through getters and setters. Several accessors drop the fd prefix of the field
 * they wrap, and two accessor pairs share one field, so property names seen through the methods
 * differ from the field names. No method validates or derives any value.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String TGT;
    private String token;
    private String fdUid;
    private String fdUsername;
    private String fdRealName;
    private String fdSex;
    private String fdMobile;
    private String fdEmail;
    private String fdSchool;
    private String fdDepartment;
    /**
     * Unset int fields such as this one read 0, not null, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int fdRole;
    private String fdRoleName;
    private String fdBirthday;
    private int is_member;
    /**
     * Reached only through getPassword and setPassword; the value is stored as given with no
     * transformation.
     */
    private String fdPassword;

    private String fdPic;
    private String fdNumber;
    private String fdLastLoginIp;
    private String fdAddTime;
    private String fdRegisterIp;
    private int fdDelFlag;
    private String fdAttrCity;
    private String fdAttrProvince;
    private int fdState;


    /**
     * Separate from fdAddTime; the accessors below read and write only this field.
     */
    private String add_time;//老师注册时间
    private int teaVerifyStatus;//老师审核状态
    /**
     * Under the usual JavaBeans naming rule a getter whose name starts with two capitals keeps
     * them, so getBASE_URL and getTGT expose properties named BASE_URL and TGT.
     */
    private String BASE_URL;

    private int is_openDZXY;

    /**
     * An int rather than a boolean, so callers compare it against numbers; it reads 0 when never
     * set.
     */
    private int hasPassword;

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getPassword() {
        return fdPassword;
    }

    public void setPassword(String fdPassword) {
        this.fdPassword = fdPassword;
    }

    /**
     * Reads the same fdMobile field as getMobile; the two are aliases.
     */
    public String getUserPhone() {
        return fdMobile;
    }

    /**
     * Also changes the value returned by getMobile, since both setters assign fdMobile.
     */
    public void setUserPhone(String fdMobile) {
        this.fdMobile = fdMobile;
    }

    public int getIs_openDZXY() {
        return is_openDZXY;
    }

    public void setIs_openDZXY(int is_openDZXY) {
        this.is_openDZXY = is_openDZXY;
    }

    public String getBASE_URL() {
        return BASE_URL;
    }

    public void setBASE_URL(String BASE_URL) {
        this.BASE_URL = BASE_URL;
    }

    public String getTGT() {
        return TGT;
    }

    public void setTGT(String TGT) {
        this.TGT = TGT;
    }

    public int getTeaVerifyStatus() {
        return teaVerifyStatus;
    }

    public void setTeaVerifyStatus(int teaVerifyStatus) {
        this.teaVerifyStatus = teaVerifyStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }


    public String getUsername() {
        return fdUsername;
    }

    public void setUsername(String fdUsername) {
        this.fdUsername = fdUsername;
    }

    /**
     * Returns fdUid as a String, not a number, so comparisons must use equals.
     */
    public String getUid() {
        return fdUid;
    }

    public void setUid(String fdUid) {
        this.fdUid = fdUid;
    }

    public String getSex() {
        return fdSex;
    }

    public void setSex(String fdSex) {
        this.fdSex = fdSex;
    }

    public String getSchool() {
        return fdSchool;
    }

    public void setSchool(String fdSchool) {
        this.fdSchool = fdSchool;
    }

    public int getRole() {
        return fdRole;
    }

    public void setRole(int fdRole) {
        this.fdRole = fdRole;
    }

    public String getPic() {
        return fdPic;
    }

    public void setPic(String fdPic) {
        this.fdPic = fdPic;
    }

    public String getNumber() {
        return fdNumber;
    }

    public void setNumber(String fdNumber) {
        this.fdNumber = fdNumber;
    }

    public String getMobile() {
        return fdMobile;
    }

    /**
     * Shares fdMobile with setUserPhone; whichever setter runs last wins.
     */
    public void setMobile(String fdMobile) {
        this.fdMobile = fdMobile;
    }

    public String getDepartment() {
        return fdDepartment;
    }

    public void setDepartment(String fdDepartment) {
        this.fdDepartment = fdDepartment;
    }

    public String getBirthday() {
        return fdBirthday;
    }

    public void setBirthday(String fdBirthday) {
        this.fdBirthday = fdBirthday;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public String getEmail() {
        return fdEmail;
    }

    public void setEmail(String fdEmail) {
        this.fdEmail = fdEmail;
    }

    public String getRealName() {
        return fdRealName;
    }

    public void setRealName(String fdRealName) {
        this.fdRealName = fdRealName;
    }
}
