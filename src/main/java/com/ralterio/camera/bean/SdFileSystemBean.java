/*
 * Wraps a result flag around params, then device, whose state string and partition list describe
 * the card. Each partition gives only its file system name.
 */
package com.ralterio.camera.bean;

import java.util.List;

/** A device's storage answer: the TF card and its partitions. */
public class SdFileSystemBean {
    /**
     * False by default, so a missing result reads as false.
     */
    private boolean result;
    private ParamsBean params;

    public boolean isResult() {
        return result;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private DeviceBean device;

        public DeviceBean getDevice() {
            return device;
        }

        public static class DeviceBean {
            /**
             * Free text; this class fixes no set of values for it.
             */
            private String state;
            private List<PartitionsBean> partitions;

            public String getState() {
                return state;
            }

            /**
             * May be null or empty; callers must check before taking an element.
             */
            public List<PartitionsBean> getPartitions() {
                return partitions;
            }

            public static class PartitionsBean {
                private String fileSystem;

                public String getFileSystem() {
                    return fileSystem;
                }
            }
        }
    }
}
