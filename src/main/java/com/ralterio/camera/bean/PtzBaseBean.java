/*
 * Contains only an empty nested PositionBean that implements Serializable.
 */
package com.ralterio.camera.bean;

import java.io.Serializable;

public class PtzBaseBean {

    public static class PositionBean implements Serializable {
    }
}
