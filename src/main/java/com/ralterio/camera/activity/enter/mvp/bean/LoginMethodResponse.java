package com.ralterio.camera.activity.enter.mvp.bean;

import com.ralterio.camera.bean.BaseBean;

/** How an area's users sign in first (method), and whether it takes SMS codes (code 0). */
public class LoginMethodResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int method;
        private int code;

        public int getMethod() {
            return method;
        }

        public int getCode() {
            return code;
        }
    }
}
