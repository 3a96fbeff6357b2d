/*
 * The standard is read as getParams().getVideoStandard(), so a null params must be checked before
 * the inner call.
 */
package com.ralterio.camera.activity.devconfiguration;

/** A device's video standard answer. */
public class DevStandardBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String videoStandard;

        public String getVideoStandard() {
            return videoStandard;
        }
    }
}
