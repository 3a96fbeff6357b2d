/*
 * Parsed by TimeZoneManager; a missing params leaves getParams null, and a missing timeZone reads
 * 0.
 */
package com.dev.config.bean;

/**
 * {"result":true,"params":{"timeZone":8}}
 */
public class TimeZoneBean extends DevSetBaseBean {
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private int timeZone;

        public int getTimeZone() {
            return timeZone;
        }
    }
}
