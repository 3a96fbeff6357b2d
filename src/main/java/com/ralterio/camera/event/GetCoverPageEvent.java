package com.ralterio.camera.event;

/** Asks the home page to take a new cover picture of the device. */
public class GetCoverPageEvent {
    private final String sn;

    public GetCoverPageEvent(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
