package com.ralterio.camera.activity.enter.mvp.bean;

/** What the captcha page hands back: ret 0 with a ticket and randstr once solved. */
public class CpatchaBean {
    private Integer ret;
    private String ticket;
    private String randstr;

    public Integer getRet() {
        return ret;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRandstr() {
        return randstr;
    }
}
