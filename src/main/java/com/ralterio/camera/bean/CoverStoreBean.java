/*
 * Wraps a list of per-device entries keyed by sn. Each DataBean has only getters, so its values
 * can come only from a parser that writes fields directly. Amounts of different kinds are typed
 * differently: remainTrafficPercent and cloudStoreDays are doubles, remainDays is an int, and
 * awaitStartUpTime is a long.
 */
package com.ralterio.camera.bean;

import java.util.List;

/** The cloud and 4G package state of each device (home cards). */
public class CoverStoreBean {
    /**
     * Returns the stored list itself, which stays null if the reply had no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Nothing here checks sn, so two entries can share one, and a lookup by sn must decide which
     * entry it takes.
     */
    public static class DataBean {
        private String sn;
        private long awaitStartUpTime;
        private int stateForTrail;
        private int stateForNormal;
        /**
         * A double, so a value such as 37.5 keeps its decimals, while remainDays below holds whole
         * numbers only.
         */
        private double remainTrafficPercent;
        private int fourGAutoDeduction;
        private String fourGRenewContractId;
        private String storageRenewContractId;
        private int remainDays;
        private int storageAutoDeduction;
        private int storage_received;
        private int storageServiceState;
        private double cloudStoreDays;
        /**
         * False whenever the reply omits it, the same as an explicit false.
         */
        private boolean haveUnreadAlarm;

        public String getSn() {
            return sn;
        }

        public long getAwaitStartUpTime() {
            return awaitStartUpTime;
        }

        public int getStateForTrail() {
            return stateForTrail;
        }

        public int getStateForNormal() {
            return stateForNormal;
        }

        public double getRemainTrafficPercent() {
            return remainTrafficPercent;
        }

        public int getFourGAutoDeduction() {
            return fourGAutoDeduction;
        }

        public String getFourGRenewContractId() {
            return fourGRenewContractId;
        }

        public String getStorageRenewContractId() {
            return storageRenewContractId;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getStorageAutoDeduction() {
            return storageAutoDeduction;
        }

        public int getStorage_received() {
            return storage_received;
        }

        public int getStorageServiceState() {
            return storageServiceState;
        }

        public double getCloudStoreDays() {
            return cloudStoreDays;
        }

        public boolean isHaveUnreadAlarm() {
            return haveUnreadAlarm;
        }
    }
}
