/*
 * Extends BaseKotlinBean with a list of recorded pieces, each with a start time and an end time.
 */
package com.ralterio.camera.bean.torrarex;

import com.ralterio.camera.bean.BaseKotlinBean;

import java.util.List;

public class DurationVideosBean extends BaseKotlinBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One recorded piece of a plan, times in ms. */
    public static class DataBean {
        /**
         * Both longs default to 0, so a piece with a missing time reads as starting or ending at
         * zero.
         */
        private long start_time;
        private long end_time;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
