/*
 * Wraps a push config that holds one integer enable value, which is 0 when unset.
 */
package com.ralterio.camera.bean;

public class UserPushconfigBean {
    private PushconfigBean pushconfig;

    public PushconfigBean getPushconfig() {
        return pushconfig;
    }

    public static class PushconfigBean {
        private int pushenable;

        public int getPushenable() {
            return pushenable;
        }
    }
}
