/*
 * Extends BaseBean with a list of saved positions, each a PrePositionBean.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class PrePositionGetBean extends BaseBean {
    private List<PrePositionBean> list;

    public List<PrePositionBean> getList() {
        return list;
    }
}
