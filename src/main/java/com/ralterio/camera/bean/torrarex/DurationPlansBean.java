/*
 * Holds a device's plan list next to an integer serviceState, which is the only top-level field
 * with a setter. The data block carries three long totals and the plans. Each plan is Serializable
 * and a MultiItemEntity, so a multi-type list adapter from that library asks it for a view type
 * through getItemType. That lets real plans and title rows share one list.
 */
package com.ralterio.camera.bean.torrarex;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralterio.camera.bean.BaseKotlinBean;
import java.io.Serializable;
import java.util.List;

/** A device's duration recording plans; serviceState (1-5) is worked out by TorraRexViewModel. */
public class DurationPlansBean extends BaseKotlinBean {
    /**
     * An int that stays 0 until setServiceState is called or a parser writes it.
     */
    private int serviceState;
    private DataBean data;

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Longs kept as they arrive; this class fixes no unit for them, and each is 0 when absent.
         */
        private long configurable_duration;
        private long wait_record_num;
        private long available_duration;
        /**
         * May be null or empty; check it before walking the plans.
         */
        private List<PlansBean> plans;

        public long getConfigurable_duration() {
            return configurable_duration;
        }

        public long getWait_record_num() {
            return wait_record_num;
        }

        public long getAvailable_duration() {
            return available_duration;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        public static class PlansBean implements Serializable, MultiItemEntity {
            private String id;
            private String name;
            private int state;
            private long start_time;
            private long end_time;
            private long record_duration;
            private long real_record_duration;
            private String device_name;
            private String video_cover;
            /**
             * Transient, so Java serialization and Gson both skip it, and a plan rebuilt that way
             * has itemType 0 and falls back to its state.
             */
            private transient int itemType;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getState() {
                return state;
            }

            /**
             * Changing the state also changes the type getItemType returns, unless a nonzero
             * itemType was set.
             */
            public void setState(int state) {
                this.state = state;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public long getRecord_duration() {
                return record_duration;
            }

            public long getReal_record_duration() {
                return real_record_duration;
            }

            public String getDevice_name() {
                return device_name;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            /**
             * Any nonzero value set here overrides the state-based type, and setting 0 brings the
             * state-based type back.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
            /** Title rows carry the type set on them; a plan's type follows its state: 0 waiting, 1-2 recording, 3 completed. */
            @Override
            public int getItemType() {
                // Zero counts as unset, so 0 can never be used as a forced item type.
                if (itemType != 0) return itemType;
                // Example: state 0 gives 11, state 3 gives 13, and any other state, such as 1, 2
                // or 4, gives 12.
                return state == 0 ? 11 : state == 3 ? 13 : 12;
            }
        }
    }
}
