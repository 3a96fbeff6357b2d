/*
 * Extends BaseBean with a list of DevicesBean entries held in the field named data.
 */
package com.ralterio.camera.bean.devgroup;

import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.BaseBean;
import java.util.List;

public class DeviceForGroupBean extends BaseBean {
    private List<DevicesBean> data;

    public List<DevicesBean> getData() {
        return data;
    }
}
