package com.ralterio.camera.bean;

import java.util.List;

public class InUsePackageBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
