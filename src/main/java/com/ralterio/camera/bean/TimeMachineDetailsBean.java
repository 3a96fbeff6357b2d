package com.ralterio.camera.bean;

import java.util.List;

/** A device's time machine images. */
public class TimeMachineDetailsBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
