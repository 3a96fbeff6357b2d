/*
 * Carries an integer action type, a device serial and a data block that holds an integer state and
 * a list of access tokens.
 */
package com.ralterio.camera.bean;

import java.util.List;

/** A message the server pushes about a device or the account (actionType says which). */
public class ServerMsgBean {
    private int actionType;
    private String deviceSn;
    private DataBean data;

    public int getActionType() {
        return actionType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * deviceSn is the only field with a setter, so code can fill or replace it after parsing.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int state;
        /**
         * A list, so one message can bring several tokens.
         */
        private List<String> access_token;

        public int getState() {
            return state;
        }

        public List<String> getAccess_token() {
            return access_token;
        }
    }
}
