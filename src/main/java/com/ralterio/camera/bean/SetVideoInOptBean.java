/*
 * Fields have setters but no getters, so nothing in this class reads them back; only a serializer
 * that reads fields directly can.
 */
package com.ralterio.camera.bean;

/** The image options sent to a device. */
public class SetVideoInOptBean {
    private int channel;
    private int dayNightColor;
    /**
     * Booleans default to false, so leaving mirror or flip unset means false.
     */
    private boolean mirror;
    private boolean flip;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDayNightColor(int dayNightColor) {
        this.dayNightColor = dayNightColor;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }
}
