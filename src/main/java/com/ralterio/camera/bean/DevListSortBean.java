package com.ralterio.camera.bean;

import com.ralterio.camera.base.DevicesBean;
import java.util.List;

/** The account's devices in their saved order (parsed with fastjson, so every field has a setter). */
public class DevListSortBean extends BaseBean {
    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }
}
