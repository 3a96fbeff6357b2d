/*
 * Wraps a result flag around params that hold an integer progress and a state string.
 */
package com.ralterio.camera.bean;

/** A device's firmware upgrade progress. */
public class UpFirmCallbackBean {
    private boolean result;
    private ParamsBean params;

    public boolean isResult() {
        return result;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        /**
         * No range is enforced; whatever number arrives is kept, and it is 0 when absent.
         */
        private int progress;
        private String state;

        public int getProgress() {
            return progress;
        }

        public String getState() {
            return state;
        }
    }
}
