package com.ralterio.camera.bean;

import java.util.List;

/** The phone models that need the device socket mode 1. */
public class PhoneSpecialBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
