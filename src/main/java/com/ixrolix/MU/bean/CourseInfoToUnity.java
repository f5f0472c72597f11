/*
 * Carries three String values that the only constructor sets together and setters can later
 * replace one at a time.
 */
package com.ixrolix.MU.bean;

/**
 * 传课程信息到unity的对象
 *
 */

public class CourseInfoToUnity {
    private String cloudId;
    /**
     * cloudParentId and cloudId are Strings here, whereas CourseListBean stores them as ints, so
     * values moving between the two types need converting.
     */
    private String cloudParentId;
    private String cloudName;


    /**
     * With no no-argument constructor, every creation must pass all three values; null is accepted
     * for each.
     */
    public CourseInfoToUnity(String cloudId,String cloudParentId,String cloudName){
        this.cloudId=cloudId;
        this.cloudParentId=cloudParentId;
        this.cloudName=cloudName;
    }


    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudParentId() {
        return cloudParentId;
    }

    public void setCloudParentId(String cloudParentId) {
        this.cloudParentId = cloudParentId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }
}
