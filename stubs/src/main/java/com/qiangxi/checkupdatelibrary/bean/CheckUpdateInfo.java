// Stand-in for qiangxi checkupdatelibrary CheckUpdateInfo: the update-check reply, filled by Gson.
package com.qiangxi.checkupdatelibrary.bean;

public class CheckUpdateInfo {
    private String appName;
    /** Size in MB. */
    private float newAppSize;
    private int newAppVersionCode;
    private String newAppVersionName;
    private String newAppUpdateDesc;
    /** Epoch millis as text. */
    private String newAppReleaseTime;
    private String newAppUrl;
    /** 0 = forced, 1 = optional. */
    private int isForceUpdate;

    public String getAppName() {
        return appName;
    }

    public float getNewAppSize() {
        return newAppSize;
    }

    public int getNewAppVersionCode() {
        return newAppVersionCode;
    }

    public String getNewAppVersionName() {
        return newAppVersionName;
    }

    public String getNewAppUpdateDesc() {
        return newAppUpdateDesc;
    }

    public String getNewAppReleaseTime() {
        return newAppReleaseTime;
    }

    public String getNewAppUrl() {
        return newAppUrl;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
