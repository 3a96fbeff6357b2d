/*
 * Lists share entries, each a device serial plus a user block that holds a phone and an email.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class WaitingShareDevBean {
    /**
     * Null when the list was never filled; empty and missing are not the same.
     */
    private List<ShareDevicesBean> share_devices;

    public List<ShareDevicesBean> getShare_devices() {
        return share_devices;
    }

    public static class ShareDevicesBean {
        private String sn;
        /**
         * Null when absent, so check it before reading the phone or the email.
         */
        private DeviceUserBean device_user;

        public String getSn() {
            return sn;
        }

        public DeviceUserBean getDevice_user() {
            return device_user;
        }
    }

    public static class DeviceUserBean {
        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
