/*
 * Holds a list of groups, each a GroupsBean with one id.
 */
package com.ralterio.camera.bean.face;

import java.util.List;

public class FaceGroupsBean {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }
}
