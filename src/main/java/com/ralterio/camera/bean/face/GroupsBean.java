/*
 * Holds only a group id string, read through a getter.
 */
package com.ralterio.camera.bean.face;

public class GroupsBean {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
