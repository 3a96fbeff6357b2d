package com.ralterio.camera.bean;

/** A reply that carries only its code (2000 = success). */
public class BaseKotlinBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
