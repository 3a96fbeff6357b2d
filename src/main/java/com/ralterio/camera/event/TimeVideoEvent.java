package com.ralterio.camera.event;

import com.ralterio.camera.bean.ServerMsgBean;

/** A server message about the time-lapse video, handed on to the live screen. */
public class TimeVideoEvent {
    private final ServerMsgBean data;

    public TimeVideoEvent(ServerMsgBean data) {
        this.data = data;
    }

    public ServerMsgBean getData() {
        return data;
    }
}
