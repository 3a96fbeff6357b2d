/*
 * Lists the packages in use, each a name and a long end time.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class InUsePackageBean extends BaseBean {
    /**
     * Null when absent, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /** When the package ends, ms. */
        private long end_time;

        public String getName() {
            return name;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
