package com.ralterio.camera.bean;

import java.io.Serializable;

/** The reply every server call starts with: code (2000 = success) and msg. */
public class BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
