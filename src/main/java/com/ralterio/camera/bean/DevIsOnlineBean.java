/*
 * Extends BaseBean with one integer state, read through a getter only.
 */
package com.ralterio.camera.bean;

public class DevIsOnlineBean extends BaseBean {
    private int state;

    public int getState() {
        return state;
    }
}
