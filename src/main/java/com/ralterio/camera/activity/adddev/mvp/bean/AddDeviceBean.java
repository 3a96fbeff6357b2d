/*
 * The addable-product list: BaseBean's code and message plus the DataBean entries.
 */
package com.ralterio.camera.activity.adddev.mvp.bean;

import com.ralterio.camera.activity.adddev.mvp.DataBean;
import com.ralterio.camera.bean.BaseBean;
import java.util.List;

public class AddDeviceBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
