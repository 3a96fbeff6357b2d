/*
 * Extends BaseBean with a list of groups, each an id, a name and a member count; entries are
 * Serializable.
 */
package com.ralterio.camera.bean.devgroup;

import com.ralterio.camera.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class DevGroupsBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Id and name can be changed after parsing; count has no setter and keeps the value it was
         * read with.
         */
        private String groupId;
        private String groupName;
        private int count;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getCount() {
            return count;
        }
    }
}
