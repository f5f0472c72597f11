/*
 * Wraps one private int classId, which starts at zero when constructed.
 */
package com.ixrolix.MU.bean;

public class CreateClassInfo {

    private int classId;

}
