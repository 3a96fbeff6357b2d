/*
 * Holds one saved position's two string ids and its three integer coordinates, all read-only.
 */
package com.ralterio.camera.bean;

/** A saved PTZ position of a device. */
public class PrePositionBean {
    private String id;
    private String postion_id;
    /**
     * Ints default to 0, so a coordinate of zero cannot be told apart from a missing one.
     */
    private int coord_x;
    private int coord_y;
    private int coord_z;

    public String getId() {
        return id;
    }

    public String getPostion_id() {
        return postion_id;
    }

    public int getCoord_x() {
        return coord_x;
    }

    public int getCoord_y() {
        return coord_y;
    }

    public int getCoord_z() {
        return coord_z;
    }
}
